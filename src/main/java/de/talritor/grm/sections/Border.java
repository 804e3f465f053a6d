/*
 * Builds a height profile sampled every 0.05 units. The constructor sizes the array from the width
 * and sets the first sample. Each addSegment call appends one line or cosine piece, starting from
 * the last written sample. getSamples hands out the array once every slot is filled and the
 * profile is back at its start height. Segment widths must be multiples of 0.05 and must add up to
 * the border width, or the writes run past the array.
 */
package de.talritor.grm.sections;

import com.badlogic.gdx.math.MathUtils;

public class Border {
    /**
     * The type of interpolation between two points.
     */
    public enum SegmentType {
        /**
         * Connect two points with a straight line.
         */
        line,
        /**
         * Connect two points with a cosine segment.
         */
        cos,
        start
    }

    private final float[] samples;
    private final float startValue;
    private final float width;
    /**
     * Slot of the last written sample; each segment writes from index+1 onward.
     */
    private int index;

    public Border() {
        this(5.0f);
    }

    public Border(float width) {
        this(width, 0);
    }

    private Border(float width, float startValue) {
        assert Math.floor(width / 0.05f) == (width / 0.05f);

        this.samples = new float[(int) (width / 0.05f) + 1];
        this.samples[0] = startValue;
        this.startValue = startValue;
        this.width = width;
        this.index = 0;
    }

    private void addLine(float width, float height) {
        assert Math.floor(width / 0.05f) == (width / 0.05f);
        final float startValue = this.samples[this.index];
        final float slope = (height - startValue) / width;

        for (int i = 1; i <= (int) (width / 0.05f); ++i) {
            this.samples[++this.index] = slope * i * 0.05f + startValue;
        }
    }

    private void addCosine(float width, float height) {
        assert Math.floor(width / 0.05f) == (width / 0.05f);
        final float startValue = this.samples[this.index];
        // h is half the rise. With midpoint c, the curve c - h·cos(πx/width) runs from the start
        // value at x=0 to the target height at x=width, flat at both ends. For example, going from
        // 0 to 1 over width 1 gives 0.5 at the middle step.
        final float h = (height - startValue) / 2.0f;
        final float c = startValue + h;

        for (int i = 1; i <= (int) (width / 0.05f); ++i) {
            this.samples[++this.index] = c - h * MathUtils.cos(0.05f * i * MathUtils.PI / width);
        }
    }

    public void addSegment(float width, float height, SegmentType type) {
        if (type == SegmentType.line) {
            addLine(width, height);
        } else if (type == SegmentType.cos) {
            addCosine(width, height);
        } else {
            // Only line and cos build samples; any other type throws.
            throw new RuntimeException("unreachable");
        }
    }

    public float[] getSamples() {
        assert index == samples.length - 1;
        assert samples[index] == startValue;
        return samples;
    }

    public float width() {
        return width;
    }
}

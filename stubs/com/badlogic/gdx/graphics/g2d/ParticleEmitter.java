// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics.g2d;

import java.util.Random;

/**
 * One particle emitter. Of the particle-editor settings it keeps the duration, the particle count,
 * the life time, the scale and velocity ranges, the tint colours and the image. It is idle until
 * {@link #start()}, which fires a burst of up to the maximum count at the emitter's position on the
 * next update; the particles fly in random directions and die after their life time. The emitter
 * stays active for its duration; a continuous one then fires again, another one stops. Drawing
 * shows nothing.
 */
public class ParticleEmitter {
    /** A numeric setting with a random range; only the high range is used. */
    public static class ScaledNumericValue {
        private float highMin;
        private float highMax;

        public float getHighMax() {
            return highMax;
        }

        public void setHighMax(float highMax) {
            this.highMax = highMax;
        }

        private float random(Random random) {
            return highMin + (highMax - highMin) * random.nextFloat();
        }
    }

    /** The tint colours, three floats (r, g, b) per colour. */
    public static class GradientColorValue {
        private float[] colors = { 1f, 1f, 1f };

        /** The live colour array. */
        public float[] getColors() {
            return colors;
        }

        /** Uses the given array from now on. */
        public void setColors(float[] colors) {
            this.colors = colors;
        }
    }

    private static final Random RANDOM = new Random();

    private final ScaledNumericValue scale = new ScaledNumericValue();
    private final ScaledNumericValue velocity = new ScaledNumericValue();
    private final GradientColorValue tint = new GradientColorValue();
    private float durationMillis;
    private float lifeMillis;
    private int maxCount;
    private TextureRegion image;

    private boolean continuous = true;
    private boolean active;
    private boolean burstPending;
    private float elapsedMillis;
    private float x;
    private float y;

    /** Live particles: position, velocity (units per second), size and milliseconds left. */
    private float[] particleX = new float[0];
    private float[] particleY = new float[0];
    private float[] particleVelocityX = new float[0];
    private float[] particleVelocityY = new float[0];
    private float[] particleSize = new float[0];
    private float[] particleLife = new float[0];

    public GradientColorValue getTint() {
        return tint;
    }

    public ScaledNumericValue getScale() {
        return scale;
    }

    /** Starts the emitter again: a burst leaves on the next update. */
    public void start() {
        elapsedMillis = 0;
        active = true;
        burstPending = true;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Takes one "key: value" line of the named section of the effect file; unused keys are ignored. */
    void read(String section, String key, float value) {
        switch (section + "/" + key) {
            case "Duration/lowMin" -> durationMillis = value;
            case "Count/max" -> setMaxCount((int) value);
            // Every particle lives exactly this long; libGDX picks each particle's life from the
            // Life ranges.
            case "Life/highMin" -> lifeMillis = value;
            // A particle keeps its size for its whole life; libGDX rescales it along the Scale
            // timeline.
            case "Scale/highMin" -> scale.highMin = value;
            case "Scale/highMax" -> scale.highMax = value;
            case "Velocity/highMin" -> velocity.highMin = value;
            case "Velocity/highMax" -> velocity.highMax = value;
            case "Tint/colorsCount" -> tint.colors = new float[(int) value];
            default -> {
                if (section.equals("Tint") && key.startsWith("colors")) {
                    int index = Integer.parseInt(key.substring("colors".length()));
                    if (index < tint.colors.length) {
                        tint.colors[index] = value;
                    }
                }
            }
        }
    }

    void setImage(TextureRegion image) {
        this.image = image;
    }

    TextureRegion getImage() {
        return image;
    }

    /** Advances the particles by delta seconds, then draws them. */
    void draw(SpriteBatch batch, float delta) {
        update(delta);
        if (image == null) {
            return;
        }
        for (int i = 0; i < maxCount; i++) {
            if (particleLife[i] > 0) {
                float size = particleSize[i];
                batch.draw(image, particleX[i] - size / 2, particleY[i] - size / 2, size, size);
            }
        }
    }

    private void update(float delta) {
        float deltaMillis = delta * 1000f;
        for (int i = 0; i < maxCount; i++) {
            if (particleLife[i] > 0) {
                particleLife[i] -= deltaMillis;
                particleX[i] += particleVelocityX[i] * delta;
                particleY[i] += particleVelocityY[i] * delta;
            }
        }
        if (!active) {
            return;
        }
        if (burstPending) {
            burstPending = false;
            emitBurst();
        }
        elapsedMillis += deltaMillis;
        if (elapsedMillis >= durationMillis) {
            if (continuous) {
                elapsedMillis = 0;
                burstPending = true;
            } else {
                active = false;
            }
        }
    }

    private void emitBurst() {
        for (int i = 0; i < maxCount; i++) {
            if (particleLife[i] > 0) {
                continue;
            }
            // Any direction here; libGDX takes the direction from the emitter's Angle setting,
            // which this stub never reads.
            double angle = RANDOM.nextDouble() * 2 * Math.PI;
            float speed = velocity.random(RANDOM);
            particleX[i] = x;
            particleY[i] = y;
            particleVelocityX[i] = (float) Math.cos(angle) * speed;
            particleVelocityY[i] = (float) Math.sin(angle) * speed;
            particleSize[i] = scale.random(RANDOM);
            particleLife[i] = lifeMillis;
        }
    }

    private void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        particleX = new float[maxCount];
        particleY = new float[maxCount];
        particleVelocityX = new float[maxCount];
        particleVelocityY = new float[maxCount];
        particleSize = new float[maxCount];
        particleLife = new float[maxCount];
    }
}

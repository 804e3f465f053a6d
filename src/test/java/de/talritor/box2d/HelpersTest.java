/*
 * Each test builds a small input by hand and compares the helper's output with values worked out
 * in the test itself: mesh indices and vertex floats, pixel bytes, colour triples, padded strings,
 * list orders and texture coordinates. The texture tests create Pixmaps and Textures, so they
 * depend on a libGDX GL context being set up. The file case also reads the basedir system
 * property.
 */
package de.talritor.box2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.StringBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** GridMeshBuilder, ColorUtils, NumberPadder, DoublyLinkedList and TexelInset. */
public class HelpersTest {
    @Test
    public void gridMeshIsATiledStripOverTheHeightMap() {
        float[] heights = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
        // Nine heights give x from -4 to 4 in steps of 1, with the bottom edge at y -1. Per the
        // asserts below, the 8 columns split into tiles of 4, and u and v are inset by half a
        // texel of the 256x128 texture.
        Mesh mesh = new GridMeshBuilder().generate(8, 10, -4, -1, heights, 4, 1, 1, 256, 128, new float[] { 0, 0, 1, 1 });
        // two tiles of 4 columns: each tile has its own 5 x 2 vertices, the strip runs bottom/top
        // pairs from left to right, repeating the border column, and ends on a repeated index
        short[] indices = mesh.getIndices(new short[21]);
        // The first tile uses vertices 0-9 and the second 10-19. Each column adds a bottom index i
        // and the top index i + 5.
        assertArrayEquals(new short[] { 0, 5, 1, 6, 2, 7, 3, 8, 4, 9, 10, 15, 11, 16, 12, 17, 13, 18, 14, 19, 19 }, indices);
        float[] vertices = mesh.getVertices(new float[20 * 5]);
        float[] u = { 0.5f / 256, 0.25f, 0.5f, 0.75f, 1 - 0.5f / 256 };
        for (int i = 0; i < 20; i++) {
            // For vertex 12: 12 % 5 = 2 plus 12 / 10 * 4 = 4 gives column 6. Since 12 % 10 = 2 <
            // 5, it is a bottom vertex, so x = 2, y = -1, u = 0.5 and v = 1 - 0.5/128.
            int column = i % 5 + i / 10 * 4;
            boolean top = i % 10 >= 5;
            // Each vertex is five floats: x, y, z (0), u, v.
            float[] expected = { -4 + column, top ? heights[column] : -1, 0, u[i % 5], top ? 0.5f / 128 : 1 - 0.5f / 128 };
            assertArrayEquals("vertex " + i, expected, Arrays.copyOfRange(vertices, i * 5, i * 5 + 5), 1e-6f);
        }
    }

    @Test
    public void invertFilterMakesANewTextureWithInvertedPixels() {
        Pixmap pixmap = new Pixmap(2, 1, Pixmap.Format.RGBA8888);
        pixmap.getPixels().put(new byte[] { 10, 20, 30, (byte) 200, (byte) 255, 0, (byte) 128, 0 });
        Texture texture = new Texture(pixmap);
        texture.setFilter(TextureFilter.Linear, TextureFilter.Nearest);
        Texture inverted = ColorUtils.applyPixelFilter(texture, ColorUtils.INVERT);
        assertNotSame(texture, inverted);
        assertSame(TextureFilter.Linear, inverted.getMinFilter());
        assertSame(TextureFilter.Nearest, inverted.getMagFilter());
        // Colour bytes become 255 minus themselves (10 to 245, 128 to 127), while each alpha byte,
        // 200 and 0, is kept. The next assert checks that the source texture's bytes are
        // unchanged.
        assertArrayEquals(new byte[] { (byte) 245, (byte) 235, (byte) 225, (byte) 200, 0, (byte) 255, 127, 0 },
                bytes(inverted.getTextureData().consumePixmap().getPixels()));
        assertArrayEquals(new byte[] { 10, 20, 30, (byte) 200, (byte) 255, 0, (byte) 128, 0 },
                bytes(texture.getTextureData().consumePixmap().getPixels()));
        // a texture loaded from a file has its pixels read first
        Texture file = new Texture(new FileHandle(System.getProperty("basedir") + "/src/main/assets/data/test.png"));
        byte[] out = bytes(ColorUtils.applyPixelFilter(file, ColorUtils.INVERT).getTextureData().consumePixmap().getPixels());
        byte[] in = bytes(file.getTextureData().consumePixmap().getPixels());
        // On a byte, ~b equals 255 - b unsigned, so this is the same rule as above over every
        // pixel, with each fourth byte (alpha) expected unchanged.
        for (int i = 0; i < in.length; i++) {
            assertEquals(i % 4 == 3 ? in[i] : (byte) ~in[i], out[i]);
        }
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.limit()];
        // The absolute bulk get copies from index 0 to the limit without moving the buffer's
        // position.
        buffer.get(0, bytes);
        return bytes;
    }

    @Test
    public void hsvAndRgbConvertBothWays() {
        // one colour in each sixth of the hue circle, then gray and black
        float[][] rgbHsv = { { 1, 0.5f, 0, 1 / 12f, 1, 1 }, { 0.5f, 1, 0, 3 / 12f, 1, 1 }, { 0, 0.8f, 0.4f, 5 / 12f, 1, 0.8f },
                { 0, 0.25f, 0.5f, 7 / 12f, 1, 0.5f }, { 0.3f, 0, 0.6f, 9 / 12f, 1, 0.6f }, { 1, 0.5f, 0.75f, 11 / 12f, 0.5f, 1 },
                { 0.5f, 0.5f, 0.5f, 0, 0, 0.5f }, { 0, 0, 0, -1, 0, 0 } };
        // Each row is r, g, b, then the expected h, s, v, with hue as a fraction of a turn. For
        // (1, 0.5, 0), max 1 and min 0 give s = 1, v = 1 and h = (0.5 - 0) / 1 / 6 = 1/12. Gray
        // gets hue 0 and black hue -1, and both must convert back to their rgb.
        float[] out = new float[3];
        for (float[] c : rgbHsv) {
            ColorUtils.rgbToHsv(new float[] { c[0], c[1], c[2] }, out);
            assertArrayEquals(Arrays.toString(c), new float[] { c[3], c[4], c[5] }, out, 1e-5f);
            ColorUtils.hsvToRgb(new float[] { c[3], c[4], c[5] }, out);
            assertArrayEquals(Arrays.toString(c), new float[] { c[0], c[1], c[2] }, out, 1e-5f);
        }
    }

    @Test
    public void numberPadderWritesThePaddedNumberWithItsSuffix() {
        StringBuilder sb = new StringBuilder("old text");
        // The builder is emptied first, so the old text is gone, and the same builder is returned.
        // With true the text goes before the number, which is padded to the three digits of 999.
        assertSame(sb, NumberPadder.appendPadded(7, sb, 999, "POINTS ", true));
        assertEquals("POINTS 007", sb.toString());
        // With false the text follows the number, and max 9 has one digit, so 3 gets no zeros.
        assertEquals("3 x", NumberPadder.appendPadded(3, sb, 9, " x", false).toString());
    }

    @Test
    public void numberPadderPadsEveryNumberToTheDigitsOfTheMaximum() {
        StringBuilder sb = new StringBuilder(8);
        String[] expected = { "000", "009", "010", "099", "100", "999" };
        int[] numbers = { 0, 9, 10, 99, 100, 999 };
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(expected[i], NumberPadder.appendPadded(numbers[i], sb, 999, "", false).toString());
        }
        // A number with more digits than the maximum is written whole, not cut.
        assertEquals("1234", NumberPadder.appendPadded(1234, sb, 99, "", true).toString());
    }

    private static class Node extends ListNode {
        final String name;

        Node(String name) {
            this.name = name;
        }
    }

    private static String order(DoublyLinkedList<Node> list) {
        List<String> names = new ArrayList<>();
        // The for-each walk goes from getLast toward getFirst, so the names come out last first.
        for (Node node : list) {
            names.add(node.name);
        }
        return String.join(" ", names);
    }

    @Test
    public void listAddsInsertsRemovesAndRunsFromLastToFirst() {
        DoublyLinkedList<Node> list = new DoublyLinkedList<>();
        Node b = new Node("b");
        Node c = new Node("c");
        list.addLast(b);
        list.addFirst(new Node("a"));
        list.addLast(c);
        // insertBefore puts c+ between c and the last end, where iteration meets it before c.
        // insertAfter puts b- on the first side of b, where iteration meets it after b. From first
        // to last the list is a b- b c c+.
        list.insertBefore(new Node("c+"), c);
        list.insertAfter(new Node("b-"), b);
        assertEquals("c+ c b b- a", order(list));
        list.remove(b);
        assertEquals("c+ c b- a", order(list));
        // After clear, both ends are null and iteration yields nothing.
        list.clear();
        assertEquals("", order(list));
        assertNull(list.getFirst());
        assertNull(list.getLast());
    }

    @Test
    public void listKeepsItsEndsThroughEveryChange() {
        DoublyLinkedList<Node> list = new DoublyLinkedList<>();
        Node only = new Node("only");
        list.prepend(only);
        assertSame(only, list.getFirst());
        assertSame(only, list.getLast());
        Node first = new Node("first");
        Node last = new Node("last");
        // Next to the only node, insertAfter makes the new node the first end and insertBefore
        // makes it the last end, matching the directions above.
        list.insertAfter(first, only);
        list.insertBefore(last, only);
        assertSame(first, list.getFirst());
        assertSame(last, list.getLast());
        list.remove(first);
        list.remove(last);
        assertSame(only, list.getFirst());
        assertSame(only, list.getLast());
        assertEquals("only", order(list));
        // Removing the last remaining node must leave both ends null.
        list.remove(only);
        assertNull(list.getFirst());
        assertNull(list.getLast());
    }

    @Test
    public void texelInsetShrinksTheRegionByHalfATexelInPlace() {
        TextureRegion region = new TextureRegion(new Texture(new Pixmap(256, 128, Pixmap.Format.RGBA8888)));
        // The region spans texels 64 to 128 across and 32 to 64 down in a 256x128 texture.
        region.setRegion(64 / 256f, 32 / 128f, 128 / 256f, 64 / 128f);
        assertSame(region, TexelInset.inset(region));
        // Each edge moves half a texel inward: u 64 to 64.5, u2 128 to 127.5, v 32 to 32.5 and v2
        // 64 to 63.5, each divided by the texture's size.
        assertArrayEquals(new float[] { 64.5f / 256, 32.5f / 128, 127.5f / 256, 63.5f / 128 },
                new float[] { region.getU(), region.getV(), region.getU2(), region.getV2() }, 1e-6f);
    }
}

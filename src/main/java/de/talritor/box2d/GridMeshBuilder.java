package de.talritor.box2d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;

/**
 * Helper class for generating tiled grid shaped meshes
 */
public class GridMeshBuilder {
    // Floats per vertex: position (x, y, z) and texture coordinates (u, v)
    private static final int VC = 5;

    // Texture rect for output mesh
    private float uMin = 0.0f;
    /**
     * The default texture rect covers the whole texture; generate() replaces all four bounds from
     * textRect.
     */
    private float uMax = 1.0f;
    private float vMin = 0.0f;
    private float vMax = 1.0f;

    // Grid variables
    private int segmentsX, depth, tilesX, tilesY, tileWidth, tileHeight, flipV;

    // Plane construction parameters
    private float[] heights;
    /**
     * stepX is the horizontal distance between grid columns and offsetX is the x of column 0.
     */
    private float stepX, offsetX, baseY;
    /**
     * The insets are half a texel in uv units; they stay 0 until generate() derives them from the
     * texture size.
     */
    private float uInset = 0.0f;
    private float vInset = 0.0f;

    /**
     * Debug function for printing vertices.
     */
    @SuppressWarnings("unused")
    private void printVertices(float[] v) {
        // Prints one vertex (VC floats) per line.
        int col = 0, row = 1;
        System.out.print(0 + " ");
        for (float value : v) {
            System.out.print(value + "|");
            col++;
            if (col % VC == 0) System.out.print("\n" + (row++) + " ");
        }
        System.out.print("\n");
    }

    /**
     * Debug function for printing a list of indices.
     */
    @SuppressWarnings("unused")
    private void printIndices(short[] s) {
        // Prints two indices per line.
        int col = 0;
        for (float value : s) {
            System.out.print(value + "|");
            col++;
            if (col % 2 == 0) System.out.print("\n");
        }
    }

    /**
     * Maps a grid position to the index of its vertex in the tiled vertex array.
     *
     * @param xOffs 1 to use the last vertex of the previous tile on a tile border.
     * @param yOffs 1 to use the last vertex of the previous tile on a tile border.
     * @return a vertex index.
     */
    private short vertexIndex(int x, int y, int xOffs, int yOffs) {
        // Grid x splits into a tile column tempI and a column inside that tile tempX. With
        // tileWidth 4, x = 4 gives tile 1, column 0; with xOffs 1 it becomes tile 0, column 4, the
        // same spot in the previous tile.
        int tempX = x % tileWidth;
        int tempI = x / tileWidth;

        // Use previous tile for a vertex on the tile border
        if (tempX == 0 && xOffs == 1) {
            tempX = tileWidth;
            tempI--;
        }

        // Rows follow the same rule as columns, with yOffs choosing the previous tile row on a
        // border.
        int tempY = y % tileHeight;
        int tempJ = y / tileHeight;

        // Use previous tile for last vertex
        if (tempY == 0 && yOffs == 1) {
            tempY = tileHeight;
            tempJ--;
        }

        // Each tile owns a block of (tileWidth + 1) * (tileHeight + 1) vertices, stored row by
        // row. The cast keeps only 16 bits, so the total vertex count must stay within short
        // range.
        return (short) ((tempI + tempJ * tilesX) * (tileWidth + 1) * (tileHeight + 1) + (tileWidth + 1) * tempY + tempX);
    }

    /**
     * Builds the vertices of all tiles, tile after tile.
     *
     * @return an array with {vx, vy, vz, tx, ty} * numVertices.
     */
    private float[] buildVertices() {
        // Asserts only run with assertions enabled; the grid must divide evenly into whole tiles.
        assert (segmentsX % tileWidth == 0);
        assert (depth % tileHeight == 0);

        float tmpV, tmpX;
        // Border vertices are duplicated per tile so each tile can carry its own edge uvs. For
        // example tileWidth 4, tileHeight 1, tilesX 32 and tilesY 1 gives 5 * 2 * 32 = 320
        // vertices, or 1600 floats.
        float[] vertices = new float[(tileWidth + 1) * (tileHeight + 1) * tilesX * tilesY * (VC)];
        int index = 0;

        // Walk through every vertex in every tile
        for (int i = 0; i < tilesY; i++) {
            // This loop order (tile row, tile column, vertex row, vertex column) must match the
            // layout vertexIndex computes.
            for (int j = 0; j < tilesX; j++) {
                for (int k = 0; k <= tileHeight; k++) {
                    for (int l = 0; l <= tileWidth; l++) {
                        // Position of the vertex in the whole grid
                        int posX = tileWidth * j + l;
                        // heights is indexed by posX, so it needs segmentsX + 1 entries.
                        int posY = tileHeight * i + k;

                        // Texture coordinates repeat in every tile
                        tmpX = ((float) (posX) % tileWidth) / tileWidth;
                        // Inset edge coordinates by half a texel to avoid bleeding with linear filtering
                        if (l == 0) tmpX = uInset;
                        else if (l == tileWidth) tmpX = 1.0f - uInset;

                        // v is inverted since textures go from top to bottom
                        if (flipV == 1) {
                            // Both branches give the same v; it runs from 1 - vInset at a tile's
                            // first row to vInset at its last.
                            tmpV = 1.0f - (((float) posY) % tileHeight) / tileHeight;
                            if (k == 0) tmpV = 1.0f - vInset;
                            else if (k == tileHeight) tmpV = vInset;
                        } else {
                            tmpV = 1.0f - (((float) posY) % tileHeight) / tileHeight;
                            if (k == 0) tmpV = 1.0f - vInset;
                            else if (k == tileHeight) tmpV = vInset;
                        }

                        // Set up vertex coordinates and uvs
                        float step = (heights[posX] - baseY) / depth;
                        vertices[index++] = offsetX + stepX * posX;
                        // y goes linearly from baseY at posY 0 to heights[posX] at posY == depth.
                        vertices[index++] = baseY + step * posY;
                        vertices[index++] = 0;
                        // Per-tile uv in 0..1 is scaled into the texture rect.
                        vertices[index++] = uMin + tmpX * (uMax - uMin);
                        vertices[index++] = vMin + tmpV * (vMax - vMin);
                    }
                }
            }
        }

        return vertices;
    }

    /**
     * Build the actual mesh
     */
    private Mesh buildMesh() {
        float[] vertices = buildVertices();
        // Each row takes 2 indices per column, plus 2 more where a tile starts, which gives
        // segmentsX * 2 + tilesX * 2. One extra slot is added at the end.
        short[] indices = new short[(depth * (segmentsX * 2 + 2 + (tilesX * 2 - 2)) + 1)];
        int index = 0;

        // Emit triangle strips row by row
        for (int row = 0; row < depth; row++) {
            // On a tile row border, y offsets pick the vertex of the tile that owns this row: -1
            // leaves the current tile, 1 takes the previous one.
            int y0 = (row % tileHeight == 0) ? -1 : 0;
            int y1 = ((row + 1) % tileHeight == 0) ? 1 : 0;

            // Odd rows run right to left so the strip keeps going without a restart.
            if (row % 2 == 0) {
                for (int col = 0; col < segmentsX; col++) {
                    // Left side of the vertex strip
                    if (col % tileWidth == 0) {
                        // The first column of a tile adds its left edge from that tile's own
                        // vertices.
                        indices[index++] = vertexIndex(col, row, -1, y0);
                        indices[index++] = vertexIndex(col, row + 1, -1, y1);
                    }

                    // Right side of the vertex strip
                    int x0 = ((col + 1) % tileWidth == 0) ? 1 : 0;

                    indices[index++] = vertexIndex(col + 1, row, x0, y0);
                    indices[index++] = vertexIndex(col + 1, row + 1, x0, y1);
                }
            } else {
                // Vertex strip reversed
                for (int col = segmentsX - 1; col >= 0; col--) {
                    // Right side of the vertex strip
                    if ((col + 1) % tileWidth == 0) {
                        // Going backwards, the last column of a tile adds its right edge first;
                        // offset 1 maps it to that tile.
                        indices[index++] = vertexIndex(col + 1, row, 1, y0);
                        indices[index++] = vertexIndex(col + 1, row + 1, 1, y1);
                    }

                    // Left side of the vertex strip
                    int x0 = (col % tileWidth == 0) ? -1 : 0;

                    // Passing -1 on a tile's first column keeps the vertex inside the tile being
                    // walked.
                    indices[index++] = vertexIndex(col, row, x0, y0);
                    indices[index++] = vertexIndex(col, row + 1, x0, y1);
                }
            }
        }

        // Bonus last index to complete a degenerate triangle
        indices[index] = indices[index - 1];

        // Create actual mesh
        Mesh mesh = new Mesh(true, vertices.length, indices.length, new VertexAttribute(0, 3,
                "a_position"), new VertexAttribute(3, 2, "a_texCoords"));
        // The whole array is uploaded; the index count draws triangle strips across it.
        mesh.setVertices(vertices);
        mesh.setIndices(indices);

        return mesh;
    }

    /**
     * The tileWidth argument sets the columns per tile. The tile count comes
     * from the height map: 129 heights with tileWidth 4 gives 128 columns and 32 tiles. The depth
     * argument is not read; the grid always has one row.
     */
    public Mesh generate(float size, float depth, float offset, float height, float[] heightMap, int tileWidth, int tilesY,
                         int flipV, int texWidth, int texHeight, float textRect[]) {
        this.uMin = textRect[0];
        this.vMin = textRect[1];
        this.uMax = textRect[2];
        this.vMax = textRect[3];
        this.segmentsX = heightMap.length - 1;
        this.depth = 1;
        this.tileWidth = tileWidth;
        // With depth fixed at 1, tilesY must be 1; a larger value makes tileHeight 0, and the
        // divisions below then fail.
        this.tileHeight = this.depth / tilesY;

        assert (this.segmentsX % this.tileWidth == 0);
        assert (this.depth % this.tileHeight == 0);

        this.tilesX = this.segmentsX / this.tileWidth;
        this.tilesY = this.depth / this.tileHeight;

        this.heights = heightMap;
        // Example: a size of 64 over 128 segments gives stepX 0.5.
        this.stepX = size / (heightMap.length - 1);
        this.offsetX = offset;
        this.baseY = height;
        // A 256-texel texture gives an inset of 1/512.
        this.uInset = 1.0f / (texWidth * 2.0f);
        this.vInset = 1.0f / (texHeight * 2.0f);
        this.flipV = flipV;

        return buildMesh();
    }
}

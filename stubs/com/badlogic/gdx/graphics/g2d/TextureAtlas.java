// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named regions of one or more page textures, read from a TexturePacker text file. Each page starts
 * after a blank line with the image file name (resolved next to the pack file), followed by
 * "key: value" page lines; each region is a name line followed by indented "key: value" lines, of
 * which rotate, xy and size are used. Unknown keys are ignored.
 */
public class TextureAtlas {
    private final List<Texture> pages = new ArrayList<>();
    private final Map<String, TextureRegion> regions = new HashMap<>();

    public TextureAtlas(FileHandle packFile) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
            Texture page = null;
            RegionSpec region = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.isEmpty()) {
                    addRegion(page, region);
                    region = null;
                    page = null;
                } else if (page == null) {
                    // The page texture keeps its default filter and wrap; libGDX applies the
                    // page's filter and repeat lines to it.
                    page = new Texture(packFile.parent().child(trimmed));
                    pages.add(page);
                } else if (trimmed.indexOf(':') >= 0) {
                    if (region != null) {
                        region.read(trimmed);
                    }
                    // A key line before the page's first region belongs to the page: ignored.
                } else {
                    addRegion(page, region);
                    region = new RegionSpec(trimmed);
                }
            }
            addRegion(page, region);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read texture atlas " + packFile.path(), e);
        }
    }

    /** The region with that name (the same object on every call), or null if there is none. */
    public TextureRegion findRegion(String name) {
        return regions.get(name);
    }

    public void dispose() {
        for (Texture page : pages) {
            page.dispose();
        }
        pages.clear();
        regions.clear();
    }

    private void addRegion(Texture page, RegionSpec spec) {
        if (spec == null) {
            return;
        }
        // A rotated region lies on the page turned by 90 degrees, so its texel sides are swapped.
        int width = spec.rotate ? spec.height : spec.width;
        int height = spec.rotate ? spec.width : spec.height;
        regions.putIfAbsent(spec.name, new TextureRegion(page, spec.x, spec.y, width, height));
    }

    /** The values read for one region. */
    private static final class RegionSpec {
        final String name;
        boolean rotate;
        int x;
        int y;
        int width;
        int height;

        RegionSpec(String name) {
            this.name = name;
        }

        void read(String keyValue) {
            int colon = keyValue.indexOf(':');
            String key = keyValue.substring(0, colon).trim();
            String[] values = keyValue.substring(colon + 1).split(",");
            switch (key) {
                case "rotate" -> rotate = Boolean.parseBoolean(values[0].trim());
                case "xy" -> {
                    x = Integer.parseInt(values[0].trim());
                    y = Integer.parseInt(values[1].trim());
                }
                case "size" -> {
                    width = Integer.parseInt(values[0].trim());
                    height = Integer.parseInt(values[1].trim());
                }
                default -> {
                    // orig, offset, index and others are not used.
                }
            }
        }
    }
}

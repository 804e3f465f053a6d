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

/**
 * A particle effect read from a particle-editor text file: per emitter a name line, then sections
 * headed "- Name -" with "key: value" lines, the line after "- Image Path -" naming the image;
 * emitters are separated by blank lines. See {@link ParticleEmitter} for what is kept.
 */
public class ParticleEffect {
    private final ArrayList<ParticleEmitter> emitters = new ArrayList<>();

    /** Reads the effect file; the emitters' images are loaded from imagesDir by file name. */
    public void load(FileHandle effectFile, FileHandle imagesDir) {
        emitters.clear();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(effectFile.read(), StandardCharsets.UTF_8))) {
            ParticleEmitter emitter = null;
            String section = "";
            boolean imagePathNext = false;
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (imagePathNext) {
                    imagePathNext = false;
                    if (!trimmed.isEmpty()) {
                        // The path may be a full path from the editor's machine: only its file name counts.
                        String name = trimmed.substring(Math.max(trimmed.lastIndexOf('/'), trimmed.lastIndexOf('\\')) + 1);
                        emitter.setImage(new TextureRegion(new Texture(imagesDir.child(name))));
                        continue;
                    }
                }
                if (trimmed.isEmpty()) {
                    emitter = null;
                } else if (emitter == null) {
                    emitter = new ParticleEmitter();
                    emitters.add(emitter);
                    section = "";
                } else if (trimmed.startsWith("- ") && trimmed.endsWith(" -")) {
                    section = trimmed.substring(2, trimmed.length() - 2).trim();
                    imagePathNext = section.startsWith("Image Path");
                } else {
                    int colon = trimmed.indexOf(':');
                    if (colon > 0) {
                        readValue(emitter, section, trimmed.substring(0, colon).trim(),
                                trimmed.substring(colon + 1).trim());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read particle effect " + effectFile.path(), e);
        }
    }

    private static void readValue(ParticleEmitter emitter, String section, String key, String value) {
        try {
            // Boolean options such as continuous never reach the emitter, so every emitter stays
            // continuous unless the game calls setContinuous(false); libGDX takes continuous from
            // the file.
            emitter.read(section, key, Float.parseFloat(value));
        } catch (NumberFormatException e) {
            // true/false options and other non-numeric values are not used.
        }
    }

    public ArrayList<ParticleEmitter> getEmitters() {
        return emitters;
    }

    public void setPosition(float x, float y) {
        for (ParticleEmitter emitter : emitters) {
            emitter.setPosition(x, y);
        }
    }

    /** Advances every emitter by delta seconds and draws it. */
    public void draw(SpriteBatch batch, float delta) {
        for (ParticleEmitter emitter : emitters) {
            emitter.draw(batch, delta);
        }
    }

    public void dispose() {
        for (ParticleEmitter emitter : emitters) {
            if (emitter.getImage() != null) {
                emitter.getImage().getTexture().dispose();
            }
        }
    }
}

/*
 * Provides shared resources for circle entities: a generated disk texture and its colour-inverted
 * copy, both built in create and released in dispose. It also acts as the factory that creates
 * CircleEntity objects tied to this pool. Circles read textureRegion while fading in and rawRegion
 * while fading out.
 */
package de.talritor.grm.entity;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.talritor.box2d.ColorUtils;
import de.talritor.game.PoolableEntity;

public class CirclePool extends EntityPool {

    TextureRegion textureRegion;
    TextureRegion rawRegion;
    
    private Texture rawTexture;
    
    private Texture texture;
    private Pixmap pixmap;

    @Override
    public void create() {
        // A 64x64 grey disk; the inverted copy gives the main texture and the raw copy the
        // fade-out one.
        pixmap = new Pixmap(64, 64, Format.RGBA8888);
        pixmap.setColor(0.5f, 0.5f, 0.5f, 1f);
        pixmap.fillCircle(32, 32, 32);
        rawTexture = new Texture(pixmap);
        // Linear filtering smooths the disk edge when it is scaled to different radii.
        rawTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        rawRegion = new TextureRegion(rawTexture);
        
        // The inverted texture is kept in its own field, so dispose frees it separately from
        // rawTexture.
        texture = ColorUtils.applyPixelFilter(rawTexture, ColorUtils.INVERT);
        textureRegion = new TextureRegion(texture);
    }

    @Override
    public void dispose() {
        // The pixmap stays alive until this point and is released together with both textures.
        pixmap.dispose();
        rawTexture.dispose();
        texture.dispose();
    }

    @Override
    protected PoolableEntity newInstance() {
        return createCircle();
    }

    protected CircleEntity createCircle() {
        return new CircleEntity(this);
    }
}

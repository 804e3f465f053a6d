/*
 * Pool that creates SawBlade entities and holds what they share: the "saw" and "sawOff" atlas
 * regions and the saw sound. All three are fetched from the asset manager in create, so those
 * assets must already be loaded. dispose only stops the sound. The period is fixed at 3 seconds in
 * the constructor.
 */
package de.talritor.grm.entity;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.talritor.box2d.TexelInset;
import de.talritor.game.GameApp;
import de.talritor.game.PoolableEntity;

/**
 * Erstellt Sägen
 */
public class SawPool extends EntityPool {

    TextureRegion sawRegion;
    TextureRegion sawOffRegion;
    Sound sound;
    
    private final float period;

    /**
     * Konstruktor 
     */
    public SawPool() {
        period = 3.0f;
    }

    /**
     * Laedt die Texturen und den Sound
     */
    @Override
    public void create() {
        TextureAtlas tileAtlas = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);

        // Both regions go through TexelInset.inset before they are stored.
        sawRegion = TexelInset.inset(tileAtlas.findRegion("saw"));
        sawOffRegion = TexelInset.inset(tileAtlas.findRegion("sawOff"));
        
        sound = GameApp.context.assetProvider.getAssetManager().get("sounds/saw.wav", Sound.class);
    }

    /**
     * Stoppt das Abspielen des Sounds
     */
    @Override
    public void dispose() {
        stopSound();
    }

    @Override
    protected PoolableEntity newInstance() {
        return createSaw();
    }

    protected SawBlade createSaw() {
        return new SawBlade(this);
    }
    
    /**
     * Stoppt das TonSample
     */
    public void stopSound() {
        // Skips stopping when create has not yet fetched the sound.
        if (sound != null) {
            sound.stop();
        }
    }
    
}

/*
 * Pool that builds ArrowEntity objects and the two looping animations they share. create builds
 * the black and white animations, each from 15 atlas regions with suffixes 0 to 14. At 1/30 s per
 * frame, one loop lasts 0.5 s.
 */
package de.talritor.grm.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.talritor.box2d.TexelInset;
import de.talritor.game.GameApp;
import de.talritor.game.PoolableEntity;

public class ArrowPool extends EntityPool {

    Animation blackArrowAnim;
    Animation whiteArrowAnim;
    
    private Animation createAnimation(String name) {
        TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);
        // For example, "blackArrow" yields regions "blackArrow0" through "blackArrow14".
        TextureRegion[] framesArr = new TextureRegion[15];
        for (int i = 0; i < framesArr.length; i++) {
            framesArr[i] = TexelInset.inset(atlas.findRegion(name + i));
        }
        return new Animation(1 / 30f, framesArr);
    }
    
    @Override
    public void create() {
        blackArrowAnim = createAnimation("blackArrow");
        whiteArrowAnim = createAnimation("whiteArrow");
    }

    /**
     * Nothing is released here; the atlas comes from the asset manager.
     */
    @Override
    public void dispose() {
    }

    @Override
    protected PoolableEntity newInstance() {
        return createArrow();
    }

    protected ArrowEntity createArrow() {
        return new ArrowEntity(this);
    }
}

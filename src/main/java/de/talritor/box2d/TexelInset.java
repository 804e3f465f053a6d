/*
 * Shrinks a texture region in place by half a texel on each side and returns that same region.
 */
package de.talritor.box2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TexelInset {
    public static TextureRegion inset(TextureRegion texReg) {
        float x = texReg.getRegionX();
        float y = texReg.getRegionY();
        float w = texReg.getRegionWidth();
        float h = texReg.getRegionHeight();

        // Inset by half a texel to avoid bleeding from neighbouring texels.
        float invW = 1.0f / texReg.getTexture().getWidth();
        float invH = 1.0f / texReg.getTexture().getHeight();

        // With x = 0 and w = 16 on a 256-wide texture, u runs from 0.5/256 to 15.5/256.
        texReg.setRegion(invW * (x + 0.5f), invH * (y + 0.5f), invW * (x + w - 0.5f), invH * (y + h - 0.5f));
        return texReg;
    }
}

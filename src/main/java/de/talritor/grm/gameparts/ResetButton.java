/*
 * Menu button that restarts the game and logs a message, but only while MenuPart shows menuImage,
 * which its update does once the current section index is above zero.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import de.talritor.game.GameApp;

class ResetButton extends ShapedHitImage {

    final MenuPart menu;

    ResetButton(MenuPart menu, TextureRegion region, int x0, int y0, int x1, int y1) {
        super(region, x0, y0, x1, y1);
        this.menu = menu;
    }

    @Override
    void onClick() {
        if (menu.menuImage.visible) {
            GameApp.context.actions.restart();
            GameApp.context.player.getMessageLog().addMessage().append("You resetted the game.\n Is re-starts from the beginning.\n");
        }
    }
}

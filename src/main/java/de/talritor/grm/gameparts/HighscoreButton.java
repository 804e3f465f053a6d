/*
 * Menu button that opens the highscore view through the app's actions once MenuPart's touchUp
 * finds it marked as pressed by touchDown.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import de.talritor.game.GameApp;

class HighscoreButton extends ShapedHitImage {

    final MenuPart menu;

    HighscoreButton(MenuPart menu, TextureRegion region, int x0, int y0, int x1, int y1) {
        super(region, x0, y0, x1, y1);
        this.menu = menu;
    }

    @Override
    void onClick() {
        GameApp.context.actions.showHighscore();
    }
}

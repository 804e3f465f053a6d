/*
 * Menu button that shares the top score through the app's dialogs, then stores the hasShared flag
 * that buildSections turns into ten extra sections on its next build.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import de.talritor.game.GameApp;

class ShareButton extends ShapedHitImage {

    final MenuPart menu;

    ShareButton(MenuPart menu, TextureRegion region, int x0, int y0, int x1, int y1) {
        super(region, x0, y0, x1, y1);
        this.menu = menu;
    }

    @Override
    void onClick() {
        int score = GameApp.context.scores.getTopScore();
        GameApp.context.dialogs.shareScore(score);
        GameApp.context.storage.writeString("hasShared", "true");
    }
}

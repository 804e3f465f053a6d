/*
 * Scene2d click listener that MenuPart attaches to its second icon button; each click calls
 * openBqrLink on the app's dialogs.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import de.talritor.game.GameApp;

class BqrIconListener implements ClickListener {

    final MenuPart menu;

    BqrIconListener(MenuPart menu) {
        this.menu = menu;
    }

    @Override
    public void click(Actor actor, float x, float y) {
        GameApp.context.dialogs.openBqrLink();
    }
}

/*
 * Load step that makes the asset loader load its fonts.
 */
package de.talritor.game;

class LoadStageStep implements Callback {

final GameApp game;

LoadStageStep (GameApp game) {
   this.game = game;
}

@Override
public void onTick () {
   game.mainPart.loadFonts();
}
}

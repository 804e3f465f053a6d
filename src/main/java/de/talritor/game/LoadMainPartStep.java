/*
 * Load step that makes the asset loader load its textures.
 */
package de.talritor.game;

class LoadMainPartStep implements Callback {

final GameApp game;

LoadMainPartStep (GameApp game) {
   this.game = game;
}

@Override
public void onTick () {
   game.mainPart.loadTextures();
}
}

/*
 * Load step that makes the asset loader load its sounds.
 */
package de.talritor.game;

class LoadPhysicsStep implements Callback {

final GameApp game;

LoadPhysicsStep (GameApp game) {
   this.game = game;
}

@Override
public void onTick () {
   game.mainPart.loadSounds();
}
}

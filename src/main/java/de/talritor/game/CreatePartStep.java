/*
 * Load step that calls create on the one part at its fixed index in the parts array.
 */
package de.talritor.game;

class CreatePartStep implements Callback {

final GameApp game;
final int index;

CreatePartStep (GameApp game, int index) {
   this.game = game;
   this.index = index;
}

@Override
public void onTick () {
   game.parts[index].create();
}
}

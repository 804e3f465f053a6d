/*
 * Load step that registers every part and then the app itself as listeners of the control part,
 * then installs the input handler.
 */
package de.talritor.game;

import com.badlogic.gdx.Gdx;

class BindInputStep implements Callback {

final GameApp game;

BindInputStep (GameApp game) {
   this.game = game;
}

@Override
public void onTick () {
   for (int p = 0; p < game.parts.length; p++) {
      game.controlPart.addListener(game.parts[p]);
   }
   game.controlPart.addListener(game);
   // setup input handler
   Gdx.input.setInputProcessor(new GameInputHandler( this ));
}
}

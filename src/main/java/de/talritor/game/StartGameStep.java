/*
 * Last load step: reports load and start to analytics, then runs the app's init.
 */
package de.talritor.game;

class StartGameStep implements Callback {

final GameApp game;

StartGameStep (GameApp game) {
   this.game = game;
}

@Override
public void onTick () {
   game.analytics.onGameLoaded();
   game.analytics.onGameStart();
   game.init();
}
}

/*
 * Final asset step: tells the asset loader to finish loading.
 */
package de.talritor.game;

class FinishLoadingStep implements Callback {

final GameApp game;

FinishLoadingStep (GameApp game) {
   this.game = game;
}

@Override
public void onTick () {
   game.mainPart.finishLoading();
}
}

/*
 * Turns key and touch input into game commands, reaching the app through bindStep.game. BACK
 * pauses a running game and, once paused, hides the ad and opens the exit dialog; letter keys map
 * to single commands; touches go to every part, and an unhandled tap triggers a world change.
 */
package de.talritor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import de.talritor.box2d.InputAdapter;

class GameInputHandler extends InputAdapter {

final BindInputStep bindStep;

GameInputHandler (final BindInputStep bindInputStep) {
   super();
   this.bindStep = bindInputStep;
}

@Override
public boolean keyDown (int key) {
   // Both BACK branches return true, so the key is consumed either way.
   if (key == Input.Keys.BACK) {
      if (!GameApp.context.clock.isPaused()) {
         GameApp.context.actions.pauseGame();
      }
      else {
         bindStep.game.platform.hideAd();
         bindStep.game.showingDialog = true;
         bindStep.game.dialogs.showExitDialog( new ExitDialogListener( this) );
         return true;
      }
      return true;
   }
   else {
      return false;
   }
}

@Override
public boolean keyTyped (char c) {
   if (c == 's') {
      bindStep.game.controlPart.changeWorld();
   }
   else if (c == 'j') {
      bindStep.game.controlPart.jump();
   }
   else if (c == 'q') {
      Gdx.app.exit();
   }
   else if (c == 'b') {
      bindStep.game.controlPart.useBoost();
   }
   else if (c == 'r') {
      bindStep.game.controlPart.restart();
   }
   else if (c == 'y') {
      bindStep.game.recorderPart.toggleRecording();
   }
   else {
      return false;
   }
   return true;
}

@Override
public boolean touchDown (int x, int y, int pointer, int button) {
   boolean handled = false;
   // Walks parts from last to first; |= keeps calling every part even after one has handled the
   // touch.
   for (int p = (bindStep.game.parts.length - 1); p >= 0; p--) {
      handled |= bindStep.game.parts[p].touchDown(x, y, pointer, button);
   }
   // A tap that no part handles fires a shot unless the ball is dying.
   if (!handled) {
      if (!GameApp.context.body.isDying()) {
         bindStep.game.controlPart.changeWorld();
      }
   }
   // Touches are always reported as handled.
   return true;
}

@Override
public boolean touchUp (int x, int y, int pointer, int button) {
   for (int p = (bindStep.game.parts.length - 1); p >= 0; p--) {
      bindStep.game.parts[p].touchUp(x, y, pointer, button);
   }
   return true;
}
}

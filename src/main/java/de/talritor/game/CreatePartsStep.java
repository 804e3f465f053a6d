/*
 * Load step that builds every game part, stores them in the app's fields and lists them in the
 * parts array, whose order the app uses for init, update, reset, pause and dispose. The gravity
 * hint and music player parts exist only in that array. It ends by building the shared GameContext
 * from the new parts and the app's services, so it must run before any step that uses either.
 */
package de.talritor.game;

import de.talritor.grm.gameparts.AssetLoader;
import de.talritor.grm.gameparts.BackgroundRenderer;
import de.talritor.grm.gameparts.Ball;
import de.talritor.grm.gameparts.CameraController;
import de.talritor.grm.gameparts.FrameRecorder;
import de.talritor.grm.gameparts.GameEventQueue;
import de.talritor.grm.gameparts.GameplayPart;
import de.talritor.grm.gameparts.GravityHintPart;
import de.talritor.grm.gameparts.HighscorePart;
import de.talritor.grm.gameparts.LevelPart;
import de.talritor.grm.gameparts.LevelTimer;
import de.talritor.grm.gameparts.MenuPart;
import de.talritor.grm.gameparts.MusicPlayer;
import de.talritor.grm.gameparts.PartRegistry;
import de.talritor.grm.gameparts.PhysicsPart;
import de.talritor.grm.gameparts.SoundEffects;
import de.talritor.grm.gameparts.TouchListener;

class CreatePartsStep implements Callback {

final GameApp game;

CreatePartsStep (GameApp game) {
   this.game = game;
}

@Override
public void onTick () {
   game.mainPart = new AssetLoader();
   game.timerPart = new LevelTimer();
   game.physicsPart = new PhysicsPart();
   game.registryPart = new PartRegistry();
   game.backgroundPart = new BackgroundRenderer();
   game.levelPart = new LevelPart();
   game.ballPart = new Ball();
   game.hudPart = new GameplayPart();
   game.menuPart = new MenuPart();
   game.renderPart = new CameraController();
   game.controlPart = new GameEventQueue();
   game.recorderPart = new FrameRecorder();
   game.highscorePart = new HighscorePart();
   game.soundPart = new SoundEffects();

   // Sixteen entries, matching the 16 CreatePartStep steps queued by GameApp.create; changing the
   // count means changing that loop as well.
   game.parts =
      new TouchListener[] {
         game.mainPart,
         game.timerPart,
         game.physicsPart,
         game.registryPart,
         game.renderPart,
         game.ballPart,
         game.levelPart,
         game.backgroundPart,
         game.hudPart,
         game.menuPart,
         game.controlPart,
         new GravityHintPart(),
         new MusicPlayer(),
         game.soundPart,
         game.highscorePart,
         game.recorderPart,
      };

   // Replaces the static context on each run, including the rebuild on resume.
   GameApp.context =
      new GameContext(game.mainPart, game.timerPart, game.physicsPart, game.levelPart, game.ballPart,
               game.renderPart, game.registryPart, game.hudPart, game.controlPart,
               game.analytics, game.dialogs, game.storage, game.highscorePart);
}
}

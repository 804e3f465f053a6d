/*
 * Drives the game through libGDX's Game lifecycle. create queues load steps, and render runs one
 * per frame behind a progress image; once all have run, each frame updates every part in the parts
 * array and draws them in fixed layers. The parts live both in typed fields and in that array. Too
 * many slow frames write a problem marker to storage and exit, and init checks that marker on the
 * next start. resume rebuilds everything through dispose and create.
 */
package de.talritor.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.talritor.grm.dialog.DataStore;
import de.talritor.grm.dialog.GameEvents;
import de.talritor.grm.dialog.GameListener;
import de.talritor.grm.gameparts.AssetLoader;
import de.talritor.grm.gameparts.BackgroundRenderer;
import de.talritor.grm.gameparts.Ball;
import de.talritor.grm.gameparts.CameraController;
import de.talritor.grm.gameparts.FrameRecorder;
import de.talritor.grm.gameparts.GameEventQueue;
import de.talritor.grm.gameparts.GameplayPart;
import de.talritor.grm.gameparts.HighscorePart;
import de.talritor.grm.gameparts.LevelPart;
import de.talritor.grm.gameparts.LevelTimer;
import de.talritor.grm.gameparts.MenuPart;
import de.talritor.grm.gameparts.PartRegistry;
import de.talritor.grm.gameparts.PhysicsPart;
import de.talritor.grm.gameparts.SoundEffects;
import de.talritor.grm.gameparts.TouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameApp extends Game implements GameStateListener {

/**
 * Static and shared; the constructor writes the tablet flag into it before create runs.
 */
public static final GRMConfig config = new GRMConfig();

/**
 * Storage key of the problem marker: render writes it, init tests it for non-null, and
 * ContinueDialogListener removes it.
 */
final static String POTENTIAL_PROBLEMS_KEY = "potential_problems";

/**
 * Set by CreatePartsStep during loading and replaced on every rebuild; null before that step has
 * run.
 */
public static GameContext context = null;

public GameEvents analytics;
public GameListener dialogs;
public DataStore storage;
public GameEventListener platform;

private int loaded;
private OrthographicCamera camera;
AssetLoader mainPart;
LevelTimer timerPart;
PhysicsPart physicsPart;
PartRegistry registryPart;
LevelPart levelPart;
Ball ballPart;
GameplayPart hudPart;
BackgroundRenderer backgroundPart;
MenuPart menuPart;
CameraController renderPart;
GameEventQueue controlPart;
FrameRecorder recorderPart;
HighscorePart highscorePart;
SoundEffects soundPart;

/**
 * Run in list order, one per frame: CreatePartsStep comes first because every later step uses the
 * fields it sets.
 */
private List<Callback> loadSteps;

private SpriteBatch spriteBatch;

private TextureRegion loadingTexture;

private TextureRegion unloadingTexture;

/**
 * Array order is the order of init, reset, update and the pause callbacks; dispose walks it
 * backwards.
 */
TouchListener[] parts;

/**
 * Filled by pause or resume and consumed by the next played frame, which hands it to each part's
 * onActivate and clears it.
 */
private FrameState pauseSnapshot = null;

boolean showingDialog = false;

/**
 * True only around the dispose call in resume, so dispose skips the exit event.
 */
private boolean rebuilding = false;

private int slowFrameCount = 0;

/**
 * These steps call mainPart, so they must follow CreatePartsStep, which creates it.
 */
private void registerLoadSteps() {
	  loadSteps.add(new LoadMainPartStep(this));
	  loadSteps.add(new LoadPhysicsStep(this));
	  loadSteps.add(new LoadStageStep(this));
	  loadSteps.add(new FinishLoadingStep(this));
}
public GameApp(GameEvents analytics, GameListener dialogManager, DataStore storage, GameEventListener platform, boolean tablet) {
   this.analytics = analytics;
   this.dialogs = dialogManager;
   this.storage = storage;
   this.platform = platform;
   config.tablet = tablet;
}


@Override
public void create () {
   Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
   Gdx.app.setLogLevel(Application.LOG_ERROR);
   Gdx.input.setCatchBackKey(true);
   loadSteps = new ArrayList<Callback>();
   loadSteps.add(new CreatePartsStep(this));
   registerLoadSteps();
   // One create step per entry of the parts array, which CreatePartsStep builds with 16 entries;
   // with the other seven steps the list holds 23.
   for (int p = 0; p < 16; p++) {
      loadSteps.add(new CreatePartStep(this, p));
   }
   loadSteps.add(new BindInputStep(this));
   loadSteps.add(new StartGameStep(this));
   loaded = 0;
   camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
   camera.position.set(0, 0, 1);
   spriteBatch = new SpriteBatch();
   loadingTexture = new TextureRegion(new Texture(Gdx.files.internal("data/load.jpg")));
   unloadingTexture = new TextureRegion(new Texture(Gdx.files.internal("data/unload.jpg")));
}

@Override
public void dispose () {
   super.dispose();
   for (int p = (parts.length - 1); p >= 0; p--) {
      parts[p].dispose();
   }
   loadSteps.clear();
   // The rebuild on resume is no exit.
   if (!rebuilding) {
      analytics.onGameExit();
   }
   spriteBatch.dispose();
   loadingTexture.getTexture().dispose();
   unloadingTexture.getTexture().dispose();
}

public boolean isLoaded () {
   return loaded >= loadSteps.size();
}

@Override
public void onChangeWorldInitiated () {
}

@Override
public void onJumpInitiated () {
}

@Override
public void onDeath () {
   reset();
}

@Override
public void onWorldChanged () {
}

@Override
public void onNewStage () {
   // The index comes from the level part through the static context; index 30 loads an ad, 31 does
   // not, and 0 passes as well.
   float sectionIndex = context.level.getBallSectionIndex();
   // A new ad is requested only when the section index is a multiple of 15.
   if ( sectionIndex % 15.0f == 0.0f ) {
      platform.loadAd();
   }
}

@Override
public void onArrowCollect () {
}

@Override
public void onBoost () {
}

@Override
public void onPlay () {
   platform.loadAd();
}

@Override
public void onGameEnd () {
}

@Override
public void onShowHighscore () {
}

@Override
public void onHideHighscore () {
}

@Override
public void onPhysicalDeath () {
}

public void init () {
   // A missing or empty user id marks a first run: a random UUID is stored and the install is
   // reported.
   String uuid = storage.readString(config.userIdKey);
   if (uuid == null || uuid.equals("")) {
      uuid = UUID.randomUUID().toString();
      storage.writeString(config.userIdKey, uuid);
      analytics.onNewGameInstalled(config.appId, config.tablet);
   }
   for (int p = 0; p < parts.length; p++) {
      parts[p].init();
   }
   // check for potential bugs
   showingDialog = false;
   // The count starts over on every init, so 21 slow frames between two inits trigger the exit.
   slowFrameCount = 0;
   // Only the marker's presence counts; render stores an empty list as its value.
   Object problemMarker = storage.read(GameApp.POTENTIAL_PROBLEMS_KEY);
   if (problemMarker != null) {
      showingDialog = true;
      dialogs.showConfirmDialog("Confirm",
               "The last time GRM was running very slowly or buggy. Maybe your device even got rebooted. " +
               "We are sorry, this software is still beta. Do you still want to continue?",
               new ContinueDialogListener(this));
   }
}

@Override
public void onPause () {
}

@Override
public void onReset () {
   analytics.onGameStart();
   reset();
}

@Override
public void pause () {
   super.pause();
   // Before loading ends the parts may not exist yet, so no snapshot is taken.
   if (isLoaded()) {
      pauseSnapshot = new FrameState();
      for (TouchListener part: parts) {
         part.onDeactivate(pauseSnapshot);
      }
   }
}

@Override
public void render () {
   if (!showingDialog) {
      // loading part
      if (!isLoaded()) {
         // Progress bar: the unload image fills a square of screen height and the load image is
         // drawn over it, cropped to the loaded fraction. With 23 steps, height 480 and loaded 10,
         // the drawn width is 10 * 480 / 23 ≈ 208.7 while the source width is 10 * 44 = 440 of
         // 1024 texels, since 1024 / 23 is integer division.
         Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
         spriteBatch.setProjectionMatrix(camera.combined);
         spriteBatch.begin();
         final float size = Gdx.graphics.getHeight();
         spriteBatch.draw(unloadingTexture, -size / 2, -size / 2, size, size);
         spriteBatch.draw(loadingTexture.getTexture(), -size / 2, -size / 2, loaded * (size / loadSteps.size()), size, 0,
                  0, loaded * (1024 / loadSteps.size()), 1024, false, false);
         spriteBatch.end();

         // The step runs after the image is drawn, so each frame shows progress before its own
         // step; loaded then indexes the next step.
         loadSteps.get(loaded).onTick();
         loaded++;
      }
      // playing part
      else {
         float deltaTime = Gdx.graphics.getDeltaTime();
         if (deltaTime > 0.2f) {
            Gdx.app.log(this.getClass().getName(), "device is slow -> hint for a possible bug: " + deltaTime);
            slowFrameCount++;
         }
         // too many slow frames: remember the problem for the next start and quit
         if (slowFrameCount > 20) {
            // Any non-null value works as marker; it survives the exit and init finds it on the
            // next start.
            storage.putObject(POTENTIAL_PROBLEMS_KEY, new ArrayList<String>());
            analytics.onSlowDevice();
            try {
            Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            Gdx.app.log(this.getClass().getName(), "EMERGENCY EXIT");
            Gdx.app.exit();
         }
         // The first played frame after pause or resume passes the snapshot to every part, then
         // drops it.
         if (pauseSnapshot != null) {
            for (TouchListener part: parts) {
               part.onActivate(pauseSnapshot);
            }
            pauseSnapshot = null;
         }

         for (int p = 0; p < parts.length; p++) {
            parts[p].update();
         }
         GL10 gl = renderPart.getGL();
         SpriteBatch spriteBatch = renderPart.getSpriteBatch();
         float side = physicsPart.getSide();
         // clear the whole screen
         gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
         
         // Layers in draw order: control part, zoomed background, ball and level in one batch,
         // level textures outside a batch, section tops, then the HUD, menu, physics, highscore
         // and recorder parts, each called with the batch closed.
         controlPart.render(gl, spriteBatch, side);
         renderPart.setZoomed(true);
         spriteBatch.begin();
         backgroundPart.render(gl, spriteBatch, side);
         spriteBatch.end();
         renderPart.setZoomed(false);
         spriteBatch.begin();
         ballPart.render(gl, spriteBatch, side);
         levelPart.render(gl, spriteBatch, side);
         spriteBatch.end();
         levelPart.renderTextures(gl, spriteBatch, side);
         spriteBatch.begin();
         levelPart.renderSectionsTop(gl, spriteBatch, side);
         spriteBatch.end();
         hudPart.render(gl, spriteBatch, side);
         menuPart.render(gl, spriteBatch, side);
         physicsPart.render(gl, spriteBatch, side);

         highscorePart.render( gl, spriteBatch, side );
         
         recorderPart.render(gl, spriteBatch, side);
      }

   }
}

/**
 * Resets every part, then runs init, which re-checks the user id and the problem marker.
 */
public void reset () {
   for (int p = 0; p < parts.length; p++) {
      parts[p].reset();
   }
   init();
}

@Override
public void resize (int width, int height) {
   super.resize(width, height);
}

@Override
public void resume () {
   Gdx.app.log(getClass().getName(), "Resuming game");
   super.resume();
   // A snapshot is taken, then dispose and create rebuild from scratch; create sets loaded to 0
   // but keeps pauseSnapshot, so after the reload the first played frame hands it to the new
   // parts.
   if (isLoaded()) {
      pauseSnapshot = new FrameState();
      for (TouchListener part: parts) {
         part.onDeactivate(pauseSnapshot);
      }
      rebuilding = true;
      dispose();
      rebuilding = false;
      create();
   }
}
}

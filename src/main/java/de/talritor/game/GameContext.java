/*
 * Bundles the parts behind narrow interfaces, plus the analytics, dialog and storage services, so
 * parts reach each other through the one object held in GameApp.context. Several fields point at
 * objects the app also holds by concrete type: actions is the control part, assetProvider the
 * asset loader, scores the highscore part. All fields are final and set once in the constructor.
 */
package de.talritor.game;

import de.talritor.grm.dialog.DataStore;
import de.talritor.grm.dialog.GameEvents;
import de.talritor.grm.dialog.GameListener;
import de.talritor.grm.gameparts.AssetLoader;
import de.talritor.grm.gameparts.GameEventQueue;

public class GameContext {
   public final AssetProvider assetProvider;
   public final GameClock clock;
   public final PhysicsContext physics;
   public final LevelState level;
   public final BodyHolder body;
   public final RenderContext render;
   public final ServiceLocator services;
   public final PlayerInfo player;
   public final ActionHandler actions;
   public final GameEvents analytics;
   public final GameListener dialogs;
   public final DataStore storage;
   public final ScoreSource scores;

   /**
    * Each argument goes to the field in the same position; stage is stored as level and
    * controlPart as actions.
    */
   public GameContext (
      final AssetLoader assetProvider, final GameClock timer, final PhysicsContext physics, final LevelState stage,
      final BodyHolder body, final RenderContext renderPart, final ServiceLocator registry,
      final PlayerInfo player, final GameEventQueue controlPart,
      final GameEvents analytics, final GameListener dialogManager, final DataStore storage, final ScoreSource scoreHolder) {
      this.assetProvider = assetProvider;
      this.clock = timer;
      this.physics = physics;
      this.level = stage;
      this.body = body;
      this.render = renderPart;
      this.services = registry;
      this.player = player;
      this.actions = controlPart;
      this.analytics = analytics;
      this.dialogs = dialogManager;
      this.storage = storage;
      this.scores = scoreHolder;
   }
}

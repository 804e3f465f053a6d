/*
 * Runs the in-game HUD and scoring. create builds a scene2d tree of score labels, pause button,
 * boost panel, message log and feedback image, and render lazily wraps that tree in a Stage drawn
 * with the shared SpriteBatch. Game events change points and boost count, add messages and start
 * feedback animations, while update rewrites the label text, advances actions by the game clock
 * and syncs the boost panel. render also samples the frame rate to switch the global quality flag.
 * create must run before render, init or update; points and boosts travel through FrameState on
 * deactivate and activate.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.StringBuilder;

import de.talritor.box2d.NumberPadder;
import de.talritor.box2d.TexelInset;
import de.talritor.game.FrameState;
import de.talritor.game.GameApp;
import de.talritor.game.MessageLog;
import de.talritor.game.PlayerInfo;

public class GameplayPart extends PartBase implements PlayerInfo {

	private int boostCount;
	/**
	 * Becomes true on the first spent boost and stays true; once it is set, collecting a boost
	 * adds no hint message.
	 */
	private boolean boostUsed = false;
	private int points;
	private BoostPanel boostPanel;
	private ImageButton pauseButton;
	private Label pointsLabel;
	private Label stageLabel;
	private BitmapFont font;
	private Group scoreGroup;
	private Image scoreIcon;
	private Group root;
	private Stage stage;
	/**
	 * Seconds left before the stage limit, recomputed in render and update; onNewStage awards its
	 * floor as points.
	 */
	private float timeLeft;
	
	private MessageLog messagePanel;
	private TextureRegion[] numberRegions;
	private TextureRegion punishRegion;
	private Image feedbackImage;
	private int hintCount;
	/**
	 * Gates touchDown: true from onPlay until onPause or onGameEnd.
	 */
	private boolean active = false;
	private final StringBuilder messageText = new StringBuilder("");

	/** Sum of fps samples */
	private long fpsSum = 0;
	/** Sum of squared fps, so we can calculate variance */
	private long fpsSquareSum = 0;
	/** Number of samples; negative while warming up. */
	private long frameCount = -300;

	/**
	 * Sizes an actor to a fraction of screen width while keeping the region's aspect ratio,
	 * anchors it to a screen corner, then offsets it. Example on an 800x480 screen with a 200x100
	 * region, size 0.17, top-left, offsets 0.1 and -0.38: width 136, height 68, y starts at 412,
	 * then x becomes 80 and y becomes 412 - 304 = 108.
	 */
	final void layoutActor(Actor actor, TextureRegion region, boolean top, boolean left, float size, float xo, float yo) {
		float aspect = (float) region.getRegionWidth() / (float) region.getRegionHeight();
		actor.width = Gdx.graphics.getWidth() * size;
		actor.height = actor.width / aspect;
		actor.x = left ? 0 : Gdx.graphics.getWidth() - actor.width;
		actor.y = top ? Gdx.graphics.getHeight() - actor.height : 0;

		// Both offsets scale by screen width, not height, so yo is also measured in fractions of
		// the width.
		actor.x += Gdx.graphics.getWidth() * xo;
		actor.y += Gdx.graphics.getWidth() * yo;
	}

	/**
	 * Does nothing at zero boosts; otherwise it spends one and marks boosts as used, which stops
	 * the hints.
	 */
	final void useBoost() {
		if (boostCount > 0) {
			boostCount--;
			boostUsed = true;
			GameApp.context.actions.useBoost();
		}
	}

	@Override
	public void render (GL10 gl, SpriteBatch s, float dt) {
		// The Stage is built on the first render because it needs the SpriteBatch passed in here;
		// root must already exist from create.
		if (stage == null) {
			stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, s);
			stage.addActor(root);
		}
		
		stage.draw();
		
		timeLeft = GameApp.context.level.getTimeLimit() - GameApp.context.clock.getStageTime();
		
		final int fps = Gdx.graphics.getFramesPerSecond();
		
		fpsSum += fps;
		fpsSquareSum += fps * fps;
		frameCount++;

		// The first 300 frames only warm up; when the count reaches zero, the sums collected so
		// far are dropped and real sampling starts.
		if (frameCount == 0) {
			fpsSum = fpsSquareSum = frameCount = 0;
		} else if (frameCount > 0) {
			// Population variance, the sum of squares over n minus the squared mean: samples 58
			// and 62 give (7208 - 14400/2)/2 = 4.
			float variance = (fpsSquareSum - (float) (fpsSum * fpsSum) / frameCount) / frameCount;
		
			/* Switch quality depending on how much the frame rate varies */
			if (variance >= 7f) {
				// Between 3 and 7 the flag keeps its value, so quality does not flip back and
				// forth on small changes.
				GameApp.config.highQuality = false;
			} else if (variance <= 3f) {
				GameApp.config.highQuality = true;
			}
		}
	}

	@Override
	public void onActivate (FrameState state) {
		// FrameState's width and height carry the boost count and the points across deactivation,
		// mirrored in onDeactivate.
		boostCount = state.width;
		points = state.height;
	}

	@Override
	public void onDeactivate (FrameState state) {
		state.width = boostCount;
		state.height = points;
	}

	@Override
	public void create () {
		final TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);
		
		final TextureRegion pauseRegion = TexelInset.inset(atlas.findRegion("pause"));
		pauseButton = new PauseButton(this, pauseRegion, TexelInset.inset(atlas.findRegion("pauseClick")), null);
		// Bottom-right corner at 7% of screen width; the pause button gets no disabled region.
		layoutActor(pauseButton, pauseRegion, false, false, 0.07f, 0.0f, 0.0f);
		
		boostPanel = new BoostPanel(this, atlas);

		scoreGroup = new Group();
		
		final TextureRegion scoreRegion = TexelInset.inset(atlas.findRegion("score"));
		scoreIcon = new Image(scoreRegion);
		layoutActor(scoreIcon, scoreRegion, true, true, 0.18f, 0.0f, 0.014f);

		font = GameApp.context.assetProvider.getAssetManager().get("data/score_font.fnt", BitmapFont.class);

		final LabelStyle labelStyle = new LabelStyle(font, new Color(1f, 1f, 1f, 1f));

		labelStyle.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The HUD font scales with screen height by a different divisor than the boost panel's own
		// font.
		labelStyle.font.setScale(Gdx.graphics.getHeight() / 570f);

		float fontHeight = labelStyle.font.getWrappedBounds("f0Tg", 0).height * 1.2f;

		/* score label */
		pointsLabel = new Label(new StringBuilder("points 0"), labelStyle);
		pointsLabel.x = 0.1f * fontHeight;
		pointsLabel.y = Gdx.graphics.getHeight() - fontHeight * 2.1f;

		stageLabel = new Label(new StringBuilder("stage 0/0"), labelStyle);
		stageLabel.x = 0.1f * fontHeight;
		stageLabel.y = Gdx.graphics.getHeight() - fontHeight * 1.1f;

		scoreGroup.addActor(scoreIcon);
		scoreGroup.addActor(pointsLabel);
		scoreGroup.addActor(stageLabel);

		root = new Group();
		root.addActor(scoreGroup);
		root.addActor(pauseButton);
		root.addActor(boostPanel);

		/* Message Panel */
		messagePanel = new MessageLog(font);
		messagePanel.x = Gdx.graphics.getWidth() * 0.65f;
		messagePanel.y = Gdx.graphics.getHeight() * 0.1f;
		root.addActor(messagePanel);

		/* Feedback */
		numberRegions = new TextureRegion[10];
		for (int i = 0; i < numberRegions.length; i++) {
			// The digit regions are named "0" to "9" and indexed by the digit itself.
			numberRegions[i] = TexelInset.inset(atlas.findRegion("" + i));
		}
		punishRegion = TexelInset.inset(atlas.findRegion("punishment"));

		feedbackImage = new Image(numberRegions[0]);
		feedbackImage.height = Gdx.graphics.getHeight() * 0.5f;
		// Half the screen high and given the screen's aspect ratio, so it spans half of each
		// dimension.
		feedbackImage.width = feedbackImage.height * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		root.addActor(feedbackImage);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if (stage != null) stage.dispose();
	}

	@Override
	public void onNewStage () {
		GameApp.context.analytics.onStageCompleted(GameApp.context.level.getCurrentSection().getIndex());
		// Points, message and animation apply only when the ball section index is above 1.
		if (GameApp.context.level.getBallSectionIndex() > 1) {

			// Floor of the remaining time, so 7.8 seconds left gives 7 points; past the time
			// limit, valPoints is negative and lowers the points.
			int valPoints = (int) Math.floor(timeLeft);
			points += valPoints;

			StringBuilder b = messagePanel.addMessage();
			b.append("You reached a new stage.\nPoints gained: ");
			b.append(valPoints);
			b.append("\n");

			// Only regions 0 to 9 exist, so a larger gain shows just the message.
			if (valPoints >= 0 && valPoints <= 9) {
				feedbackImage.setRegion(numberRegions[valPoints]);
				// Snaps the digit to the screen centre at 60% height, full size and opaque. Over
				// 0.4 seconds it then flies to the top-left corner while shrinking to nothing and
				// fading to 0.2.
				feedbackImage.action(Sequence.$(MoveTo.$(Gdx.graphics.getWidth() / 2 - feedbackImage.width / 2.0f, 0.6f
						* Gdx.graphics.getHeight() - feedbackImage.height / 2.0f, 0), ScaleTo.$(1, 1, 0), FadeIn.$(0), Parallel.$(
						MoveTo.$(0, Gdx.graphics.getHeight(), 0.4f),
						ScaleTo.$(0, 0, 0.4f),
						FadeTo.$(0.2f, 0.4f))));
			}
		}
	}

	@Override
	public boolean touchDown (int screenX, int screenY, int pointer, int button) {
		// Touch-down reaches the HUD only while play is active, but touch-up is passed on whenever
		// the stage exists, so a press started earlier can still be released.
		return (active) ? stage.touchDown(screenX, screenY, pointer, button) : false;
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		return (stage != null) ? stage.touchUp(x, y, pointer, button) : false;
	}

	@Override
	public void onArrowCollect () {
		// Capped at 9, matching the one-digit count label padded to 9.
		if (boostCount < 9) {
			boostCount++;
		}

		if (!boostUsed) {
			// Post-increment: hints show for hintCount 0 through 5, so at most six per init.
			if (hintCount++ <= 5) {
				StringBuilder b = messagePanel.addMessage();
				b.append("You collected a boost.\n" + "Hit <EXECUTE> to use it.\n");
			}
		}

		boostPanel.enable();
	}

	@Override
	public void onPlay () {
		active = true;
		root.action(Sequence.$(Delay.$(0.5f), FadeIn.$(0.3f)));
	}

	@Override
	public void onGameEnd () {
		active = false;
		root.action(FadeOut.$(0.3f));
	}

	@Override
	public void onPhysicalDeath () {
		if (GameApp.context.level.getBallSectionIndex() > 1) {
			points -= 2;
			// Clamped, so a death never drives points below zero.
			if (points < 0) points = 0;

			StringBuilder b = messagePanel.addMessage();
			b.append("You lost 2 points.");

			feedbackImage.setRegion(punishRegion);
			// The reverse of the gain animation: it starts at the top-left corner at zero scale
			// and full alpha, then grows into the centre over 0.4 seconds while fading out.
			feedbackImage.action(Sequence.$(MoveTo.$(0, Gdx.graphics.getHeight(), 0), ScaleTo.$(0, 0, 0),
					FadeTo.$(1, 0), Parallel.$(
							MoveTo.$(Gdx.graphics.getWidth() / 2 - feedbackImage.width / 2.0f,
									0.6f * Gdx.graphics.getHeight() - feedbackImage.height / 2.0f, 0.4f),
							ScaleTo.$(1, 1, 0.4f),
							FadeTo.$(0, 0.4f))));
		}
	}

	@Override
	public MessageLog getMessageLog () {
		return messagePanel;
	}

	@Override
	public float getPoints () {
		return points;
	}

	@Override
	public void init () {
		feedbackImage.clearActions();
		// Alpha zero hides the feedback image until an event animation raises it again.
		feedbackImage.color.set(1f, 1f, 1f, 0f);
		hintCount = 0;
		// The boost panel starts dimmed; update re-enables it once boostCount is above zero.
		boostPanel.disable();
	}

	@Override
	public void onPause () {
		active = false;
		root.action(FadeOut.$(0.3f));
	}

	@Override
	public void onReset() {
		points = 0;
		boostCount = 0;
	}

	@Override
	public void update() {
		timeLeft = GameApp.context.level.getTimeLimit() - GameApp.context.clock.getStageTime();
		
		// The label's existing text, created as a libgdx StringBuilder, is handed to NumberPadder
		// and the result set back; invalidateHierarchy then forces a new layout for the changed
		// text.
		pointsLabel.setText(
				NumberPadder.appendPadded(points, (StringBuilder) pointsLabel.getText(), 999, "POINTS ", true));
		pointsLabel.invalidateHierarchy();

		stageLabel.setText(NumberPadder.appendPadded(GameApp.context.level.getCurrentSection().getIndex(), (StringBuilder) stageLabel.getText(),
				99, "STAGE ", true).append("/" + GameApp.context.level.getTotalSections()));
		stageLabel.invalidateHierarchy();

		boostPanel.countLabel.setText(NumberPadder.appendPadded(boostCount,
				(StringBuilder) boostPanel.countLabel.getText(), 9, " x", false));
		boostPanel.countLabel.invalidateHierarchy();

		// Actions advance by the game clock's frame delta.
		root.act(GameApp.context.clock.getDelta());

		// Re-synced from the count on every update, so the dimming follows spent boosts even
		// though useBoost does not touch the panel.
		if (boostCount == 0) {
			boostPanel.disable();
		} else {
			boostPanel.enable();
		}
		
		messagePanel.update();
	}
}

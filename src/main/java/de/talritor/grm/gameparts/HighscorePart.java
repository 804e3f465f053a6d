package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import de.talritor.game.GameApp;
import de.talritor.game.ScoreSource;
import de.talritor.box2d.TexelInset;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * End-of-game board showing the top seven stored scores, with the newest entry in red.
 */
public class HighscorePart extends PartBase implements ScoreSource {

	final private float shakeAmount = 5, shakeInterval = 0.02f;

	final private String highscoreKey = "HIGH_SCORE_KEY";
	/**
	 * SimpleDateFormat is not thread-safe; this shared instance is only used from the game thread
	 * here.
	 */
	final private static DateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yy");
	final private static int MAX_ENTRIES = 7;

	boolean active, atGameEnd = false;
	private Stage stage;

	private Group root;
	private Image background, motionBlur;

	private Label[] rankLabels = new Label[MAX_ENTRIES];
	private Label[] scoreLabels = new Label[MAX_ENTRIES];
	private Label[] dateLabels = new Label[MAX_ENTRIES];

	private ShapedHitImage resetButton;

	private void layoutActor(Actor actor, float regionRatio) {
		actor.width = com.badlogic.gdx.Gdx.graphics.getWidth() * 0.8f;
		actor.height = actor.width / regionRatio;
		actor.x = com.badlogic.gdx.Gdx.graphics.getWidth() / 2f - actor.width / 2f;
		actor.y = com.badlogic.gdx.Gdx.graphics.getHeight() / 2f - actor.height / 2f;
	}

	private void showBoard() {
		root.clearActions();
		background.action(Sequence.$(FadeIn.$(0.02f),
							  Delay.$(0.03f),
							  FadeTo.$(0.35f, 0.05f),
							  Delay.$(0.2f),
							  FadeTo.$(0.50f, 0.02f),
							  Delay.$(0.07f),
							  FadeTo.$(1.00f, 0.1f)));
		root.action(FadeIn.$(0.1f));
	}

	private void hideBoard() {
		root.clearActions();
		root.action(FadeOut.$(0.3f));
	}

	/**
	 * A score of -1 only refreshes the labels without adding an entry. Returns the whole sorted
	 * list, which holds every score ever added, including entries beyond the seven shown.
	 */
	private Object recordScore(float score) {
		Serializable entries = GameApp.context.storage.read(highscoreKey);

		// If this is the first run, set the object as a list.
		if (entries == null)
			entries = new ArrayList<HighScoreEntry>();

		// The new entry. (May be null).
		HighScoreEntry entry = null;

		// Was a score given, or is the list only being refreshed?
		if (score != -1) {
			// Cast the entries as a list.
			@SuppressWarnings("unchecked")
			List<HighScoreEntry> list = (List<HighScoreEntry>) entries;

			// Make the new entry, and add it to the list.
			entry = new HighScoreEntry(score, DATE_FORMAT.format(Calendar.getInstance().getTime()));
			// Kept as a reference so the newly added entry can be found by identity after sorting.
			list.add(entry);
		}

		// Cast the entries as a list.
		@SuppressWarnings("unchecked")
		List<HighScoreEntry> list = (List<HighScoreEntry>) entries;

		// Sort the list.
		Collections.sort(list);

		// Reset all the labels to empty white text.
		for (int r = 0; r < MAX_ENTRIES; r++) {

			// Default all the entries to empty.
			rankLabels[r].setText("");
			scoreLabels[r].setText("");
			dateLabels[r].setText("");

			// Reset the colors.
			rankLabels[r].setColor(1f, 1f, 1f, 1);
			scoreLabels[r].setColor(1f, 1f, 1f, 1);
			dateLabels[r].setColor(1f, 1f, 1f, 1);
		}

		// Now for each one up to the limit, or list size, set the contents.
		for (int ri = 0; ri < Math.min(MAX_ENTRIES, list.size()); ri++) {

			// The entry for the index.
			HighScoreEntry e = list.get(ri);

			// Set the text.
			rankLabels[ri].setText((ri + 1) + ".");
			// Truncates toward zero, so 12.9 shows as 12.
			scoreLabels[ri].setText("" + (int) e.score.floatValue());
			dateLabels[ri].setText(e.date);

			// If it was set this time round, make it red.
			if (e == entry) {
				rankLabels[ri].setColor(1, 0, 0, 1);
				scoreLabels[ri].setColor(1, 0, 0, 1);
				dateLabels[ri].setColor(1, 0, 0, 1);

				// Otherwise, make it white.
			} else {

				rankLabels[ri].setColor(1f, 1f, 1f, 1);
				scoreLabels[ri].setColor(1f, 1f, 1f, 1);
				dateLabels[ri].setColor(1f, 1f, 1f, 1);
			}
		}

		// If there are no high scores, add a dash instead of no text.
		if (list.isEmpty()) {
			// An empty list still shows rank 1 with dashes, so the board never looks blank.
			rankLabels[0].setText("1.");
			scoreLabels[0].setText("---");
			dateLabels[0].setText("---");
		}

		return entries;

	}

	@Override
	public void render(GL10 gl, SpriteBatch spriteBatch, float deltaTime) {
		// The stage is made lazily on the first render because it needs the sprite batch passed in
		// here.
		if (this.stage == null) {
			this.stage = new Stage(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), false,
					spriteBatch);

			this.stage.addActor(root);
		}

		if (this.active) {
			this.stage.draw();

		}
	}

	@Override
	public void create() {

		super.create();

		TextureAtlas hudTextures = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);

		background = new Image(TexelInset.inset(hudTextures.findRegion("highscore")));

		motionBlur = new Image(TexelInset.inset(hudTextures.findRegion("menuMotionBlur")));

		root = new Group();

		// The button's hit corners are in texture coordinates of the background region.
		resetButton = new HighscoreResetButton(this, TexelInset.inset(hudTextures.findRegion("highscoreResetClick")), 430, 495, 630, 600);

		// Every layer takes the background's aspect ratio, so they overlap exactly when sized to
		// 80% of the screen width.
		float regionRatio = (float) this.background.getRegion().getRegionWidth()
				/ this.background.getRegion().getRegionHeight();

		layoutActor(this.background, regionRatio);
		layoutActor(this.motionBlur, regionRatio);
		layoutActor(this.resetButton, regionRatio);

		// Add it to the group in the right order.
		this.root.addActor(this.background);
		this.root.addActor(this.motionBlur);

		this.root.addActor(resetButton);

		// Offsets by -shakeAmount first, so the back-and-forth shake is centred on the layout
		// position.
		this.motionBlur.action(Sequence.$(MoveBy.$(-this.shakeAmount, 0, 0.01f),
											   Forever.$(Sequence.$(
													   MoveBy.$(this.shakeAmount * 2, -this.shakeAmount, this.shakeInterval),
													   MoveBy.$(-this.shakeAmount * 2, +this.shakeAmount, this.shakeInterval)))));

		// Constant used to scale the text.
		int constantScale = com.badlogic.gdx.Gdx.graphics.getHeight();

		// Get the bitmap font asset.
		final BitmapFont bitmapFont = GameApp.context.assetProvider.getAssetManager().get("data/highscore_font.fnt",
				BitmapFont.class);

		// Make the font nice and linear.
		bitmapFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Scale the text based on the screen height.
		bitmapFont.setScale(constantScale / 1500f);

		// Make a label style relating to the font.
		LabelStyle labelStyle = new LabelStyle(bitmapFont, Color.WHITE);

		// Create the labels and add them as scene2d actors.
		for (int i = 0; i < MAX_ENTRIES; i++) {
			// The number.
			Label label = new Label("", labelStyle);
			this.rankLabels[i] = label;
			label.x = this.background.x + this.background.width * 0.2f;
			// Rows start at 75% of the board height and step down by 7% each, so row 6 sits at
			// 33%.
			label.y = this.background.y + this.background.height * 0.75f
					- this.background.height * (i * 0.07f);

			// Add it to the root level group.
			this.root.addActor(label);

			// The score.
			label = new Label("", labelStyle);
			this.scoreLabels[i] = label;
			// Left alignment keeps columns lined up whatever the text width.
			this.scoreLabels[i].setAlignment(8, 0);
			label.x = this.background.x + this.background.width * 0.3f;
			label.y = this.background.y + this.background.height * 0.75f
					- this.background.height * (i * 0.07f);

			// Add it to the root level group.
			this.root.addActor(label);

			// The date.
			label = new Label("", labelStyle);
			this.dateLabels[i] = label;
			this.dateLabels[i].setAlignment(8, 0);
			label.x = this.background.x + this.background.width * 0.65f;
			label.y = this.background.y + this.background.height * 0.75f
					- this.background.height * (i * 0.07f);

			// Add it to the root level group.
			this.root.addActor(label);
		}
	}

	@Override
	public void dispose() {
		super.dispose();

		if (this.stage != null)
			this.stage.dispose();
	}

	@Override
	public void onPause() {

		active = false;

	}

	@Override
	public void onGameEnd() {
		// Set active, and true for at the end of the game.
		this.active = true;
		this.atGameEnd = true;

		// Show the hi-score board.
		this.showBoard();

		// The total score is also written to the scoring log buffer.
		final com.badlogic.gdx.utils.StringBuilder message = GameApp.context.player.getMessageLog().addMessage();
		message.append("Total score is ");

		// Note what the score was.
		float score = GameApp.context.player.getPoints();
		message.append(score);
		message.append("\n");

		// Record the score, and retrieve any stored objects.
		Object serializable = recordScore(score);

		// Put the recorded set back into the store.
		GameApp.context.storage.putObject(highscoreKey, (Serializable) serializable);

	}

	@Override
	public void onShowHighscore() {

		this.active = true;

		// Counts as the end of the game when the current section index equals the lives count,
		// which changes what the reset button does.
		this.atGameEnd = GameApp.context.level.getCurrentSection().getIndex() == GameApp.context.level.getTotalSections();

		// Show the hi-score board.
		this.root.clearActions();
		this.root.action(FadeIn.$(0.1f));

		// Refresh the score list, but don't save a score.
		this.recordScore(-1.0f);

	}

	@Override
	public void onHideHighscore() {

		active = false;

		this.hideBoard();

	}

	/**
	 * Returns -1 when nothing is stored; an empty stored list would make get(0) throw.
	 */
	@Override
	public int getTopScore() {
		// Track the score.
		int s = -1;

		// The retrieved record (can be null if empty).
		Serializable retrieved = GameApp.context.storage.read(highscoreKey);

		// If there was something, check the score.
		if (retrieved != null) {
			@SuppressWarnings("unchecked")
			List<HighScoreEntry> list = (List<HighScoreEntry>) retrieved;

			// Sort the list to make sure order is ok.
			Collections.sort(list);

			// Retrieve the top entry.
			s = list.get(0).getScore().intValue();
		}

		// The top score.
		return s;
	}

	@Override
	public void init() {
		active = false;
		atGameEnd = false;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void onReset() {
		active = false;
		this.hideBoard();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		if (this.active && this.stage != null) {
			// How does it relate to the stage?
			Actor inputHit = this.stage.hit(x, y);

			// A touch on the button only marks it visible; touchUp carries out the click.
			if (inputHit != null && inputHit instanceof ShapedHitImage) {
				inputHit.visible = true;
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		// Fires on any touch-up while the button is marked, wherever the finger is lifted.
		if (this.resetButton != null && resetButton.visible) {
			this.resetButton.onClick();
			this.resetButton.visible = false;
		}

		return false;
	}

	@Override
	public void update() {
		this.root.act(GameApp.context.clock.getDelta());
	}

	/**
	 * Score with its formatted date, stored serialized; the order puts higher scores first.
	 */
	static class HighScoreEntry implements Serializable, Comparable {
		Float score;
		String date;

		public HighScoreEntry() {

		}

		public HighScoreEntry(Float score, String date) {
			this.score = score;
			this.date = date;
		}

		// Sorts the highest score first.
		@Override
		public int compareTo(Object object) {
			// Negated so Collections.sort gives descending order. A null score throws.
			return -this.score.compareTo(((HighScoreEntry) object).score);
		}

		/**
		 * @return the date
		 */
		public String getDate() {
			return date;
		}

		/**
		 * @return the score
		 */
		public Float getScore() {
			return score;
		}

		/**
		 * @param date
		 *            the date to set
		 */
		public void setDate(String date) {
			this.date = date;
		}

		/**
		 * @param score
		 *            the score to set
		 */
		public void setScore(Float score) {
			this.score = score;
		}

	}

}

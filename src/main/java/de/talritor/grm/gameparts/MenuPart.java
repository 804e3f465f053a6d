/*
 * Builds the menu layer from the texture atlas: a group of background images, shaped-hit buttons,
 * reward labels, icon buttons and an advert image, drawn by a stage created on the first render.
 * touchDown marks a hit menu button by making it visible, and touchUp fires onClick on each marked
 * button and hides it again. Play, highscore and pause events switch menuVisible, which gates
 * touch input, and start fade actions on the group. update picks which background image shows from
 * the current section index and advances the group's actions with the game clock.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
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
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import de.talritor.game.GameApp;
import de.talritor.box2d.TexelInset;

public class MenuPart extends PartBase {

    private Group menuGroup;

    /**
     * Package visible because ResetButton reads its visible flag before restarting.
     */
    Image menuImage;
    private Image menuImageNoRated;

    private final float buttonOffset = 5;
    private final float buttonMarginRatio = 0.02f;

    private ShapedHitImage playButton;
    private ShapedHitImage shareButton;
    private ShapedHitImage rateButton;
    private ShapedHitImage highscoreButton;
    /**
     * Fixed order used both for fitting to the screen and for the click loop in touchUp.
     */
    private ShapedHitImage[] buttons;

    private Label shareLabel;
    private Label rateLabel;

    private Image blurImage;
    private ShapedHitImage resetButton;
    private Stage stage;
    /**
     * When false, touchDown ignores all input.
     */
    private boolean menuVisible = true;

    /**
     * Icons are square, sized at a tenth of screen width and placed left to right by index; every
     * value scales with width only.
     */
    private void addIconButton(TextureRegion region, int index, final ClickListener clickListener) {
        ImageButton iconButton = new ImageButton(region);
        iconButton.setClickListener(clickListener);
        iconButton.x = Gdx.graphics.getWidth() * 0.02f;
        iconButton.y = Gdx.graphics.getWidth() * 0.05f;
        iconButton.width = Gdx.graphics.getWidth() * 0.1f;
        iconButton.height = iconButton.width;
        // On an 800 pixel wide screen icons are 80 pixels square at y 40, with x 16 for index 0
        // and 104 for index 1.
        iconButton.x += index * iconButton.width * 1.1f;
        menuGroup.addActor(iconButton);
    }

    /**
     * The actor takes 80 percent of screen width, its height follows aspect, and it is centred: on
     * 800 by 480 with aspect 2 it becomes 640 by 320 at 80, 80.
     */
    private void fitToScreen(Actor actor, float aspect) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        actor.width = width * 0.8f;
        actor.height = actor.width / aspect;

        actor.x = width / 2 - actor.width / 2;
        actor.y = height / 2 - actor.height / 2;
    }

    /**
     * Offsets are fractions of screen width from the centre on both axes: on 800 by 480, 0.1 and
     * -0.135 give 480, 132.
     */
    private void positionActor(Actor actor, float x, float y) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        actor.x = width / 2 + width * x;
        actor.y = height / 2 + width * y;
    }

    private void playIntroAnimation() {
        menuGroup.clearActions();
        // The flicker steps last 0.49 seconds in all.
        menuGroup.action(Sequence.$(
                FadeOut.$(0.02f),
                Delay.$(0.03f),
                FadeTo.$(0.65f, 0.05f),
                Delay.$(0.2f),
                FadeTo.$(0.2f, 0.02f),
                Delay.$(0.07f),
                FadeTo.$(0.8f, 0.1f)));

        // Runs alongside the flicker and starts the fade out at 0.5 seconds, so the menu is gone
        // after 0.8 seconds.
        menuGroup.action(Sequence.$(Delay.$(0.5f), FadeOut.$(0.3f)));
    }

    @Override
    public void render(GL10 gl, SpriteBatch batch, float dt) {
        // Created lazily because the stage needs the batch passed to render; menuGroup must
        // already exist from create.
        if (stage == null) {
            stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, batch);
            stage.addActor(menuGroup);
        }
        stage.draw();
    }

    @Override
    public void create() {
        super.create();

        TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);
        // Two background variants; update shows exactly one of them each frame.
        menuImage = new Image(TexelInset.inset(atlas.findRegion("menuWR")));
        menuImageNoRated = new Image(TexelInset.inset(atlas.findRegion("menuWoR")));

        blurImage = new Image(TexelInset.inset(atlas.findRegion("menuMotionBlur")));

        int maxHeight = 460;
        int minHeight = 335;
        int midHeight = 185;

        resetButton = new ResetButton(this, TexelInset.inset(atlas.findRegion("resetClick")), 150, midHeight, 320, 315);

        highscoreButton = new HighscoreButton(this, TexelInset.inset(atlas.findRegion("highscoreClick")), 150, minHeight, 320, maxHeight);

        rateButton = new RateButton(this, TexelInset.inset(atlas.findRegion("rateClick")), 700, midHeight, 890, 315);

        shareButton = new ShareButton(this, TexelInset.inset(atlas.findRegion("shareClick")), 700, minHeight, 890, 460);

        playButton = new PlayButton(this, TexelInset.inset(atlas.findRegion("playClick")), 505, minHeight - 10, 170, -1);

        buttons = new ShapedHitImage[]{resetButton, rateButton, shareButton, highscoreButton, playButton};

        // The ratio of the menuWR region is used for every full-screen layer so all button images
        // line up over the background.
        float ratio = (float) menuImage.getRegion().getRegionWidth() /
                menuImage.getRegion().getRegionHeight();

        fitToScreen(menuImage, ratio);
        fitToScreen(menuImageNoRated, ratio);
        fitToScreen(blurImage, ratio);

        for (ShapedHitImage menuButton : buttons) {
            fitToScreen(menuButton, ratio);
        }

        // After a first shift of -5, the blur swings between that spot and 10 right, 5 down every
        // 0.02 seconds, forever.
        blurImage.action(Sequence.$(MoveBy.$(-5, 0, 0.01f), Forever.$(Sequence.$(MoveBy.$(10, -5, 0.02f), MoveBy.$(-10, 5, 0.02f)))));

        menuGroup = new Group();

        // Actors are added back to front, so the blur is under the background and the labels and
        // icons sit above the buttons.
        menuGroup.addActor(blurImage);

        menuGroup.addActor(menuImage);
        menuGroup.addActor(menuImageNoRated);

        for (ShapedHitImage menuButton : buttons) {
            menuGroup.addActor(menuButton);
        }

        BitmapFont font = GameApp.context.assetProvider.getAssetManager().get("data/score_font.fnt", BitmapFont.class);
        Label.LabelStyle ls = new Label.LabelStyle(font, new Color(1f, 1f, 1f, 1f));
        // Linear filtering applies to the shared font texture, not only to these labels.
        ls.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        shareLabel = new Label("+10 LEVELS", ls);
        positionActor(shareLabel, 0.1f, -0.135f);

        rateLabel = new Label("+10 LEVELS", ls);
        positionActor(rateLabel, 0.1f, 0.113f);

        menuGroup.addActor(rateLabel);
        menuGroup.addActor(shareLabel);

        // Visibility is read only here, when the menu is created: a label shows while its flag is
        // missing, and buildSections turns each stored flag into ten more sections.
        rateLabel.visible = GameApp.context.storage.readString("hasRated") == null;
        shareLabel.visible = GameApp.context.storage.readString("hasShared") == null;

        addIconButton(atlas.findRegion("rtfIcon"), 0, new RtfIconListener(this));
        addIconButton(atlas.findRegion("bqrIcon"), 1, new BqrIconListener(this));

        Image ownAdvert = new Image(atlas.findRegion("adText"));

        ownAdvert.x = Gdx.graphics.getWidth() * 0.02f;
        ownAdvert.y = Gdx.graphics.getWidth() * 0.005f;
        ownAdvert.width = Gdx.graphics.getWidth() * 0.2f;
        // Height keeps the region's aspect ratio; on 800 pixels wide the advert is 160 wide at 16,
        // 4.
        ownAdvert.height = ownAdvert.getRegion().getRegionHeight() *
                ownAdvert.width /
                ownAdvert.getRegion().getRegionWidth();

        menuGroup.addActor(ownAdvert);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (stage != null) {
            stage.dispose();
        }
    }

    @Override
    public void onPlay() {
        menuVisible = false;
        playIntroAnimation();
    }

    @Override
    public void onShowHighscore() {
        menuVisible = false;
        // Clearing first stops a running intro or pause fade from fighting the new fade.
        menuGroup.clearActions();
        menuGroup.action(FadeOut.$(0.3f));
    }

    @Override
    public void onHideHighscore() {
        menuVisible = true;
        menuGroup.clearActions();
        menuGroup.action(FadeIn.$(0.1f));
    }

    @Override
    public void onPause() {
        menuVisible = true;
        menuGroup.clearActions();
        // menuImage flickers up to full opacity over 0.49 seconds while the whole group fades in.
        menuImage.action(Sequence.$(
                FadeIn.$(0.02f),
                Delay.$(0.03f),
                FadeTo.$(0.35f, 0.05f),
                Delay.$(0.2f),
                FadeTo.$(0.5f, 0.02f),
                Delay.$(0.07f),
                FadeTo.$(1f, 0.1f)));
        menuGroup.action(FadeIn.$(0.1f));
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (menuVisible && stage != null) {
            Actor hit = stage.hit(x, y);
            // A menu button's visible flag doubles as its pressed mark; other hits, such as icon
            // buttons, go to the stage.
            if (hit != null && hit instanceof ShapedHitImage) {
                hit.visible = true;
                return true;
            } else {
                return stage.touchDown(x, y, pointer, button);
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (buttons != null) {
            // Runs even while the menu is hidden; every marked button fires once and is unmarked.
            for (ShapedHitImage menuButton : buttons) {
                if (menuButton.visible) {
                    menuButton.onClick();
                    menuButton.visible = false;
                }
            }
        }
        // Reports the touch as handled when no stage exists yet.
        return stage != null ? stage.touchUp(x, y, pointer, button) : true;
    }

    @Override
    public void update() {
        // menuImage shows only once the current section index is above 0, which also enables
        // ResetButton.
        if (GameApp.context.level.getCurrentSection().getIndex() > 0) {
            menuImage.visible = true;
            menuImageNoRated.visible = false;
        } else {
            menuImage.visible = false;
            menuImageNoRated.visible = true;
        }
        // Actions advance by the game clock's delta rather than the frame time.
        menuGroup.act(GameApp.context.clock.getDelta());
    }
}

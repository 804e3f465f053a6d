/*
 * Builds the track as a grid of level sections from fixed runs plus bonus runs unlocked by stored
 * flags, and drives progress through it. Each update keeps the sections at both viewport edges
 * active, finds the section under the ball, moves sectionIndex forward and can push the ball along
 * the slope. Progress, start time and the end flag go into FrameState on deactivate and come back
 * on activate, which rebuilds the grid. create must run before init or update, because those read
 * the grid that buildSections makes.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import de.talritor.game.FrameState;
import de.talritor.game.GameApp;
import de.talritor.game.LevelState;
import de.talritor.grm.entity.SawBlade;
import de.talritor.grm.sections.LevelSection;
import de.talritor.grm.sections.ObstacleSection;
import de.talritor.grm.sections.SectionGrid;
import de.talritor.box2d.GridMeshBuilder;
import de.talritor.box2d.TexelInset;

public class LevelPart extends PartBase implements LevelState {

    private final GridMeshBuilder meshBuilder = new GridMeshBuilder();
    /**
     * Slot 0 holds the section at the left viewport edge and slot 1 the one at the right; slot 0
     * is null when both edges fall in the same section, so every loop visits it once.
     */
    private LevelSection[] activeSections = new LevelSection[2];

    /**
     * Progress index: starts at 1, rises by one per advanceSection call until it equals
     * totalSections, and is stored as FrameState.score.
     */
    private int sectionIndex;
    /**
     * Passed to SectionGrid; a value of zero or less makes the next buildSections take the current
     * time instead.
     */
    private long startTime;
    private boolean isGameEnd;

    private TextureRegion blackGround;
    private TextureRegion whiteGround;

    /**
     * Each array holds u, v, u2, v2 of the inset ground region, handed out by the getters below.
     */
    private float[] blackUVs;
    private float[] whiteUVs;

    private SectionGrid sectionList;

    /**
     * Count of playable grid cells, which is also the last value sectionIndex can reach.
     */
    private int totalSections;
    /**
     * Section under the ball, set only in update, so it is null until the first update runs.
     */
    private LevelSection currentSection;
    private int checkpointIndex;

    private void buildSections() {
        totalSections = 0;
        // These runs sum to 50, and each appended copy of extraSections adds 10 more.
        int[] baseSections = {10, 5, 10, 5, 5, 10, 5};
        int[] extraSections = {5, 5};
        // Each stored flag (rated, shared) appends one more copy of extraSections, so the run
        // list holds 7, 9 or 11 entries.
        boolean hasRated = GameApp.context.storage.readString("hasRated") != null;
        boolean hasShared = GameApp.context.storage.readString("hasShared") != null;
        int addCount = 0;
        if (hasRated) {
            addCount++;
        }
        if (hasShared) {
            addCount++;
        }
        // With both flags set the array has 7 + 2 * 2 = 11 runs.
        int[] sections = new int[baseSections.length + extraSections.length * addCount];
        for (int i = 0; i < baseSections.length; i++) {
            sections[i] = baseSections[i];
        }
        for (int i = 0; i < addCount; i++) {
            for (int j = 0; j < extraSections.length; j++) {
                sections[baseSections.length + extraSections.length * i + j] = extraSections[j];
            }
        }
        // Runs alternate up and down; the highest level reached sets the column height
        int rows, height;
        rows = 0;
        // Starting at 2, the base runs give heights 12, 7, 17, 12, 17, 7, 12, so rows is 17; the
        // extra runs only reach 7 and 12 and never raise it.
        height = 2;
        for (int i = 0; i < sections.length; i++) {
            int multiplier = i % 2 == 0 ? 1 : -1;
            height += multiplier * sections[i];
            assert height > 0;
            rows = Math.max(rows, height);
        }
        // Each column: -1 outside the track, 0 on its borders, 1 for playable cells
        int[][] gridCells = new int[sections.length][];
        {
            final int LEVEL = 0;
            int min = 0;
            int max = 0;
            for (int i = 0; i < sections.length; i++) {
                // Even runs raise max from min and odd runs lower min from max: column 0 gets max
                // 10 with cells 1 to 10, column 1 gets min 5 with cells 6 to 10, so each column
                // holds exactly sections[i] playable cells and totalSections ends as 50, 60 or 70.
                if (i % 2 == 0) {
                    max = min + sections[i];
                } else {
                    min = max - sections[i];
                }
                // The highest max is 15, so rows of 17 leaves room for the border at max + 1.
                int[] column = gridCells[i] = new int[rows];
                for (int j = 0; j < rows; j++) {
                    if (j < min) {
                        column[j] = -1;
                    } else if (j == min) {
                        column[j] = LEVEL;
                    } else if (j == max + 1) {
                        column[j] = LEVEL;
                    } else if (j > max + 1) {
                        column[j] = -1;
                    } else {
                        column[j] = 1;
                        totalSections++;
                    }
                }
            }
            // Kept when restored from FrameState, so the rebuilt grid gets the same value; onReset
            // sets -1 to force a fresh one.
            if (startTime <= 0) {
                startTime = System.currentTimeMillis();
            }
            sectionList = new SectionGrid(gridCells, startTime);
        }
    }

    private void updateActiveSections() {
        // Sections are looked up at both edges of the visible area around the camera centre.
        float halfWidthVisible = GameApp.context.render.getViewportWidth() / 2;
        float viewCenterX = GameApp.context.render.getCameraX();
        LevelSection left = sectionList.sectionAt(viewCenterX - halfWidthVisible, sectionIndex, checkpointIndex);
        LevelSection right = sectionList.sectionAt(viewCenterX + halfWidthVisible, sectionIndex, checkpointIndex);
        // A previous section is switched off only when neither new edge still lies in it, so a
        // section that stays in view is never turned off and on again.
        if (right != activeSections[1] && left != activeSections[1] && activeSections[1] != null) {
            activeSections[1].setActive(false);
        }
        if (left != activeSections[0] && right != activeSections[0] && activeSections[0] != null) {
            activeSections[0].setActive(false);
        }
        activeSections[1] = right;
        activeSections[0] = left;
        activeSections[1].setActive(true);
        activeSections[0].setActive(true);
        // Done after activation so the shared section is activated once and then kept only in slot
        // 1.
        if (activeSections[0] == activeSections[1]) {
            activeSections[0] = null;
        }
    }

    private void advanceSection() {
        // At the last section the first call logs the end message and shows the end screen; later
        // calls only show the highscore if it is not already active.
        if (sectionIndex == totalSections) {
            if (!isGameEnd) {
                GameApp.context.player.getMessageLog().addMessage().append("You reached the end of\nGravity Racing Madness.\n" +
                        " An UNLIMETED version will available soon.\n");
                GameApp.context.actions.showGameEnd();
                isGameEnd = true;
            } else if (!GameApp.context.scores.isActive()) {
                GameApp.context.actions.showHighscore();
            }
        } else {
            GameApp.context.actions.nextSection();
            sectionIndex++;
        }
    }

    private void setSectionsPassable(boolean passable) {
        for (LevelSection sec : activeSections) {
            if (sec != null) {
                sec.setCollisionDisabled(passable);
            }
        }
    }

    @Override
    public void render(GL10 gl, SpriteBatch batch, float dt) {
        super.render(gl, batch, dt);
        for (LevelSection sec : activeSections) {
            if (sec != null) {
                sec.render(gl, batch, dt);
            }
        }
    }

    @Override
    public void onActivate(FrameState state) {
        // FrameState's score, timestamp and visible fields carry sectionIndex, startTime and
        // isGameEnd, mirroring onDeactivate; checkpointIndex is not stored.
        sectionIndex = state.score;
        startTime = state.timestamp;
        isGameEnd = state.visible;
        Gdx.app.log(getClass().getName(), "Resume with isGameEnd=" + isGameEnd);
        if (sectionList != null) {
            sectionList.dispose();
        }
        buildSections();
    }

    @Override
    public float landingAngle(float x, float y, float radius) {
        // Starts at 0 and keeps the largest value, so the result is never negative and stays 0
        // when no active section covers x.
        float v = 0;
        for (LevelSection sec : activeSections) {
            if (sec != null && sec.getOriginX() <= x && x - sec.getOriginX() < sec.width()) {
                float w = sec.computeLandingAngle(x, y, radius);
                v = Math.max(v, w);
            }
        }
        return v;
    }


    @Override
    public void onDeactivate(FrameState state) {
        state.score = sectionIndex;
        state.timestamp = startTime;
        state.visible = isGameEnd;
    }

    public void renderSectionsTop(GL10 gl, SpriteBatch batch, float dt) {
        // Draws the base part first, then each active section's arrows on top.
        super.render(gl, batch, dt);
        for (LevelSection sec : activeSections) {
            if (sec != null) {
                sec.drawArrows(gl, batch, dt);
            }
        }
    }

    @Override
    public void create() {
        TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);
        blackGround = TexelInset.inset(atlas.findRegion("blackGround"));
        whiteGround = TexelInset.inset(atlas.findRegion("whiteGround"));
        blackUVs = new float[]{blackGround.getU(), blackGround.getV(), blackGround.getU2(), blackGround.getV2()};
        whiteUVs = new float[]{whiteGround.getU(), whiteGround.getV(), whiteGround.getU2(), whiteGround.getV2()};

        TexelInset.inset(atlas.findRegion("flag"));
        TexelInset.inset(atlas.findRegion("tutorialArrow"));
        TexelInset.inset(atlas.findRegion("tutorialTap"));
        // Progress and checkpoint both start at section 1.
        sectionIndex = 1;
        checkpointIndex = 1;

        buildSections();
    }

    @Override
    public float heightAt(float x) {
        for (LevelSection sec : activeSections) {
            if (sec != null && sec.getOriginX() <= x && x - sec.getOriginX() < sec.width()) {
                return sec.heightAt(x);
            }
        }
        // Reached when x lies in neither active section, for example beyond both viewport edges.
        throw new RuntimeException("undefined (out of range)");
    }

    /**
     * layer selects the layers: at or above 1 only the front ground, at or below -1 only the back, in
     * between both with blending.
     */
    public void renderTextures(GL10 gl, SpriteBatch batch, float layer) {
        // Draw the ground
        if (Math.abs(layer) < 1) {
            gl.glEnable(GL10.GL_BLEND);
        }
        Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
        if (layer > -1) {
            blackGround.getTexture().bind();
            for (LevelSection sec : activeSections) {
                if (sec != null) {
                    sec.renderFront(gl);
                }
            }
        }
        if (layer < 1) {
            whiteGround.getTexture().bind();
            for (LevelSection sec : activeSections) {
                if (sec != null) {
                    sec.renderBack(gl);
                }
            }
        }
        // Runs for every layer value, so blending is off and the colour is white again after the
        // call.
        gl.glDisable(GL10.GL_BLEND);
        gl.glColor4f(1f, 1f, 1f, 1f);
    }

    @Override
    public void dispose() {
        if (sectionList != null) {
            sectionList.dispose();
        }
    }

    @Override
    public void onChangeWorldInitiated() {
        // Collision on the visible sections is switched off while the world changes and restored
        // by onWorldChanged.
        setSectionsPassable(true);
    }

    @Override
    public void onNewStage() {
        // The checkpoint becomes the current progress index, and later sectionAt lookups receive
        // it.
        checkpointIndex = sectionIndex;
    }

    @Override
    public void onWorldChanged() {
        setSectionsPassable(false);
    }

    public float getSlope() {
        // Uses the section at the progress index, not the one under the ball.
        return getCurrentSection().getDirection();
    }

    @Override
    public int getBallSectionIndex() {
        // Reads currentSection, so at least one update must have run first.
        return currentSection.getIndex();
    }

    @Override
    public LevelSection getCurrentSection() {
        // The grid cell at the progress index, which can differ from the section under the ball.
        return sectionList.cellAt(sectionIndex);
    }

    @Override
    public GridMeshBuilder getMeshBuilder() {
        return meshBuilder;
    }

    @Override
    public float[] getBlackUVs() {
        return blackUVs;
    }

    @Override
    public float[] getWhiteUVs() {
        return whiteUVs;
    }

    @Override
    public float getSectionStartX() {
        return currentSection.getOriginX();
    }

    @Override
    public float getSectionEndX() {
        return currentSection.getOriginX() + currentSection.width();
    }

    @Override
    public float getTimeLimit() {
        // Obstacle sections supply their own duration; every other section gets 10.
        return currentSection instanceof ObstacleSection ? ((ObstacleSection) currentSection).getDuration() : 10f;
    }

    @Override
    public int getTotalSections() {
        return totalSections;
    }

    @Override
    public float getLastObstacleX() {
        // -1 stands for no obstacle: no section yet, a section without obstacles, or no last
        // blade.
        if (currentSection == null)
            return -1;
        if (currentSection instanceof ObstacleSection) {
            SawBlade blade = ((ObstacleSection) currentSection).getLastObstacle();
            if (blade == null)
                return -1;
            return blade.body.getPosition().x;
        }
        return -1;
    }

    @Override
    public void init() {
        Gdx.app.log(getClass().getName(), "init LevelPart ####");
        // Clears the end flag and fills the active slots before the first update.
        isGameEnd = false;
        updateActiveSections();
    }


    @Override
    public void onReset() {
        super.onReset();
        if (sectionList != null) {
            sectionList.dispose();
        }
        // Set before buildSections so a new start time is taken.
        startTime = -1;
        buildSections();
        // Indices are reset after the rebuild; buildSections does not read them.
        sectionIndex = 1;
        checkpointIndex = 1;
    }

    @Override
    public void reset() {
        // Only deactivates; the slots keep their references until the next updateActiveSections.
        for (LevelSection sec : activeSections) {
            if (sec != null) {
                sec.setActive(false);
            }
        }
    }

    @Override
    public void update() {
        updateActiveSections();
        // The active sections are refreshed first, then the section under the ball is found at its
        // x position.
        currentSection = sectionList.sectionAt(GameApp.context.body.getBody().getPosition().x, sectionIndex, checkpointIndex);
        // Progress moves one step per frame, so a ball several sections ahead catches up over
        // several frames.
        if (currentSection.getIndex() > sectionIndex) {
            // Progress waits while the ball is dying; the check repeats next frame.
            if (!GameApp.context.body.isDying()) {
                advanceSection();
            }
        }
        // A second case: the ball is in section index 0 while its direction differs from the
        // progress section's, which also advances; both checks can fire in one frame.
        if (currentSection.getIndex() == 0 && currentSection.getDirection() != getCurrentSection().getDirection()) {
            if (!GameApp.context.body.isDying()) {
                advanceSection();
            }
        }
        for (LevelSection sec : activeSections) {
            if (sec != null) {
                sec.update();
            }
        }
        // While running and not ended, a ball behind progress or in section 0 gets a horizontal
        // push of 0.1 times the slope.
        if (!GameApp.context.clock.isPaused() && !isGameEnd) {
            if (currentSection.getIndex() < sectionIndex || currentSection.getIndex() == 0) {
                GameApp.context.body.getBody().applyForceToCenter(0.1f * getSlope(), 0);
            }
        }
    }
}

package de.talritor.grm.sections;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import de.talritor.box2d.BodyBuilder;
import de.talritor.box2d.ChainShapeBuilder;
import de.talritor.box2d.PhysicsFactory;
import de.talritor.game.GameApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a piece of the stage surface.
 *
 */
public abstract class LevelSection {
    private final int index;

    private final int direction;

    protected boolean active;

    private Mesh frontMesh, backMesh;

    private Body wholeShape, bottomWall, topWall;

    private float originX;

    private float width;

    private TextureRegion flagRegion;

    private TextureRegion arrowRegion;

    private TextureRegion tapRegion;

    protected float[] heights;

    /**
     * Turning points of the surface; the sign of x encodes the slope direction.
     */
    private List markers = null;

    protected abstract Border createBorder();

    public LevelSection(int index, int direction) {
        Gdx.app.log(getClass().getName(), "Create a new level section"
        );
        this.index = index;
        this.direction = direction;
        TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);
        flagRegion = atlas.findRegion("flag");
        arrowRegion = atlas.findRegion("tutorialArrow");
        tapRegion = atlas.findRegion("tutorialTap");
    }

    /**
     * One chain vertex per height sample, offset by originX.
     */
    private Shape createShape(PhysicsFactory factory) {
        final ChainShapeBuilder shape = factory.chainShape();

        for (int v = 0; v < heights.length; ++v) {
            shape.vertex(v * 0.05f + originX, heights[v]);
        }

        return shape.createShape();
    }

    private void computeMarkers() {
        if (markers == null) {
            markers = new ArrayList();
        }

        // Compares consecutive slopes; a sign change marks a peak or valley at sample i + 1.
        for (int i = 0; i < heights.length - 2; ++i) {
            if (Math.signum(heights[i] - heights[i + 1]) != Math.signum(heights[i + 1] - heights[i + 2])) {
                // X is multiplied by the slope sign, so negative x means rising and the position
                // is read back with abs.
                markers.add(new Vector2((originX + (i + 1) * 0.05f) * Math.signum(heights[i] - heights[i + 1]), heights[i + 1]));
            }
        }
    }

    private Mesh buildMesh(boolean front) {
        return GameApp.context.level.getMeshBuilder().generate(width, 5.0f, originX,
                (front) ? -5.0f : 5.0f, heights, (int) (5.0f / 0.05f), 1,
                (front) ? 1 : -1, 512, 512,
                (front) ? GameApp.context.level.getBlackUVs() : GameApp.context.level.getWhiteUVs());
    }

    /**
     * Renders the frontside mesh.
     */
    public void renderFront(GL10 gl) {
        // Vertex count depends on heights.length, so it must match what buildMesh generated.
        frontMesh.render(GL10.GL_TRIANGLE_STRIP, 0, (heights.length + 1) * 2);
    }

    /**
     * Render of the section.
     */
    public void render(GL10 gl, SpriteBatch batch, float deltaTime) {
        drawFlags(batch);
    }

    /**
     * Computes the angle of the surface at the given point and radius.
     *
     * @param x      the x-coordinate of the center of the circle
     * @param y      the y-coordinate of the center of the circle
     * @param radius the radius of the circle
     */
    public final float computeLandingAngle(float x, float y, float radius) {
        float ret = 0;
        final float offX = x - originX;

        // Only checks surface lines within radius of the circle centre, clamped to the sample
        // range.
        for (int i = (int) Math.max(0, Math.floor((offX - radius) / 0.05f)), end = (int) Math
                .min(heights.length - 2, Math.ceil((offX + radius) / 0.05f)); i < end; ++i) {
            // line equation of one of the surface lines
            final float m = (heights[i + 1] - heights[i]) / 0.05f;
            // Intercept b of the line y = m * x + b through sample i.
            final float b = heights[i] - i * 0.05f * m;

            // The intersection of the custom circle and the line results in the fol.
            // quadratic equation
            final float A = 1 + m * m;
            final float B = 2 * m * b - 2 * offX - 2 * m * y;
            final float C = offX * offX + b * b - b * 2 * y + y * y - radius * radius;
            // D is the discriminant divided by 4A squared; negative means no intersection.
            final float D = B * B / (A * A * 4) - C / A;

            // Calculate the determinate and compute only if the two functions intersect
            if (D >= 0) {
                // Chord length from the two roots, turned into a half-angle and scaled so the
                // result is in 0 to 1.
                ret = (float) (Math.asin((float) Math.sqrt(4 * D * (m * m + 1)) / (2 * radius)) * 2 / Math.PI);
                // Uses the first intersecting line only; returns 0 if none intersect.
                break;
            }
        }

        return ret;
    }

    /**
     * Renders the backside mesh.
     */
    public void renderBack(GL10 gl) {
        backMesh.render(GL10.GL_TRIANGLE_STRIP, 0, (heights.length + 1) * 2);
    }

    /**
     * Draws the flags at the end of the section.
     */
    protected void drawFlags(SpriteBatch batch) {
        // Fills a column of 0.2 sized flags from -5 to 5 at the right edge.
        for (float y = -5.0f; y < 5.0f; y += 0.2f) {
            batch.draw(flagRegion, originX + width - 0.2f, y, 0.2f, 0.2f);
        }
    }

    public void drawArrows(GL10 gl, SpriteBatch batch, float deltaTime) {
        if (markers != null) {
            final float arrowWidth = 0.12f;
            final float arrowHeight = arrowWidth * arrowRegion.getRegionHeight() / arrowRegion.getRegionWidth();
            final float tapWidth = 1.3f * arrowWidth * tapRegion.getRegionWidth() / arrowRegion.getRegionWidth();
            final float tapHeight = tapRegion.getRegionHeight() * tapWidth / tapRegion.getRegionWidth();

            float x = GameApp.context.body.getBody().getPosition().x;

            for (Vector2 mark : (List<Vector2>) markers) {
                // Draws a marker only until the player has passed it by 0.06.
                if (x < Math.abs(mark.x) + 0.03f * 2) {
                    batch.draw(arrowRegion, Math.abs(mark.x) - arrowWidth / 2, mark.y - arrowHeight / 2,
                            arrowWidth / 2, arrowHeight / 2, arrowWidth, arrowHeight, 1, 1, (mark.x < 0) ? 0 : 180);
                    batch.draw(tapRegion, Math.abs(mark.x) - tapWidth / 2, mark.y - tapHeight / 2
                            - 0.7f * arrowHeight * Math.signum(mark.x), tapWidth, tapHeight);
                }
            }
        }
    }

    /**
     * Called when the section gets deactivated.
     */
    public void deactivate() {
    }

    /**
     * Release all resources that were initialized while the level section was
     * active.
     */
    public void dispose() {
        // Bodies and meshes are null until initialize runs, so each is checked before release.
        if (wholeShape != null) {
            wholeShape.getWorld().destroyBody(wholeShape);
        }
        if (bottomWall != null) {
            bottomWall.getWorld().destroyBody(bottomWall);
        }
        if (topWall != null) {
            topWall.getWorld().destroyBody(topWall);
        }
        if (frontMesh != null) {
            frontMesh.dispose();
        }
        if (backMesh != null) {
            backMesh.dispose();
        }
    }

    /**
     * The direction of the path.
     */
    public float getDirection() {
        return direction;
    }

    public float getOriginX() {
        return originX;
    }

    /**
     * The index of the level section.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Called after the section was enabled.
     */
    public void onActivate() {
    }

    /**
     * Initializes the section.
     */
    public final void initialize(float left) {
        // Must be set before building meshes and shapes, which read originX.
        originX = left;

        Gdx.app.log(getClass().getName(), "init section");

        // create mesh and box2d structures
        final Border border = createBorder();
        // Heights and width must be set before meshes and physics bodies are built from them.
        heights = border.getSamples();
        width = border.width();
        frontMesh = buildMesh(true);
        backMesh = buildMesh(false);

        // push into the world
        final Shape shape = createShape(GameApp.context.physics.getFactory());
        wholeShape = GameApp.context.physics.getFactory().bodyBuilder(BodyType.StaticBody).filter(1, 1)
                .material(1f, 1f, 0).position(0, 0).shape(shape).build();
        final PolygonShape wallShape = GameApp.context.physics.getFactory().boxShape().size(width, 0).buildPolygon();
        // both walls are built with the same builder
        final BodyBuilder wallBuilder = GameApp.context.physics.getFactory().bodyBuilder(BodyType.StaticBody).filter(1, 1);
        // Walls are thin boxes just outside the playable band from -5 to 5, reusing one builder.
        bottomWall = wallBuilder.shape(wallShape)
                .position(width / 2 + originX, -5.0f - 0.5f).build();
        topWall = wallBuilder.shape(wallShape)
                .position(width / 2 + originX, 5.0f + 0.5f).build();

        // the markers are only needed for the first section
        if (index > 0 && index <= 1) {
            computeMarkers();
        }

        // mark as active so that the following call deactivates all bodies
        active = true;
        setActive(false);
    }

    /**
     * Height of the stage surface at the given x-coordinate.
     */
    public final float heightAt(float x) {
        // Precondition: x lies inside the section; x at the right edge or beyond reads past the
        // array.
        final int index = (int) Math.floor((x - originX) / 0.05f);
        final float dy = heights[index + 1] - heights[index];
        // Linear interpolation between the two neighbouring samples.
        return dy * (x - originX - index * 0.05f) / 0.05f + heights[index];
    }

    public void setCollisionDisabled(boolean disabled) {
        Filter filter = wholeShape.getFixtureList().get(0).getFilterData();
        // Disabled sets the category and mask bits to 0, so nothing collides with the surface;
        // otherwise they are 1 again.
        filter.categoryBits = filter.maskBits = (short) ((disabled) ? 0 : 1);
        wholeShape.getFixtureList().get(0).setFilterData(filter);
    }

    /**
     * Set the level section active or not.
     *
     * @param active active or not
     */
    public void setActive(boolean active) {
        // Repeated calls with the same state do nothing.
        if (this.active != active) {
            this.active = active;

            if (!active) {
                // A deactivated section is solid again when it is next used.
                setCollisionDisabled(false);
            }

            // activate or deactivate all bodies
            wholeShape.setActive(active);
            bottomWall.setActive(active);
            topWall.setActive(active);

            if (active) {
                onActivate();
            } else {
                deactivate();
            }
        }
    }

    public void update() {
    }

    /**
     * Width of the section.
     */
    public float width() {
        return width;
    }
}

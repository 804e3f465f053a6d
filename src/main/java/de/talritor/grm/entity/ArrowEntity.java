/*
 * Collectible arrow backed by a static circular Box2D body whose user data is the arrow itself.
 * The body is built once in create, placed and sized by set, and reactivated by init. A contact
 * requests enter; on the next update onEnter runs and requests exit, and the exit deactivates the
 * body. drawFadeIn uses the black animation and drawFadeOut the white one, and both draw nothing
 * once the arrow has entered. free deactivates the body, resets the arrow and returns it to its
 * pool.
 */
package de.talritor.grm.entity;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import de.talritor.game.GameApp;
import de.talritor.grm.gameparts.ContactCallback;

/**
 * Die Klasse für die Pfeile
 */
public class ArrowEntity extends DelegatingEntity implements ContactCallback {

    final ArrowPool owner;

    private float radius;
    private Body body = null;
    
    /**
     * Konstruktor 
     * 
     * @param owner Pool, zu dem dieser Pfeil gehoert
     */
    public ArrowEntity(ArrowPool owner) {
        this.owner = owner;
    }

    private void drawAnimation(GL10 gl, SpriteBatch sb, Animation anim) {
        if (!isEntered()) {
            // Frames are taken from stage time with looping, so arrows using the same animation
            // stay in step. The sprite is a square of side 2 × radius centred on the body.
            TextureRegion frame = anim.getKeyFrame(GameApp.context.clock.getStageTime(), true);
            sb.draw(frame, body.getPosition().x - radius, body.getPosition().y - radius, radius * 2, radius * 2);
        }
    }

    @Override
    protected void drawFadeOut(GL10 gl, SpriteBatch sb){
        drawAnimation(gl, sb, owner.whiteArrowAnim);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void render(GL10 gl, SpriteBatch sb, float deltaTime) {
        drawFaded(gl, sb, deltaTime);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onContact(Vector2 collisionPoint, Object that) {
        // A contact enters the arrow and reports it collected; onEnter then requests exit, which
        // turns off the body.
        requestEnter();
        GameApp.context.actions.collectArrow();
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void drawFadeIn(GL10 gl, SpriteBatch sb) {
        drawAnimation(gl, sb, owner.blackArrowAnim);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void create() {
        // The body starts at (1, 1) with radius 1. set replaces both values, so it must be called
        // after create and before the arrow is shown.
        body = GameApp.context.physics.
                getFactory().
                bodyBuilder(BodyDef.BodyType.StaticBody).filter(1, 1).
                position(1, 1).
                userData(this).
                shapeBuilder(GameApp.context.physics.getFactory()
                        .circleShape().radius(1)).
                build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
        GameApp.context.physics.getWorld().destroyBody(body);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public EntityPool getPool() {
        return getArrowPool();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void free() {
        // The body is deactivated before pooling so that a pooled arrow takes part in no
        // collisions.
        body.setActive(false);
        reset();
        getArrowPool().free(this);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onEnter() {
        super.onEnter();
        // The exit is requested from inside onEnter, and update checks pendingExit after
        // pendingEnter. The collected arrow therefore enters and exits in the same update.
        requestExit();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onExit(){
        body.setActive(false);
    }

    public ArrowPool getArrowPool() {
        return owner;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void init() {
        super.init();
        body.setActive(true);
    }

    public void set(float x, float y, float radius) {
        this.radius = radius;
        // The radius is written to the shape of fixture 0, the single fixture built in create.
        // setTransform also resets the rotation to 0.
        body.getFixtureList().get(0).getShape().setRadius(radius);
        body.setTransform(x, y, 0);
    }
}

/*
 * Circular obstacle backed by a static Box2D body whose user data is the circle itself. The body
 * is created once in create, placed and sized by set, and reactivated by init. A contact requests
 * enter; onEnter then requests exit, and onExit deactivates the body. drawFadeIn draws the pool's
 * inverted disk and drawFadeOut the raw grey disk, each as a square of side 2 × radius centred on
 * the body. free deactivates, resets and returns the circle to its pool.
 */
package de.talritor.grm.entity;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import de.talritor.game.GameApp;
import de.talritor.grm.gameparts.ContactCallback;

/**
 * Klasse um einen Kreis zu erstellen
 */
public class CircleEntity extends DelegatingEntity implements ContactCallback {

    final CirclePool owner;

    private float radius;
    private Body body = null;

    /**
     * Konstruktor 
     * 
     * @param owner Pool, zu dem dieser Kreis gehoert
     */
    public CircleEntity(CirclePool owner) {
        this.owner = owner;
    }

    @Override
    protected void drawFadeOut(GL10 gl, SpriteBatch sb){
        // Like drawFadeIn(), stops rendering once entered.
        if (!isEntered()) {
            sb.draw(owner.rawRegion, body.getPosition().x - radius, body.getPosition().y - radius, radius * 2, radius * 2);
        }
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
        // Unlike an arrow, a contact here reports nothing beyond requesting enter. Returning true
        // is the contact callback's result.
        requestEnter();
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void drawFadeIn(GL10 gl, SpriteBatch sb) {
        if (!isEntered()) {
            sb.draw(owner.textureRegion, body.getPosition().x - radius, body.getPosition().y - radius, radius * 2, radius * 2);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void create() {
        // The placeholder position (1, 1) and radius 1 are replaced by set, which must follow
        // create.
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
        return getCirclePool();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void free() {
        // Deactivates the body first so a pooled circle takes part in no collisions.
        body.setActive(false);
        reset();
        getCirclePool().free(this);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onEnter() {
        super.onEnter();
        // Exit is requested during onEnter, so the same update that enters the circle also exits
        // it and deactivates its body.
        requestExit();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onExit(){
        // After this the body no longer collides, and the draw methods already skip an entered
        // circle.
        body.setActive(false);
    }

    public CirclePool getCirclePool() {
        return owner;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void init() {
        super.init();
        // The base init clears the lifecycle flags before the body is reactivated, so a reused
        // circle can be entered again.
        body.setActive(true);
    }

    public void set(float x, float y, float radius) {
        this.radius = radius;
        // Writes the radius to fixture 0's shape and moves the body with rotation 0. Drawing uses
        // the same radius.
        body.getFixtureList().get(0).getShape().setRadius(radius);
        body.setTransform(x, y, 0);
    }
}

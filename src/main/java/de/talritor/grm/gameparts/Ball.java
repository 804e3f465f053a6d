/*
 * Drives the player ball: its Box2D body, 16 fragment bodies, two renderers and a particle effect,
 * all built in create, which must run before init, update or render use them. Each update tracks
 * the furthest x reached, pushes the ball while a boost runs, sets damping, and scatters the
 * fragments once the ball is in its entered (dying) state. Touching a SawBlade calls requestEnter;
 * onEnter schedules delayedDeath, whose run calls requestExit, and onExit queues endDeath.
 * onDeactivate and onActivate copy the body's pose and velocities into and out of a FrameState
 * with a fixed field mapping. init puts the ball one unit outside the entry edge of the current
 * section and clears the per-attempt state.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter.GradientColorValue;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import de.talritor.box2d.TexelInset;
import de.talritor.game.BodyHolder;
import de.talritor.game.FrameState;
import de.talritor.game.GameApp;
import de.talritor.game.PoolableEntity;
import de.talritor.grm.entity.LifecycleEntity;
import de.talritor.grm.entity.SawBlade;
import de.talritor.grm.sections.LevelSection;

public class Ball extends LifecycleEntity implements BodyHolder, TouchListener, ContactCallback {

    public Body body;
    /**
     * Sprite half size is larger than the physics radius below, so the drawn ball reaches 0.015
     * past its collision circle on each side.
     */
    final float spriteHalfSize;
    final float bodyHalfSize;
    private BallRenderer blackRenderer;
    private BallRenderer whiteRenderer;
    private float maxX;
    private float gravity;
    private ParticleEffect deathEffect;
    private float baseParticleScale;
    /**
     * Tint array fetched once from the emitter, then overwritten and written back on every render.
     */
    private float[] colors = null;
    private float boostTimer = -1;
    /**
     * One Runnable is reused for every scheduled death and asks this ball to leave the entered
     * state.
     */
    private Runnable delayedDeath = new BallDelayedAction( this );
    /**
     * Scratch vector for the boost force, so update allocates nothing per frame.
     */
    private Vector2 tmp = new Vector2();
    /**
     * Set by onGameEnd and cleared by init; it switches on heavy damping here and hides the timer
     * in BallRenderer.
     */
    boolean stopped;

    /**
     * Package-visible so BallRenderer can draw each fragment at its body's position and angle.
     */
    Body[] particleBodies;
    TextureRegion deathParticleRegion;
    TextureRegion[] numberRegions;

    {
        spriteHalfSize = 0.045F;
        bodyHalfSize = 0.03F;
    }

    public Ball()
    {

    }

    /**
     * Rewrites only the first three tint values: red falls and blue rises with progress, neither
     * going below 0.3, and green stays at 0.3.
     */
    private void applyTint( float deathProgress ) {
        ParticleEmitter deathEmitter = deathEffect.getEmitters().get( 0 );
        GradientColorValue colorValue = deathEmitter.getTint();
        if ( colors == null )
            colors = colorValue.getColors();
        // For example, progress 0.2 gives red 0.8 and blue max(0.3, 0.2) = 0.3; progress 0.5 gives
        // 0.5 for both.
        colors[0] = Math.max( 0.3F, 1 - deathProgress );
        colors[1] = 0.3f;
        colors[2] = Math.max( 0.3F, deathProgress );
        colorValue.setColors( colors );
    }


    @Override
    protected void drawFadeOut( GL10 gl, SpriteBatch batch )
    {
        whiteRenderer.draw( batch );
    }

    @Override
    public void render(GL10 gl, SpriteBatch batch, float layer) {
        drawFaded(gl, batch, layer);
        // Maps layer from -1..1 onto 0..1 for the tint; for example, layer 0 gives a progress of
        // 0.5.
        applyTint((1 + layer ) / 2);
        // The effect is advanced by the clock delta and drawn every frame, whether or not a burst
        // was started.
        deathEffect.draw( batch, GameApp.context.clock.getDelta() );
    }

    @Override
    public void onActivate(FrameState state) {
        // FrameState fields are reused under unrelated names: scale and alpha hold x and y, red
        // the angle, green and blue the linear velocity, lifetime the angular velocity; this must
        // mirror onDeactivate.
        body.setTransform( state.scale, state.alpha, state.red );
        body.setLinearVelocity( state.green, state.blue );
        body.setAngularVelocity( state.lifetime );
    }

    @Override
    public void onDeactivate( FrameState state ) {
        state.scale = body.getPosition().x;
        state.alpha = body.getPosition().y;
        state.red = body.getAngle();
        state.green = body.getLinearVelocity().x;
        state.blue = body.getLinearVelocity().y;
        state.lifetime = body.getAngularVelocity();
    }

    @Override
    public boolean onContact(Vector2 contact, Object other) {

        // A saw blade starts the dying state only once, and the message is added only on that
        // first contact; later contacts while dying do nothing.
        if ( other instanceof SawBlade ) {
            if ( !isEntered() ) {
                requestEnter();
                GameApp.context.player.getMessageLog().addMessage().append("You died and are set\n" +
                        "back to the start of\n the last stage.\n");
            }
        }
        else if ( !(other instanceof PoolableEntity ) ) {
            // Any other contact that is not a PoolableEntity restarts the burst at the contact
            // point.
            ParticleEmitter deathEmitter = deathEffect.getEmitters().get( 0 );
            // Scale grows with the squared speed of the body in GameApp.context.body: base 1 at
            // speed 2 gives 1 + 1 * 4 = 5. Starting from the stored base each time keeps the
            // growth from compounding across contacts.
            deathEmitter.getScale().setHighMax( baseParticleScale + baseParticleScale * GameApp.context.body.getBody().getLinearVelocity().len2() );
            deathEmitter.start();
            deathEffect.setPosition( contact.x, contact.y );
        }
        // Returns false for every contact.
        return false;
    }

    @Override
    protected void drawFadeIn( GL10 gl, SpriteBatch batch )
    {
        blackRenderer.draw( batch );
    }

    @Override
    public void create() {

        blackRenderer = new BallRenderer( this );
        blackRenderer.loadColor( "black" );
        whiteRenderer = new BallRenderer( this );
        whiteRenderer.loadColor( "white" );

        // One region per digit 0 to 9, indexed by the whole seconds left in BallRenderer.
        numberRegions = new TextureRegion[10];

        TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get( "data/textures.atlas", TextureAtlas.class );
        for (int i = 0; i < numberRegions.length; i++) {
            // Atlas regions are looked up by the digit string, "0" to "9".
            numberRegions[i] = TexelInset.inset( atlas.findRegion( "" + i ) );
        }

        // Dynamic circle of radius bodyHalfSize, starting at x = -1 with its centre one radius
        // above y = 0; init moves it later.
        body = GameApp.context.physics.getFactory().bodyBuilder( BodyDef.BodyType.DynamicBody ).filter( 1, 1 ).
                material( 10.0F, 1.0F, 0.0F ).
                userData( this ).
                shapeBuilder( GameApp.context.physics.getFactory().circleShape().radius(bodyHalfSize)).
                position( -1, bodyHalfSize ).build();
        body.setActive(true);


        // fragments that fly apart when the ball dies
        particleBodies = new Body[16];
        for ( int i = 0; i < particleBodies.length; ++i ) {
            particleBodies[i] = GameApp.context.physics.getFactory().bodyBuilder( BodyDef.BodyType.DynamicBody ).filter( 1, 1 ).
                    material( 3, 0, 0 ).
                    userData(this).
                    shapeBuilder( GameApp.context.physics.getFactory().boxShape().size(bodyHalfSize, bodyHalfSize)).
                    position( 0, 0 ).
                    build();
            // Fragments stay out of the simulation until update launches them in the dying state.
            particleBodies[i].setActive( false );
        }


        deathParticleRegion = TexelInset.inset( atlas.findRegion( "deathParticle" ) );

        deathEffect = new ParticleEffect();
        deathEffect.load( Gdx.files.internal( "data/square_particle" ), Gdx.files.internal( "data") );
        ParticleEmitter emitter = deathEffect.getEmitters().get( 0 );
        // Non-continuous, so each start() in onContact gives a single burst.
        emitter.setContinuous( false );
        // Stored once so onContact can rescale relative to the value from the effect file.
        baseParticleScale = emitter.getScale().getHighMax();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The null check and reset let dispose run more than once without disposing the effect
        // twice.
        if ( null != deathEffect ) {
            deathEffect.dispose();
            deathEffect = null;
        }
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public float getMaxX() {
        return maxX;
    }

    @Override
    public void update() {
        super.update();

        // Starts again from 0 at init, so a ball that stays at negative x keeps a maxX of 0.
        maxX = Math.max( maxX, body.getPosition().x );

        // Only the sign of this value is used, in onJumpInitiated, to choose the push direction.
        gravity = GameApp.context.physics.getSide();

        // While a boost runs, boostTimer counts elapsed time up to 0.3, and -1 means no boost. It
        // only pushes the ball along its heading while the speed is under 5; a ball at rest has no
        // heading and gets no push.
        if ( boostTimer != -1 && boostTimer <= 0.3F )
        {
            // Paused frames add nothing, so a pause does not use up the boost; the last step may
            // carry the timer a little past 0.3.
            boostTimer += GameApp.context.clock.isPaused() ? 0 : GameApp.context.clock.getDelta();
            Vector2 velocity = body.getLinearVelocity();
            float len = velocity.len();
            if ( Math.abs(len ) < 5.0F && len > 0 ) {
                // The force always has magnitude 0.125 along the heading: velocity (0.6, 0.8) has
                // length 1 and gives (0.075, 0.1).
                tmp.set( velocity ).mul( 0.125F / len );
                body.applyForceToCenter( tmp );
            }
        }
        else
            boostTimer = -1.0f;

        // Damping is left unchanged while the clock is paused.
        if ( !GameApp.context.clock.isPaused() ) {
            int timers = GameApp.context.level.getBallSectionIndex();


            if ( stopped || isEntered() ) {
                // Strong damping of 4 brings a stopped or dying ball to rest quickly; otherwise
                // both dampings are 0 whatever the section index.
                body.setLinearDamping( 4.0F );
                body.setAngularDamping( 4.0F );
            }
            else {
                body.setLinearDamping( 0.0F * timers );
                body.setAngularDamping( 0.0F * timers );
            }
        }

        // Checking the first fragment launches all of them only on the first dying frame; init
        // deactivates them again for the next death.
        if ( isEntered() && !GameApp.context.clock.isOutOfTime() ) {
            if ( !particleBodies[0].isActive() ) {
                for ( int i = 0; i < particleBodies.length; ++i ) {
                    Body target = particleBodies[i];
                    // Fragments spread over one radius in x: fragment 8 of 16 sits 0.03 * 8 / 16 =
                    // 0.015 right of the centre, and fragment i starts at an angle of i radians.
                    target.setTransform( body.getPosition().x + bodyHalfSize * i / particleBodies.length, body.getPosition().y, i );
                    // Each fragment gets ten times the ball's velocity and spin, so they fly apart
                    // faster than the ball was moving.
                    target.setLinearVelocity( body.getLinearVelocity().mul( 10f ) );
                    target.setAngularVelocity( body.getAngularVelocity() * 10 );
                    target.setActive( true );
                }
            }
        }
    }

    @Override
    public void onGameEnd() {
        stopped = true;
    }

    @Override
    public void onNewStage() {

    }

    @Override
    public void onJumpInitiated() {
        // Uses the position of GameApp.context.body and only pushes when it is within one diameter
        // (0.06) of the floor height: floor 0 and y 0.05 pass, y 0.07 does not.
        Vector2 position = GameApp.context.body.getBody().getPosition();
        float floorPos = GameApp.context.level.heightAt(position.x);
        if ( Math.abs( floorPos - position.y ) < bodyHalfSize * 2 ) {
            // Vertical force of 2 in the direction given by the sign of gravity.
            body.applyForceToCenter( 0, Math.signum(gravity) * 2);
        }
    }

    @Override
    public void onReset()
    {

    }

    @Override
    public void onShowHighscore() {

    }

    @Override
    public void onHideHighscore() {

    }

    @Override
    public void onPhysicalDeath() {

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onChangeWorldInitiated() {

    }

    @Override
    public void onEnter() {
        // The 0.7 delay sets how long the dying state lasts before delayedDeath calls requestExit.
        GameApp.context.clock.schedule( 0.7F, delayedDeath );
        GameApp.context.actions.beginDeath();
    }

    @Override
    public void onExit() {
        GameApp.context.actions.endDeath();
    }

    /**
     * Same entry into the dying state as a saw contact, but with no message and no check for an
     * existing death.
     */
    @Override
    public void die() { requestEnter(); }

    @Override
    public boolean isDying() { return isEntered(); }

    @Override
    public void onDeath() {

    }

    @Override
    public void onBoost() {
        // Starts the boost window from 0, restarting it if one is already running.
        boostTimer = 0;
    }

    @Override
    public void onArrowCollect() {

    }

    @Override
    public void init() {
        super.init();
        stopped = false;

        Gdx.app.log( getClass().getName(), "init ball");

        LevelSection section = GameApp.context.level.getCurrentSection();
        // One unit before the entry edge: direction 1 with origin 10 gives 9; otherwise origin 10
        // and width 20 give 31.
        float startX = section.getDirection() == 1 ? section.getOriginX() - 1.0f : section.width() + section.getOriginX() + 1.0f;

        body.setTransform( startX, bodyHalfSize, 0 );
        body.setLinearVelocity( 0, 0 );
        body.setAngularVelocity( 0 );
        // Deactivating the fragments re-arms the first-fragment check in update.
        for ( int i = 0; i < particleBodies.length; ++i )
            particleBodies[i].setActive(false);

        maxX = 0;
        boostTimer = -1;
    }

    @Override
    public void onWorldChanged() {
        // Reverses the spin and clears vertical speed while keeping horizontal speed.
        body.setAngularVelocity( -body.getAngularVelocity() );
        body.setLinearVelocity( body.getLinearVelocity().x, 0 );
    }
}

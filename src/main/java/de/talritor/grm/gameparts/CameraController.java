/*
 * Owns the camera, sprite batch and GL handle that other code reaches through RenderContext;
 * create must run before any of them are used. Each update makes the camera follow
 * GameApp.context.body, passing a zoom taken from distance to the last obstacle and horizontal
 * speed, and a height taken from speed. Both values come from a half-cosine ease between tuned
 * limits. init places the camera at the current section's entry edge, and onDeactivate and
 * onActivate save and restore position and viewport through FrameState.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import de.talritor.game.FrameState;
import de.talritor.game.GameApp;
import de.talritor.game.RenderContext;
import de.talritor.game.ZoomCamera;
import de.talritor.grm.sections.LevelSection;

public class CameraController extends PartBase implements RenderContext {

    private ZoomCamera camera;
    private SpriteBatch batch;
    private GL10 gl;

    private float zoomScale = 1.7f;
    private float zoomMin = 0.1f;
    private float zoomDistanceMax = 1.3f;
    private float zoomVelocityMax = 3.0f;
    private float velocityMin = 0.0f;
    private float heightScale = 0.8f;
    private float heightMin = 0.2f;
    private float heightLow = -1.0f;
    private float heightHigh = 1.0f;

    /**
     * The larger of the distance zoom and the speed zoom wins, so either one alone can widen the
     * view.
     */
    private float maxZoom( float distanceFromStart, float velX ) {
        return Math.max( zoomForDistance( distanceFromStart ), zoomForVelocity( velX ) );
    }

    /**
     * Clamps the input to [low, high] and maps it along a half cosine from min at low to max at
     * high; with max 1.7, min 0.1, low 0 and high 3, input 1.5 gives 0.9. high must exceed low or
     * the division fails.
     */
    private float easeInterpolate( float max, float min, float low, float high, float currentValue ) {
        float x = Math.max( Math.min( high, currentValue ), low );
        float y = (float)-Math.cos( ( x - low ) * Math.PI / ( high - low ) );
        return y * (max - min) / 2 + min + (max - min) / 2;
    }

    /**
     * startX is not used; height depends only on velocity.
     */
    private float computeHeight( float startX, float velX ) {
        return heightForVelocity( velX );
    }

    private float zoomForDistance( float distanceFromStart ) {
        // Distances over 5 count as 0 and give the minimum 0.1; from 1.3 to 5 the zoom is the full
        // 1.7, and 0.65 gives 0.9.
        float x = distanceFromStart > 5 ? 0 : distanceFromStart;
        return easeInterpolate( zoomScale, zoomMin, 0, zoomDistanceMax, Math.max( 0, x ) );
    }

    private float zoomForVelocity( float velX ) {
        // Speed in either direction counts; 3 or more gives the full zoom.
        return easeInterpolate( zoomScale, zoomMin, velocityMin, zoomVelocityMax, Math.abs( velX ) );
    }

    private float heightForVelocity( float velX ) {
        // Signed velocity from -1 to 1 maps to heights 0.2 to 0.8, so standing still gives 0.5.
        return easeInterpolate( heightScale, heightMin, heightLow, heightHigh, velX );
    }

    @Override
    public void onActivate(FrameState state) {
        // posX and posY hold the camera position, and velX and velY hold the viewport width and
        // height; this must mirror onDeactivate.
        camera.position.set( state.posX, state.posY, 1 );
        camera.viewportHeight = state.velY;
        camera.viewportWidth = state.velX;
    }

    @Override
    public void onDeactivate(FrameState state) {
        state.posX = camera.position.x;
        state.posY = camera.position.y;
        state.velX = camera.viewportWidth;
        state.velY = camera.viewportHeight;
    }

    @Override
    public void create() {
        gl = Gdx.gl10;

        camera = new ZoomCamera();
        batch = new SpriteBatch();
    }

    @Override
    public float getCameraX() {
        return camera.position.x;
    }

    @Override
    public float getCameraY() {
        return camera.position.y;
    }

    @Override
    public float getViewportWidth() {
        return camera.viewportWidth;
    }

    @Override
    public float getViewportHeight() {
        return camera.viewportHeight;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    @Override
    public GL10 getGL() {
        return gl;
    }

    @Override
    public void init() {
        LevelSection section = GameApp.context.level.getCurrentSection();
        float startX = section.getDirection() == 1 ? section.getOriginX() : section.getOriginX() + section.width();
        camera.position.set( startX, 0, 1);
    }

    public void setZoomed( boolean zoomed )
    {
        if ( zoomed ) {
            // Zooming out uses the reciprocal of zoomStep; after each change the batch copies the
            // camera's combined matrix so sprites use the new view.
            camera.zoomBy( gl, GameApp.config.zoomStep);
            batch.getProjectionMatrix().set(camera.combined);
        }
        else {
            camera.zoomBy( gl, 1.0f / GameApp.config.zoomStep );
            batch.getProjectionMatrix().set(camera.combined);
        }
    }

    @Override
    public void update() {
        Vector2 position = GameApp.context.body.getBody().getPosition();

        // -1 marks no last obstacle, which feeds a distance of 0 and so the smallest distance
        // zoom.
        float startX = GameApp.context.level.getLastObstacleX();

        camera.followTarget(
                gl, position.x, position.y, 0,
                maxZoom( startX != -1 ? Math.abs(position.x - startX) : 0.0f, GameApp.context.body.getBody().getLinearVelocity().x ),
                computeHeight( startX, GameApp.context.body.getBody().getLinearVelocity().x ) );
    }
}

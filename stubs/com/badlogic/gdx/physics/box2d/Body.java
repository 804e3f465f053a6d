// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here. The physics itself
// is handed to jbox2d 2.2.1.1.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import org.jbox2d.common.Vec2;

/** A rigid body wrapping a jbox2d body. */
public class Body {
    final org.jbox2d.dynamics.Body body;
    private final World world;
    private final ArrayList<Fixture> fixtures = new ArrayList<>();
    private final Vector2 position = new Vector2();
    private final Vector2 linearVelocity = new Vector2();
    private final Vec2 tmp = new Vec2();

    Body(World world, org.jbox2d.dynamics.Body body) {
        this.world = world;
        this.body = body;
        body.setUserData(this);
    }

    /** Copies the shape into a new fixture; the caller may dispose the shape afterwards. */
    public Fixture createFixture(Shape shape, float density) {
        if (shape == null) {
            throw new IllegalArgumentException("A fixture needs a shape");
        }
        org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();
        def.shape = shape.shape;
        def.density = density;
        Fixture fixture = new Fixture(body.createFixture(def));
        fixtures.add(fixture);
        return fixture;
    }

    public ArrayList<Fixture> getFixtureList() {
        return fixtures;
    }

    public World getWorld() {
        return world;
    }

    /** The body's own position vector, refreshed on each call. */
    public Vector2 getPosition() {
        Vec2 p = body.getPosition();
        return position.set(p.x, p.y);
    }

    /** The world position of a point given in the body's own coordinates, as a new vector. */
    public Vector2 getWorldPoint(Vector2 localPoint) {
        Vec2 p = body.getWorldPoint(new Vec2(localPoint.x, localPoint.y));
        return new Vector2(p.x, p.y);
    }

    /** In radians. */
    public float getAngle() {
        return body.getAngle();
    }

    public void setTransform(float x, float y, float angle) {
        tmp.set(x, y);
        body.setTransform(tmp, angle);
    }

    public void setActive(boolean active) {
        body.setActive(active);
    }

    public boolean isActive() {
        return body.isActive();
    }

    /** The body's own velocity vector, refreshed on each call; changing it does not move the body. */
    public Vector2 getLinearVelocity() {
        Vec2 v = body.getLinearVelocity();
        return linearVelocity.set(v.x, v.y);
    }

    public void setLinearVelocity(float vx, float vy) {
        tmp.set(vx, vy);
        body.setLinearVelocity(tmp);
    }

    public void setLinearVelocity(Vector2 velocity) {
        setLinearVelocity(velocity.x, velocity.y);
    }

    public float getAngularVelocity() {
        return body.getAngularVelocity();
    }

    public void setAngularVelocity(float omega) {
        body.setAngularVelocity(omega);
    }

    public void applyForceToCenter(Vector2 force) {
        applyForceToCenter(force.x, force.y);
    }

    public void applyForceToCenter(float fx, float fy) {
        tmp.set(fx, fy);
        body.applyForceToCenter(tmp);
    }

    public void setLinearDamping(float damping) {
        body.setLinearDamping(damping);
    }

    public void setAngularDamping(float damping) {
        body.setAngularDamping(damping);
    }
}

// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here. The physics itself
// is handed to jbox2d 2.2.1.1.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PulleyJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import org.jbox2d.common.Vec2;

/** A Box2D world backed by a jbox2d world. */
public class World {
    final org.jbox2d.dynamics.World world;
    private final Vector2 gravity = new Vector2();
    private final Contact contact = new Contact();

    public World(Vector2 gravity, boolean doSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        world.setAllowSleep(doSleep);
    }

    /** Contacts reach the listener wrapped in one reused {@link Contact}, valid during the call. */
    public void setContactListener(final ContactListener listener) {
        if (listener == null) {
            world.setContactListener(null);
            return;
        }
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            @Override
            public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
                contact.contact = c;
                listener.beginContact(contact);
            }

            @Override
            public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
                contact.contact = c;
                listener.endContact(contact);
            }

            // Pre-solve and post-solve events are dropped here, whereas a libGDX ContactListener
            // also receives them.
            @Override
            public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {
            }

            @Override
            public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
            }
        });
    }

    public void setGravity(Vector2 gravity) {
        world.setGravity(new Vec2(gravity.x, gravity.y));
    }

    /**
     * Returns the world's own gravity vector, refreshed on each call. Changing it has no effect
     * until it is passed back to {@link #setGravity(Vector2)}.
     */
    public Vector2 getGravity() {
        Vec2 g = world.getGravity();
        return gravity.set(g.x, g.y);
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef jdef = new org.jbox2d.dynamics.BodyDef();
        jdef.type = def.type == BodyDef.BodyType.DynamicBody ? org.jbox2d.dynamics.BodyType.DYNAMIC
                : def.type == BodyDef.BodyType.KinematicBody ? org.jbox2d.dynamics.BodyType.KINEMATIC
                : org.jbox2d.dynamics.BodyType.STATIC;
        jdef.position.set(def.position.x, def.position.y);
        jdef.angle = def.angle;
        return new Body(this, world.createBody(jdef));
    }

    public void destroyBody(Body body) {
        world.destroyBody(body.body);
    }

    /**
     * Only distance, pulley and revolute definitions are translated; any other joint definition
     * throws, whereas libGDX builds every joint type it defines.
     */
    public Joint createJoint(JointDef def) {
        org.jbox2d.dynamics.joints.JointDef jdef;
        if (def instanceof DistanceJointDef d) {
            org.jbox2d.dynamics.joints.DistanceJointDef j = new org.jbox2d.dynamics.joints.DistanceJointDef();
            j.localAnchorA.set(d.localAnchorA.x, d.localAnchorA.y);
            j.localAnchorB.set(d.localAnchorB.x, d.localAnchorB.y);
            j.length = d.length;
            j.frequencyHz = d.frequencyHz;
            jdef = j;
        } else if (def instanceof PulleyJointDef p) {
            org.jbox2d.dynamics.joints.PulleyJointDef j = new org.jbox2d.dynamics.joints.PulleyJointDef();
            j.localAnchorA.set(p.localAnchorA.x, p.localAnchorA.y);
            j.localAnchorB.set(p.localAnchorB.x, p.localAnchorB.y);
            j.groundAnchorA.set(p.groundAnchorA.x, p.groundAnchorA.y);
            j.groundAnchorB.set(p.groundAnchorB.x, p.groundAnchorB.y);
            j.lengthA = p.lengthA;
            j.lengthB = p.lengthB;
            j.ratio = p.ratio;
            jdef = j;
        } else if (def instanceof RevoluteJointDef r) {
            org.jbox2d.dynamics.joints.RevoluteJointDef j = new org.jbox2d.dynamics.joints.RevoluteJointDef();
            j.localAnchorA.set(r.localAnchorA.x, r.localAnchorA.y);
            j.localAnchorB.set(r.localAnchorB.x, r.localAnchorB.y);
            j.lowerAngle = r.lowerAngle;
            j.upperAngle = r.upperAngle;
            j.enableLimit = r.enableLimit;
            j.enableMotor = r.enableMotor;
            j.maxMotorTorque = r.maxMotorTorque;
            j.motorSpeed = r.motorSpeed;
            jdef = j;
        } else {
            throw new IllegalArgumentException("Unsupported joint definition: " + def);
        }
        jdef.bodyA = def.bodyA.body;
        jdef.bodyB = def.bodyB.body;
        jdef.collideConnected = def.collideConnected;
        world.createJoint(jdef);
        // The returned Joint keeps no reference to the jbox2d joint just created, unlike libGDX,
        // which returns a joint of the matching subclass bound to the one in the world.
        return new Joint();
    }

    /** jbox2d holds no native memory, so there is nothing to free. */
    public void dispose() {
    }
}

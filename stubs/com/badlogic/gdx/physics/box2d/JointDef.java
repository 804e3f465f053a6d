// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

/** What {@link World#createJoint(JointDef)} builds a joint from. */
public abstract class JointDef {
    public Body bodyA;
    public Body bodyB;
    public boolean collideConnected;
}

// Stand-in for libGDX (com.badlogic.gdx.physics.box2d.joints): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/** Lets two bodies turn about a shared point, optionally limited and motorised. Angles in radians. */
public class RevoluteJointDef extends JointDef {
    public final Vector2 localAnchorA = new Vector2();
    public final Vector2 localAnchorB = new Vector2();
    public float lowerAngle;
    public float upperAngle;
    public boolean enableLimit;
    public boolean enableMotor;
    public float maxMotorTorque;
    public float motorSpeed;
}

// Stand-in for libGDX (com.badlogic.gdx.physics.box2d.joints): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * Connects two bodies over a pulley; the ground anchors and lengths keep jbox2d's defaults (the same
 * as libGDX's), and, as there, the two bodies collide with each other.
 */
public class PulleyJointDef extends JointDef {
    public PulleyJointDef() {
        collideConnected = true;
    }

    public final Vector2 localAnchorA = new Vector2();
    public final Vector2 localAnchorB = new Vector2();
    public float ratio = 1;
}

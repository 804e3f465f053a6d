// Stand-in for libGDX (com.badlogic.gdx.physics.box2d.joints): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * Connects two bodies over a pulley; the defaults are libGDX's (ground anchors at (-1, 1) and
 * (1, 1), lengths 0, ratio 1), and, as there, the two bodies collide with each other.
 */
public class PulleyJointDef extends JointDef {
    public PulleyJointDef() {
        collideConnected = true;
    }

    public final Vector2 localAnchorA = new Vector2();
    public final Vector2 localAnchorB = new Vector2();
    public final Vector2 groundAnchorA = new Vector2(-1, 1);
    public final Vector2 groundAnchorB = new Vector2(1, 1);
    public float lengthA;
    public float lengthB;
    public float ratio = 1;
}

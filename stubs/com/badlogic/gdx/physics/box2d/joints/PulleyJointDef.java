// Stand-in for libGDX (com.badlogic.gdx.physics.box2d.joints): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/** Connects two bodies over a pulley; the ground anchors keep jbox2d's defaults. */
public class PulleyJointDef extends JointDef {
    public final Vector2 localAnchorA = new Vector2();
    public final Vector2 localAnchorB = new Vector2();
    public float ratio = 1;
}

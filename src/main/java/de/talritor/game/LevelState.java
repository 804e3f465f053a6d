package de.talritor.game;

import de.talritor.box2d.GridMeshBuilder;
import de.talritor.grm.sections.LevelSection;

/**
 * Level state queries: curve helpers, section and outline data, and physics constants.
 */
public interface LevelState {
   float interpolate (float min, float max, float value);

   float easeCurve (float time);

   int getFrameCount ();

   LevelSection getCurrentSection ();

   GridMeshBuilder getBounds ();

   /**
    * The x and y arrays are expected to be read as pairs by index.
    */
   float[] getXPoints ();

   float[] getYPoints ();

   float getGravity ();

   float getFriction ();

   float getRestitution ();

   int getLives ();

   float getTimeLeft ();
}

package de.talritor.game;

import de.talritor.box2d.GridMeshBuilder;
import de.talritor.grm.sections.LevelSection;

/**
 * Level state queries: track height and landing angle, section data, ground UVs, time limit and section count.
 */
public interface LevelState {
   float landingAngle (float x, float y, float radius);

   float heightAt (float x);

   int getBallSectionIndex ();

   LevelSection getCurrentSection ();

   GridMeshBuilder getMeshBuilder ();

   /**
    * UV rectangles (u, v, u2, v2) of the black and the white ground.
    */
   float[] getBlackUVs ();

   float[] getWhiteUVs ();

   float getSectionStartX ();

   float getSectionEndX ();

   float getTimeLimit ();

   int getTotalSections ();

   float getLastObstacleX ();
}

package de.talritor.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Rendering state shared by the parts: camera position, viewport size, camera, batch and GL.
 */
public interface RenderContext {
   float getCameraX ();

   float getCameraY ();

   float getViewportWidth ();

   float getViewportHeight ();

   Camera getCamera ();

   SpriteBatch getSpriteBatch ();

   GL10 getGL ();
}

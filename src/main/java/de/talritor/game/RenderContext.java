package de.talritor.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Rendering state shared by the parts: view size, zoom, camera, batch and GL.
 */
public interface RenderContext {
   float getViewWidth ();

   float getViewHeight ();

   float getZoom ();

   float getAspect ();

   Camera getCamera ();

   SpriteBatch getSpriteBatch ();

   GL10 getGL ();
}

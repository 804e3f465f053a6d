/*
 * Orthographic camera that eases its zoom and horizontal position toward a target a little on each
 * call.
 */
package de.talritor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class ZoomCamera extends OrthographicCamera {

   public ZoomCamera () {
      // Viewport 1.5 units tall, width by screen aspect: an 800 x 480 screen gives 2.5 x 1.5.
      super(Gdx.graphics.getWidth() * 1.5f / Gdx.graphics.getHeight(), 1.5f);
   }

   private float approach (float a, float b, float maxDelta) {
      float d = b - a;
      // Steps a toward b by at most maxDelta: approach(1.5, 2, 0.01) gives 1.51.
      return a + Math.min(Math.abs(d), maxDelta) * Math.signum(d);
   }

   public void zoomBy (GL10 gl, float zoom) {
      viewportHeight = viewportHeight * zoom;
      viewportWidth = viewportWidth * zoom;
      update();
      apply(gl);
   }

   public void followTarget (GL10 gl, float x, float y, float angle, float distance, float relPos) {
      float zoom = approach(viewportHeight, distance, 0.01f);
      // Height moves at most 0.01 per call toward distance and stays within 0.9 to 3.
      viewportHeight = Math.max(0.9f, Math.min(zoom, 3));
      viewportWidth = viewportHeight * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
      float start = x + viewportWidth * relPos - viewportWidth / 2;
      position.set(approach(position.x, start, 0.1f), y, 1);
      update();
      apply(gl);
   }

}

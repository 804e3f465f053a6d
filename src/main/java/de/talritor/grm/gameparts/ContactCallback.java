package de.talritor.grm.gameparts;

import com.badlogic.gdx.math.Vector2;

/** Event callback interface for a {@link Fixture} that uses a {@link Fixture#getUserData()} value.
 *
 */
public interface ContactCallback {
	/**
	 * Call back for implementing interactive behaviour.
	 *
	 * @param contactPoint contact point in world coordinates
	 * @param source       Source object
	 * @return true to disable the contact
	 */
	public boolean onContact(Vector2 contactPoint, Object source);
}

package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

/**
 * A ContactListener that ignores every contact; subclasses override only what they handle.
 */
public class ContactAdapter implements ContactListener {
	/**
	 * Both callbacks are empty, so a listener that only cares about one side overrides only that
	 * one.
	 */
	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}
}

/*
 * Forwards each Box2D begin-contact to any fixture whose user data is a ContactCallback, passing
 * the other fixture's user data as the source. If either callback returns true, the contact is
 * disabled.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

import de.talritor.box2d.ContactAdapter;

class ContactHandler extends ContactAdapter {
	final PhysicsPart owner;

	ContactHandler(final PhysicsPart owner) {
		this.owner = owner;
	}

	@Override
	public void beginContact(Contact contact) {
		final Fixture a = contact.getFixtureA();
		final Fixture b = contact.getFixtureB();

		// determine contact point - order of points is unknown meaning first or
		// second
		final Vector2 contactPoint = contact.getWorldManifold().getPoints()[0];
		boolean result = false;

		if (null != a.getUserData()) {
			if (a.getUserData() instanceof ContactCallback) {
				// |= runs the second callback even when the first one has already asked to disable
				// the contact.
				result |= ((ContactCallback) a.getUserData()).onContact(contactPoint, b.getUserData());
			}
		}
		if (null != b.getUserData()) {
			if (b.getUserData() instanceof ContactCallback) {
				result |= ((ContactCallback) b.getUserData()).onContact(contactPoint, a.getUserData());
			}
		}

		if (result) {
			contact.setEnabled(false);
		}
	}
}

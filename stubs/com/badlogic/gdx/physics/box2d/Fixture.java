// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here. The physics itself
// is handed to jbox2d 2.2.1.1.
package com.badlogic.gdx.physics.box2d;

/** A shape attached to a body, wrapping a jbox2d fixture. */
public class Fixture {
    final org.jbox2d.dynamics.Fixture fixture;
    private Shape shape;
    private Object userData;

    Fixture(org.jbox2d.dynamics.Fixture fixture) {
        this.fixture = fixture;
        fixture.setUserData(this);
    }

    /** The fixture's own shape: changing its radius changes the fixture's collision radius. */
    public Shape getShape() {
        if (shape == null) {
            shape = Shape.wrap(fixture.getShape());
        }
        return shape;
    }

    /** Returns a copy; pass it back to {@link #setFilterData(Filter)} for changes to apply. */
    public Filter getFilterData() {
        org.jbox2d.dynamics.Filter f = fixture.getFilterData();
        Filter filter = new Filter();
        filter.categoryBits = (short) f.categoryBits;
        filter.maskBits = (short) f.maskBits;
        return filter;
    }

    public void setFilterData(Filter filter) {
        org.jbox2d.dynamics.Filter f = new org.jbox2d.dynamics.Filter();
        f.categoryBits = filter.categoryBits & 0xFFFF;
        f.maskBits = filter.maskBits & 0xFFFF;
        // This Filter has no groupIndex, so the fixture keeps its own; libGDX sets groupIndex from
        // the Filter.
        f.groupIndex = fixture.getFilterData().groupIndex;
        fixture.setFilterData(f);
    }

    public void setFriction(float friction) {
        fixture.setFriction(friction);
    }

    public void setRestitution(float restitution) {
        fixture.setRestitution(restitution);
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }
}

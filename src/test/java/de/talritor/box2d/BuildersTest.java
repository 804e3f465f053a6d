/*
 * Checks the PhysicsFactory builders by building bodies, shapes and joints into one gravity world,
 * stepping it, and reading positions, velocities, angles and fixture data back from Box2D. JUnit
 * makes a new instance for each test method, so each test gets a fresh world and factory. The
 * helpers floor, box and anchor give common starting bodies. run advances the world at a fixed 60
 * Hz, so seconds turn into step counts.
 */
package de.talritor.box2d;

import static com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
import static com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;

/** The Box2D builders, observed through the world they build in. */
public class BuildersTest {
    /**
     * Gravity pulls at 10 m/s² downward, and the second argument lets resting bodies sleep.
     */
    private final World world = new World(new Vector2(0, -10), true);
    private final PhysicsFactory factory = new PhysicsFactory(world);

    private void run(float seconds) {
        // Steps once per sixtieth of a second with 8 velocity and 3 position iterations: run(3)
        // makes 180 steps and run(0.5f) makes 30.
        for (int i = 0; i < seconds * 60; i++) {
            world.step(1 / 60f, 8, 3);
        }
    }

    /** A static 40-wide floor whose top is at y = 0. */
    private Body floor(float friction, float restitution) {
        // A 40x1 box centred at y = -0.5 spans y -1 to 0. Category 1 with mask 0xFFFF lets it meet
        // any body whose own mask includes bit 1.
        return factory.bodyBuilder(StaticBody).filter(1, 0xFFFF).material(0, friction, restitution).position(0, -0.5f)
                .shapeBuilder(factory.boxShape().size(40, 1)).build();
    }

    /** A 1x1 dynamic box that collides with nothing until it is given a filter. */
    private BodyBuilder box(float x, float y) {
        return factory.bodyBuilder(DynamicBody).position(x, y).shapeBuilder(factory.boxShape());
    }

    /**
     * Checks x and y separately, so the tolerance applies per axis and not to the distance.
     */
    private static void assertAt(float x, float y, Body body, float tolerance) {
        assertEquals(x, body.getPosition().x, tolerance);
        assertEquals(y, body.getPosition().y, tolerance);
    }

    /**
     * The joint tests measure positions from the origin, so they rely on this body staying at the
     * builder's default position there.
     */
    private Body anchor() {
        return factory.bodyBuilder(StaticBody).shapeBuilder(factory.circleShape().radius(0.1f)).build();
    }

    @Test
    public void bodyFallsOntoWhatItsFilterLetsItHit() {
        floor(0, 0);
        // 0x10001 has bit 16 set, which the 16-bit filter fields cannot hold, and the asserts
        // below expect category and mask 1, so only the low 16 bits are kept. Category 1 and mask
        // 1 match the floor, so this box lands.
        Body lands = box(-5, 3).angle(0.5f).filter(0x10001, 0x10001).userData("lands").build();
        // Box2D lets two fixtures collide only when each one's mask has a bit of the other's
        // category. The floor's mask 0xFFFF passes category 2, but mask 2 AND floor category 1 is
        // 0, so this box falls through.
        Body passes = box(5, 3).filter(2, 2).build();
        // Position and angle are read before any step, so they must equal what the builder set,
        // with tolerance 0.
        assertAt(-5, 3, lands, 0);
        assertEquals(0.5f, lands.getAngle(), 0);
        Fixture fixture = lands.getFixtureList().get(0);
        assertEquals("lands", fixture.getUserData());
        assertEquals(1, fixture.getFilterData().categoryBits);
        assertEquals(1, fixture.getFilterData().maskBits);
        run(3);
        // The 1x1 box rests with its centre half its height above the floor top. The other box
        // falls freely for 3 s, about 0.5 * 10 * 9 = 45 m below its start, well past -30.
        assertEquals(0.5f, lands.getPosition().y, 0.05f);
        assertTrue(passes.getPosition().y < -30);
    }

    @Test
    public void shapesHaveTheirSizesAndPoints() {
        // A chain along y = 0 from x -10 to 10 is the ground for the shape bodies, which all use
        // filter 1/1.
        factory.bodyBuilder(StaticBody).filter(1, 1)
                .shapeBuilder(factory.chainShape().vertex(-10, 0).vertex(0, 0).vertex(10, 0)).build();
        Body box = box(-4, 5).filter(1, 1).shapeBuilder(factory.boxShape().size(2, 4)).build();
        Body circle = box(-8, 5).filter(1, 1).shapeBuilder(factory.circleShape().radius(0.5f)).build();
        Body triangle = box(4, 5).filter(1, 1)
                .shapeBuilder(factory.polygonShape().vertex(-1, 0).vertex(1, 0).vertex(0, 3)).build();
        run(3);
        // Each body comes to rest with its origin as far above 0 as its shape reaches below the
        // origin: the 2x4 box's half height 2, the circle's radius 0.5, and 0 for the triangle
        // whose base vertices sit at local y 0.
        assertEquals(2, box.getPosition().y, 0.05f);
        assertEquals(0.5f, circle.getPosition().y, 0.05f);
        assertEquals(0, triangle.getPosition().y, 0.05f);
    }

    @Test
    public void materialAndDampingShapeTheMotion() {
        floor(1, 0);
        // density: a 1x1 box of density 2 weighs 2, so 10 N for a second gives it 5 m/s (density 10
        // by default: 1 m/s)
        Body heavy = box(-15, 5).material(2, 0, 0).build();
        Body byDefault = box(-15, 8).build();
        // With no filter these two boxes touch nothing, and with gravity off as well, the applied
        // force is the only thing moving them.
        world.setGravity(new Vector2());
        for (int i = 0; i < 60; i++) {
            // Box2D clears applied forces after each step, so the force is applied again before
            // every one of the 60 steps. For the heavy box v = F t / m = 10 * 1 / 2 = 5.
            heavy.applyForceToCenter(10, 0);
            byDefault.applyForceToCenter(10, 0);
            world.step(1 / 60f, 8, 3);
        }
        assertEquals(5, heavy.getLinearVelocity().x, 0.01f);
        assertEquals(1, byDefault.getLinearVelocity().x, 0.01f);
        // Gravity comes back for the contact cases, which need the boxes pressed onto the floor.
        world.setGravity(new Vector2(0, -10));
        // friction stops a sliding box; restitution bounces a dropped one back up
        Body rough = box(-5, 0.5f).filter(1, 1).material(1, 0.5f, 0).build();
        // Both boxes start resting on the floor at y 0.5 and are set moving at 2 m/s. The slippery
        // one uses the default material, and the assertion that it keeps 2 m/s needs that default
        // friction to be 0.
        Body slippery = box(0, 0.5f).filter(1, 1).build();
        rough.setLinearVelocity(2, 0);
        slippery.setLinearVelocity(2, 0);
        // Its bottom starts 1 m above the floor. It falls for about sqrt(2 / 10) = 0.45 s and hits
        // at about 4.5 m/s. With restitution 1 it rises for the rest of the 0.5 s and is still
        // near 3.9 m/s upward when checked.
        Body bouncy = box(8, 1.5f).filter(1, 1).material(1, 0, 1).build();
        // With no filter the circle falls freely. Linear damping 5 holds its speed near g / 5 = 2
        // m/s, and angular damping shrinks 10 rad/s by about e^(-5 * 0.5), to under 1.
        Body damped = box(-10, 20).damping(5, 5).shapeBuilder(factory.circleShape().radius(0.5f)).build();
        damped.setAngularVelocity(10);
        run(0.5f);
        assertEquals(0, rough.getLinearVelocity().x, 0.01f);
        assertEquals(2, slippery.getLinearVelocity().x, 0.01f);
        assertTrue(bouncy.getLinearVelocity().y > 3);
        assertTrue(damped.getAngularVelocity() < 2);
        assertTrue(damped.getLinearVelocity().y > -2.5f);
    }

    @Test
    public void builderShapesAreDisposedAndGivenShapesAreNot() {
        // One flag per Square id, set when that shape's dispose runs. The local class can write to
        // it because it captures the array reference, not the elements.
        final boolean[] disposed = new boolean[2];
        class Square extends PolygonShape {
            final int id;

            Square(int id) {
                this.id = id;
                setAsBox(0.5f, 0.5f);
            }

            @Override
            public void dispose() {
                disposed[id] = true;
            }
        }
        // Through shapeBuilder, each build asks createShape for a new shape and disposes of it
        // during the build. A second build of the same builder therefore creates and disposes a
        // shape again.
        BodyBuilder fromBuilder = box(0, 0).shapeBuilder(new ShapeBuilder(factory) {
            @Override
            public Shape createShape() {
                return new Square(0);
            }
        });
        fromBuilder.build();
        assertTrue(disposed[0]);
        disposed[0] = false;
        fromBuilder.build();
        assertTrue(disposed[0]);
        // A shape passed in directly stays with the caller and is not disposed by build.
        box(0, 0).shape(new Square(1)).build();
        assertFalse(disposed[1]);
    }

    @Test
    public void jointsHoldTheirBodiesInTheFactorysWorld() {
        // The bar is 2 long and pinned at its left end to the anchor at the origin, so it swings
        // as a pendulum. For angle a, its centre stays 1 from the origin at (cos a, sin a).
        Body anchor = anchor();
        Body bar = box(1, 0).shapeBuilder(factory.boxShape().size(2, 0.2f)).build();
        factory.revoluteJoint().withBodyA(anchor, 0, 0).withBodyB(bar, -1, 0).createJoint();
        Body ball = box(3, 0).build();
        // A distance joint of length 3 between the anchor and the ball's centre keeps the ball on
        // a circle of radius 3.
        factory.distanceJoint().withBodyA(anchor, 0, 0).withBodyB(ball, 0, 0).length(3).createJoint();
        // the pulley hangs the bodies where they are, at the default ratio 1: the heavier one
        // sinks as far as the other one rises
        Body left = box(-1, -3).build();
        Body right = box(1, -5).material(20, 0, 0).build();
        // Right has density 20 and outweighs left at the default density, so right sinks and the
        // pulley lifts left by the same distance.
        factory.pulleyJoint().withBodyA(left, 0, 0).withBodyB(right, 0, 0).createJoint();
        run(0.5f);
        assertTrue(bar.getAngle() < -0.5f);
        assertAt((float) Math.cos(bar.getAngle()), (float) Math.sin(bar.getAngle()), bar, 0.01f);
        assertEquals(3, ball.getPosition().len(), 0.01f);
        // How far left rose from its start at y -3. Right must have dropped by the same amount
        // from -5.
        float risen = left.getPosition().y + 3;
        assertTrue(risen > 0.3f);
        assertAt(-1, -3 + risen, left, 1e-4f);
        assertAt(1, -5 - risen, right, 0.01f);
    }

    @Test
    public void jointSettingsLimitDriveAndSoften() {
        Body anchor = anchor();
        Body limited = box(1, 0).build();
        // The limited box hangs from the anchor, and under gravity it comes to rest on its lower
        // limit of -0.3 rad.
        factory.revoluteJoint().withBodyA(anchor, 0, 0).withBodyB(limited, -1, 0).enableLimit(true)
                .lowerAngle(-0.3f).upperAngle(0.3f).createJoint();
        Body driven = box(1, 0).build();
        // The motor turns at 1 rad/s with enough torque to beat gravity, so after 0.5 s the angle
        // is 1 * 0.5 = 0.5 rad.
        factory.revoluteJoint().withBodyA(anchor, 0, 0).withBodyB(driven, -1, 0).enableMotor(true)
                .motorSpeed(1).maxMotorTorque(1000).createJoint();
        Body spring = box(0, -2).build();
        // frequencyHz(1) makes the distance joint a soft spring, so the hanging box stretches it
        // past its length of 2.
        factory.distanceJoint().withBodyA(anchor, 0, 0).withBodyB(spring, 0, 0).length(2).frequencyHz(1)
                .createJoint();
        run(0.5f);
        assertEquals(-0.3f, limited.getAngle(), 0.05f);
        assertEquals(0.5f, driven.getAngle(), 0.02f);
        assertTrue(spring.getPosition().len() > 2.3f);
    }
}

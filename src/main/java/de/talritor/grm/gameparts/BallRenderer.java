/*
 * Draws one ball in the colour chosen by loadColor, which must run before draw because it fills
 * the texture regions; Ball keeps a black and a white instance. draw picks the normal rotated
 * sprite, a red sprite with an out-of-time label, or the red death fragments, all read from the
 * ball's bodies. After that, in sections past the first and while the ball is neither stopped nor
 * dying, it overlays a radial countdown and the digit for the whole seconds left.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import de.talritor.game.GameApp;

class BallRenderer {

    final Ball ball;
    private TextureRegion ballRegion;
    private TextureRegion timerRegion;
    private TextureRegion outOfTimeRegion;
    /**
     * Only changes where the out-of-time label sits relative to the ball.
     */
    private boolean isBlack;

    BallRenderer( Ball ball )
    {
        this.ball = ball;
    }

    void draw( SpriteBatch batch )
    {
        // While entered, the out-of-time state shows a red ball with an out-of-time label; otherwise
        // it draws the red death fragments with random alpha. The batch colour is reset
        // afterwards.
        if ( ball.isEntered() ) {
            if ( GameApp.context.clock.isOutOfTime() ) {
                // The caller's alpha is kept so any fade applied to the batch carries over to the
                // red tint.
                float alpha = batch.getColor().a;
                batch.setColor( 1.0f, 0, 0, alpha );
                batch.draw(
                        ballRegion, ball.body.getPosition().x - ball.spriteHalfSize, ball.body.getPosition().y - ball.spriteHalfSize,
                        ball.spriteHalfSize, ball.spriteHalfSize, 2 * ball.spriteHalfSize, 2 * ball.spriteHalfSize,
                        1.0f, 1.0f, ball.body.getAngle() * MathUtils.radiansToDegrees * 0.4F );
                batch.setColor( 1.0f, 1.0f, 1.0f, alpha );
                if ( GameApp.context.clock.isOutOfTime() ) {
                    // Label is 0.25 wide with height from the region's aspect ratio; its y offset
                    // is +0.05 for black and 0.25 * 0.2 * -2.2 = -0.11 for white.
                    batch.draw( outOfTimeRegion,
                            ball.body.getPosition().x - 0.25F / 2.0f,
                            ball.body.getPosition().y + 0.25F * 0.2F * ( isBlack ? 1 : -2.2F ), 0.25F, 0.25F * outOfTimeRegion.getRegionHeight() / outOfTimeRegion.getRegionWidth() );
                }
            }
            else {
                float alpha = batch.getColor().a;
                for ( int i = 0; i < ball.particleBodies.length; ++i ) {
                    Vector2 pos = ball.particleBodies[i].getPosition();
                    // Sizes cycle through i modulo 2.6: fragment 0 gets size 0, fragment 1 gets
                    // 0.03, fragment 3 gets 0.4 * 0.03 = 0.012.
                    float sz = ball.bodyHalfSize * (i % 2.6F);
                    // A new random alpha per fragment on every frame makes the fragments flicker.
                    batch.setColor( 1.0f, 0, 0, GameApp.context.clock.getRandom().nextFloat() );
                    batch.draw( ball.deathParticleRegion, pos.x - sz / 2, pos.y - sz / 2, 0, 0, sz, sz, 1.0f, 1.0f, ball.particleBodies[i].getAngle() );
                }
                batch.setColor( 1, 1, 1, alpha );
            }
        }
        else {
            batch.draw(
                    ballRegion, ball.body.getPosition().x - ball.spriteHalfSize, ball.body.getPosition().y - ball.spriteHalfSize,
                    ball.spriteHalfSize, ball.spriteHalfSize, 2 * ball.spriteHalfSize, 2 * ball.spriteHalfSize,
                    1.0f, 1.0f, ball.body.getAngle() * MathUtils.radiansToDegrees * 0.4F);
        }
        // The countdown is hidden in section 0, after the game ends and while dying.
        if ( GameApp.context.level.getBallSectionIndex() > 0 && !ball.stopped && !ball.isEntered() ) {
            float timer = GameApp.context.level.getTimeLimit() - GameApp.context.clock.getStageTime();
            int seconds = (int)Math.floor( timer );
            // one 30 degree segment per twelfth of the current second that is left
            int num = (int)Math.ceil( ( timer - seconds ) * 12.0f );
            // With 3.4 s left, seconds is 3 and num = ceil(0.4 * 12) = 5, so segments 7 to 11 are
            // drawn at -210 to -330 degrees.
            for ( int i = 12 - num; i < 12; ++i ) {
                batch.draw(
                        timerRegion, ball.body.getPosition().x - ball.spriteHalfSize, ball.body.getPosition().y - ball.spriteHalfSize,
                        ball.spriteHalfSize, ball.spriteHalfSize, 2 * ball.spriteHalfSize, 2 * ball.spriteHalfSize,
                        1.0f, 1.0f, -i * 30 );
            }
            // Only 0 to 9 have digit regions, so no digit shows with 10 or more seconds left or
            // once time has run out.
            if ( seconds >= 0 && seconds < 10 ) {
                // The digit is half the ball's diameter and centred on the body.
                batch.draw( ball.numberRegions[ seconds ],
                            ball.body.getPosition().x - ball.spriteHalfSize / 2.0f, ball.body.getPosition().y - ball.spriteHalfSize / 2.0f,
                            ball.spriteHalfSize, ball.spriteHalfSize );
            }
        }
    }

    void loadColor( String ballColor )
    {
        isBlack = "black".equals( ballColor );
        TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get( "data/textures.atlas", TextureAtlas.class );
        // Region names are the colour followed by "Ball" or "Timer", e.g. "blackBall".
        ballRegion = atlas.findRegion(  ballColor + "Ball" );
        outOfTimeRegion = atlas.findRegion( "outoftime" );
        timerRegion = atlas.findRegion( ballColor + "Timer" );
    }
}

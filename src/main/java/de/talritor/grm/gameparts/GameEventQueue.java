/*
 * Turns each ActionHandler call into a queued handler object, built with this queue, that is not
 * run at once. On render the queue is drained first in, first out, and dispatchAll is called on
 * each handler, so an action takes effect on the next render. addListener fills the listeners list
 * in registration order, and the handlers can reach it because it is package-visible.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import de.talritor.game.ActionHandler;
import de.talritor.game.GameStateListener;

public class GameEventQueue extends PartBase implements ActionHandler {

    final List<GameStateListener> listeners = new ArrayList<GameStateListener>();

    /**
     * Raw queue that only ever holds Dispatcher handlers added by the methods below.
     */
    private final Queue events = new LinkedList();

    @Override
    public void render(GL10 gl, SpriteBatch batch, float time) {
        Dispatcher dispatcher;
        // The loop runs until the queue is empty, so handlers queued while others dispatch run in
        // the same render.
        while ( ( ( dispatcher = (Dispatcher)events.peek() ) != null ) ) {
            dispatcher = (Dispatcher)events.poll();
            dispatcher.dispatchAll();
        }
    }

    public void addListener( GameStateListener gameStateListener )
    {
        listeners.add( gameStateListener );
    }

    @Override
    public void changeWorld()
    {
        Gdx.app.log( getClass().getCanonicalName(), "changeWorldInitiated");
        events.add( new CollideHandler( this ) );
    }

    @Override
    public void jump()
    {
        Gdx.app.log( getClass().getCanonicalName(), "jumpInitiated");
        events.add( new SpawnHandler( this ) );
    }

    @Override
    public void endDeath()
    {
        Gdx.app.log( getClass().getCanonicalName(), "death");
        events.add( new ScoreHandler( this ) );
    }

    @Override
    public void onFlipComplete()
    {
        Gdx.app.log( getClass().getCanonicalName(), "worldChanged");
        events.add( new JumpHandler( this ) );
    }

    @Override
    public void nextSection()
    {
        Gdx.app.log( getClass().getCanonicalName(), "newStage");
        events.add( new DeathHandler( this ) );
    }

    @Override
    public void pauseGame()
    {
        Gdx.app.log( getClass().getCanonicalName(), "pause");
        events.add( new PauseHandler( this ) );
    }

    @Override
    public void startGame()
    {
        Gdx.app.log( getClass().getCanonicalName(), "play");
        events.add( new ShieldHandler( this ) );
    }

    @Override
    public void useBoost()
    {
        Gdx.app.log( getClass().getCanonicalName(), "boost");
        events.add( new TimerHandler( this ) );
    }

    @Override
    public void collectArrow()
    {
        Gdx.app.log( getClass().getCanonicalName(), "arrowCollect");
        events.add( new StopHandler( this ) );
    }

    @Override
    public void restart()
    {
        Gdx.app.log( getClass().getCanonicalName(), "reset");
        events.add( new ResetHandler( this ) );
    }

    @Override
    public void showGameEnd()
    {
        Gdx.app.log( getClass().getCanonicalName(), "game end");
        events.add( new ResumeHandler( this ) );
    }

    @Override
    public void showHighscore()
    {
        Gdx.app.log( getClass().getCanonicalName(), "show highscore");
        events.add( new WinHandler( this ) );
    }

    @Override
    public void hideHighscore()
    {
        Gdx.app.log( getClass().getCanonicalName(), "hide highscore");
        events.add( new LoseHandler( this ) );
    }

    @Override
    public void beginDeath()
    {
        Gdx.app.log( getClass().getCanonicalName(), "physicalDeath");
        events.add( new StartHandler( this ) );
    }

}

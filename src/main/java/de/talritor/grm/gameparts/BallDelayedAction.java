/*
 * Runnable that, when run, asks its ball to leave the entered state through requestExit.
 */
package de.talritor.grm.gameparts;

class BallDelayedAction implements Runnable {
    final Ball ball;

    BallDelayedAction( Ball ball )
    {
        this.ball = ball;
    }

    @Override
    public void run() {
            ball.requestExit();
    }
}

/*
 * Two-phase enter/exit state machine. requestEnter and requestExit only set pending flags, and
 * update turns those flags into doEnter and doExit, which call the onEnter and onExit hooks. init
 * clears all four flags so a reused instance starts fresh.
 */
package de.talritor.grm.entity;

import de.talritor.game.BaseActor;

/**
 * Eine Entity die einen Lebenszyklus hat
 */
public abstract class LifecycleEntity extends BaseActor implements Lifecycle {

    private boolean exited;
    private boolean entered;
    private boolean pendingExit;
    private boolean pendingEnter;

    @Override
    public void requestEnter() {
        // A request made after entering is ignored, so onEnter runs at most once per init.
        if (!entered) {
            pendingEnter = true;
        }
    }

    @Override
    public final boolean isEntered() {
        return entered;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {

    }

    @Override
    public final boolean isExited() {
        return exited;
    }

    @Override
    public void requestExit() {
        if (!exited) {
            pendingExit = true;
        }
    }

    @Override
    public void init() {
        super.init();
        exited = false;
        entered = false;
        pendingExit = false;
        pendingEnter = false;
    }

    @Override
    public void update() {
        super.update();
        // Enter is handled before exit, so if both are requested in one frame, onEnter runs before
        // onExit.
        if (pendingEnter) {
            pendingEnter = false;
            doEnter();
        }

        if (pendingExit) {
            pendingExit = false;
            doExit();
        }
    }

    private void doExit() {
        assert !exited;
        // An exit without a prior enter enters first, so onEnter always comes before onExit.
        if (!entered) {
            doEnter();
        }
        exited = true;
        onExit();
    }

    private void doEnter() {
        assert !entered;
        entered = true;
        onEnter();
    }

    public boolean isExitPending() {
        return pendingExit;
    }

}

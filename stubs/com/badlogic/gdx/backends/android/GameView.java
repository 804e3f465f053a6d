// Stand-in for libGDX's Android backend: the engine is not served at the old API level this game
// is written for. The game runs on the main thread with a no-op GL and silent audio.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/** The game's view: draws nothing, hands touches and keys to the application. */
class GameView extends View {
    private final AndroidApplication app;

    GameView(AndroidApplication app) {
        super(app);
        this.app = app;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        app.onTouch(event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return app.onKey(event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return app.onKey(event) || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        app.onViewSizeChanged();
    }
}

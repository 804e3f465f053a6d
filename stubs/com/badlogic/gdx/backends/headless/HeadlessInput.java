// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/** Keeps the input settings; the backend reads them to deliver events. */
public class HeadlessInput implements Input {
    private InputProcessor processor;
    private boolean catchBackKey;

    @Override
    public void setCatchBackKey(boolean catchBack) {
        this.catchBackKey = catchBack;
    }

    public boolean isCatchBackKey() {
        return catchBackKey;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    /** The installed processor, or null. */
    public InputProcessor getInputProcessor() {
        return processor;
    }
}

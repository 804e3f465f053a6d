// Stand-in for libGDX's Android backend: the engine is not served at the old API level this game
// is written for. The game runs on the main thread with a no-op GL and silent audio.
package com.badlogic.gdx.backends.android;

/** Backend settings. They are kept but change nothing: GL is always GL10, sensors are not read. */
public class AndroidApplicationConfiguration {
    public boolean useGL20 = false;
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
}

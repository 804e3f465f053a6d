// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

/** Input of the running application (the type of {@link Gdx#input}). */
public interface Input {
    /** With true, the Android BACK key goes to the input processor instead of closing the activity. */
    void setCatchBackKey(boolean catchBack);

    /** The processor that receives key and touch events from now on (on the render thread). */
    void setInputProcessor(InputProcessor processor);

    /** Key codes; they are the Android key codes. */
    class Keys {
        public static final int BACK = 4;
    }
}

// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

/** Static holder of the running application's services; a backend fills it in when it starts. */
public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Audio audio;
    public static GLCommon gl;
    public static GL10 gl10;
}

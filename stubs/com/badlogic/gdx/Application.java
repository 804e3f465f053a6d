// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

/** The running application (the type of {@link Gdx#app}). */
public interface Application {
    int LOG_ERROR = 1;
    int LOG_INFO = 2;

    /** Messages below this level are dropped: log() needs LOG_INFO, error() LOG_ERROR. */
    void setLogLevel(int logLevel);

    /** Info-level message. */
    void log(String tag, String message);

    /** Error-level message; the throwable may be null. */
    void error(String tag, String message, Throwable exception);

    /** Asks the application to quit; returns at once, the quitting happens afterwards. */
    void exit();
}

// Stand-in for the AdMob SDK (com.google.ads): an ad service is not rebuilt; only the size
// constant the game names is here.
package com.google.ads;

public final class AdSize {

    /** The banner size the game asks for. */
    public static final AdSize gT = new AdSize();

    private AdSize() {
    }
}

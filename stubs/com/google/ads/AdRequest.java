// Stand-in for the AdMob SDK (com.google.ads): an ad service is not rebuilt; a request carries
// nothing and is only counted by AdView.
package com.google.ads;

public class AdRequest {

    public AdRequest() {
    }
}

/*
 * Hosts the libGDX game in an Android activity and lays an AdMob banner over it. onCreate sets up
 * the window and creates the service objects handed to GameApp. It then embeds the game view in a
 * RelativeLayout and adds the ad view in the top-right corner. The GameEventListener ad methods
 * never touch the ad view directly; they post message codes to a Handler instead. isTablet
 * supplies the screen-size flag passed to the game.
 */
package de.talritor.game;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class GRMActivity extends AndroidApplication implements GameEventListener  {
	/**
	 * These message codes tell AdHandler what to do with the ad view; the game thread posts them instead
	 * of touching the UI itself.
	 */
	private final int messageLoadAd = 1;
	private final int messageHideAd = 2;
    private final int messageShowAd = 3;
 
    protected AdView adView;
	
	protected Handler handler = new AdHandler(this);
 
    @Override
    public void loadAd() {
        // sendEmptyMessage only queues the code and returns; handleMessage later runs on the
        // thread of the handler's looper, not on the caller's thread.
        handler.sendEmptyMessage(messageLoadAd);
    }
    
    @Override
    public void hideAd() {
        handler.sendEmptyMessage(messageHideAd);
    }
    
    @Override
    public void showAd() {
        handler.sendEmptyMessage(messageShowAd);
    }
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // This raises the priority of the calling thread above the default.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests an OpenGL ES 1.x context rather than 2.0.
		cfg.useGL20 = false;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		
		AnalyticsReporter tracker = new AnalyticsReporter(this);
        SocialBridge social = new SocialBridge(this);
        PreferencesStorage storage = new PreferencesStorage(this);
        RelativeLayout layout = new RelativeLayout(this);
        
		// Window features must be requested before setContentView, which runs last here.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing the force-not-fullscreen flag keeps it from overriding the fullscreen flag set
        // just above.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        // GameApp receives the service objects, this activity as its event listener, and the
        // tablet flag; the returned view is the surface the game draws into.
        View gameView = initializeForView(new GameApp(tracker, social, storage, this, isTablet(this)), cfg);
        social.setView(gameView);
        adView = new AdView(this, AdSize.gT, "YOUR_ADMOB_PUBLISHER_ID");
        adView.loadAd(new AdRequest());
        
        // Added before the ad view, so the banner draws on top of the game.
        layout.addView(gameView);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        RelativeLayout.LayoutParams paramsBottom = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        // Enable AdMob
        layout.addView(adView, params);
        
        setContentView(layout);
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
 
    @Override
    protected void onStart() {
    	super.onStart();
    }
	
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * Masks out the screen-size bucket: LARGE or XLARGE counts as a tablet, while SMALL, NORMAL or
     * an undefined size gives false.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}

package de.talritor.game;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import de.talritor.grm.dialog.GameListener;
import de.talritor.grm.dialog.StateListener;

/**
 * Klasse um das Teilen des Scores zu ermöglichen
 */
public class SocialBridge implements GameListener {
	final Activity activity;

    private final Handler handler;

    /**
     * Konstruktor
     * 
     * @param activity Activity
     */
    public SocialBridge(Activity activity) {
        this.activity = activity;
        handler = new Handler();
    }

    private View gameView;

    /**
     * Dialog das angezeigt wird wenn der Spieler das Spiel beendet
     */
    @Override
    public void showExitDialog(StateListener it) {
        // Dialogs are posted to gameView's thread, so setView must be called before this is used.
        gameView.post(new ExitDialogTask(this, it));
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public void showConfirmDialog(String title, String message, StateListener listener) {
        gameView.post(new ConfirmDialogTask(this, message, listener, title));
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public boolean shareScore(int score) {
        // Show the share dialog
        String title = activity.getString(R.string.app_share_title);
        String mesg = activity.getString(R.string.app_share_msg);
        // A score of -1 leaves out the score line; otherwise #score in the text is replaced by the
        // number.
        String scoreShare = (score != -1 ?
                activity.getString(R.string.app_share_score).replace("#score", "" + score)
                : "");
        final String configtext = activity.getString(R.string.app_share_link);
        // Message lines are: text, score line (maybe empty), and the link text with #appstore
        // replaced by the store URL.
        final String fullMessage = mesg + "\n" + scoreShare + "\n" + configtext.replace("#appstore", GRMConfig.buildStoreUrl(activity.getPackageName()));
        // The share runs later on the handler's thread, yet the share is recorded and true
        // returned at once.
        handler.post(new ShareTask(this, title, fullMessage));

        GameApp.context.analytics.onShare();
        return true;
    }
	
	/**
	 * {@inheritDoc}
	 */
    @Override
    public boolean rateApp() {
        handler.post(new OpenMarketTask(this));
        GameApp.context.analytics.onRate();
        return true;
    }


	/**
	 * {@inheritDoc}
	 */
    @Override
    public void openRtfLink() {
        handler.post(new OpenRtfrogTask(this));
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public void openBqrLink() {
        handler.post(new OpenBeautyQrTask(this));
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public void openStore() {
        // Store requests post a task that does nothing.
        handler.post(new NoOpTask(this));
    }

    public void setView(View view) {
        gameView = view;
    }
}

/*
 * Holds the game's fixed tuning values and builds store links. The URL prefixes and defaultMarket
 * are static; everything else belongs to each instance. Only tablet, tutorialDone and highQuality
 * can change after construction.
 */
package de.talritor.game;

public class GRMConfig {
    public static final String MARKET_URL_PREFIX = "market://details?id=";
    public static final String AMAZON_URL_PREFIX = "http://www.amazon.com/gp/mas/dl/android?p=";
    public static final String ANDROIDPIT_URL_PREFIX = "http://www.androidpit.com/en/android/market/apps/app/";
    public static final String PLAY_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * Google matches no case in either switch, so both builders take their default branch while
     * this stays Google.
     */
    public static final Market defaultMarket = Market.Google;

	public final String appId = "9";
	public boolean tablet = false;
	
	// Preferences key of the user id.
	public final String userIdKey = "Naming_UserID";

	public final boolean soundEnabled = false;
	public final boolean musicEnabled = false;
	public final boolean vibrateEnabled = false;
	public final boolean analyticsEnabled = false;
	public final boolean adsEnabled = false;

	public final float maxZoom = 5.00f;
	public final float minZoom = 0.20f;
	public final float zoomStep = 1.10f;
	public final float panSpeed = 0.03f;
	public final float rotateSpeed = 0.045f;

	public final float fadeInTime = 0.4f;
	public final float fadeOutTime = 0.7f;	
	public final float pulseTime = 0.4f;
	public final float shakeAmount = 4.0f;
	public final float shakeTime = 1.9f;

	public final float gravity = 0.50f;
	public final float friction = 0.20f;
	public final float bounce = 0.05f;
	public final float launchForce = 2.0f;
	public final float maxSpeed = 10.0f;

	public final float lineWidth = 0.125f;
	public final float dotSize = 0.30f;	

	public final float startDelay = 5.0f;
	public final float endDelay = 1.0f;

	public final float offsetX = 0.0f;
	public final float offsetY = 0.0f;

	public final int startLevel = 1;
	public final int levelCount = 2;
	
	public final boolean rateEnabled = true;
	public final float rateChance = 0.1f;

	public final boolean shareEnabled = false;

	public final float sessionLimit = 30.0f;

	public final String savePath = "../tmpnuts4";
	public final float saveInterval = 30.0f;

	public boolean tutorialDone = false;

	// Width of one section column in world units; an obstacle section is built 10 units wide.
	public final float SECTION_SIZE = 10f;
	public boolean highQuality = true;

	public final float introTime = 3.0f;

	public final float outroTime = 7.00f;

	public final float timeout = 15.0f;

    /**
     * Returns a web link: with the current market, package p becomes the Play prefix followed by
     * p. Amazon and AndroidPit use their own prefixes.
     */
    public static String buildStoreUrl(String appPackage) {
        switch (defaultMarket) {
            case Amazon:
                return AMAZON_URL_PREFIX + appPackage;
            case AndroidPit:
                return ANDROIDPIT_URL_PREFIX + appPackage;
            default:
                return PLAY_URL_PREFIX + appPackage;
        }
    }

    public String buildMarketUrl(String appPackage) {
        switch (defaultMarket) {
            case Amazon:
                return AMAZON_URL_PREFIX + appPackage;
            case AndroidPit:
                return ANDROIDPIT_URL_PREFIX + appPackage;
            default:
                return MARKET_URL_PREFIX + appPackage;
        }
    }
}

package de.talritor.game;

/**
 * Listener-Methoden zur Verwendung wenn die Anwendung mit anderen Bereichen interagieren soll
 */
public interface GameEventListener {
	/**
	 * Anfrage zum Laden einer neuen Werbung
	 */
	void loadAd();

	/**
	 * Anfrage zum Ausblenden der Werbung
	 */
	void hideAd();

	/**
	 * Anfrage zum Wiedereinblenden der Werbung
	 */
	void showAd();
}

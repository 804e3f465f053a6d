package de.talritor.game;

/**
 * Listener-Methoden zur Verwendung wenn die Anwendung mit anderen Bereichen interagieren soll
 */
public interface GameEventListener {
	/**
	 * Anfrage zum Teilen auf anderen Anwendungen
	 */
	void onShareRequest();

	/**
	 * Anfrage zum Bewerten der Anwendung 
	 */
	void onRateRequest();

	/**
	 * Anfrage zum Kaufen im Store
	 */
	void onStoreRequest();
}

package de.talritor.game;

/**
 * Listener-Methoden um Eventreaktionen auf das sich ändernde Spielgeschehen
 * zu implementieren
 */
public interface GameStateListener {
    /**
     * Der <b>Spielstart</b> wird als Event zur Verfügung gestellt 
     */
    void onLevelStart();
	/**
     * Das <b>Spielende</b> wird als ein Event zur Verfügung gestellt 
     */
    void onLevelEnd();
	/**
     * Eine <b>Punktänderung</b> wird als Event zur Verfügung gestellt
     */
    void onScoreChange();
	/**
     * Ein Spieler <b>Todesfall</b> wird als ein Event zur Verfügung gestellt
     */
    void onPlayerDeath();
    /**
     * Ein <b>Power-Up</b> wird als Event zur Verfügung gestellt 
     */
    void onPowerUp();
    /**
     * Ein <b>aufsammeln</b> wird als Event zur Verfügung gestellt 
     */
    void onCoinCollect();
    /**
     * Ein <b>Gegner-Erstellen</b> wird als Event zur Verfügung gestellt
     */
    void onEnemySpawn();
    /**
     * Ein <b>Gegner-Töten</b> wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onEnemyKill();
    /**
     * Eine <b>Welle/Wave</b> von Gegnern wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onWaveStart();
    /**
     * Ende einer <b>Welle/Wave</b> von Gegnern wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onWaveEnd();
    /**
     * Ein <b>Bonus</b> wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onBonus();
    /**
     * Das <b>Game-Over event</b> wird als Event zur Verfügung gestellt 
     */
    void onGameOver();
    /**
     * Das <b>Spielpause event</b> wird als Event zur Verfügung gestellt 
     */
    void onPause();
    /**
     * Die <b>Spieldaten-Zurücksetzen event</b> wird als Event zur Verfügung gestellt 
     */
    void onReset();
}

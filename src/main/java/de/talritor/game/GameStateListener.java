package de.talritor.game;

/**
 * Listener-Methoden um Eventreaktionen auf das sich ändernde Spielgeschehen
 * zu implementieren
 */
public interface GameStateListener {
    /**
     * Ein angeforderter <b>Weltwechsel</b> (Schwerkraft umdrehen) wird als Event zur Verfügung gestellt
     */
    void onChangeWorldInitiated();
	/**
     * Ein angeforderter <b>Sprung</b> wird als ein Event zur Verfügung gestellt
     */
    void onJumpInitiated();
	/**
     * Der <b>Tod</b> des Balls (nach der Todesanimation) wird als Event zur Verfügung gestellt
     */
    void onDeath();
	/**
     * Ein vollzogener <b>Weltwechsel</b> wird als ein Event zur Verfügung gestellt
     */
    void onWorldChanged();
    /**
     * Eine neue <b>Stage</b> wird als Event zur Verfügung gestellt
     */
    void onNewStage();
    /**
     * Ein <b>aufgesammelter Pfeil</b> wird als Event zur Verfügung gestellt
     */
    void onArrowCollect();
    /**
     * Ein eingesetzter <b>Boost</b> wird als Event zur Verfügung gestellt
     */
    void onBoost();
    /**
     * Der <b>Spielstart</b> (Play im Menü) wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onPlay();
    /**
     * Das <b>Spielende</b> wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onGameEnd();
    /**
     * Das Einblenden der <b>Highscores</b> wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onShowHighscore();
    /**
     * Das Ausblenden der <b>Highscores</b> wird mit dieser Methode als Event zur Verfügung gestellt
     */
    void onHideHighscore();
    /**
     * Der <b>Aufprall</b>, mit dem der Tod des Balls beginnt, wird als Event zur Verfügung gestellt
     */
    void onPhysicalDeath();
    /**
     * Das <b>Spielpause event</b> wird als Event zur Verfügung gestellt 
     */
    void onPause();
    /**
     * Die <b>Spieldaten-Zurücksetzen event</b> wird als Event zur Verfügung gestellt 
     */
    void onReset();
}

/*
 * Implements GameEvents by turning each event into a path string handed to the tracker's V method.
 * The tracker comes from j.dY and is set up in the constructor with the tracking id and context.
 * Most handlers call ed after tracking, and onGameExit also calls ee.
 */
package de.talritor.game;

import android.content.Context;

import de.talritor.grm.dialog.GameEvents;

public class AnalyticsReporter implements GameEvents {

  private static final String TRACKING_ID = "UA-XXXXXXXX-X";

  protected com.google.a.a.a.j tracker;

  private final int stageStep = 10;

  public AnalyticsReporter(Context context) {
    tracker = com.google.a.a.a.j.dY();
    // Application context, Tracking ID.
    tracker.c(TRACKING_ID, context);
  }

  private void track(String path) {
    tracker.V(path);
  }

  @Override
  public void onStageCompleted(int stage) {
    // Only stage 1 and multiples of stageStep are reported: stages 1, 10 and 20 are, stage 5 is
    // not. Unlike the other handlers, this one does not call ed.
    if (stage == 1 || stage % stageStep == 0) {
      track("/onStageCompleted" + stage);
    }
  }

  @Override
  public void onNewGameInstalled(String version, boolean tablet) {
    if (tablet) {
      track("/newGameInstallTablet" + version);
    } else {
      track("/newGameInstallPhone" + version);
    }
    tracker.ed();
  }

  @Override
  public void onGameLoaded() {
    track("/loadedGame");
    tracker.ed();
  }

  @Override
  public void onGameExit() {
    track("/exitGame");
    tracker.ed();
    tracker.ee();
  }

  @Override
  public void onGameStart() {
    track("/onGameStart");
    tracker.ed();
  }

  @Override
  public void onSlowDevice() {
    track("/onSlowDevice");
    tracker.ed();
  }

  @Override
  public void onShare() {
    track("/onShare");
    tracker.ed();
  }

  @Override
  public void onRate() {
    track("/onRate");
    tracker.ed();
  }
}

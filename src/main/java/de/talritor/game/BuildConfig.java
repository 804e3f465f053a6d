package de.talritor.game;

public final class BuildConfig {
public final static boolean DEBUG = false;
}

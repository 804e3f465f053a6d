/*
 * Lists the stores GRMConfig can build links for; defaultMarket selects one.
 */
package de.talritor.game;

enum Market {
    Google,
    Amazon,
    AndroidPit,
}

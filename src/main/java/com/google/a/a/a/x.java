package com.google.a.a.a;

/**
 * Listener registered with the queue of a {@link v}; it updates the state of
 * the owning thread.
 */
class x implements ab {
  final v mO;

  x(v owner) {
    this.mO = owner;
  }

  @Override
  public void aH(int level) {
    mO.mG = level;
  }

  @Override
  public void eF() {
    // The current batch stays null until one is assigned, so nothing is reported before that.
    if (mO.mJ != null) {
      n record = mO.mJ.eE();
      if (record != null) {
        mO.mK.d(record.mh);
      }
    }
  }

  @Override
  public void o(boolean isPolling) {
    // Polling restores the initial 30; otherwise it drops to 1.
    mO.mH = isPolling ? 30 : 1;
  }
}

package com.google.a.a.a;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handler thread that posts batches of records to its own handler once the
 * looper is prepared.
 */
class v extends HandlerThread {

  final h mK;
  final aa mF;
  /**
   * Written on this thread's looper and read by callers on other threads; volatile makes the new
   * handler visible.
   */
  volatile Handler mE;
  final t mM;
  final x mL;

  w mJ = null;

  final String my;

  int mH = 30;
  int mG;
  long mI;

  private v(h sink, aa queue, String tag,
      t options) {
    super("DispatcherThread");
    this.mK = sink;
    this.my = tag;
    this.mF = queue;
    this.mL = new x(this);
    this.mF.a(mL);
    this.mM = options;
  }

  v(h sink, String tag, t options) {
    this(sink, new aa(options.mC), tag, options);
  }

  public void a(n[] records) {
    // Records are dropped until the looper has created the handler.
    if (mE != null) {
      mE.post(new w(this, records));
    }
  }

  @Override protected void onLooperPrepared() {
    // The no-argument constructor binds to the current thread's looper, which here is this
    // dispatcher thread.
    mE = new Handler();
  }
}

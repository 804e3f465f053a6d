/*
 * Stores six values taken from an s builder; every field is final, and package-private getters
 * return them unchanged.
 */
package com.google.a.a.a;

/**
 * Immutable values copied from an {@link s} builder.
 */
public class q {
  private final String mn;
  private final String mo;
  private final double mr;
  private final long ms;

  private final String mp;
  private final String mq;

  /**
   * Copies each builder field once at construction, so later changes to the builder do not reach
   * this object.
   */
  q(s builder) {
    mn = builder.mn;
    mo = builder.mo;
    mr = builder.mr;
    ms = builder.ms;
    mp = builder.mp;
    mq = builder.mq;
  }

  long eA() {
    return ms;
  }

  String ev() {
    return mn;
  }

  String ew() {
    return mo;
  }

  String ex() {
    return mp;
  }

  String ey() {
    return mq;
  }

  double ez() {
    return mr;
  }
}

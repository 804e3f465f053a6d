/*
 * Declares operations with no implementation shown here: toggling a flag, selecting an index, int
 * and String queries, returning arrays of n records, scheduling by a long delay, and registering
 * an i listener.
 */
package com.google.a.a.a;

interface p {

  public void es();

  public void et();

  public void k(boolean enabled);

  public void aF(int index);

  public int en();

  public int eo();

  public String ep();

  public String eq();

  /**
   * @param maxRecords the maximum number of records to return.
   */
  public n[] aG(int maxRecords);

  public void eu();

  public void e(long delay);

  public ac er();

  public void b(i listener);

  public String aE(int statusCode);

  public boolean W(String ability);

  public n[] em();

}

/*
 * Gives four binding names fixed int ids, with mEventListener as 2.
 */
package com.leo.cameraxlib;

public class BR {
  public static final int _all = 0;
  public static final int clickBack = 1;
  public static final int mEventListener = 2;
  public static final int title = 3;
}

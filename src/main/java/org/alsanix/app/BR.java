/*
 * Integer ids for data-binding variables, counting up from zero, where zero (_all) stands for
 * every variable changing at once.
 */
package org.alsanix.app;

public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int dayVariation = 2;

  public static final int episode = 3;

  public static final int item = 4;

  public static final int journey = 5;

  public static final int listener = 6;

  public static final int presenter = 7;

  public static final int video = 8;

  public static final int viewModel = 9;
}

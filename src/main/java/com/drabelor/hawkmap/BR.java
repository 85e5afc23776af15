/*
 * Declares a single constant, _all = 0; the binding mapper names id 0 "_all".
 */
package com.drabelor.hawkmap;

public class BR {
  public static final int _all = 0;
}

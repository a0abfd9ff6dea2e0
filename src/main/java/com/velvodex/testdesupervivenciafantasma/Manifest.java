/*
 * Holds the name of the C2D_MESSAGE permission as a string constant.
 */
package com.velvodex.testdesupervivenciafantasma;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.velvodex.testdesupervivenciafantasma.permission.C2D_MESSAGE";
  }
}

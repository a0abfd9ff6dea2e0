/*
 * Holds two public string constants, usuario and ranking, fixed at compile time.
 */
package com.velvodex.testdesupervivenciafantasma;

public class FirebaseReferences {

    public static final String USUARIO_REFERENCE = "usuario";
    public static final String RANKING_REFERENCE = "ranking";

}

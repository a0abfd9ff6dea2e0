/*
 * Replacement for the Firebase Realtime Database query (see FirebaseDatabase): a path and the
 * child whose value orders its children.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> ruta;
    final String hijoOrden;

    Query(FirebaseDatabase database, List<String> ruta, String hijoOrden) {
        this.database = database;
        this.ruta = ruta;
        this.hijoOrden = hijoOrden;
    }

    public Query orderByChild(String hijo) {
        return new Query(database, ruta, hijo);
    }

    /** Delivers the current value at once, and again after every change to the database. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.escuchar(this, listener);
        return listener;
    }

    /** Stops the deliveries to a listener added before. */
    public void removeEventListener(ValueEventListener listener) {
        database.dejarDeEscuchar(listener);
    }
}

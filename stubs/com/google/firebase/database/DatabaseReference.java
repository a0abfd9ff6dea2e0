/*
 * Replacement for the Firebase Realtime Database reference (see FirebaseDatabase). Values are
 * stored as their JSON form: an object by its bean properties, through Jackson.
 */
package com.google.firebase.database;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    static final ObjectMapper JSON = new ObjectMapper();

    DatabaseReference(FirebaseDatabase database, List<String> ruta) {
        super(database, ruta, null);
    }

    public DatabaseReference getRoot() {
        return database.getReference();
    }

    public DatabaseReference push() {
        List<String> hijo = new ArrayList<>(ruta);
        hijo.add(database.nuevaClave());
        return new DatabaseReference(database, hijo);
    }

    public void setValue(Object value) {
        database.escribir(ruta, value == null ? null : JSON.convertValue(value, Object.class));
    }
}

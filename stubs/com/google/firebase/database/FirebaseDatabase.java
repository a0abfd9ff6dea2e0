/*
 * Replacement for the Firebase Realtime Database client (its package is not served here): one
 * database for the app's process, kept in memory as a JSON-like tree of maps, text, numbers and
 * booleans. Writes replace the tree and are delivered at once to every value listener.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instancia;

    private Object raiz;
    private long ultimaClave;
    private final Map<ValueEventListener, Query> escuchas = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instancia == null) {
            instancia = new FirebaseDatabase();
        }
        return instancia;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** A new key that sorts after every key made before it. */
    synchronized String nuevaClave() {
        return String.format("-%015d", ++ultimaClave);
    }

    synchronized void escribir(List<String> ruta, Object valor) {
        raiz = conValor(raiz, ruta, 0, valor);
        for (Map.Entry<ValueEventListener, Query> escucha : new ArrayList<>(escuchas.entrySet())) {
            entregar(escucha.getValue(), escucha.getKey());
        }
    }

    synchronized void escuchar(Query query, ValueEventListener listener) {
        escuchas.put(listener, query);
        entregar(query, listener);
    }

    synchronized void dejarDeEscuchar(ValueEventListener listener) {
        escuchas.remove(listener);
    }

    private void entregar(Query query, ValueEventListener listener) {
        Object nodo = raiz;
        for (String clave : query.ruta) {
            nodo = nodo instanceof Map ? ((Map<?, ?>) nodo).get(clave) : null;
        }
        String clave = query.ruta.isEmpty() ? null : query.ruta.get(query.ruta.size() - 1);
        listener.onDataChange(new DataSnapshot(clave, nodo, query.hijoOrden));
    }

    /** Copies the maps along the path, so that a snapshot already given out never changes. */
    @SuppressWarnings("unchecked")
    private static Object conValor(Object nodo, List<String> ruta, int i, Object valor) {
        if (i == ruta.size()) {
            return valor;
        }
        Map<String, Object> copia = nodo instanceof Map
                ? new HashMap<>((Map<String, Object>) nodo) : new HashMap<String, Object>();
        Object hijo = conValor(copia.get(ruta.get(i)), ruta, i + 1, valor);
        if (hijo == null) {
            copia.remove(ruta.get(i));
        } else {
            copia.put(ruta.get(i), hijo);
        }
        return copia.isEmpty() ? null : copia;
    }
}

/*
 * Replacement for the Firebase Realtime Database snapshot (see FirebaseDatabase): a value that
 * does not change, with its children in the query's order.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String clave;
    private final Object valor;
    private final String hijoOrden;

    DataSnapshot(String clave, Object valor, String hijoOrden) {
        this.clave = clave;
        this.valor = valor;
        this.hijoOrden = hijoOrden;
    }

    /**
     * Children ordered by the value of the child hijoOrden (absent first, then booleans, numbers,
     * text compared as text, then objects), ties and plain references by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> hijos = new ArrayList<>();
        if (valor instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) valor).entrySet()) {
                hijos.add(new DataSnapshot((String) e.getKey(), e.getValue(), null));
            }
        }
        hijos.sort((a, b) -> {
            int orden = hijoOrden == null ? 0 : comparar(a.hijo(hijoOrden), b.hijo(hijoOrden));
            return orden != 0 ? orden : a.clave.compareTo(b.clave);
        });
        return hijos;
    }

    public <T> T getValue(Class<T> tipo) {
        return valor == null ? null : DatabaseReference.JSON.convertValue(valor, tipo);
    }

    private Object hijo(String nombre) {
        return valor instanceof Map ? ((Map<?, ?>) valor).get(nombre) : null;
    }

    private static int comparar(Object a, Object b) {
        int clase = Integer.compare(clase(a), clase(b));
        if (clase != 0 || a == null || a instanceof Map) {
            return clase;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static int clase(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2
                : v instanceof String ? 3 : 4;
    }
}

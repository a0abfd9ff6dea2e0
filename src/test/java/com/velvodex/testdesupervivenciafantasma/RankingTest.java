package com.velvodex.testdesupervivenciafantasma;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * The online ranking, read from the online database that the final screen writes. The database
 * lives as long as the test process, so other tests' results are listed too: the tall screen lets
 * every row be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RankingTest {

    private static final List<String> NOMBRES = Arrays.asList("Uno", "Dos", "Tres", "Cuatro");

    /** The rows of this test's users as the screen shows them, top first. */
    private static List<String> filas(RecyclerView rv) {
        TreeMap<Integer, String> porAltura = new TreeMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View fila = rv.getChildAt(i);
            String nombre = ((TextView) fila.findViewById(R.id.textview_marca)).getText().toString();
            if (NOMBRES.contains(nombre)) {
                porAltura.put(fila.getTop(), nombre + " "
                        + ((TextView) fila.findViewById(R.id.textview_dueno)).getText());
            }
        }
        return new ArrayList<>(porAltura.values());
    }

    @Test
    public void elRankingOrdenaLaPuntuacionComoNumeroYSeRefresca() {
        DatabaseReference raiz = FirebaseDatabase.getInstance().getReference().getRoot();
        raiz.push().setValue(new Usuario("Uno", "95"));
        raiz.push().setValue(new Usuario("Dos", "100"));
        raiz.push().setValue(new Usuario("Tres", "250"));

        PuntuacionOnline online = Robolectric.buildActivity(PuntuacionOnline.class).setup().get();
        RecyclerView rv = online.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Tres 250", "Dos 100", "Uno 95"), filas(rv));

        raiz.push().setValue(new Usuario("Cuatro", "120"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Tres 250", "Cuatro 120", "Dos 100", "Uno 95"), filas(rv));
    }
}

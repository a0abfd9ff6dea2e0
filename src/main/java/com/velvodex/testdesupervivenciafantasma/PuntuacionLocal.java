/*
 * Lists the locally saved scores with the highest first. The helper returns rows sorted by
 * ascending points, and the list is reversed before a simple one-line-per-row adapter shows it.
 */
package com.velvodex.testdesupervivenciafantasma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

public class PuntuacionLocal extends AppCompatActivity {

    ListView lv;
    ArrayAdapter adaptador;
    List<String> lista;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puntuacion_local);
        lv = (ListView) findViewById(R.id.lista);

        // Opens the "Puntos" database at version 1. Each entry comes back as a ready-made line
        // with the points and the nick.
        lista = new UsuarioSQLiteHelper(getApplicationContext(), "Puntos", null,1).llenar_lv();
        Collections.reverse(lista);
        for (int i = 0; i < lista.size(); i++) {
            adaptador = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lista);
        }
        lv.setAdapter(adaptador);

    }
}

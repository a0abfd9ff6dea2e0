/*
 * Shows the online ranking. It listens on the database root ordered by puntuacion, rebuilds the
 * Usuario list on every change, sorts it by numeric score and refreshes the RecyclerView. The
 * layout manager draws the list reversed, so the ascending order appears highest first. The
 * listener is added in onCreate and removed in onDestroy.
 */
package com.velvodex.testdesupervivenciafantasma;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PuntuacionOnline extends AppCompatActivity {

    private LinearLayoutManager mLayoutManager;
    TextView PreguntaPuntuacion;
    Adapter adapter;
    RecyclerView rv;
    List<Usuario> usuarios;
    Query query;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puntuacion_online);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/toms handwritten new.ttf");
        PreguntaPuntuacion=(TextView)findViewById(R.id.PreguntaPuntuacion);
        PreguntaPuntuacion.setTypeface(font);

        rv = (RecyclerView) findViewById(R.id.recyclerView);

        rv.setLayoutManager(new LinearLayoutManager(this));

        usuarios = new ArrayList<>();
        FirebaseDatabase instance = FirebaseDatabase.getInstance();
        // The adapter holds the same list object that the listener refills, so
        // notifyDataSetChanged is enough to redraw it.
        adapter = new Adapter(usuarios);
        rv.setAdapter(adapter);
        mLayoutManager = new LinearLayoutManager(this);

        // Reverse layout from the end shows the last item at the top, so the ascending list
        // appears highest first.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        rv.setLayoutManager(mLayoutManager);

        rv.setAdapter(adapter);

        DatabaseReference reference = instance.getReference().getRoot();
        // puntuacion is stored as a String, so the query sorts it as text: "100" comes before
        // "95". The list is sorted again by its number below.
        query = reference.orderByChild("puntuacion");
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clears the list in place rather than replacing it, so the adapter keeps its
                // reference. Each change delivers the whole data set again.
                usuarios.removeAll(usuarios);

                for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                    // Each child under the root becomes a Usuario, which needs its no-argument
                    // constructor and setters.
                    Usuario u = snapshot.getValue(Usuario.class);
                    usuarios.add(u);
                }
                Collections.sort(usuarios, new Comparator<Usuario>() {
                    @Override
                    public int compare(Usuario a, Usuario b) {
                        // Integer.valueOf parses the score text, so "95" versus "100" compares as
                        // 95 < 100. A puntuacion that is null or not a number throws here.
                        return Integer.valueOf(a.getpuntuacion())
                                .compareTo(Integer.valueOf(b.getpuntuacion()));
                    }
                });
                // Runs after sorting, so the view shows the final order.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The listener holds this screen: it stops with it.
        query.removeEventListener(listener);
        super.onDestroy();
    }
}

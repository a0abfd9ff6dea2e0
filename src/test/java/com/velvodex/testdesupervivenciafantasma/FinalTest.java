/*
 * Robolectric tests of the final screen. Each test opens FinalActivity with the extras the last
 * question sends: the nick, plus points and bonus seconds as text. They then check the shown total
 * and rank, the row saved to the local Puntos table, the user added to the online database, and
 * where each button leads. The total is points plus seconds, so terminar("Bea", 180, 60) must show
 * 240. The online database is one instance for the whole test process, so the online checks
 * compare against a count taken before the screen opens, never against an absolute size.
 */
package com.velvodex.testdesupervivenciafantasma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The final screen and the local scores. */
@RunWith(RobolectricTestRunner.class)
public class FinalTest {

    /** The intent that the last question sends. */
    private static Intent entrada(String nick, int contador, int time) {
        // Both counts are put as decimal text, the form in which the question screens send them on
        // (see PreguntasTest).
        return new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)
                .putExtra("variable", nick)
                .putExtra("contador", String.valueOf(contador))
                .putExtra("time", String.valueOf(time));
    }

    /** Opens the final screen as the last question does. */
    static FinalActivity terminar(String nick, int contador, int time) {
        // setup() takes the screen through create, start and resume, so the display and saving it
        // does on opening have already happened when this returns.
        return Robolectric.buildActivity(FinalActivity.class, entrada(nick, contador, time)).setup().get();
    }

    private static String abre(FinalActivity fin) {
        // Takes the next started intent off Robolectric's queue, so each call sees only the intent
        // of the click made just before it.
        return shadowOf(fin).getNextStartedActivity().getComponent().getClassName();
    }

    /** The users stored at the root of the online database now: the listener's first delivery. */
    private static List<Usuario> enLinea() {
        List<List<Usuario>> entregas = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().getRoot().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Usuario> usuarios = new ArrayList<>();
                for (DataSnapshot hijo : dataSnapshot.getChildren()) {
                    // Each child of the root is one user, mapped back from its stored properties.
                    usuarios.add(hijo.getValue(Usuario.class));
                }
                entregas.add(usuarios);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The database calls a listener at once, inside addValueEventListener, so entregas already
        // holds the current list here; later writes append lists that nothing reads.
        return entregas.get(0);
    }

    @Test
    public void elFinalMuestraGuardaYNavega() {
        // Counted first because every test in the process shares the online database.
        int antes = enLinea().size();
        FinalActivity fin = terminar("Bea", 180, 60);

        // 180 points plus 60 seconds gives 240, shown after the Puntuacion label and one space.
        assertEquals(fin.getString(R.string.Puntuacion) + " 240",
                ((TextView) fin.findViewById(R.id.PuntosPuntuacion)).getText().toString());
        CharSequence rango = ((TextView) fin.findViewById(R.id.Rango)).getText();
        // 240 falls in the 236 to 250 band, which maps to RangoPuntos5 (see
        // losRangosCambianEnLosLimitesDeCadaTramo).
        assertEquals(fin.getString(R.string.RangoPuntos5), rango.toString());
        // The rank text must be a Spanned with a bold StyleSpan, so setting it as plain text fails
        // the cast or the span check.
        StyleSpan[] negrita = ((Spanned) rango).getSpans(0, rango.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, negrita[0].getStyle());

        // Opens the Puntos database by the same name and version the app uses; exactly one row
        // shows that opening the screen saved the game once.
        SQLiteDatabase db = new UsuarioSQLiteHelper(fin, "Puntos", null, 1).getReadableDatabase();
        Cursor fila = db.rawQuery("SELECT Nick, Punto FROM Puntos", null);
        assertEquals(1, fila.getCount());
        fila.moveToFirst();
        assertEquals("Bea", fila.getString(0));
        assertEquals(240, fila.getInt(1));
        fila.close();

        List<Usuario> usuarios = enLinea();
        // Exactly one user is added, and some stored user must carry the nick and the total as the
        // text "240".
        assertEquals(antes + 1, usuarios.size());
        boolean subido = false;
        for (Usuario u : usuarios) {
            subido |= "Bea".equals(u.getnombre()) && "240".equals(u.getpuntuacion());
        }
        assertTrue(subido);

        // Each click is followed by abre, which consumes that click's intent before the next
        // button is pressed.
        fin.findViewById(R.id.buttonPuntuacion).performClick();
        assertEquals(PuntuacionLocal.class.getName(), abre(fin));
        fin.findViewById(R.id.buttonReiniciar).performClick();
        assertEquals(MainActivity.class.getName(), abre(fin));
        fin.findViewById(R.id.buttonPuntuacionOnline).performClick();
        assertEquals(PuntuacionOnline.class.getName(), abre(fin));
        // Back does not return to the last question; it sends the user to the home screen.
        fin.onBackPressed();
        Intent casa = shadowOf(fin).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, casa.getAction());
        assertTrue(casa.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void alRecrearseElFinalNoGuardaLaPartidaOtraVez() {
        int antes = enLinea().size();
        ActivityController<FinalActivity> fin =
                Robolectric.buildActivity(FinalActivity.class, entrada("Eva", 150, 30)).setup();
        // recreate rebuilds the screen from the same intent, which must not save the game a second
        // time in either database.
        fin.recreate();

        // 150 + 30 = 180 appears once, in the format llenar_lv builds: label, total, a wide gap,
        // then the nick.
        assertEquals(Collections.singletonList("Puntos de Supervivencia: 180          Eva"),
                new UsuarioSQLiteHelper(fin.get(), "Puntos", null, 1).llenar_lv());
        assertEquals(antes + 1, enLinea().size());
    }

    @Test
    public void losRangosCambianEnLosLimitesDeCadaTramo() {
        // Pairs of total and expected rank, at both ends of each band: 150 is rank 1, 151 to 175
        // rank 2, 176 to 200 rank 3, 201 to 235 rank 4, 236 to 250 rank 5, 251 to 320 rank 6, 321
        // to 400 rank 7, 401 rank 8.
        int[][] tramos = {{150, 1}, {151, 2}, {175, 2}, {176, 3}, {200, 3}, {201, 4}, {235, 4},
                {236, 5}, {250, 5}, {251, 6}, {320, 6}, {321, 7}, {400, 7}, {401, 8}};
        for (int[] tramo : tramos) {
            // Splits each total into points and 20 seconds, e.g. 151 as 131 and 20, so only the
            // sum decides the rank.
            FinalActivity fin = terminar("Rango", tramo[0] - 20, 20);
            // Looks up RangoPuntos1 to RangoPuntos8 by name, because the number is only known at
            // run time.
            String esperado = fin.getString(fin.getResources().getIdentifier(
                    "RangoPuntos" + tramo[1], "string", fin.getPackageName()));
            // The message names the total that failed.
            assertEquals("total " + tramo[0], esperado,
                    ((TextView) fin.findViewById(R.id.Rango)).getText().toString());
        }
    }

    @Test
    public void lasPuntuacionesLocalesVanDeMayorAMenor() {
        PuntuacionLocal vacia = Robolectric.buildActivity(PuntuacionLocal.class).setup().get();
        // Before any game in this test, the local list shows no rows.
        assertEquals(0, ((ListView) vacia.findViewById(R.id.lista)).getCount());

        // Ana totals 100 + 20 = 120 and Luis 250 + 50 = 300; the list opened from Luis's screen
        // must put 300 first, although it was saved last.
        terminar("Ana", 100, 20);
        FinalActivity fin = terminar("Luis", 250, 50);
        fin.findViewById(R.id.buttonPuntuacion).performClick();
        PuntuacionLocal locales = Robolectric.buildActivity(PuntuacionLocal.class,
                shadowOf(fin).getNextStartedActivity()).setup().get();

        ListView lista = locales.findViewById(R.id.lista);
        assertEquals(2, lista.getCount());
        assertEquals("Puntos de Supervivencia: 300          Luis", lista.getItemAtPosition(0));
        assertEquals("Puntos de Supervivencia: 120          Ana", lista.getItemAtPosition(1));
    }
}

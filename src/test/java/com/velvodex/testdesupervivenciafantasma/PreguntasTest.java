/*
 * Robolectric tests that play the quiz. One test runs a full game from the start screen through
 * Pregunta01 to Pregunta15 and on to the final screen; another checks that a changed answer counts
 * once. Each screen is built from the intent the one before it started, and each must pass on the
 * nick, the running points and the running bonus seconds as text extras. Views are found by
 * resource name because their ids contain the question number. Every sound is given a one-second
 * length before each test.
 */
package com.velvodex.testdesupervivenciafantasma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The fifteen timed questions, from the start screen to the final screen. */
@RunWith(RobolectricTestRunner.class)
public class PreguntasTest {

    /** Points of options 1, 2 and 3 of each question. */
    private static final int[][] PUNTOS = {
            {1, 1, 10}, {10, 10, 1}, {1, 1, 10}, {1, 5, 10}, {1, 5, 10},
            {1, 5, 10}, {5, 5, 10}, {10, 1, 1}, {10, 1, 10}, {1, 5, 10},
            {10, 1, 1}, {1, 5, 10}, {1, 10, 1}, {5, 5, 10}, {10, 1, 10}};

    @Before
    public void sonidos() {
        // Every sound reports one second and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> pregunta(int n) throws ClassNotFoundException {
        // Builds the class name with two digits, e.g. 3 gives Pregunta03 in this package; a number
        // with no such screen throws ClassNotFoundException.
        return (Class<? extends Activity>) Class.forName(String.format("%s.Pregunta%02d",
                PreguntasTest.class.getPackage().getName(), n));
    }

    private static <T extends android.view.View> T vista(Activity pantalla, String nombre) {
        // Resolves an id from its name at run time, e.g. radioButtonPregunta7_2, because the names
        // are built from the question number.
        return pantalla.findViewById(pantalla.getResources().getIdentifier(nombre, "id",
                pantalla.getPackageName()));
    }

    /** The seconds that the countdown shows after its label. */
    private static int segundosQueQuedan(Activity pantalla) {
        String texto = ((TextView) pantalla.findViewById(R.id.TiempoText)).getText().toString();
        String etiqueta = pantalla.getString(R.string.Bonificacion) + " ";
        assertTrue(texto, texto.startsWith(etiqueta));
        // Parses the number after the Bonificacion label and its space; any other text fails the
        // startsWith check first, with the text as the message.
        return Integer.parseInt(texto.substring(etiqueta.length()));
    }

    @Test
    public void unaPartidaCompletaLlegaAlFinalConLaSumaDePuntosYSegundos() throws Exception {
        MainActivity main = InicioTest.arrancar().get();
        ((EditText) main.findViewById(R.id.editTextNick)).setText("Ana");
        main.findViewById(R.id.buttonstart).performClick();
        Intent siguiente = shadowOf(main).getNextStartedActivity();

        // Running sums to compare with the extras each screen sends on.
        int puntos = 0;
        int segundos = 0;
        for (int n = 1; n <= 15; n++) {
            Activity pantalla = Robolectric.buildActivity(pregunta(n), siguiente).setup().get();
            ProgressBar barra = pantalla.findViewById(R.id.progressbar);
            if (n == 1) {
                // Only on the first question: pressing next with no option chosen shows a toast
                // and starts nothing, and back shows a toast without finishing the screen.
                vista(pantalla, "buttonPregunta1").performClick();
                assertEquals(pantalla.getString(R.string.SeleccionaOpcion), ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(pantalla).getNextStartedActivity());
                pantalla.onBackPressed();
                assertEquals(pantalla.getString(R.string.VolverAtras), ShadowToast.getTextOfLatestToast());
                assertFalse(pantalla.isFinishing());
                assertNull(shadowOf(pantalla).getNextStartedActivity());
            }

            int quedan;
            if (n < 15) {
                int antes = segundosQueQuedan(pantalla);
                // Waits 2, 3, 4 or 1 seconds depending on n, e.g. n = 1 waits 2 and n = 4 waits 1,
                // so the screens see different countdowns.
                int espera = n % 4 + 1;
                ShadowLooper.idleMainLooper(espera, TimeUnit.SECONDS);
                quedan = segundosQueQuedan(pantalla);
                assertEquals(antes - espera, quedan);
                // The bar shows the elapsed share of a 20-second countdown as a percentage: with
                // 18 seconds left it is (20 - 18) * 100 / 20 = 10.
                assertEquals((20 - quedan) * 100 / 20, barra.getProgress());
            } else {
                // The last question is left until its countdown ends.
                ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
                // Once the countdown ends, the text switches to SinBonificacion, the bar is full
                // and the question adds no seconds.
                assertEquals(pantalla.getString(R.string.SinBonificacion),
                        ((TextView) pantalla.findViewById(R.id.TiempoText)).getText().toString());
                assertEquals(100, barra.getProgress());
                quedan = 0;
            }

            // The option rotates with n (n = 1 picks 2, n = 2 picks 3, n = 3 picks 1), so every
            // column of PUNTOS is used; n = 1 adds PUNTOS[0][1] = 1.
            int opcion = n % 3 + 1;
            vista(pantalla, "radioButtonPregunta" + n + "_" + opcion).performClick();
            puntos += PUNTOS[n - 1][opcion - 1];
            // The seconds still left on the countdown when next is pressed are added to the bonus.
            segundos += quedan;
            vista(pantalla, "buttonPregunta" + n).performClick();

            // The started intent is both checked and used to build the next screen, so the extras
            // chain through all fifteen questions.
            siguiente = shadowOf(pantalla).getNextStartedActivity();
            Class<?> destino = n < 15 ? pregunta(n + 1) : FinalActivity.class;
            assertEquals(destino.getName(), siguiente.getComponent().getClassName());
            assertEquals("Ana", siguiente.getStringExtra("variable"));
            // Points and seconds must arrive as decimal text of the running sums; the message
            // names the question.
            assertEquals("pregunta " + n, String.valueOf(puntos), siguiente.getStringExtra("contador"));
            assertEquals("pregunta " + n, String.valueOf(segundos), siguiente.getStringExtra("time"));
        }
    }

    @Test
    public void cambiarLaRespuestaAntesDeSeguirCuentaUnaSolaVez() {
        Intent entrada = new Intent(RuntimeEnvironment.getApplication(), Pregunta02.class)
                .putExtra("variable", "Ana").putExtra("contador", "12").putExtra("time", "3");
        Pregunta02 pantalla = Robolectric.buildActivity(Pregunta02.class, entrada).setup().get();
        // The screen starts with 12 points; picking option 1 (10 points) and then option 3 (1
        // point) must send 12 + 1 = 13, so only the last choice counts.
        pantalla.findViewById(R.id.radioButtonPregunta2_1).performClick();
        pantalla.findViewById(R.id.radioButtonPregunta2_3).performClick();
        pantalla.findViewById(R.id.buttonPregunta2).performClick();
        assertEquals("13", shadowOf(pantalla).getNextStartedActivity().getStringExtra("contador"));
    }
}

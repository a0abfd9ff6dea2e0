/*
 * Robolectric tests of the start screen, launched through the manifest's launcher intent. They
 * cover its four text views and their handwritten font, the start button's animation, and the
 * sound following the activity's lifecycle. They also cover the blank-nick check, the share menu
 * item (also checked on the final screen) and the ranking button. arrancar is shared with
 * PreguntasTest, which starts a full game from it, and sonidos runs before each test to give
 * Robolectric's media player the length of every sound.
 */
package com.velvodex.testdesupervivenciafantasma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen, as Robolectric launches it from the manifest: its views and sound, the nick
 * check, the share item and the ranking button.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Before
    public void sonidos() {
        // The host's part: tell Robolectric's MediaPlayer how the app's sounds play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Starts the app through the manifest's launcher activity. */
    static ActivityController<MainActivity> arrancar() {
        Context contexto = RuntimeEnvironment.getApplication();
        Intent lanzar = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        // A manifest whose launcher is not MainActivity fails here, before the screen is built.
        assertEquals(MainActivity.class.getName(), lanzar.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, lanzar).setup();
    }

    @Test
    public void arrancaConSusVistasFuenteYSonido() {
        ActivityController<MainActivity> controlador = arrancar();
        MainActivity main = controlador.get();

        TextView nick = main.findViewById(R.id.textViewNick);
        Button start = main.findViewById(R.id.buttonstart);
        // Loads the asset the screen uses; each of the four views must be shown and report an
        // equal typeface.
        Typeface fuente = Typeface.createFromAsset(main.getAssets(), "fonts/toms handwritten new.ttf");
        for (TextView vista : new TextView[] {nick, main.findViewById(R.id.editTextNick), start,
                main.findViewById(R.id.buttonranking)}) {
            assertTrue(vista.isShown());
            assertEquals(fuente, vista.getTypeface());
        }
        // A non-null animation shows that the start button was given one when the screen opened.
        assertNotNull(start.getAnimation());

        // The sound plays once the screen resumes, stops on pause and continues from the same
        // position on resume.
        assertTrue(main.sonido.isPlaying());
        controlador.pause();
        assertFalse(main.sonido.isPlaying());
        int posicion = main.sonido.getCurrentPosition();
        controlador.resume();
        assertTrue(main.sonido.isPlaying());
        assertEquals(posicion, main.sonido.getCurrentPosition());
        // After destroy the player must be released, which Robolectric reports as the END state.
        controlador.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.sonido).getState());
    }

    @Test
    public void elNickEnBlancoNoEmpiezaYElNickEmpiezaLaPregunta01() {
        MainActivity main = arrancar().get();
        EditText nick = main.findViewById(R.id.editTextNick);
        Button start = main.findViewById(R.id.buttonstart);

        // A nick of only spaces counts as blank: a toast asks for a name and no screen starts.
        nick.setText("   ");
        start.performClick();
        assertEquals(main.getString(R.string.AñadeNombre), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        nick.setText("Ana");
        start.performClick();
        // The nick reaches the first question as the "variable" extra, the same key the final
        // screen reads.
        Intent pregunta = shadowOf(main).getNextStartedActivity();
        assertEquals(Pregunta01.class.getName(), pregunta.getComponent().getClassName());
        assertEquals("Ana", pregunta.getStringExtra("variable"));
    }

    @Test
    public void compartirAbreElSelectorConElTexto() {
        // The share item must work the same on the start screen and on the final screen, which
        // needs its three extras to open.
        comparteDesde(arrancar().get());
        Intent fin = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)
                .putExtra("variable", "Ana").putExtra("contador", "100").putExtra("time", "50");
        comparteDesde(Robolectric.buildActivity(FinalActivity.class, fin).setup().get());
    }

    private static void comparteDesde(Activity pantalla) {
        // The menu is filled into a RoboMenu and the item selected directly, with no action bar to
        // tap.
        RoboMenu menu = new RoboMenu(pantalla);
        pantalla.onCreateOptionsMenu(menu);
        MenuItem share = menu.findItem(R.id.share);
        // true means the screen handled the item itself.
        assertTrue(pantalla.onOptionsItemSelected(share));

        Intent selector = shadowOf(pantalla).getNextStartedActivity();
        // Sharing goes through a chooser that wraps a plain-text ACTION_SEND carrying the
        // sharetest string.
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent enviar = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, enviar.getAction());
        assertEquals("text/plain", enviar.getType());
        assertEquals(pantalla.getString(R.string.sharetest), enviar.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void elBotonRankingAbrePuntuacionOnline() {
        MainActivity main = arrancar().get();
        main.findViewById(R.id.buttonranking).performClick();
        // The ranking button leads straight to the online scores.
        assertEquals(PuntuacionOnline.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

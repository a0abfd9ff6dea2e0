/*
 * Serves as the start screen. It plays a background sound, asks for a nick and starts the first
 * question with it, and opens the online ranking. The sound is created and started in onCreate,
 * paused in onPause, resumed in onResume and released in onDestroy, so one MediaPlayer lives as
 * long as the activity.
 */
package com.velvodex.testdesupervivenciafantasma;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    //Relacion con los objetos
    Button ButtonRanking;

    //Sonido de fondo
    MediaPlayer sonido;


    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        MenuInflater menuinflater = getMenuInflater();
        // Same share menu as the final screen; returning true shows it.
        menuinflater.inflate(R.menu.menuactionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {

        if (item.getItemId() == R.id.share) {

            Intent shareIntent = new Intent( Intent.ACTION_SEND );
            shareIntent.setType("text/plain");
            shareIntent.putExtra( shareIntent.EXTRA_TEXT, getResources().getString(R.string.sharetest) );
            startActivity( Intent.createChooser(shareIntent, null));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );

        //Declaramos el sonido
        sonido = MediaPlayer.create( this, R.raw.dead );
        // onResume follows onCreate at once and calls start() again on the already started player.
        sonido.start();


        //Declaramos objetos y fuente
        Typeface typeface = Typeface.createFromAsset( getAssets(),"fonts/toms handwritten new.ttf" );
        final TextView PreguntaNick = (TextView)findViewById( R.id.textViewNick );
        final EditText EditTextNick = (EditText)findViewById( R.id.editTextNick );
        Button Buttonstart = (Button)findViewById( R.id.buttonstart );
        ButtonRanking = (Button)findViewById( R.id.buttonranking );

        ButtonRanking.setTypeface(typeface);
        PreguntaNick.setTypeface(typeface);
        EditTextNick.setTypeface(typeface);
        Buttonstart.setTypeface(typeface);


        //Animacion en el texto de Buttonstart
        Animation animation = new AlphaAnimation( 3, 0 );
        animation.setDuration(1000);
        animation.setInterpolator( new LinearInterpolator() );
        animation.setRepeatCount( Animation.INFINITE );
        animation.setRepeatMode( Animation.REVERSE );
        Buttonstart.startAnimation( animation );


        //Click al boton Buttonstart. Comprobar que se ha añadido un nick para proseguir con el juego
        Buttonstart.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {

                //Comprueba que se ha añadido un Nick
                if ( EditTextNick.getText().toString().trim().length() == 0) {
                    String Alerta1 = getResources().getString( R.string.AñadeNombre );
                    Toast.makeText( getApplicationContext(), Alerta1, Toast.LENGTH_LONG ).show();

                } else {

                    //Si todo se cumple(se añade un nick) continua con el juego
                    String EditTextNickString = EditTextNick.getText().toString();
                    Intent nick = new Intent( MainActivity.this, Pregunta01.class );
                    nick.putExtra( "variable", EditTextNickString );
                    startActivity( nick );
                }
            }

        } );

        //Acceso a la clase PuntuacionOnline
        ButtonRanking.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The ranking opens without needing a nick.
                Intent intentpuntos = new Intent(MainActivity.this, PuntuacionOnline.class);
                startActivity( intentpuntos );
            }
        });

    }




    //Parar el sonido al cerrar
    @Override
    public void onDestroy() {

        // The player is stopped and released before super.onDestroy(). After release it cannot be
        // used again, so a new one comes only from the next onCreate.
        sonido.stop();
        sonido.release();
        super.onDestroy();

    }

    //Reanudar sonido al volver
    @Override
    protected void onResume() {

        // Resumes the sound when the screen returns to the front; the same player is reused
        // because it is released only in onDestroy.
        sonido.start();
        super.onResume();

    }

    //Pausar sonido al minimizar aplicación
    @Override
    protected void onPause() {

        // Pausing keeps the playback position, so onResume continues where the sound stopped.
        sonido.pause();
        super.onPause();
    }
}

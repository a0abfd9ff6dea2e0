package com.velvodex.testdesupervivenciafantasma;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * First question. A 20-second countdown gives the time bonus, and the chosen option's points, the
 * remaining seconds and the nick are passed on to Pregunta02.
 */
public class Pregunta01 extends AppCompatActivity {

    //Cuenta atras de la bonificacion de tiempo
    CountDownTimer mCountDownTimer;
    ProgressBar mProgressBar;
    /**
     * Count of elapsed ticks, which drives the progress bar at i * 100 / 20 percent.
     */
    int i = 0;

    //Anuncio Banner
    private AdView mAdView;

    //Declaramos los objetos a utilizar
    TextView Pregunta1, Enunciado1, Prueba, TiempoText, Bonificacion;
    RadioButton RadioButton1_1, RadioButton1_2, RadioButton1_3;
    Button ButtonPregunta1;
    RadioGroup RadioGroup1;

    //Puntos de la opcion seleccionada
    Integer Contador;

    //Cogemos el tiempo para obtener la bonificacion de tiempo
    String time;

    /**
     * Back is blocked so a question cannot be answered again. Only a toast is shown.
     */
    @Override
    public void onBackPressed() {
        //Sin acceso atras
        String AvisoAtras = getResources().getString( R.string.VolverAtras );
        Toast.makeText( getApplicationContext(), AvisoAtras, Toast.LENGTH_SHORT ).show();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_pregunta01 );

        //Obtenemos los objetos que necesitamos para el contador, la TextView y el progreso
        TiempoText = (TextView) findViewById( R.id.TiempoText );
        mProgressBar = (ProgressBar) findViewById( R.id.progressbar );
        mProgressBar.setProgress( i );

        //Contador de 20s que va restando cada segundo
        mCountDownTimer = new CountDownTimer( 20000, 1000 ) {


            String Bonificacion = getResources().getString( R.string.Bonificacion );

            @Override
            public void onTick( long millisUntilFinished ) {
                //Progreso relacionado con el tiempo restante
                TiempoText.setText( Bonificacion +" "+ millisUntilFinished / 1000 );
                // The remaining whole seconds become the bonus; 14500 ms left gives "14". onFinish
                // sets it to 0.
                time = String.valueOf( (millisUntilFinished / 1000) );
                i++;
                // Integer division: after 7 ticks, 7 * 100 / 20 = 35.
                mProgressBar.setProgress( ( i * 100 / (20) ) );
            }

            @Override
            public void onFinish() {
                //Texto al terminar el tiempo
                String SinBonificacion = getResources().getString( R.string.SinBonificacion );
                TiempoText.setText( SinBonificacion );
                time = "0";
                //Progreso tiempo máximo 100
                mProgressBar.setProgress( 100 );
            }
        }.start();


        //Anuncio Banner
        mAdView = new AdView( this );
        mAdView.setAdSize( AdSize.BANNER );
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //Vinculamos nuestro objeto AdView por ID con nuestro archivo
        mAdView = ( AdView )findViewById( R.id.adView );

        //Parametros para la petición anuncio Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        //Cargar el Banner con el metodo de AdRequest (indica a que componente adView cargar y muestra de anuncio)
        mAdView.loadAd( adRequest );


        //Declaramos objetos y fuente
        Typeface typeface = Typeface.createFromAsset( getAssets(),"fonts/toms handwritten new.ttf" );

        Pregunta1 = (TextView) findViewById( R.id.Pregunta1 );
        Enunciado1 = (TextView) findViewById( R.id.EnunciadoPregunta1 );
        RadioButton1_1 = (RadioButton) findViewById( R.id.radioButtonPregunta1_1 );
        RadioButton1_2 = (RadioButton) findViewById( R.id.radioButtonPregunta1_2 );
        RadioButton1_3 = (RadioButton) findViewById( R.id.radioButtonPregunta1_3 );
        ButtonPregunta1 = (Button) findViewById( R.id.buttonPregunta1 );
        RadioGroup1 = (RadioGroup) findViewById( R.id.radioGroupPregunta1 );
        Prueba = (TextView) findViewById( R.id.textViewprueba );
        // Bonificacion is the same TiempoText view, so the font and the blinking apply to the
        // countdown text.
        Bonificacion = (TextView) findViewById( R.id.TiempoText );

        Pregunta1.setTypeface(typeface);
        Enunciado1.setTypeface(typeface);
        RadioButton1_1.setTypeface(typeface);
        RadioButton1_2.setTypeface(typeface);
        RadioButton1_3.setTypeface(typeface);
        ButtonPregunta1.setTypeface(typeface);
        Bonificacion.setTypeface(typeface);


        //Animacion en el texto de la Bonificacion
        Animation animation = new AlphaAnimation( 3, 0 );
        animation.setDuration(1000);
        animation.setInterpolator( new LinearInterpolator() );
        animation.setRepeatCount( Animation.INFINITE );
        animation.setRepeatMode( Animation.REVERSE );
        Bonificacion.startAnimation( animation );


        //Siguiente accion al seleccionar un RadioButton
        RadioGroup1.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( RadioGroup group, int checkedId ) {
                // Options 1 and 2 are worth 1 point and option 3 is worth 10. Contador stays null
                // until an option is chosen.
                switch ( checkedId ) {
                    case R.id.radioButtonPregunta1_1:
                        Contador = 1;
                        break;
                    case R.id.radioButtonPregunta1_2:
                        Contador = 1;
                        break;
                    case R.id.radioButtonPregunta1_3:
                        Contador = 10;
                        break;
                }
            }
        } );

        //Recogemos el nick obtenido en la clase MainActivity
        Bundle bundle = getIntent().getExtras();
        final String data = bundle.getString( "variable" );



        //Al clickar el boton pasamos a la siguiente actividad (Pregunta02)
        ButtonPregunta1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                //Si no seleciona uno de los radioButton
                if ( RadioGroup1.getCheckedRadioButtonId() == -1) {
                    String VerificaOpcion = getResources().getString( R.string.SeleccionaOpcion );
                    Toast.makeText( getApplicationContext(), VerificaOpcion, Toast.LENGTH_LONG ).show();
                } else {
                    ButtonPregunta1.setClickable( false );
                    //Pasamos el nick, el contador y el time a la siguiente pregunta
                    String variable = data.toString();
                    String time1 = time.toString();
                    Intent acttexto = new Intent( Pregunta01.this, Pregunta02.class );
                    acttexto.putExtra("variable", variable);
                    // The points and the bonus are sent on as decimal strings.
                    acttexto.putExtra("contador", Contador.toString());
                    acttexto.putExtra("time", time1);
                    MediaPlayer sonido = MediaPlayer.create( Pregunta01.this, R.raw.portazo );
                    sonido.start();
                    sonido.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion( MediaPlayer reproductor ) {
                            reproductor.release();
                        }
                    } );
                    startActivity( acttexto );
                    finish();

                }
            }
        } );
    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

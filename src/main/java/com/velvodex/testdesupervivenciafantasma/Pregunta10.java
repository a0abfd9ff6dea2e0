/*
 * Runs a further timed, three-choice step of the chain, and can also show a full-screen ad when
 * leaving. It reads the pass-through string, the running score and the running seconds from its
 * Intent. A 20-second countdown updates a label, a progress bar and time10, and checking an option
 * stores that option's points plus the incoming score. An interstitial ad starts loading during
 * creation. Pressing the button with a selection adds time10 to the seconds total, plays a sound,
 * starts Pregunta11, shows the interstitial if it has loaded, then finishes.
 */
package com.velvodex.testdesupervivenciafantasma;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.google.android.gms.ads.InterstitialAd;

public class Pregunta10 extends AppCompatActivity {

    TextView Pregunta10, Enunciado10, TiempoText, Bonificacion, Prueba;
    RadioButton RadioButton10_1, RadioButton10_2, RadioButton10_3;
    Button ButtonPregunta10;
    RadioGroup RadioGroup10;
    CountDownTimer mCountDownTimer;
    /**
     * ContadorFinal is the score handed to Pregunta11; the radio listener replaces it on each
     * check.
     */
    Integer ContadorFinal = 0, ContadorPregunta10, ContadorTimerFinal, Contador;
    ProgressBar mProgressBar;
    /**
     * time10 is shared between the timer callbacks, which write it, and the click handler, which
     * parses it.
     */
    String time10;
    /**
     * i counts ticks, starting at 0, so the bar begins empty.
     */
    int i = 0;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * The interstitial is created and loaded in onCreate and is read again only in the click
     * handler.
     */
    private InterstitialAd mInterstitialAd;
    Integer ContadorTimer = 0;
    Integer ContadorTimer2 = 0;

    @Override
    public void onBackPressed() {
        // Back presses never reach super, so they cannot leave this step; a toast is shown
        // instead.
        String texto = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta10);


        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar=(ProgressBar)findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        mCountDownTimer=new CountDownTimer(20000,1000) {
            // Within the timer this String hides the Bonificacion TextView field, so onTick shows
            // the label text followed by the seconds.
            String Bonificacion = getResources().getString(R.string.Bonificacion);


            @Override
            public void onTick(long millisUntilFinished) {
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Floored to whole seconds: 17,300 ms gives "17". onFinish sets it to 0.
                time10 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // The bar advances 5 per tick: 15 ticks give 15*100/20 = 75.
                mProgressBar.setProgress(i * 100 / (20));
            }

            @Override
            public void onFinish() {
                String Tiempoterminado = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(Tiempoterminado);
                time10 = "0";
                // onFinish forces a full bar whatever progress the ticks reached.
                mProgressBar.setProgress(100);

            }
        };
        mCountDownTimer.start();



        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize( com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loading starts as soon as the screen opens, which gives the ad the time spent on this
        // question to arrive before the button is pressed.
        mInterstitialAd = new InterstitialAd(this);
// set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

        AdRequest adRequestinter = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestinter);


        Typeface tipo = Typeface.createFromAsset(getAssets(), "fonts/toms handwritten new.ttf");

        Pregunta10 = (TextView) findViewById(R.id.Pregunta10);
        Enunciado10 = (TextView) findViewById(R.id.EnunciadoPregunta10);

        RadioButton10_1 = (RadioButton) findViewById(R.id.radioButtonPregunta10_1);
        RadioButton10_2 = (RadioButton) findViewById(R.id.radioButtonPregunta10_2);
        RadioButton10_3 = (RadioButton) findViewById(R.id.radioButtonPregunta10_3);

        ButtonPregunta10 = (Button) findViewById(R.id.buttonPregunta10);
        RadioGroup10 = (RadioGroup) findViewById(R.id.radioGroupPregunta10);
        Prueba = (TextView) findViewById(R.id.textViewprueba10);
        // Both Bonificacion and TiempoText refer to the countdown label, so its font and blinking
        // are set through Bonificacion.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);


        Pregunta10.setTypeface(tipo);
        Enunciado10.setTypeface(tipo);
        RadioButton10_1.setTypeface(tipo);
        RadioButton10_2.setTypeface(tipo);
        RadioButton10_3.setTypeface(tipo);
        ButtonPregunta10.setTypeface(tipo);
        Bonificacion.setTypeface(tipo);

        // REVERSE with INFINITE repeats turn the 1,000 ms fade into continuous blinking of the
        // label.
        Animation anim = new AlphaAnimation(3, 0);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        Bonificacion.startAnimation(anim);

        //RECOGER LOS PUNTOS GUARDADOS DE LAS ACTIVIDADES ANTERIORES

        final String variable = getIntent().getExtras().getString("variable");
        // The "contador" and "time" extras must parse as integers, or Integer.parseInt throws
        // NumberFormatException in the handlers.
        final String Contadores = getIntent().getExtras().getString("contador");
        final String Segundos = getIntent().getExtras().getString("time");


        RadioGroup10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Option 1 is worth 1, option 2 is worth 5 and option 3 is worth 10, each added to
                // the incoming score. A change of answer restarts from the option's points: with
                // "57" received, option 2 gives 62, and switching to option 3 gives 67.
                switch (checkedId) {
                    case R.id.radioButtonPregunta10_1:
                        ContadorFinal = 1;
                        ContadorPregunta10 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta10;
                        break;
                    case R.id.radioButtonPregunta10_2:
                        ContadorFinal = 5;
                        ContadorPregunta10 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta10;
                        break;
                    case R.id.radioButtonPregunta10_3:
                        ContadorFinal = 10;
                        ContadorPregunta10 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta10;
                        break;
                }
            }
        });

        ButtonPregunta10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of -1 means no option is chosen; the screen shows a toast and nothing is
                // sent.
                if (RadioGroup10.getCheckedRadioButtonId() == -1) {
                    String error = getResources().getString(R.string.SeleccionaOpcion);
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                } else {
                    // The button goes unclickable at once, so repeated taps cannot start
                    // Pregunta11 again.
                    ButtonPregunta10.setClickable(false);
                    String prueba = variable.toString();

                    ContadorTimer = Integer.parseInt(Segundos);
                    ContadorTimer2 = Integer.parseInt(time10);

                    // With "57" received and 17 seconds left, this forwards 74. After the
                    // countdown ends, time10 is "0" and the total is unchanged.
                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;

                    Intent intent = new Intent(Pregunta10.this, Pregunta11.class);
                    intent.putExtra("variable", prueba);
                    intent.putExtra("contador", ContadorFinal.toString());
                    intent.putExtra("time", ContadorTimerFinal.toString());

                    MediaPlayer mp = MediaPlayer.create(Pregunta10.this, R.raw.portazo);
                    mp.start();
                    // The completion callback frees the player once the sound has played.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });

                    startActivity(intent);

                    // The ad is shown only if it loaded before the tap; otherwise a debug line is
                    // logged and navigation goes on without it.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    // finish() drops this step from the back stack, and onDestroy then cancels the
                    // countdown.
                    finish();
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

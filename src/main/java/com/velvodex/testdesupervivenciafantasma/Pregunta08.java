/*
 * Runs one timed, three-choice step of a chain of screens. The launching Intent supplies a running
 * score, a running seconds total and a pass-through string. A 20-second countdown shows the whole
 * seconds left and fills a progress bar, and checking an option stores that option's points plus
 * the incoming score. Pressing the button with an option checked adds the seconds still left to
 * the incoming total, plays a sound, and starts Pregunta09 with the three values before finishing.
 * The timer writes time8 and the click handler reads it; the radio listener writes ContadorFinal
 * for the click handler.
 */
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

public class Pregunta08 extends AppCompatActivity {

    TextView Pregunta8, Enunciado8, TiempoText, Bonificacion, Prueba;
    RadioButton RadioButton8_1, RadioButton8_2, RadioButton8_3;
    Button ButtonPregunta8;
    RadioGroup RadioGroup8;
    CountDownTimer mCountDownTimer;
    /**
     * ContadorFinal stays 0 until an option is checked, and the click handler forwards it only
     * when the group has a selection.
     */
    Integer ContadorFinal = 0, ContadorPregunta8, ContadorTimerFinal, Contador;
    ProgressBar mProgressBar;
    /**
     * i counts timer ticks and drives the progress bar, so a fresh screen starts with an empty
     * bar.
     */
    int i = 0;
    private com.google.android.gms.ads.AdView mAdView;
    String time8;
    Integer ContadorTimer = 0;
    Integer ContadorTimer2 = 0;

    @Override
    public void onBackPressed() {
        // Without a call to super, pressing back never leaves this screen; it only shows a short
        // toast.
        String texto = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta08);


        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar=(ProgressBar)findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        mCountDownTimer=new CountDownTimer(20000,1000) {
            // This String shadows the Bonificacion TextView field inside the timer, so in onTick
            // that name means the label text, not the view.
            String Bonificacion = getResources().getString(R.string.Bonificacion);

            @Override
            public void onTick(long millisUntilFinished) {
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Integer division floors the value: 14,600 ms left gives "14". onFinish sets
                // time8 to 0.
                time8 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // The bar grows by 5 per tick: tick 1 gives 1*100/20 = 5, and tick 10 gives 50.
                mProgressBar.setProgress(i * 100 / (20));
            }

            @Override
            public void onFinish() {
                String Tiempoterminado = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(Tiempoterminado);
                time8 = "0";
                // Setting 100 here fills the bar however many ticks actually ran.
                mProgressBar.setProgress(100);

            }
        };
        mCountDownTimer.start();



        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize( com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Typeface tipo = Typeface.createFromAsset(getAssets(), "fonts/toms handwritten new.ttf");

        Pregunta8 = (TextView) findViewById(R.id.Pregunta8);
        Enunciado8 = (TextView) findViewById(R.id.EnunciadoPregunta8);

        RadioButton8_1 = (RadioButton) findViewById(R.id.radioButtonPregunta8_1);
        RadioButton8_2 = (RadioButton) findViewById(R.id.radioButtonPregunta8_2);
        RadioButton8_3 = (RadioButton) findViewById(R.id.radioButtonPregunta8_3);

        ButtonPregunta8 = (Button) findViewById(R.id.buttonPregunta8);
        RadioGroup8 = (RadioGroup) findViewById(R.id.radioGroupPregunta8);
        Prueba = (TextView) findViewById(R.id.textViewprueba8);
        // Bonificacion and TiempoText look up the same view id, so the typeface and blinking below
        // apply to the countdown label.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);


        Pregunta8.setTypeface(tipo);
        Enunciado8.setTypeface(tipo);
        RadioButton8_1.setTypeface(tipo);
        RadioButton8_2.setTypeface(tipo);
        RadioButton8_3.setTypeface(tipo);
        ButtonPregunta8.setTypeface(tipo);
        Bonificacion.setTypeface(tipo);

        // With a 1,000 ms duration, REVERSE and INFINITE, the label fades out and back in over and
        // over for as long as the screen shows.
        Animation anim = new AlphaAnimation(3, 0);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        Bonificacion.startAnimation(anim);

        //RECOGER LOS PUNTOS GUARDADOS DE LAS ACTIVIDADES ANTERIORES

        final String variable = getIntent().getExtras().getString("variable");
        // The Intent must carry all three extras, and the "contador" and "time" values must be
        // decimal integers, because Integer.parseInt throws NumberFormatException on anything
        // else.
        final String Contadores = getIntent().getExtras().getString("contador");
        final String Segundos = getIntent().getExtras().getString("time");


        RadioGroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each check resets ContadorFinal to the option's points before adding the
                // incoming score, so changing the answer replaces the score rather than stacking
                // it. With "42" received, option 1 gives 52, and switching to option 2 gives 43.
                switch (checkedId) {
                    case R.id.radioButtonPregunta8_1:
                        ContadorFinal = 10;
                        ContadorPregunta8 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta8;
                        break;
                    case R.id.radioButtonPregunta8_2:
                        ContadorFinal = 1;
                        ContadorPregunta8 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta8;
                        break;
                    case R.id.radioButtonPregunta8_3:
                        ContadorFinal = 1;
                        ContadorPregunta8 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta8;
                        break;
                }
            }
        });



        ButtonPregunta8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RadioGroup8.getCheckedRadioButtonId() == -1) {
                    String error = getResources().getString(R.string.SeleccionaOpcion);
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                } else {
                    // Disabling the button first keeps a second tap from launching the next screen
                    // twice.
                    ButtonPregunta8.setClickable(false);
                    String prueba = variable.toString();
                    ContadorTimer = Integer.parseInt(Segundos);
                    ContadorTimer2 = Integer.parseInt(time8);

                    // If "35" was received and time8 is "14", this forwards 49. After the
                    // countdown ends, time8 is "0", so the total passes through unchanged.
                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;

                    Intent intent = new Intent(Pregunta08.this, Pregunta09.class);
                    intent.putExtra("variable", prueba);
                    intent.putExtra("contador", ContadorFinal.toString());
                    intent.putExtra("time", ContadorTimerFinal.toString());

                    MediaPlayer mp = MediaPlayer.create(Pregunta08.this, R.raw.portazo);
                    mp.start();
                    // The player frees itself once the sound completes rather than being released
                    // here.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });

                    startActivity(intent);
                    // Finishing removes this screen from the back stack; onDestroy then cancels
                    // the countdown.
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

/*
 * Runs another timed, three-choice step of the same chain, wired like the previous one. It reads
 * the pass-through string, the running score and the running seconds from the Intent that started
 * it. A 20-second countdown shows the bonus seconds left, fills a bar and keeps time9 current, and
 * checking an option stores that option's points plus the incoming score in ContadorFinal.
 * Pressing the button with a selection adds time9 to the seconds total, plays a sound, starts
 * Pregunta10 with the updated values and finishes this screen.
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

import com.google.android.gms.ads.AdRequest;

public class Pregunta09 extends AppCompatActivity {

    TextView Pregunta9, Enunciado9, TiempoText, Bonificacion, Prueba;
    RadioButton RadioButton9_1, RadioButton9_2, RadioButton9_3;
    Button ButtonPregunta9;
    RadioGroup RadioGroup9;
    CountDownTimer mCountDownTimer;
    /**
     * ContadorFinal is overwritten on every check and read only by the click handler once
     * something is checked.
     */
    Integer ContadorFinal = 0, ContadorPregunta9, ContadorTimerFinal, Contador;
    ProgressBar mProgressBar;
    /**
     * time9 is written by the timer callbacks and parsed by the click handler; it always holds a
     * whole number of seconds as text.
     */
    String time9;
    /**
     * i counts ticks since the countdown started and is the only input to the progress bar.
     */
    int i = 0;
    private com.google.android.gms.ads.AdView mAdView;
    Integer ContadorTimer = 0;
    Integer ContadorTimer2 = 0;

    @Override
    public void onBackPressed() {
        // The back key is swallowed: super is never called, so the user sees a toast and stays on
        // this step.
        String texto = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta09);

        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        mCountDownTimer = new CountDownTimer(20000, 1000) {
            // Inside the timer this String hides the Bonificacion TextView field, so onTick prints
            // the resource text before the seconds.
            String Bonificacion = getResources().getString(R.string.Bonificacion);

            @Override
            public void onTick(long millisUntilFinished) {
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Whole seconds, floored: 8,900 ms left gives "8". onFinish sets it to 0.
                time9 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // Each tick adds 5 to the bar: after 4 ticks it shows 4*100/20 = 20.
                mProgressBar.setProgress(i * 100 / (20));
            }

            @Override
            public void onFinish() {
                String Tiempoterminado = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(Tiempoterminado);
                time9 = "0";
                // The bar is set to full at the end whatever the last tick left it at.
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

        Typeface tipo = Typeface.createFromAsset(getAssets(), "fonts/toms handwritten new.ttf");

        Pregunta9 = (TextView) findViewById(R.id.Pregunta9);
        Enunciado9 = (TextView) findViewById(R.id.EnunciadoPregunta9);

        RadioButton9_1 = (RadioButton) findViewById(R.id.radioButtonPregunta9_1);
        RadioButton9_2 = (RadioButton) findViewById(R.id.radioButtonPregunta9_2);
        RadioButton9_3 = (RadioButton) findViewById(R.id.radioButtonPregunta9_3);

        ButtonPregunta9 = (Button) findViewById(R.id.buttonPregunta9);
        RadioGroup9 = (RadioGroup) findViewById(R.id.radioGroupPregunta9);
        Prueba = (TextView) findViewById(R.id.textViewprueba9);
        // Bonificacion and TiempoText both come from R.id.TiempoText, so the font and the blinking
        // animation act on the countdown label.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);


        Pregunta9.setTypeface(tipo);
        Enunciado9.setTypeface(tipo);
        RadioButton9_1.setTypeface(tipo);
        RadioButton9_2.setTypeface(tipo);
        RadioButton9_3.setTypeface(tipo);
        ButtonPregunta9.setTypeface(tipo);
        Bonificacion.setTypeface(tipo);

        // The alpha animation runs forever and reverses each 1,000 ms cycle, so the label keeps
        // fading out and back in.
        Animation anim = new AlphaAnimation(3, 0);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        Bonificacion.startAnimation(anim);

        //RECOGER LOS PUNTOS GUARDADOS DE LAS ACTIVIDADES ANTERIORES

        final String variable = getIntent().getExtras().getString("variable");
        // These extras are read once per creation. The "contador" and "time" values are later
        // passed to Integer.parseInt, so they must be decimal integer strings.
        final String Contadores = getIntent().getExtras().getString("contador");
        final String Segundos = getIntent().getExtras().getString("time");


        RadioGroup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Options 1 and 3 are worth 10 and option 2 is worth 1. Each change resets the
                // score before adding: with "30" received, option 3 gives 40, and switching to
                // option 2 gives 31.
                switch (checkedId) {
                    case R.id.radioButtonPregunta9_1:
                        ContadorFinal = 10;
                        ContadorPregunta9 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta9;
                        break;
                    case R.id.radioButtonPregunta9_2:
                        ContadorFinal = 1;
                        ContadorPregunta9 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta9;
                        break;
                    case R.id.radioButtonPregunta9_3:
                        ContadorFinal = 10;
                        ContadorPregunta9 = Integer.parseInt(Contadores);
                        ContadorFinal = ContadorFinal + ContadorPregunta9;
                        break;
                }
            }
        });

        ButtonPregunta9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means nothing is checked; the activity then only shows a long toast and stays
                // open.
                if (RadioGroup9.getCheckedRadioButtonId() == -1) {
                    String error = getResources().getString(R.string.SeleccionaOpcion);
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                } else {
                    // Turning off clicks before the Intent is built keeps a quick second tap from
                    // starting Pregunta10 twice.
                    ButtonPregunta9.setClickable(false);
                    String prueba = variable.toString();

                    ContadorTimer = Integer.parseInt(Segundos);
                    ContadorTimer2 = Integer.parseInt(time9);

                    // With "49" received and 8 seconds left, this forwards 57. If the timer has
                    // already finished, time9 is "0" and adds nothing.
                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;

                    // The next screen reads the same three keys, so these names and the string
                    // form of the values must stay in step with it.
                    Intent intent = new Intent(Pregunta09.this, Pregunta10.class);
                    intent.putExtra("variable", prueba);
                    intent.putExtra("contador", ContadorFinal.toString());
                    intent.putExtra("time", ContadorTimerFinal.toString());

                    MediaPlayer mp = MediaPlayer.create(Pregunta09.this, R.raw.portazo);
                    mp.start();
                    // Releasing the player in its completion callback frees it after the sound has
                    // played out.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });

                    startActivity(intent);
                    // finish() drops this step from the back stack, and onDestroy stops the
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

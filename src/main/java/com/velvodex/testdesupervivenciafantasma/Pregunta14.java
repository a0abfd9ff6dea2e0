/*
 * Runs one timed quiz question. A 20-second countdown shows the remaining bonus seconds and fills
 * a progress bar, a radio group turns the chosen answer into a score, and the button passes
 * everything on to Pregunta15. The screen receives three extras: "variable" is text that is passed
 * through unchanged, "contador" is the running score, and "time" is the accumulated time. It adds
 * this answer's points to the score and its remaining seconds to the time, then sends the same
 * three keys on. The timer writes time14 and the button reads it; the screen finishes itself once
 * the next one starts.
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Pregunta14 extends AppCompatActivity {

    /**
     * Score to send on: the chosen answer's points plus the incoming score. It is rebuilt from
     * scratch on every selection change, so switching answers never adds twice.
     */
    Integer ContadorFinal = 0;
    Integer ContadorPregunta14;
    TextView Pregunta14;
    TextView Enunciado14;
    TextView Prueba;
    RadioButton RadioButton14_1;
    RadioButton RadioButton14_2;
    RadioButton RadioButton14_3;
    RadioGroup RadioGroup14;
    Button ButtonPregunta14;
    /**
     * Count of ticks so far, used for the progress bar; it starts at 0 and rises by one on each
     * onTick.
     */
    int i = 0;
    Integer Contador;
    /**
     * Incoming accumulated time, parsed when the answer is submitted.
     */
    Integer ContadorTimer = 0;
    /**
     * This screen's remaining seconds, parsed from time14 when the answer is submitted.
     */
    Integer ContadorTimer2 = 0;
    TextView TiempoText;
    ProgressBar mProgressBar;
    /**
     * Remaining whole seconds as text. The countdown writes it and the submit button reads it.
     */
    String time14;
    CountDownTimer mCountDownTimer;
    TextView Bonificacion;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Incoming time plus remaining seconds, sent on as the next screen's "time" extra.
     */
    Integer ContadorTimerFinal;

    @Override
    public void onBackPressed() {

        String AvisoAtras = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(),AvisoAtras, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta14);
        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar)findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        // Counts down 20000 ms in steps of 1000 ms. Each tick shows the bonus label with the
        // seconds left, and onFinish switches to the no-bonus label.
        mCountDownTimer=new CountDownTimer(20000, 1000) {

            String Bonificacion = getResources().getString(R.string.Bonificacion);
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 19999 ms left gives 19 seconds.
                long segundos= millisUntilFinished/1000;
                TiempoText.setText(Bonificacion + " " +segundos);
                // time14 stays null until the first tick. onFinish sets it to 0.
                time14 = String.valueOf(segundos);
                i++;
                // Progress is the share of the twenty one-second steps already taken: after 5
                // ticks, 100*5/20 = 25. Multiplying first keeps integer division from giving 0,
                // since 5/20 alone would be 0.
                mProgressBar.setProgress(100*i/(20000/1000));
            }
            @Override
            public void onFinish() {
                // En caso de que no quede tiempo entra aqui
                String SinBonificacion = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(SinBonificacion);
                // Running out of time leaves zero seconds to add to the accumulated time.
                time14 = "0";
                // Fills the bar directly instead of relying on the tick count reaching twenty.
                mProgressBar.setProgress(100);
            }
        };
        mCountDownTimer.start();

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The handwritten font from the assets is loaded once and applied to the title, statement,
        // options, button and timer label below.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/toms handwritten new.ttf");

        Pregunta14 = (TextView) findViewById(R.id.Pregunta14);
        Enunciado14 = (TextView) findViewById(R.id.EnunciadoPregunta14);
        RadioButton14_1 = (RadioButton) findViewById(R.id.radioButtonPregunta14_1);
        RadioButton14_2 = (RadioButton) findViewById(R.id.radioButtonPregunta14_2);
        RadioButton14_3 = (RadioButton) findViewById(R.id.radioButtonPregunta14_3);
        ButtonPregunta14 = (Button) findViewById(R.id.buttonPregunta14);
        RadioGroup14 = (RadioGroup) findViewById(R.id.radioGroupPregunta14);
        Prueba = (TextView) findViewById(R.id.textViewprueba14);
        // Bonificacion is looked up by the same id as TiempoText, so the countdown text and the
        // blinking below share one view.
        Bonificacion=(TextView)findViewById(R.id.TiempoText);
        Pregunta14.setTypeface(font);
        Enunciado14.setTypeface(font);
        RadioButton14_1.setTypeface(font);
        RadioButton14_2.setTypeface(font);
        RadioButton14_3.setTypeface(font);
        ButtonPregunta14.setTypeface(font);
        Bonificacion.setTypeface(font);

        Animation anim = new AlphaAnimation(3.0f, 0.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        // Infinite repeats in reverse mode make the label fade out and back in without end, each
        // direction taking 1000 ms.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        Bonificacion.startAnimation(anim);

        // The extras are final so the listeners below can capture them. The launching screen must
        // supply them, and contador and time must parse as integers later.
        final String data = getIntent().getExtras().getString("variable");
        final String contador = getIntent().getExtras().getString("contador");
        final String time = getIntent().getExtras().getString("time");

        // EN ESTA PARTE DEL CODIGO SE PUEDE HACER LA ASIGNACION DE VALOR SEGUN EL RADIOBUTTON YA SEA AQUIMISMO O EN EL BOTON
        RadioGroup14.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets that option's points, then adds the incoming score. For example,
                // contador "40" with the third option gives 10 + 40 = 50.
                switch (checkedId) {
                    case R.id.radioButtonPregunta14_1:

                        //Esta respuesta vale 5 puntos
                        ContadorFinal = 5;
                        ContadorPregunta14 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta14;
                        break;
                    case R.id.radioButtonPregunta14_2:

                        //Esta respuesta vale 5 puntos
                        ContadorFinal = 5;
                        ContadorPregunta14 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta14;
                        break;
                    case R.id.radioButtonPregunta14_3:

                        //Esta respuesta vale 10 puntos
                        ContadorFinal = 10;
                        ContadorPregunta14 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta14;
                        break;
                }
            }
        });

        ButtonPregunta14.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An id of -1 means no option is checked, so the user is asked to choose
                        // and nothing else happens.
                        if (RadioGroup14.getCheckedRadioButtonId() == -1)
                        {
                            String VerificaOpcion = getResources().getString(R.string.SeleccionaOpcion);
                            Toast.makeText(getApplicationContext(),VerificaOpcion, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            // Turning clicks off first keeps a second tap from launching the next
                            // screen twice.
                            ButtonPregunta14.setClickable(false);
                            String data01 = data.toString();
                            time.toString();
                            // Adds the incoming time to the seconds left: time "35" with 12
                            // seconds left sends "47".
                            ContadorTimer = Integer.parseInt(time);
                            ContadorTimer2 = Integer.parseInt(time14);
                            ContadorTimerFinal = ContadorTimer +ContadorTimer2;
                            Intent secondActivity = new Intent(Pregunta14.this, Pregunta15.class);
                            secondActivity.putExtra("variable",data01);
                            // The score sent on is the one the selection listener last computed.
                            secondActivity.putExtra("contador",ContadorFinal.toString());
                            secondActivity.putExtra("time",ContadorTimerFinal.toString());
                            // The door sound is created on each submit and releases itself when
                            // playback completes, because this activity finishes right away.
                            final MediaPlayer sonidoPortazo = MediaPlayer.create(Pregunta14.this, R.raw.portazo);
                            sonidoPortazo.start();
                            sonidoPortazo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer reproductor) {
                                    reproductor.release();
                                }
                            });
                            // Calling finish after starting the next screen removes this one from
                            // the back stack.
                            startActivity(secondActivity);
                            finish();

                        }
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

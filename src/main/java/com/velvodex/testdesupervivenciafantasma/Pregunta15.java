/*
 * Runs the last timed quiz question. A 20-second countdown shows the remaining bonus seconds and
 * fills a progress bar, a radio group turns the chosen answer into a score, and the button passes
 * everything on to FinalActivity. The screen receives three extras: "variable" is text that is
 * passed through unchanged, "contador" is the running score, and "time" is the accumulated time.
 * It adds this answer's points to the score and its remaining seconds to the time, then sends the
 * same three keys on. The timer writes time15 and the button reads it; the screen finishes itself
 * once the final one starts.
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

public class Pregunta15 extends AppCompatActivity {

    /**
     * Score to send on: the chosen answer's points plus the incoming score. It is rebuilt on every
     * selection change, so changing the answer replaces the points instead of adding to them.
     */
    Integer ContadorFinal = 0;
    Integer ContadorPregunta15;
    TextView Pregunta15;
    TextView Enunciado15;
    TextView Prueba;
    RadioButton RadioButton15_1;
    RadioButton RadioButton15_2;
    RadioButton RadioButton15_3;
    RadioGroup RadioGroup15;
    Button ButtonPregunta15;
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
     * This screen's remaining seconds, parsed from time15 when the answer is submitted.
     */
    Integer ContadorTimer2 = 0;
    TextView TiempoText;
    ProgressBar mProgressBar;
    /**
     * Remaining whole seconds as text. The countdown writes it and the submit button reads it.
     */
    String time15;
    CountDownTimer mCountDownTimer;
    TextView Bonificacion;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Incoming time plus remaining seconds, sent to the final screen as "time".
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
        setContentView(R.layout.activity_pregunta15);
        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar)findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        // Counts down 20000 ms in steps of 1000 ms. Each tick shows the bonus label with the
        // seconds left, and onFinish switches to the no-bonus label.
        mCountDownTimer=new CountDownTimer(20000, 1000) {

            String Bonificacion = getResources().getString(R.string.Bonificacion);
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 14500 ms left gives 14 seconds.
                long segundos= millisUntilFinished/1000;
                TiempoText.setText(Bonificacion + " " +segundos);
                // time15 is null until the first tick. onFinish sets it to 0.
                time15 = String.valueOf(segundos);
                i++;
                // Progress is the share of the twenty steps already taken: after 10 ticks,
                // 100*10/20 = 50. Multiplying first keeps integer division from giving 0.
                mProgressBar.setProgress(100*i/(20000/1000));
            }
            @Override
            public void onFinish() {
                // En caso de que no quede tiempo entra aqui
                String SinBonificacion = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(SinBonificacion);
                // Running out of time leaves zero seconds to add to the accumulated time.
                time15 = "0";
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

        Pregunta15 = (TextView) findViewById(R.id.Pregunta15);
        Enunciado15 = (TextView) findViewById(R.id.EnunciadoPregunta15);
        RadioButton15_1 = (RadioButton) findViewById(R.id.radioButtonPregunta15_1);
        RadioButton15_2 = (RadioButton) findViewById(R.id.radioButtonPregunta15_2);
        RadioButton15_3 = (RadioButton) findViewById(R.id.radioButtonPregunta15_3);
        ButtonPregunta15 = (Button) findViewById(R.id.buttonPregunta15);
        RadioGroup15 = (RadioGroup) findViewById(R.id.radioGroupPregunta15);
        Prueba = (TextView) findViewById(R.id.textViewprueba15);
        // Bonificacion is looked up by the same id as TiempoText, so the countdown text and the
        // blinking below share one view.
        Bonificacion=(TextView)findViewById(R.id.TiempoText);
        Pregunta15.setTypeface(font);
        Enunciado15.setTypeface(font);
        RadioButton15_1.setTypeface(font);
        RadioButton15_2.setTypeface(font);
        RadioButton15_3.setTypeface(font);
        ButtonPregunta15.setTypeface(font);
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
        RadioGroup15.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets that option's points, then adds the incoming score. For example,
                // contador "40" with the second option gives 1 + 40 = 41, and with the first or
                // third it gives 50.
                switch (checkedId) {
                    case R.id.radioButtonPregunta15_1:

                        //Esta respuesta vale 10 puntos
                        ContadorFinal = 10;
                        ContadorPregunta15 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta15;
                        break;
                    case R.id.radioButtonPregunta15_2:

                        //Esta respuesta vale 1 punto
                        ContadorFinal = 1;
                        ContadorPregunta15 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta15;
                        break;
                    case R.id.radioButtonPregunta15_3:

                        //Esta respuesta vale 10 puntos
                        ContadorFinal = 10;
                        ContadorPregunta15 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta15;
                        break;
                }
            }
        });

        ButtonPregunta15.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An id of -1 means no option is checked, so the user is asked to choose
                        // and nothing else happens.
                        if (RadioGroup15.getCheckedRadioButtonId() == -1)
                        {
                            String VerificaOpcion = getResources().getString(R.string.SeleccionaOpcion);
                            Toast.makeText(getApplicationContext(),VerificaOpcion, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            // Turning clicks off first keeps a second tap from launching the final
                            // screen twice.
                            ButtonPregunta15.setClickable(false);
                            String data01 = data.toString();
                            time.toString();
                            // Adds the incoming time to the seconds left: time "60" with 8 seconds
                            // left sends "68".
                            ContadorTimer = Integer.parseInt(time);
                            ContadorTimer2 = Integer.parseInt(time15);
                            ContadorTimerFinal = ContadorTimer +ContadorTimer2;
                            Intent secondActivity = new Intent(Pregunta15.this, FinalActivity.class);
                            secondActivity.putExtra("variable",data01);
                            // The score sent on is the one the selection listener last computed.
                            secondActivity.putExtra("contador",ContadorFinal.toString());
                            secondActivity.putExtra("time",ContadorTimerFinal.toString());
                            // The door sound is created on each submit and releases itself when
                            // playback completes, because this activity finishes right away.
                            final MediaPlayer sonidoPortazo = MediaPlayer.create(Pregunta15.this, R.raw.portazo);
                            sonidoPortazo.start();
                            sonidoPortazo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer reproductor) {
                                    reproductor.release();
                                }
                            });
                            // Calling finish after starting the final screen removes this one from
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

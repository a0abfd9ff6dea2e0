/*
 * Shows the twelfth quiz question, scores the answer and forwards the totals to Pregunta13. It
 * reads the "variable", "contador" and "time" string extras. When a radio option is checked,
 * ContadorFinal becomes a fixed point value plus the incoming "contador". A 20-second countdown
 * stores the remaining whole seconds in time12 and fills a progress bar. Submitting adds those
 * seconds to the incoming "time", starts Pregunta13 with the three values, plays a door sound and
 * finishes this screen.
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

public class Pregunta12 extends AppCompatActivity {

    TextView Pregunta12;
    TextView Enunciado12;
    RadioButton RadioButton12_1;
    RadioButton RadioButton12_2;
    RadioButton RadioButton12_3;
    Button ButtonPregunta12;
    RadioGroup RadioGroup12;
    TextView Prueba;
    /**
     * Outgoing "contador" value; it is reset to a fixed amount plus the incoming score on every
     * option change.
     */
    Integer ContadorFinal = 0;
    Integer ContadorPregunta12;
    /**
     * Text form of the seconds left, written by the timer and parsed on submit.
     */
    String time12;
    private InterstitialAd mInterstitialAd;
    TextView Bonificacion;
    Integer Contador,ContadorTimer,ContadorTimer2,ContadorTimerFinal;
    CountDownTimer mCountDownTimer;
    /**
     * Tick counter for the progress bar.
     */
    int i=0;
    ProgressBar mProgressBar;
    TextView TiempoText;
    private AdView mAdView;

    @Override
    public void onBackPressed() {
        String VolverAtras = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(),VolverAtras,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta12);
        ContadorTimer = 0;
        ContadorTimer2 =0;
        ////////////////////////////TIEMPO BONIFICADO
        TiempoText =(TextView)findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Set Current Progress
        mProgressBar.setProgress(i);
        // Total length 20000 ms with a tick each 1000 ms.
        mCountDownTimer = new CountDownTimer(20000, 1000) {
            // Shadows the Bonificacion field, so within the timer this name is the label string,
            // resolved once.
            String Bonificacion = getResources().getString(R.string.Bonificacion);
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated, so 7900 ms left displays 7.
                TiempoText.setText(Bonificacion + " " +((millisUntilFinished/1000)));
                // This is null until the first tick, and the button handler parses it. onFinish
                // sets it to 0.
                time12 = String.valueOf((millisUntilFinished/1000));
                i++;
                // After 10 ticks the bar reads 10*100/20 = 50.
                mProgressBar.setProgress(i*100/(20));

            }

            public void onFinish() {
                String SinBonificacion = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(SinBonificacion);
                // After expiry the bonus is 0 seconds.
                time12 = "0";
                mProgressBar.setProgress(100);

            }
        }.start();

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The font asset must exist under exactly this file name.
        Typeface fuente = Typeface.createFromAsset(getAssets(),"fonts/toms handwritten new.ttf");

        Pregunta12 = (TextView) findViewById(R.id.Pregunta12);
        Enunciado12 = (TextView) findViewById(R.id.EnunciadoPregunta12);
        RadioButton12_1 = (RadioButton) findViewById(R.id.radioButtonPregunta12_1);
        RadioButton12_2 = (RadioButton) findViewById(R.id.radioButtonPregunta12_2);
        RadioButton12_3 = (RadioButton) findViewById(R.id.radioButtonPregunta12_3);
        ButtonPregunta12 = (Button) findViewById(R.id.buttonPregunta12);
        RadioGroup12 = (RadioGroup) findViewById(R.id.radioGroupPregunta12);
        Prueba = (TextView)findViewById(R.id.textViewprueba12);
        // Same view as TiempoText (shared id), so the styling and animation hit the countdown
        // label.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);

        Pregunta12.setTypeface(fuente);
        Enunciado12.setTypeface(fuente);
        RadioButton12_1.setTypeface(fuente);
        RadioButton12_2.setTypeface(fuente);
        RadioButton12_3.setTypeface(fuente);
        ButtonPregunta12.setTypeface(fuente);
        Bonificacion.setTypeface(fuente);

        // Fades over one second and reverses forever, making the countdown blink.
        Animation anim = new AlphaAnimation(3.0f, 0.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        Bonificacion.startAnimation(anim);

        ////////////////////////////////////////////////
        // RECEPCION DE DATOS DE LA PREGUNTA ANTERIOR
        ///////////////////////////////////////////////

        Bundle recogerBundle = getIntent().getExtras();
        // The keys must agree with those the previous screen put. The final locals are read later
        // by the listeners.
        final String VariablePregunta12 = recogerBundle.getString("variable");
        final String ContadoraPregunta12 = recogerBundle.getString("contador");
        final String time12a = recogerBundle.getString("time");

        RadioGroup12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Points per option are 1, 5 and 10. Each check replaces the earlier result. With
                // "contador" "20", option 2 gives 25 and changing to option 3 gives 30.
                switch (checkedId) {

                    // PIERDE CASA
                    case R.id.radioButtonPregunta12_1:
                        ContadorFinal = 1;
                        ContadorPregunta12 = (Integer.parseInt(ContadoraPregunta12));
                        ContadorFinal = ContadorFinal + (ContadorPregunta12);
                        break;

                    // PIERDE CASA
                    case R.id.radioButtonPregunta12_2:
                        ContadorFinal = 5;
                        ContadorPregunta12 = (Integer.parseInt(ContadoraPregunta12));
                        ContadorFinal = ContadorFinal + (ContadorPregunta12);
                        break;

                    // GANA CASA
                    case R.id.radioButtonPregunta12_3:
                        ContadorFinal = 10;
                        ContadorPregunta12 = (Integer.parseInt(ContadoraPregunta12));
                        ContadorFinal = ContadorFinal + (ContadorPregunta12);
                        break;

                }
            }


        });

        ButtonPregunta12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A result of -1 means nothing is checked, so a prompt is shown and the screen
                // stays.
                if (RadioGroup12.getCheckedRadioButtonId() == -1)
                {
                    String SeleccionaOpcion=getResources().getString(R.string.SeleccionaOpcion);
                    Toast toast = Toast.makeText(getApplicationContext(),SeleccionaOpcion, Toast.LENGTH_LONG);
                    toast.show();
                }
                else
                {
                    // Prevents a repeated tap from launching Pregunta13 twice.
                    ButtonPregunta12.setClickable(false);
                    String ContadorFInal = VariablePregunta12.toString();
                    String PruebaCadenaTiempoFinal = time12a.toString();

                    // The incoming "time" "45" plus time12 "9" makes "54" for the next screen.
                    ContadorTimer = (Integer.parseInt(PruebaCadenaTiempoFinal));
                    ContadorTimer2 = (Integer.parseInt(time12));

                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;


                    Intent IR = new Intent(Pregunta12.this, Pregunta13.class);
                    // "variable" is forwarded as received.
                    IR.putExtra("variable", ContadorFInal);
                    IR.putExtra("contador", ContadorFinal.toString());
                    IR.putExtra("time", ContadorTimerFinal.toString());

                    // The sound outlives this screen. The completion callback releases the player.
                    MediaPlayer Puerta = MediaPlayer.create(Pregunta12.this, R.raw.portazo);
                    Puerta.start();
                    Puerta.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    startActivity(IR);
                    // Drops this question from the back stack after starting the next.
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

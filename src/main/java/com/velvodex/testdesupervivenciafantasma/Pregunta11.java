/*
 * Shows one quiz question, scores the chosen answer and passes the running totals on to
 * Pregunta12. The previous screen supplies three string extras: "variable", "contador" and "time".
 * Checking an option sets ContadorFinal to a fixed number of points plus the incoming "contador".
 * Meanwhile a 20-second CountDownTimer keeps the remaining whole seconds in time11. On submit,
 * those seconds are added to the incoming "time", all three values go to Pregunta12, a door sound
 * plays and this screen finishes.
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

public class Pregunta11 extends AppCompatActivity {

    TextView Pregunta11;
    TextView Enunciado11;
    RadioButton RadioButton11_1;
    RadioButton RadioButton11_2;
    RadioButton RadioButton11_3;
    Button ButtonPregunta11;
    RadioGroup RadioGroup11;
    TextView Prueba;
    /**
     * Score handed on as "contador"; the radio listener overwrites it each time an option is
     * checked.
     */
    Integer ContadorFinal = 0;
    Integer ContadorPregunta11;
    /**
     * Seconds still left on the countdown, kept as text so the button handler can parse it.
     */
    String time11;
    private InterstitialAd mInterstitialAd;
    TextView Bonificacion;
    Integer Contador, ContadorTimer, ContadorTimer2, ContadorTimerFinal;
    CountDownTimer mCountDownTimer;
    /**
     * Counts timer ticks and drives the progress bar.
     */
    int i = 0;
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
        setContentView(R.layout.activity_pregunta11);
        ContadorTimer = 0;
        ContadorTimer2 =0;
        ////////////////////////////TIEMPO BONIFICADO
        TiempoText =(TextView)findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Set Current Progress
        mProgressBar.setProgress(i);
        // Runs for 20000 ms and ticks every 1000 ms, so it gives about 20 ticks before onFinish.
        mCountDownTimer = new CountDownTimer(20000, 1000) {
            // This String shadows the outer Bonificacion TextView, so inside the timer the name
            // means the label text. It is read once when the timer is built.
            String Bonificacion = getResources().getString(R.string.Bonificacion);
            public void onTick(long millisUntilFinished) {
                // Integer division drops the partial second, so 12700 ms shows as 12.
                TiempoText.setText(Bonificacion + " " +((millisUntilFinished/1000)));
                // This is null until the first tick, and the button handler parses it. onFinish
                // sets it to 0.
                time11 = String.valueOf((millisUntilFinished/1000));
                i++;
                // Maps ticks onto a 0–100 bar: after 5 ticks, 5*100/20 = 25.
                mProgressBar.setProgress(i*100/(20));

            }

            public void onFinish() {
                String SinBonificacion = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(SinBonificacion);
                // Once time runs out, a later submit adds 0 bonus seconds.
                time11 = "0";
                mProgressBar.setProgress(100);

            }
        }.start();

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The font file must be present under assets with exactly this name.
        Typeface fuente = Typeface.createFromAsset(getAssets(),"fonts/toms handwritten new.ttf");

        Pregunta11 = (TextView) findViewById(R.id.Pregunta11);
        Enunciado11 = (TextView) findViewById(R.id.EnunciadoPregunta11);
        RadioButton11_1 = (RadioButton) findViewById(R.id.radioButtonPregunta11_1);
        RadioButton11_2 = (RadioButton) findViewById(R.id.radioButtonPregunta11_2);
        RadioButton11_3 = (RadioButton) findViewById(R.id.radioButtonPregunta11_3);
        ButtonPregunta11 = (Button) findViewById(R.id.buttonPregunta11);
        RadioGroup11 = (RadioGroup) findViewById(R.id.radioGroupPregunta11);
        Prueba = (TextView)findViewById(R.id.textViewprueba11);
        // This is the same view as TiempoText because both use the same id, so the typeface and
        // blinking below apply to the countdown text.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);


        Pregunta11.setTypeface(fuente);
        Enunciado11.setTypeface(fuente);
        RadioButton11_1.setTypeface(fuente);
        RadioButton11_2.setTypeface(fuente);
        RadioButton11_3.setTypeface(fuente);
        ButtonPregunta11.setTypeface(fuente);
        Bonificacion.setTypeface(fuente);

        // Fades the countdown text over one second, then reverses, repeating endlessly so it
        // blinks.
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
        // The keys must match the ones the previous screen put. All three values arrive as Strings
        // and are captured by the listeners below.
        final String VariablePregunta11 = recogerBundle.getString("variable");
        final String ContadoraPregunta11 = recogerBundle.getString("contador");
        final String time11a = recogerBundle.getString("time");


        RadioGroup11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each option replaces the score rather than adding to the last choice. Option 1
                // gives 10 and the others give 1. With "contador" "37", option 1 yields 47 and
                // switching to option 2 yields 38.
                switch (checkedId) {

                    // GANA CASA
                    case R.id.radioButtonPregunta11_1:
                        ContadorFinal = 10;
                        ContadorPregunta11 = (Integer.parseInt(ContadoraPregunta11));
                        ContadorFinal = ContadorFinal + (ContadorPregunta11);
                        break;

                    // PIERDE CASA
                    case R.id.radioButtonPregunta11_2:
                        ContadorFinal = 1;
                        ContadorPregunta11 = (Integer.parseInt(ContadoraPregunta11));
                        ContadorFinal = ContadorFinal + (ContadorPregunta11);
                        break;

                    // PIERDE CASA
                    case R.id.radioButtonPregunta11_3:
                        ContadorFinal = 1;
                        ContadorPregunta11 = (Integer.parseInt(ContadoraPregunta11));
                        ContadorFinal = ContadorFinal + (ContadorPregunta11);
                        break;

                }
            }


        });
        ButtonPregunta11.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A result of -1 means no option is checked, so the user is told to pick one and
                // nothing advances.
                if (RadioGroup11.getCheckedRadioButtonId() == -1)
                {
                    String SeleccionaOpcion=getResources().getString(R.string.SeleccionaOpcion);
                    Toast toast = Toast.makeText(getApplicationContext(),SeleccionaOpcion, Toast.LENGTH_LONG);
                    toast.show();
                }
                else
                {
                    // Stops further taps from starting the next screen a second time.
                    ButtonPregunta11.setClickable(false);
                    String ContadorFInal = VariablePregunta11.toString();
                    String PruebaCadenaTiempoFinal = time11a.toString();

                    // Example: incoming "time" "30" plus time11 "12" gives ContadorTimerFinal 42,
                    // which is sent on as "42".
                    ContadorTimer = (Integer.parseInt(PruebaCadenaTiempoFinal));
                    ContadorTimer2 = (Integer.parseInt(time11));

                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;


                    Intent IR = new Intent(Pregunta11.this, Pregunta12.class);
                    // "variable" is passed through unchanged.
                    IR.putExtra("variable", ContadorFInal);
                    IR.putExtra("contador", ContadorFinal.toString());
                    IR.putExtra("time", ContadorTimerFinal.toString());
                    // The sound keeps playing after this screen finishes. Its own completion
                    // listener frees the player, not the activity.
                    MediaPlayer Puerta = MediaPlayer.create(Pregunta11.this, R.raw.portazo);
                    Puerta.start();
                    Puerta.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    startActivity(IR);
                    // Removes this question from the back stack once the next one starts.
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

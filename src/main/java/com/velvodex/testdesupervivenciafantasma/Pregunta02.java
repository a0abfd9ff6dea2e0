/*
 * Runs the second question of a chained quiz. It reads a running score, a running time bonus and a
 * "variable" string from the launching intent, then lets the player pick one of three answers
 * while a 20-second countdown runs. The countdown keeps the seconds left in time2, and the radio
 * listener rebuilds ContadorFinal from the incoming score on every change. The button handler
 * reads both values, but only once an answer is checked, and then passes the updated totals to
 * Pregunta03. onCreate wires all of this up, so it must run before either listener fires.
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

public class Pregunta02 extends AppCompatActivity {
    private AdView mAdView;
    TextView Prueba;
    TextView Pregunta2, Enunciado2, Bonificacion, TiempoText;
    RadioButton RadioButton2_1, RadioButton2_2, RadioButton2_3;
    Button ButtonPregunta2;
    RadioGroup RadioGroup2;
    CountDownTimer mCountDownTimer;
    ProgressBar mProgressBar;
    /**
     * Seconds left as text: the whole seconds remaining at the latest tick, or "0" once the
     * countdown ends. The button handler parses it as this question's time bonus.
     */
    String time2;

    Integer Contador;
    Integer ContadorPregunta2;
    /**
     * Score to forward: this answer's points plus the incoming score, rebuilt from scratch on
     * every selection change.
     */
    Integer ContadorFinal = 0;
    /**
     * Counts the ticks seen so far; it drives the progress bar.
     */
    int i = 0;
    Integer ContadorTimer = 0;
    Integer ContadorTimer2 = 0;
    Integer ContadorTimerFinal;




    /**
     * Back only shows the VolverAtras toast. Since super.onBackPressed() is never called, the back
     * key cannot leave the question.
     */
    @Override
    public void onBackPressed() {
        String VolverAtras = this.getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(),VolverAtras,Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta02);


        //Creación del TiempoText text para mostrar tiempo restante
        TiempoText = (TextView)findViewById(R.id.TiempoText);

        //Creación de un ProgressBar para mostrar el tiempo transcurrido
        mProgressBar = (ProgressBar)findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        // 20000 ms in total, with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(20000, 1000) {
            // This string field shadows the Bonificacion TextView, so inside the timer the name
            // means the label text, not the view.
            String Bonificacion = getResources().getString(R.string.Bonificacion);
            @Override
            public void onTick(long millisUntilFinished) {

                //Convertir miliseg en segundos
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Integer division drops the fraction: 14999 ms left becomes "14".
                time2 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // 20000/1000 is 20, so each tick adds 5 percent: after 7 ticks, 7*100/20 = 35.
                mProgressBar.setProgress(i*100/(20000/1000));
            }
            @Override
            public void onFinish() {
                String SinBonificacion = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(SinBonificacion);
                // Running out of time leaves a bonus of 0 instead of the last tick's value.
                time2 = "0";
                // The bar is pinned to full even if fewer than 20 ticks arrived.
                mProgressBar.setProgress(100);
            }
        };
        mCountDownTimer.start();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The banner on screen is the one from the layout, and it gets its own request here.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Recursos utilizados en esta activity
        Typeface TextFont = Typeface.createFromAsset(getAssets(),"fonts/toms handwritten new.ttf");
        Pregunta2 = (TextView) findViewById(R.id.Pregunta2);
        Enunciado2 = (TextView) findViewById(R.id.EnunciadoPregunta2);
        RadioButton2_1 = (RadioButton)findViewById(R.id.radioButtonPregunta2_1);
        RadioButton2_2 = (RadioButton)findViewById(R.id.radioButtonPregunta2_2);
        RadioButton2_3 = (RadioButton)findViewById(R.id.radioButtonPregunta2_3);
        ButtonPregunta2 = (Button)findViewById(R.id.buttonPregunta2);
        RadioGroup2 = (RadioGroup)findViewById(R.id.radioGroupPregunta2);
        Prueba = (TextView)findViewById(R.id.textViewprueba2);
        // This uses the same view id as TiempoText, so the countdown text is what takes the font
        // and blinks.
        Bonificacion = (TextView)findViewById(R.id.TiempoText);

        // Set las fuentes
        Pregunta2.setTypeface(TextFont);
        Enunciado2.setTypeface(TextFont);
        RadioButton2_1.setTypeface(TextFont);
        RadioButton2_2.setTypeface(TextFont);
        RadioButton2_3.setTypeface(TextFont);
        ButtonPregunta2.setTypeface(TextFont);
        Bonificacion.setTypeface(TextFont);

        //Set la animación centelleo para Bonificacion TextView
        Animation animation = new AlphaAnimation(3, 0); //3 para mayor flash
        // The alpha runs from 3 to 0 over one second, then back again in reverse, forever.
        animation.setDuration(1000); // Manage how quickly they flash
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        Bonificacion.startAnimation(animation);

        //Recibir datos para sumarlos todos
        String name2 = getIntent().getExtras().getString("variable");
        final String contador=getIntent().getExtras().getString("contador");
        final String time=getIntent().getExtras().getString("time");


        RadioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Options 1 and 2 are worth 10 points and option 3 is worth 1. Each case starts
                // again from the incoming score, so switching answers replaces the result rather
                // than adding to it. With contador "12", picking option 1 gives 22, and then
                // option 3 gives 13.
                switch(checkedId){
                    case R.id.radioButtonPregunta2_1:
                        ContadorFinal = 10;
                        ContadorPregunta2 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta2;
                        break;

                    case R.id.radioButtonPregunta2_2:
                        ContadorFinal = 10;
                        ContadorPregunta2 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta2;
                        break;
                    case R.id.radioButtonPregunta2_3:
                        ContadorFinal = 1;
                        ContadorPregunta2 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta2;
                        break;
                    default:
                        break;
                }
            }


        });

        final String variable2=name2;
        ButtonPregunta2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // RadioGroup reports -1 when nothing is checked. In that case only a toast appears
                // and the countdown keeps running.
                if(RadioGroup2.getCheckedRadioButtonId()==-1){
                    // no hay ningún botón seleccionado
                    String elijeRespuesta = getResources().getString(R.string.SeleccionaOpcion);

                    Toast.makeText(getApplicationContext(),
                            elijeRespuesta,
                            Toast.LENGTH_LONG).show();

                }else {
                    // Blocks a second tap from starting Pregunta03 twice while this screen
                    // finishes.
                    ButtonPregunta2.setClickable(false);
                    String cadena =variable2.toString();
                    time.toString();

                    //sumar tiempos
                    ContadorTimer = Integer.parseInt(time);
                    ContadorTimer2 = Integer.parseInt(time2);
                    // Adds this question's seconds left to the carried total: time "30" plus time2
                    // "14" gives 44.
                    ContadorTimerFinal= ContadorTimer + ContadorTimer2;



                    Intent intent = new Intent(Pregunta02.this, Pregunta03.class);

                    // The extras keep the keys they were read with, so the next question can read
                    // them the same way.
                    intent.putExtra("variable", cadena);
                    String contadorfinal = ContadorFinal.toString();
                    intent.putExtra("contador", contadorfinal);

                    String timefinal = ContadorTimerFinal.toString();
                    intent.putExtra("time", timefinal);

                    MediaPlayer portazo= MediaPlayer.create(Pregunta02.this, R.raw.portazo);

                    portazo.start();
                    // The player is released only when the sound completes; no other code here
                    // releases it.
                    portazo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    // Starting the next question and then finishing removes this one from the back
                    // stack.
                    startActivity(intent);
                    finish();

                }



            }

        });







    }

    /**
     * Without the cancel, ticks would keep updating this destroyed screen's text and progress bar
     * until the 20 s ran out.
     */
    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

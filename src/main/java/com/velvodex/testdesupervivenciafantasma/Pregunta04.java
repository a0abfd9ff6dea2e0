/*
 * Runs the fourth quiz question and forwards the running score, time bonus and "variable" string
 * to Pregunta05. A 20-second countdown stores the seconds left in time4 and drives a progress bar.
 * Choosing a radio option sets ContadorFinal to that answer's points plus the incoming score. The
 * button handler only proceeds once an answer is checked: it sums the time bonus, plays a sound,
 * starts the next question and finishes.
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

public class Pregunta04 extends AppCompatActivity {
    private AdView mAdView;
    TextView Prueba;
    TextView Pregunta4, Enunciado4, Bonificacion,TiempoText;
    RadioButton RadioButton4_1, RadioButton4_2, RadioButton4_3;
    Button ButtonPregunta4;
    RadioGroup RadioGroup4;
    CountDownTimer mCountDownTimer;
    ProgressBar mProgressBar;
    /**
     * Holds the last tick's whole seconds left, or "0" after the countdown ends; it is parsed as
     * this question's bonus.
     */
    String time4;

    Integer Contador;
    Integer ContadorPregunta4;
    /**
     * Answer points plus the incoming score, recomputed on each selection.
     */
    Integer ContadorFinal = 0;
    /**
     * Tick counter used to fill the progress bar in 5 percent steps.
     */
    int i = 0;
    Integer ContadorTimer = 0;
    Integer ContadorTimer2 = 0;
    Integer ContadorTimerFinal;




    /**
     * Back is swallowed: only the VolverAtras toast appears, because the default handling is not
     * called.
     */
    @Override
    public void onBackPressed() {
        String VolverAtras = this.getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(),VolverAtras,Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta04);

        //Creación del TiempoText text para mostrar tiempo restante
        TiempoText = (TextView)findViewById(R.id.TiempoText);

        //Creación de un ProgressBar para mostrar el tiempo transcurrido
        mProgressBar = (ProgressBar)findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        // 20 s in total with a tick every second.
        mCountDownTimer = new CountDownTimer(20000, 1000) {
            // This string field hides the outer Bonificacion TextView within the timer.
            String Bonificacion = getResources().getString(R.string.Bonificacion);
            @Override
            public void onTick(long millisUntilFinished) {

                //Convertir miliseg en segundos
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // The milliseconds are truncated to seconds: 3500 ms left gives "3".
                time4 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // With 20 ticks in a run, tick 20 reaches 20*100/20 = 100.
                mProgressBar.setProgress(i*100/(20000/1000));
            }
            @Override
            public void onFinish() {
                String SinBonificacion = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(SinBonificacion);
                // An expired countdown forwards 0 bonus seconds for this question.
                time4 = "0";
                // The bar shows full at the end whatever the tick count reached.
                mProgressBar.setProgress(100);
            }
        };
        mCountDownTimer.start();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The banner comes from the layout and is loaded here.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Recursos utilizados en esta activity
        Typeface TextFont = Typeface.createFromAsset(getAssets(),"fonts/toms handwritten new.ttf");
        Pregunta4 = (TextView) findViewById(R.id.Pregunta4);
        Enunciado4 = (TextView) findViewById(R.id.EnunciadoPregunta4);
        RadioButton4_1 = (RadioButton)findViewById(R.id.radioButtonPregunta4_1);
        RadioButton4_2 = (RadioButton)findViewById(R.id.radioButtonPregunta4_2);
        RadioButton4_3 = (RadioButton)findViewById(R.id.radioButtonPregunta4_3);
        ButtonPregunta4 = (Button)findViewById(R.id.buttonPregunta4);
        RadioGroup4 = (RadioGroup)findViewById(R.id.radioGroupPregunta4);
        Prueba = (TextView)findViewById(R.id.textViewprueba4);
        // Points at the TiempoText view, so the countdown text gets the font and the blink.
        Bonificacion = (TextView)findViewById(R.id.TiempoText);

        // Set las fuentes
        Pregunta4.setTypeface(TextFont);
        Enunciado4.setTypeface(TextFont);
        RadioButton4_1.setTypeface(TextFont);
        RadioButton4_2.setTypeface(TextFont);
        RadioButton4_3.setTypeface(TextFont);
        ButtonPregunta4.setTypeface(TextFont);
        Bonificacion.setTypeface(TextFont);

        //Set la animación centelleo para Bonificacion TextView
        Animation animation = new AlphaAnimation(3, 0); //3 para mayor flash
        // Each one-second fade is followed by a reverse fade, repeating forever.
        animation.setDuration(1000); // Manage how quickly they flash
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        Bonificacion.startAnimation(animation);

        //Recibir datos para sumarlos todos
        String name4 = getIntent().getExtras().getString("variable");
        final String contador=getIntent().getExtras().getString("contador");
        final String time=getIntent().getExtras().getString("time");


        RadioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Options score 1, 5 and 10 in that order. Each case starts again from the
                // incoming score: with contador "33", option 2 gives 38 and option 3 gives 43.
                switch(checkedId){
                    case R.id.radioButtonPregunta4_1:
                        ContadorFinal = 1;
                        ContadorPregunta4 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta4;
                        break;

                    case R.id.radioButtonPregunta4_2:
                        ContadorFinal = 5;
                        ContadorPregunta4 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta4;
                        break;
                    case R.id.radioButtonPregunta4_3:
                        ContadorFinal = 10;
                        ContadorPregunta4 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta4;
                        break;
                    default:
                        break;
                }
            }


        });

        final String variable4=name4;
        ButtonPregunta4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // With no answer checked, the player only gets a toast and the countdown keeps
                // going.
                if(RadioGroup4.getCheckedRadioButtonId()==-1){
                    // no hay ningún botón seleccionado
                    String elijeRespuesta = getResources().getString(R.string.SeleccionaOpcion);

                    Toast.makeText(getApplicationContext(),
                            elijeRespuesta,
                            Toast.LENGTH_LONG).show();

                }else {
                    // Disabling the button keeps a second tap from opening Pregunta05 twice.
                    ButtonPregunta4.setClickable(false);
                    String cadena =variable4.toString();
                    time.toString();

                    //sumar tiempos
                    ContadorTimer = Integer.parseInt(time);
                    ContadorTimer2 = Integer.parseInt(time4);
                    // For example, time "53" plus time4 "3" carries 56 forward.
                    ContadorTimerFinal= ContadorTimer + ContadorTimer2;



                    // The keys match the ones read above, so Pregunta05 receives the totals the
                    // same way.
                    Intent intent = new Intent(Pregunta04.this, Pregunta05.class);

                    intent.putExtra("variable", cadena);
                    String contadorfinal = ContadorFinal.toString();
                    intent.putExtra("contador", contadorfinal);

                    String timefinal = ContadorTimerFinal.toString();
                    intent.putExtra("time", timefinal);

                    MediaPlayer portazo= MediaPlayer.create(Pregunta04.this, R.raw.portazo);

                    portazo.start();
                    // The sound player is freed when it completes; no other code here releases it.
                    portazo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    // Starting the next screen and then finishing keeps this question out of the
                    // back stack.
                    startActivity(intent);
                    finish();

                }



            }

        });







    }

    /**
     * Cancelling keeps the timer from updating this screen's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

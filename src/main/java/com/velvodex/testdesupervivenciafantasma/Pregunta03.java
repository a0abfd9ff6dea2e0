/*
 * Runs the third quiz question and passes the running totals on to Pregunta04. It receives a
 * score, a time bonus and a "variable" string as string extras, and the player picks one of three
 * answers during a 20-second countdown. The radio listener recomputes ContadorFinal from the
 * incoming score each time the choice changes. The button handler adds time3 to the incoming time
 * and forwards all three values. An interstitial ad is requested in onCreate and shown right after
 * the next question is started, but only if it has loaded by then.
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Pregunta03 extends AppCompatActivity {
    private AdView mAdView;
    TextView Prueba;
    TextView Pregunta3,Enunciado3, Bonificacion, TiempoText;
    RadioButton RadioButton3_1, RadioButton3_2, RadioButton3_3;
    Button ButtonPregunta3;
    RadioGroup RadioGroup3;
    CountDownTimer mCountDownTimer;
    ProgressBar mProgressBar;
    /**
     * Seconds left as text, filled in only by the timer. The button handler needs it to hold
     * integer text when it parses it.
     */
    String time3;

    Integer Contador;
    Integer ContadorPregunta3;
    /**
     * Answer points plus the incoming score. This is the value sent on as "contador".
     */
    Integer ContadorFinal = 0;
    /**
     * Ticks so far; the progress bar shows i out of 20.
     */
    int i = 0;
    Integer ContadorTimer = 0;
    Integer ContadorTimer2 = 0;
    Integer ContadorTimerFinal;

    /**
     * Full-screen ad, loaded during the question and shown on the way to the next one.
     */
    private InterstitialAd mInterstitialAd;




    /**
     * Without a super call, the back key only shows a toast and the question cannot be abandoned.
     */
    @Override
    public void onBackPressed() {
        String VolverAtras = this.getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(),VolverAtras,Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta03);

        //Creación del TiempoText text para mostrar tiempo restante
        TiempoText = (TextView)findViewById(R.id.TiempoText);

        //Creación de un ProgressBar para mostrar el tiempo transcurrido
        mProgressBar = (ProgressBar)findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);
        // A 20 s countdown ticking every second. time3 keeps the seconds left at the last tick,
        // or 0 once it ends, which counts as this question's bonus.
        mCountDownTimer = new CountDownTimer(20000, 1000) {
            // This string shadows the Bonificacion TextView inside the timer, so the label text is
            // prefixed to the seconds.
            String Bonificacion = getResources().getString(R.string.Bonificacion);
            @Override
            public void onTick(long millisUntilFinished) {

                //Convertir miliseg en segundos
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Whole seconds by integer division: 9800 ms left gives "9".
                time3 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // Each tick adds 100/20 = 5 percent, so tick 12 shows 60.
                mProgressBar.setProgress(i*100/(20000/1000));
            }
            @Override
            public void onFinish() {
                String SinBonificacion = getResources().getString(R.string.SinBonificacion);
                TiempoText.setText(SinBonificacion);
                // When time runs out, the bonus for this question is 0.
                time3 = "0";
                // The bar is forced to full because the tick count alone may stop short of 100.
                mProgressBar.setProgress(100);
            }
        };
        mCountDownTimer.start();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The banner comes from the layout and gets a fresh request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Requesting the ad here gives it the whole question time to load before the button is
        // tapped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        //Recursos utilizados en esta activity
        Typeface TextFont = Typeface.createFromAsset(getAssets(),"fonts/toms handwritten new.ttf");
        Pregunta3 = (TextView) findViewById(R.id.Pregunta3);
        Enunciado3 = (TextView) findViewById(R.id.EnunciadoPregunta3);
        RadioButton3_1 = (RadioButton)findViewById(R.id.radioButtonPregunta3_1);
        RadioButton3_2 = (RadioButton)findViewById(R.id.radioButtonPregunta3_2);
        RadioButton3_3 = (RadioButton)findViewById(R.id.radioButtonPregunta3_3);
        ButtonPregunta3 = (Button)findViewById(R.id.buttonPregunta3);
        RadioGroup3 = (RadioGroup)findViewById(R.id.radioGroupPregunta3);
        Prueba = (TextView)findViewById(R.id.textViewprueba3);
        // Same id as TiempoText, so the blinking and the font land on the countdown text.
        Bonificacion = (TextView)findViewById(R.id.TiempoText);

        // Set las fuentes
        Pregunta3.setTypeface(TextFont);
        Enunciado3.setTypeface(TextFont);
        RadioButton3_1.setTypeface(TextFont);
        RadioButton3_2.setTypeface(TextFont);
        RadioButton3_3.setTypeface(TextFont);
        ButtonPregunta3.setTypeface(TextFont);
        Bonificacion.setTypeface(TextFont);

        //Set la animación centelleo para Bonificacion TextView
        Animation animation = new AlphaAnimation(3, 0); //3 para mayor flash
        // Each pass lasts one second; in REVERSE mode it fades out and then back in, with no end.
        animation.setDuration(1000); // Manage how quickly they flash
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        Bonificacion.startAnimation(animation);

        //Recibir datos para sumarlos todos
        String name3 = getIntent().getExtras().getString("variable");
        final String contador=getIntent().getExtras().getString("contador");
        final String time=getIntent().getExtras().getString("time");


        RadioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Options 1 and 2 score 1 and option 3 scores 10, each added to the incoming
                // score. With contador "23", option 3 gives 33; changing to option 1 gives 24, not
                // 34.
                switch(checkedId){
                    case R.id.radioButtonPregunta3_1:
                        ContadorFinal = 1;
                        ContadorPregunta3 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta3;
                        break;

                    case R.id.radioButtonPregunta3_2:
                        ContadorFinal = 1;
                        ContadorPregunta3 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta3;
                        break;
                    case R.id.radioButtonPregunta3_3:
                        ContadorFinal = 10;
                        ContadorPregunta3 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta3;
                        break;
                    default:
                        break;
                }
            }


        });

        final String variable3=name3;
        ButtonPregunta3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // -1 means no answer is checked. The player gets a toast and stays on the question
                // while the countdown continues.
                if(RadioGroup3.getCheckedRadioButtonId()==-1){
                    // no hay ningún botón seleccionado
                    String elijeRespuesta = getResources().getString(R.string.SeleccionaOpcion);

                    Toast.makeText(getApplicationContext(),
                            elijeRespuesta,
                            Toast.LENGTH_LONG).show();

                }else {
                    // Disabling the button keeps a quick second tap from starting Pregunta04
                    // again.
                    ButtonPregunta3.setClickable(false);
                    String cadena =variable3.toString();
                    time.toString();

                    //sumar tiempos
                    ContadorTimer = Integer.parseInt(time);
                    ContadorTimer2 = Integer.parseInt(time3);
                    // Total bonus carried forward: time "44" plus time3 "9" gives 53.
                    ContadorTimerFinal= ContadorTimer + ContadorTimer2;



                    // The extras go out under the same keys Pregunta03 read them from, which keeps
                    // the chain consistent.
                    Intent intent = new Intent(Pregunta03.this, Pregunta04.class);

                    intent.putExtra("variable", cadena);
                    String contadorfinal = ContadorFinal.toString();
                    intent.putExtra("contador", contadorfinal);

                    String timefinal = ContadorTimerFinal.toString();
                    intent.putExtra("time", timefinal);

                    MediaPlayer portazo= MediaPlayer.create(Pregunta03.this, R.raw.portazo);

                    portazo.start();
                    // The sound frees its player when it completes; no other code here releases
                    // it.
                    portazo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    // The next question is started before the ad is shown, so the ad appears over
                    // the new screen's launch.
                    startActivity(intent);
                    // If loading has not finished by the time of the tap, this run has no ad and
                    // only a debug line is logged.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    // Finishing removes this question from the back stack, so the quiz only moves
                    // forward.
                    finish();

                }



            }

        });







    }

    /**
     * Cancelling stops onTick from writing to this screen's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

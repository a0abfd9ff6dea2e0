/*
 * Presents another quiz question with a 20-second countdown bonus, and forwards the updated score
 * and time total to Pregunta08. onCreate starts the timer, loads a banner ad, sets a handwritten
 * font and reads the "variable", "contador" and "time" string extras. Checking an option sets
 * ContadorFinal to the incoming score plus 5 for either of the first two options, or plus 10 for
 * the third. On the button press, the seconds left, kept in time7 by the timer, are added to the
 * incoming time, and all three values go into the next intent. The handler therefore needs a tick
 * or the finish to have run before it reads time7.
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

public class Pregunta07 extends AppCompatActivity {

    TextView TiempoText;
    ProgressBar mProgressBar;
    CountDownTimer mCountDownTimer;
    String time7;
    /**
     * Number of ticks so far. The progress bar shows i * 100 / 20, so 4 ticks show 20 percent.
     */
    int i = 0;

    Integer Contador, ContadorTimer = 0, ContadorTimer2 = 0, ContadorPregunta7, ContadorTimerFinal;

    private AdView mAdView;

    /**
     * Score after this answer. It is 0 until a choice is made and is recomputed from the incoming
     * score on every check.
     */
    Integer ContadorFinal = 0;
    TextView Pregunta7;
    TextView Enunciado7;
    RadioButton RadioButton7_1;
    RadioButton RadioButton7_2;
    RadioButton RadioButton7_3;
    RadioGroup RadioGroup7;
    Button ButtonPregunta7;
    TextView Bonificacion;
    TextView Prueba;

    /**
     * Without a super call, Back shows a toast and leaves the user on this question.
     */
    @Override
    public void onBackPressed() {
        String SinVolverAtras = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(), SinVolverAtras, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta07);

        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);

        // Twenty seconds, ticking every second on the UI thread that created the timer, so its
        // callbacks may touch views.
        mCountDownTimer = new CountDownTimer(20000, 1000) {

            // Shadows the activity's Bonificacion TextView within the timer, so onTick
            // concatenates this resource string.
            String Bonificacion = getResources().getString(R.string.Bonificacion);

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division: 12900 ms remaining shows 12.
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Whole seconds left at the last tick. It remains null until the first tick runs,
                // and Integer.parseInt rejects null. onFinish sets it to 0.
                time7 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // i = 13 gives 1300 / 20 = 65 percent.
                mProgressBar.setProgress(i * 100 / (20));

            }

            @Override
            public void onFinish() {

                String SinBonificacion = getResources().getString(R.string.SinBonificacion);


                TiempoText.setText(SinBonificacion);
                time7 = "0";
                // Sets the bar to full regardless of the tick count.
                mProgressBar.setProgress(100);

            }
        }.start();

        //-------------------------------------------------------------------------------
        //EXECUTION OF ADS
        //-------------------------------------------------------------------------------
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //-------------------------------------------------------------------------------
        //FONTS EXECUTION
        //-------------------------------------------------------------------------------
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/toms handwritten new.ttf");
        Pregunta7 = (TextView) findViewById(R.id.Pregunta7);
        Enunciado7 = (TextView) findViewById(R.id.EnunciadoPregunta7);
        RadioButton7_1 = (RadioButton) findViewById(R.id.radioButtonPregunta7_1);
        RadioButton7_2 = (RadioButton) findViewById(R.id.radioButtonPregunta7_2);
        RadioButton7_3 = (RadioButton) findViewById(R.id.radioButtonPregunta7_3);
        ButtonPregunta7 = (Button) findViewById(R.id.buttonPregunta7);
        RadioGroup7 = (RadioGroup) findViewById(R.id.radioGroupPregunta7);
        Prueba = (TextView) findViewById(R.id.textViewprueba7);
        // Shares TiempoText's id, so the font and the blinking apply to the countdown display.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);
        //-------------------------------------------------------------------------------
        //SET FONTS
        //-------------------------------------------------------------------------------
        Pregunta7.setTypeface(tf);
        Enunciado7.setTypeface(tf);
        RadioButton7_1.setTypeface(tf);
        RadioButton7_2.setTypeface(tf);
        RadioButton7_3.setTypeface(tf);
        ButtonPregunta7.setTypeface(tf);
        Bonificacion.setTypeface(tf);

        //-------------------------------------------------------------------------------
        //ANIMATION
        //-------------------------------------------------------------------------------
        Animation anim = new AlphaAnimation(3.0f, 0.0f);
        anim.setDuration(1000); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        Bonificacion.startAnimation(anim);

        // A bundle with these three strings must come with the intent. "contador" and "time" also
        // need to be numeric for the later parses.
        String Timer = getIntent().getExtras().getString("variable");
        String contador = getIntent().getExtras().getString("contador");
        String TimeSoFar = getIntent().getExtras().getString("time");

        RadioGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // The first and second options each add 5 and the third adds 10. Example: with
                // contador "15", option 1 gives 20 and option 3 gives 25, each time starting from
                // 15.
                switch (checkedId) {
                    case R.id.radioButtonPregunta7_1:
                        ContadorFinal = 5;
                        ContadorPregunta7 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta7;

                        break;
                    case R.id.radioButtonPregunta7_2:
                        ContadorFinal = 5;
                        ContadorPregunta7 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta7;

                        break;

                    case R.id.radioButtonPregunta7_3:
                        ContadorFinal = 10;
                        ContadorPregunta7 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta7;

                        break;
                }

            }

        });

        ButtonPregunta7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With nothing checked, only a toast appears and the screen stays.
                if(RadioGroup7.getCheckedRadioButtonId() == -1)
                {
                    String NoTienesQue = getResources().getString(R.string.SeleccionaOpcion);
                    Toast.makeText(getApplicationContext(), NoTienesQue, Toast.LENGTH_LONG).show();
                }

                else
                {
                    // Clicks are disabled at once so that a repeat tap cannot open Pregunta08
                    // twice.
                    ButtonPregunta7.setClickable(false);
                    String Timer7 = Timer.toString();
                    String TimeSoFar7 = TimeSoFar.toString();

                    // Example: incoming "53" plus 6 seconds left gives 59. After the countdown
                    // finishes, time7 is "0" and the total is unchanged.
                    ContadorTimer = Integer.parseInt(TimeSoFar);
                    ContadorTimer2 = Integer.parseInt(time7);
                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;

                    Intent intent = new Intent(Pregunta07.this, Pregunta08.class);
                    intent.putExtra("variable", Timer7);
                    final String Contador7 = ContadorFinal.toString();
                    intent.putExtra("contador", Contador7);
                    final String TimesoFar7 = ContadorTimerFinal.toString();
                    intent.putExtra("time", TimesoFar7);
                    // The sound is left playing past finish() and releases itself in its
                    // completion callback.
                    MediaPlayer SoundFinal = MediaPlayer.create(Pregunta07.this, R.raw.portazo);
                    SoundFinal.start();
                    SoundFinal.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    // Followed by finish(), so Pregunta08 opens without this question beneath it.
                    startActivity(intent);
                    finish();


                }

            }

        });

    }

    /**
     * Cancelling stops ticks from reaching the views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

/*
 * Shows one question of the quiz with a 20-second bonus countdown, then passes a running score and
 * a running time total on to Pregunta06. onCreate starts the countdown, loads a banner ad, sets a
 * custom font and reads three string extras: "variable", "contador" and "time". Checking an option
 * sets ContadorFinal to the incoming score plus 1, 5 or 10 points. Pressing the button adds the
 * seconds left on the countdown to the incoming time and hands "variable" on unchanged. The
 * countdown writes time5 and the click handler reads it, so a valid press needs at least one tick
 * or the finish to have run first.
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

public class Pregunta05 extends AppCompatActivity {

    TextView TiempoText;
    ProgressBar mProgressBar;
    CountDownTimer mCountDownTimer;
    String time5;
    /**
     * Counts countdown ticks and drives the progress bar through i * 100 / 20, so 5 ticks show 25
     * percent.
     */
    int i = 0;

    Integer Contador, ContadorTimer = 0, ContadorTimer2 = 0, ContadorPregunta5, ContadorTimerFinal;

    private AdView mAdView;

    /**
     * Score including this answer. It stays 0 until an option is checked, and each check
     * recomputes it from the incoming score instead of adding to the previous value.
     */
    Integer ContadorFinal = 0;
    TextView Pregunta5;
    TextView Enunciado5;
    RadioButton RadioButton5_1;
    RadioButton RadioButton5_2;
    RadioButton RadioButton5_3;
    RadioGroup RadioGroup5;
    Button ButtonPregunta5;
    TextView Bonificacion;
    TextView Prueba;

    /**
     * super is not called, so Back only shows a toast and never returns to the previous question.
     */
    @Override
    public void onBackPressed() {
        String SinVolverAtras = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(), SinVolverAtras, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta05);

        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);

        // Runs 20 seconds with one tick per second. The callbacks run on the thread that created
        // the timer, here the UI thread, so they can change views directly.
        mCountDownTimer = new CountDownTimer(20000, 1000) {

            // Inside the timer this string shadows the activity's Bonificacion TextView, so onTick
            // uses the resource text and not the view.
            String Bonificacion = getResources().getString(R.string.Bonificacion);

            @Override
            public void onTick(long millisUntilFinished) {

                // Whole seconds by integer division: 19400 ms left shows 19.
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Holds the whole seconds left as of the last tick. It stays null until the first
                // tick runs, and Integer.parseInt rejects null. onFinish sets it to 0.
                time5 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // Integer math: i = 7 gives 700 / 20 = 35 percent.
                mProgressBar.setProgress(i * 100 / (20));

            }

            @Override
            public void onFinish() {

                String SinBonificacion = getResources().getString(R.string.SinBonificacion);


                TiempoText.setText(SinBonificacion);
                time5 = "0";
                // Fills the bar completely, whatever count the ticks reached.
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
        Pregunta5 = (TextView) findViewById(R.id.Pregunta5);
        Enunciado5 = (TextView) findViewById(R.id.EnunciadoPregunta5);
        RadioButton5_1 = (RadioButton) findViewById(R.id.radioButtonPregunta5_1);
        RadioButton5_2 = (RadioButton) findViewById(R.id.radioButtonPregunta5_2);
        RadioButton5_3 = (RadioButton) findViewById(R.id.radioButtonPregunta5_3);
        ButtonPregunta5 = (Button) findViewById(R.id.buttonPregunta5);
        RadioGroup5 = (RadioGroup) findViewById(R.id.radioGroupPregunta5);
        Prueba = (TextView) findViewById(R.id.textViewprueba5);
        // Same id as TiempoText, so the font and the blink below apply to the countdown text
        // itself.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);
        //-------------------------------------------------------------------------------
        //SET FONTS
        //-------------------------------------------------------------------------------
        Pregunta5.setTypeface(tf);
        Enunciado5.setTypeface(tf);
        RadioButton5_1.setTypeface(tf);
        RadioButton5_2.setTypeface(tf);
        RadioButton5_3.setTypeface(tf);
        ButtonPregunta5.setTypeface(tf);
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

        // getExtras() must return a bundle, so this screen has to be started with these three
        // string extras. "contador" and "time" must also parse as integers when they are used.
        String Timer = getIntent().getExtras().getString("variable");
        String contador = getIntent().getExtras().getString("contador");
        String TimeSoFar = getIntent().getExtras().getString("time");

        RadioGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Option 1 adds 1, option 2 adds 5 and option 3 adds 10. Example: with contador
                // "12", option 2 gives 17, and switching to option 3 then gives 22, not 27.
                switch (checkedId) {
                    case R.id.radioButtonPregunta5_1:
                        ContadorFinal = 1;
                        ContadorPregunta5 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta5;

                        break;
                    case R.id.radioButtonPregunta5_2:
                        ContadorFinal = 5;
                        ContadorPregunta5 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta5;

                        break;

                    case R.id.radioButtonPregunta5_3:
                        ContadorFinal = 10;
                        ContadorPregunta5 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta5;

                        break;
                }

            }

        });

        ButtonPregunta5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // -1 means no option is checked, so the user gets a toast and stays on the
                // question.
                if(RadioGroup5.getCheckedRadioButtonId() == -1)
                {
                    String NoTienesQue = getResources().getString(R.string.SeleccionaOpcion);
                    Toast.makeText(getApplicationContext(), NoTienesQue, Toast.LENGTH_LONG).show();
                }

                else
                {
                    // Disabled first so that another tap cannot start the next question a second
                    // time while this one is finishing.
                    ButtonPregunta5.setClickable(false);
                    String Timer5 = Timer.toString();
                    String TimeSoFar5 = TimeSoFar.toString();

                    // Example: an incoming "30" plus 14 seconds left gives 44. Once the countdown
                    // has finished, time5 is "0" and the total passes through unchanged.
                    ContadorTimer = Integer.parseInt(TimeSoFar);
                    ContadorTimer2 = Integer.parseInt(time5);
                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;

                    Intent intent = new Intent(Pregunta05.this, Pregunta06.class);
                    intent.putExtra("variable", Timer5);
                    final String Contador5 = ContadorFinal.toString();
                    intent.putExtra("contador", Contador5);
                    final String TimesoFar5 = ContadorTimerFinal.toString();
                    intent.putExtra("time", TimesoFar5);
                    // The sound keeps playing after finish() and frees its player on completion,
                    // not when the activity is destroyed.
                    MediaPlayer SoundFinal = MediaPlayer.create(Pregunta05.this, R.raw.portazo);
                    SoundFinal.start();
                    SoundFinal.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    // finish() takes this question off the back stack, so the next screen starts
                    // without it underneath.
                    startActivity(intent);
                    finish();


                }

            }

        });

    }

    /**
     * Cancelling keeps onTick from writing to the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

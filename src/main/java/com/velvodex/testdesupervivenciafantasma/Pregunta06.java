/*
 * Runs the quiz question that follows the one passing in the extras, with a 20-second countdown
 * whose remaining seconds become a time bonus. onCreate starts that countdown, loads a banner ad,
 * requests an interstitial ad, sets a custom font and reads the "variable", "contador" and "time"
 * string extras. Checking an option stores the incoming score plus 1, 5 or 10 in ContadorFinal.
 * The button then adds the countdown's remaining seconds, kept in time6, to the incoming time and
 * starts Pregunta07 with the new score and total. time6 is written only by the timer callbacks, so
 * the click handler depends on at least one tick or the finish having run.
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

public class Pregunta06 extends AppCompatActivity {

    TextView TiempoText;
    ProgressBar mProgressBar;
    CountDownTimer mCountDownTimer;
    String time6;
    /**
     * Tick counter behind the progress bar: 10 ticks give 10 * 100 / 20 = 50 percent.
     */
    int i = 0;

    Integer Contador, ContadorTimer = 0, ContadorTimer2 = 0, ContadorPregunta6, ContadorTimerFinal;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Score after this question's answer. It is 0 until an option is checked, and every check
     * rebuilds it from the incoming "contador" so changing the choice does not stack points.
     */
    Integer ContadorFinal = 0;
    TextView Pregunta6;
    TextView Enunciado6;
    RadioButton RadioButton6_1;
    RadioButton RadioButton6_2;
    RadioButton RadioButton6_3;
    RadioGroup RadioGroup6;
    Button ButtonPregunta6;
    TextView Bonificacion;
    TextView Prueba;

    /**
     * Leaving out super blocks Back, and a toast appears instead.
     */
    @Override
    public void onBackPressed() {
        String SinVolverAtras = getResources().getString(R.string.VolverAtras);
        Toast.makeText(getApplicationContext(), SinVolverAtras, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta06);

        TiempoText = (TextView) findViewById(R.id.TiempoText);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setProgress(i);

        // 20 seconds in 1-second steps. The callbacks arrive on the UI thread that created the
        // timer, which lets them update views.
        mCountDownTimer = new CountDownTimer(20000, 1000) {

            // This string hides the activity's Bonificacion TextView inside the timer, so onTick
            // builds its text from the resource string.
            String Bonificacion = getResources().getString(R.string.Bonificacion);

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division of the remaining milliseconds: 8700 ms shows 8.
                TiempoText.setText(Bonificacion + " " + millisUntilFinished / 1000);
                // Keeps the whole seconds left as of the last tick. It is null until the first
                // tick runs, which Integer.parseInt rejects, and onFinish sets it to 0.
                time6 = String.valueOf(millisUntilFinished / 1000);
                i++;
                // Integer arithmetic: i = 3 gives 300 / 20 = 15 percent.
                mProgressBar.setProgress(i * 100 / (20));

            }

            @Override
            public void onFinish() {

                String SinBonificacion = getResources().getString(R.string.SinBonificacion);


                TiempoText.setText(SinBonificacion);
                time6 = "0";
                // Sets the bar to full however many ticks arrived.
                mProgressBar.setProgress(100);

            }
        }.start();

        //-------------------------------------------------------------------------------
        //ADMOB
        //-------------------------------------------------------------------------------
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //-------------------------------------------------------------------------------
        //INTERSTICIAL ADS
        //-------------------------------------------------------------------------------
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //-------------------------------------------------------------------------------
        //FONTS EXECUTION
        //-------------------------------------------------------------------------------
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/toms handwritten new.ttf");
        Pregunta6 = (TextView) findViewById(R.id.Pregunta6);
        Enunciado6 = (TextView) findViewById(R.id.EnunciadoPregunta6);
        RadioButton6_1 = (RadioButton) findViewById(R.id.radioButtonPregunta6_1);
        RadioButton6_2 = (RadioButton) findViewById(R.id.radioButtonPregunta6_2);
        RadioButton6_3 = (RadioButton) findViewById(R.id.radioButtonPregunta6_3);
        ButtonPregunta6 = (Button) findViewById(R.id.buttonPregunta6);
        RadioGroup6 = (RadioGroup) findViewById(R.id.radioGroupPregunta6);
        Prueba = (TextView) findViewById(R.id.textViewprueba6);
        // Points to the same view as TiempoText, so the countdown text gets the font and the
        // blink.
        Bonificacion = (TextView) findViewById(R.id.TiempoText);
        //-------------------------------------------------------------------------------
        //SET FONTS
        //-------------------------------------------------------------------------------
        Pregunta6.setTypeface(tf);
        Enunciado6.setTypeface(tf);
        RadioButton6_1.setTypeface(tf);
        RadioButton6_2.setTypeface(tf);
        RadioButton6_3.setTypeface(tf);
        ButtonPregunta6.setTypeface(tf);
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


        // The intent must carry a bundle with these three strings, or getExtras() leaves nothing
        // to read. "contador" and "time" are later parsed as integers and must be numeric.
        String Timer = getIntent().getExtras().getString("variable");
        String contador = getIntent().getExtras().getString("contador");
        String TimeSoFar = getIntent().getExtras().getString("time");

        RadioGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Points per option: 1, 5 or 10. With contador "20", option 3 gives 30; then
                // choosing option 1 gives 21, because the base is always the incoming value.
                switch (checkedId) {
                    case R.id.radioButtonPregunta6_1:
                        ContadorFinal = 1;
                        ContadorPregunta6 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta6;

                        break;
                    case R.id.radioButtonPregunta6_2:
                        ContadorFinal = 5;
                        ContadorPregunta6 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta6;

                        break;

                    case R.id.radioButtonPregunta6_3:
                        ContadorFinal = 10;
                        ContadorPregunta6 = Integer.parseInt(contador);
                        ContadorFinal = ContadorFinal + ContadorPregunta6;

                        break;
                }

            }

        });

        ButtonPregunta6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No option is checked, so a toast asks for one and nothing advances.
                if(RadioGroup6.getCheckedRadioButtonId() == -1)
                {
                    String NoTienesQue = getResources().getString(R.string.SeleccionaOpcion);
                    Toast.makeText(getApplicationContext(), NoTienesQue, Toast.LENGTH_LONG).show();
                }

                else
                {
                    // Turning off clicks first keeps a quick second tap from launching Pregunta07
                    // twice.
                    ButtonPregunta6.setClickable(false);
                    String Timer6 = Timer.toString();
                    String TimeSoFar6 = TimeSoFar.toString();

                    // Example: an incoming "44" plus 9 seconds left gives 53. After the countdown
                    // finishes, time6 is "0" and the incoming total carries over as is.
                    ContadorTimer = Integer.parseInt(TimeSoFar);
                    ContadorTimer2 = Integer.parseInt(time6);
                    ContadorTimerFinal = ContadorTimer + ContadorTimer2;

                    Intent intent = new Intent(Pregunta06.this, Pregunta07.class);
                    intent.putExtra("variable", Timer6);
                    final String Contador6 = ContadorFinal.toString();
                    intent.putExtra("contador", Contador6);
                    final String TimesoFar6 = ContadorTimerFinal.toString();
                    intent.putExtra("time", TimesoFar6);
                    // Playback outlives this activity. The player is released in its own
                    // completion callback.
                    MediaPlayer SoundFinal = MediaPlayer.create(Pregunta06.this, R.raw.portazo);
                    SoundFinal.start();
                    SoundFinal.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer reproductor) {
                            reproductor.release();
                        }
                    });
                    // The finish() that follows removes this question, so it is not on the back
                    // stack behind Pregunta07.
                    startActivity(intent);
                    finish();


                }

            }

        });

    }

    /**
     * Without the cancel, ticks would keep updating the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}

/*
 * Ends a round of the quiz. It reads the nick, the answer points and the time bonus from the
 * Intent extras, adds the two numbers into a final score and shows it with a rank label chosen by
 * score band. On first creation it saves the score once to a local SQLite table and once to the
 * Firebase Realtime Database. Its buttons then lead to the local ranking, the online ranking or
 * back to MainActivity, and the two ranking buttons show an interstitial ad if one has finished
 * loading.
 */
package com.velvodex.testdesupervivenciafantasma;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FinalActivity extends AppCompatActivity {

    //Anuncio Intersticial
    private InterstitialAd mInterstitialAd;

    //Base de datos Firebase
    Firebase firebase;

    //Declaramos objetos
    TextView PreguntaPuntuacion, EnunciadoPuntuacion, Rango, Puntos;
    Button ButtonPuntuacion, ButtonReiniciar, ButtonPuntuacionOnline;



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuinflater = getMenuInflater();
        // Puts a share action in the action bar; returning true makes the menu visible.
        menuinflater.inflate(R.menu.menuactionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The share item sends the sharetest string as plain text through the system chooser;
        // other items go to the default handling.
        if (item.getItemId() == R.id.share) {

            Intent shareIntent = new Intent( Intent.ACTION_SEND );
            shareIntent.setType("text/plain");
            shareIntent.putExtra( shareIntent.EXTRA_TEXT, getResources().getString(R.string.sharetest) );
            startActivity( Intent.createChooser(shareIntent, null));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed() {

        // Back opens the home screen in a new task instead of closing this screen and returning to
        // the previous one.
        Intent intent = new Intent( Intent.ACTION_MAIN );
        intent.addCategory( Intent.CATEGORY_HOME );
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        startActivity(intent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_final );

        // The context must be set before the Firebase client is constructed from the firebase_url
        // string.
        Firebase.setAndroidContext(this);
        firebase = new Firebase( getResources().getString( R.string.firebase_url ) );

        //Cargamos el anuncio Intersticial
        mInterstitialAd = new InterstitialAd( this );
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading starts here so the ad may be ready by the time a ranking button is pressed.
        mInterstitialAd.loadAd( new AdRequest.Builder().build() );

        //Fuente de los textos
        Typeface typeface = Typeface.createFromAsset( getAssets(),"fonts/toms handwritten new.ttf" );

        //Vinculacion Objetos
        PreguntaPuntuacion = (TextView)findViewById( R.id.PreguntaPuntuacion );
        EnunciadoPuntuacion = (TextView)findViewById( R.id.EnunciadoPuntuacion );
        Rango = (TextView)findViewById( R.id.Rango );
        Puntos = (TextView)findViewById( R.id.PuntosPuntuacion );
        ButtonPuntuacion = (Button)findViewById( R.id.buttonPuntuacion );
        ButtonReiniciar = (Button)findViewById( R.id.buttonReiniciar );
        ButtonPuntuacionOnline = (Button)findViewById( R.id.buttonPuntuacionOnline );

        //Aplicamos la fuente
        PreguntaPuntuacion.setTypeface(typeface);
        EnunciadoPuntuacion.setTypeface(typeface);
        Rango.setTypeface(typeface);
        Puntos.setTypeface(typeface);
        ButtonPuntuacion.setTypeface(typeface);
        ButtonReiniciar.setTypeface(typeface);
        ButtonPuntuacionOnline.setTypeface(typeface);


        //Obtenemos el nick
        Bundle bundle = getIntent().getExtras();
        // The extras must hold the nick under variable, and decimal strings under contador (answer
        // points) and time (bonus seconds); a non-numeric value makes Integer.valueOf throw.
        final String data = bundle.getString( "variable" );

        //Datos obtenidos desde la pregunta anterior
        String contador = bundle.getString( "contador" );
        String time = bundle.getString( "time" );

        //Calculamos los puntos
        Integer contador1 = Integer.valueOf( contador );
        Integer time1 = Integer.valueOf( time );
        // The score is answer points plus remaining bonus seconds; for example, contador 180 and
        // time 14 give 194.
        Integer ContadorFinal = contador1 + time1;

        // colocamos la puntuación en la TextView
        String puntuacion = getResources().getString( R.string.Puntuacion );
        Puntos.setText( puntuacion + " " + ContadorFinal );

        //Según la puntuación colocamos el rango asignado a cada puntuación
        if ( ContadorFinal <= 150 ) {
            String rango = getResources().getString( R.string.RangoPuntos1 );
            // The rank text is wrapped in bold tags and parsed as HTML so it displays in bold.
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        } else if ( ContadorFinal > 150 && ContadorFinal <= 175 ) {
            String rango = getResources().getString( R.string.RangoPuntos2 );
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        } else if ( ContadorFinal > 175 && ContadorFinal <= 200 ){
            String rango = getResources().getString( R.string.RangoPuntos3 );
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        } else if ( ContadorFinal > 200 && ContadorFinal <= 235 ){
            String rango = getResources().getString( R.string.RangoPuntos4 );
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        } else if ( ContadorFinal > 235 && ContadorFinal <= 250 ){
            String rango = getResources().getString( R.string.RangoPuntos5 );
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        } else if ( ContadorFinal > 250 && ContadorFinal <= 320 ){
            String rango = getResources().getString( R.string.RangoPuntos6 );
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        } else if ( ContadorFinal > 320 && ContadorFinal <= 400 ){
            String rango = getResources().getString( R.string.RangoPuntos7 );
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        } else {
            String rango = getResources().getString( R.string.RangoPuntos8 );
            Rango.setText( Html.fromHtml( "<b>" + rango + "</b>" ) );
        }


        // The result is stored only on the first creation: a re-created screen (a rotation, say)
        // brings a saved state and has already stored it.
        if ( savedInstanceState == null ) {
            //Subir a la base de datos local
            UsuarioSQLiteHelper usdbh = new UsuarioSQLiteHelper(
                    this, "Puntos", null,1 );
            // Opens the Puntos database through the helper at version 1 to get a writable handle.
            SQLiteDatabase db = usdbh.getWritableDatabase();

            //Insertamos los datos en la tabla Puntos
            ContentValues values = new ContentValues();
            values.put("Nick", data);
            values.put("Punto", ContadorFinal);
            // insertOrThrow throws an SQLException if the row cannot be inserted, so a failed save
            // stops onCreate instead of passing silently.
            db.insertOrThrow("Puntos", null, values);
            // The database is closed right after the single insert and is not kept open for the
            // rest of the screen.
            db.close();


            //Subir a la base de datos Online
            String points = String.valueOf( ContadorFinal );

            // push() creates a new child with a unique, time-ordered key under the root, so each
            // finished round adds its own entry rather than overwriting an earlier one.
            FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference dbRef = mFirebaseDatabase.getReference().getRoot();
            // The score goes online as a string, while the local row stores it as a number.
            Usuario usuario = new Usuario(data, points);
            dbRef.push().setValue(usuario);
        }



        //Te envia a la clase PuntuacionLocal
        ButtonPuntuacion.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The ranking screen is started first, and the ad is shown over it if loaded; an
                // ad that is not ready is only logged, never waited for.
                Intent puntosboton = new Intent( FinalActivity.this, PuntuacionLocal.class );
                startActivity( puntosboton );

                //Codigo para mostar la publicidad
                if( mInterstitialAd.isLoaded() ) {
                    mInterstitialAd.show();
                } else{
                    Log.d("TAG","The interstitial wasn't loaded yet.");
                }
            }
        } );

        //Reiniciamos el juego y volvemos a la MainActivity
        ButtonReiniciar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Restarting opens MainActivity again without finishing this screen.
                Intent reinicio = new Intent( FinalActivity.this, MainActivity.class );
                startActivity( reinicio );
            }
        } );

        //Te envia a la clase PuntuacionOnline
        ButtonPuntuacionOnline.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Same order as the local ranking button: open the online ranking, then show the
                // ad if it is ready.
                Intent intentpuntos = new Intent( FinalActivity.this, PuntuacionOnline.class );
                startActivity( intentpuntos );

                //Mostramos el anuncio intersticial si ya se ha cargado
                if( mInterstitialAd.isLoaded() ) {
                    mInterstitialAd.show();
                } else{
                    Log.d("TAG","The interstitial wasn't loaded yet.");
                }
            }
        } );

    }
}

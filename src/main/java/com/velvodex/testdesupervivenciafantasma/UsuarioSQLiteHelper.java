/*
 * Opens the local SQLite database that holds a Puntos table of nick and points, and reads it back
 * as display lines in ascending order of points.
 */
package com.velvodex.testdesupervivenciafantasma;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

//Aqui se crea la base de datos en SQLite

public class UsuarioSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Nick is column 0 and Punto is column 1; llenar_lv reads them by these indexes.
     */
    String sql = "Create table Puntos (Nick TEXT, Punto INTEGER)";

    public UsuarioSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context, name, factory, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(sql);
    }

    public ArrayList llenar_lv(){

        ArrayList<String> puntos = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.rawQuery("SELECT * FROM Puntos order by Punto ASC", null);

        // moveToFirst returns false on an empty table, which gives back an empty list.
        if(cursor.moveToFirst()){

            do{
                // Each line puts the points (column 1) before the nick (column 0), both read as
                // text.
                puntos.add("Puntos de Supervivencia: " + cursor.getString(1) + "          " + cursor.getString(0) );

            } while (cursor.moveToNext());

        }
        // The cursor and the database are both closed before returning, so the caller receives
        // only the list.
        cursor.close();
        db.close();

        return puntos;
    }

}

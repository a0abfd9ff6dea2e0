/*
 * Holds one player's name and score, both as strings, in the shape read from the online database.
 * The empty constructor and setters let the database client build it.
 */
package com.velvodex.testdesupervivenciafantasma;

public class Usuario {

    String nombre;
    String puntuacion;

    public Usuario(String nombre, String puntuacion){
        this.nombre = nombre;
        this.puntuacion = puntuacion;
    }

    public Usuario (){

    }

    public String getpuntuacion() {
        return puntuacion;
    }

    public void setPuntuacion(String puntuacion) {
        this.puntuacion= puntuacion;
    }

    public String getnombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre= nombre;
    }
}

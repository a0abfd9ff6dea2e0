/*
 * Feeds a list of Usuario objects into a RecyclerView. Each row inflates row_recycler, and its
 * holder looks up two TextViews once. Binding then copies the name and score of the item at that
 * position into them.
 */
package com.velvodex.testdesupervivenciafantasma;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.UsuariosViewHolder> {

    List<Usuario> usuarios;

    public Adapter(List<Usuario> usuarios) {
        // Keeps the caller's list by reference, so later changes to it show only after the adapter
        // is notified.
        this.usuarios = usuarios;
    }

    @Override
    @NonNull
    public UsuariosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler, parent, false);
        return new UsuariosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UsuariosViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so it indexes straight into the list.
        Usuario usuario= usuarios.get(position);
        holder.textViewNombre.setText(usuario.getnombre());
        holder.textViewPuntuacion.setText(usuario.getpuntuacion());
    }

    @Override
    public int getItemCount() {
        return usuarios.size();
    }

    public static class UsuariosViewHolder extends RecyclerView.ViewHolder{

        TextView textViewNombre;
        TextView textViewPuntuacion;

        public UsuariosViewHolder(View itemView) {
            super(itemView);
            textViewNombre = itemView.findViewById(R.id.textview_marca);
            textViewPuntuacion = itemView.findViewById(R.id.textview_dueno);
        }
    }
}

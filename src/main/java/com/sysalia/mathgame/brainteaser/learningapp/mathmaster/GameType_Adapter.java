/*
 * Binds each operation entry to a card showing its name and icon, and hides the card's description
 * field. Each card gets GameType's static click listener once, when it is inflated. Recycled cards
 * keep that listener, so binding only changes the text and image for each position.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GameType_Adapter extends RecyclerView.Adapter<GameType_Adapter.MyViewHolder> {

    private ArrayList<GetSetGameTypeList> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView textViewName;
        TextView textViewDesc;
        ImageView imageViewIcon;

        /**
         * Caches the three child views so that binding does not search the layout again.
         */
        public MyViewHolder(View itemView){
            super(itemView);
            this.textViewName = (TextView) itemView.findViewById(R.id.textview_Operation);
            this.textViewDesc = (TextView) itemView.findViewById(R.id.txtv_operationScore);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgvH_Icon);
        }
    }

    public GameType_Adapter(ArrayList<GetSetGameTypeList> data) {
        this.dataSet = data;
    }

    @Override
    public GameType_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_game_type, parent, false);
        view.setOnClickListener(GameType.myOnClickListener);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(GameType_Adapter.MyViewHolder holder, int position) {
        TextView textViewName = holder.textViewName;
        TextView textViewDesc = holder.textViewDesc;
        ImageView imageView = holder.imageViewIcon;
        // Hidden on every bind, so the description never appears on these cards.
        textViewDesc.setVisibility(View.GONE);
        textViewName.setText(dataSet.get(position).get_name());
        imageView.setImageResource(dataSet.get(position).get_image());

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, which the constructor keeps as given rather than copying.
        return dataSet.size();
    }
}

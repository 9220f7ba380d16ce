/*
 * Shows a list of DataModel items as cards. onCreateViewHolder inflates a cardview_app_item row
 * and attaches the shared AppList.myOnClickListener to it. MyViewHolder caches the row's name,
 * description and icon views, and onBindViewHolder copies the item at the bound position into
 * them. The row count is the list size.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AppList_Adapter extends RecyclerView.Adapter<AppList_Adapter.MyViewHolder> {




    /**
     * The caller's list is held by reference, so later changes to it show only after the adapter
     * is notified of them.
     */
    private ArrayList<DataModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView textViewName;
        TextView textViewDesc;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.textViewName = (TextView) itemView.findViewById(R.id.textview_HealthOption);
            this.textViewDesc = (TextView) itemView.findViewById(R.id.txtvAppDesc);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgvH_Icon);

            }

    }

    public AppList_Adapter(ArrayList<DataModel> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_app_item, parent, false);
        // Every row shares one listener, read from AppList when the row is created, so that
        // listener has to work out which row was tapped from the view it receives.
        view.setOnClickListener(AppList.myOnClickListener);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        TextView textViewDesc = holder.textViewDesc;
        ImageView imageViewIcon = holder.imageViewIcon;

        textViewName.setText(dataSet.get(listPosition).getName());
        textViewDesc.setText(dataSet.get(listPosition).getDesc());
        // getImage is passed to the view as a drawable resource id.
        imageViewIcon.setImageResource(dataSet.get(listPosition).getImage());

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}

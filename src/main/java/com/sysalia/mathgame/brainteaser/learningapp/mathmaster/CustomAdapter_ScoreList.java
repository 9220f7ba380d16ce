/*
 * Lists saved scores as cards. onBindViewHolder fills each card with the score, the question
 * count, the total time in hours, minutes and seconds, and the level from one MathMasterGetSet. A
 * tap on a card is passed to the registered ItemClickListener with the row's adapter position. The
 * listener can then call getInformation and getScoreId with that position to read the row's game
 * mode and id.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CustomAdapter_ScoreList  extends RecyclerView.Adapter<CustomAdapter_ScoreList.ViewHolder>  {
    public static final String My_Pref_Selection = "CurrentSelection";
    private List<MathMasterGetSet> ScoreList;
    private Context context;
    private ItemClickListener mClickListener;
    Integer itemPosition;
    MyDBHandler myDBHandler;
    SharedPreferences mySharedPreferences;
    private String ActionType;

    public CustomAdapter_ScoreList(List<MathMasterGetSet> score)
    {
        this.ScoreList = score;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_score_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        MathMasterGetSet set = ScoreList.get(position);
        holder.Score.setText(String.valueOf(set.get_score()));
        holder.Q.setText(String.valueOf(set.get_total_questions()));
        // The total time is stored as seconds and shown as "h : m : s".
        holder.T.setText(timeConversion(set.get_total_time()));
        holder.L.setText(String.valueOf(set.get_level()));

    }

    /**
     * Splits seconds into hours, minutes and seconds without zero padding. For example, 3725 gives
     * seconds 3725 % 60 = 5 and total minutes 62. That yields minutes 62 % 60 = 2 and hours 62 /
     * 60 = 1, so the result is "1 : 2 : 5".
     */
    private static String timeConversion(int totalSeconds) {

        final int MINUTES_IN_AN_HOUR = 60;
        final int SECONDS_IN_A_MINUTE = 60;

        int seconds = totalSeconds % SECONDS_IN_A_MINUTE;
        int totalMinutes = totalSeconds / SECONDS_IN_A_MINUTE;
        int minutes = totalMinutes % MINUTES_IN_AN_HOUR;
        int hours = totalMinutes / MINUTES_IN_AN_HOUR;

        return hours + " : " + minutes + " : " + seconds;
    }

    @Override
    public int getItemCount() {
        return ScoreList.size();
    }

    /**
     * Returns the game mode of the row at index; an index outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    String getInformation(int index) {
        return ScoreList.get(index).get_game_mode();
    }

    Integer getScoreId(int index) {

        return ScoreList.get(index).get_id();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops
     * click forwarding.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView Score;
        private TextView Q;
        private TextView T;
        private TextView L;
        CardView Childcontent;

        private ViewHolder(View itemView) {
            super(itemView);
            // Each new holder overwrites the adapter's shared context with its own row's context.
            context = itemView.getContext();
            Score = (TextView) itemView.findViewById(R.id.textView_score);
            Q = (TextView) itemView.findViewById(R.id.textView_gameQ);
            T = (TextView) itemView.findViewById(R.id.textView_gameTime);
            L = (TextView) itemView.findViewById(R.id.textView_gameL);


            Childcontent = (CardView) itemView.findViewById(R.id.cardview_scoreList);
            // The click target is the cardview_scoreList card inside the row, not the whole item
            // view.
            Childcontent.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's data
                // is changing, and that value is passed on as it is.
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }
}

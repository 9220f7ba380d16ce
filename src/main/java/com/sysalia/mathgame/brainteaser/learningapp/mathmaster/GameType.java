/*
 * Shows the five operations as a list of cards; tapping one stores it as a new game choice and
 * opens the difficulty screen. onCreate builds rows from the parallel arrays in GameTypeList and
 * hands them to GameType_Adapter. The click listener lives in a static field that the adapter
 * attaches to each card, so it must be assigned before the adapter creates views. The tapped
 * position selects the operation string written to the "Game_Mode" preferences file, the same file
 * GameStatistics writes for practice.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GameType extends AppCompatActivity {
    private RecyclerView recyclerView;
    private static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private static ArrayList<GetSetGameTypeList> data;
    static View.OnClickListener myOnClickListener;
    SharedPreferences mySharedPreferences;
    public static final String MyPreference_Name = "Game_Mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_type);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle("Game Mode");

        // Assigned before the adapter is set, because GameType_Adapter reads this static field
        // each time it inflates a card.
        myOnClickListener = new MyOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview_gametype);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        data = new ArrayList<>();
        // The loop uses the length of _nameArray for all three arrays, so _id and _drawableArray
        // must be at least that long.
        for (int i = 0; i< GameTypeList._nameArray.length; i++)
        {
            data.add(new GetSetGameTypeList(GameTypeList._nameArray[i], GameTypeList._id[i], GameTypeList._drawableArray[i]));
        }

        adapter = new GameType_Adapter(data);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Replaces the whole "Game_Mode" file, so any Seconds value left by a practice setup is
     * removed. A new game stores "NA" for answer style and level.
     */
    public void SaveSharedPreference_GameModeData (final String GameMode,final String GM, final String GT, final String DL){

        mySharedPreferences = getSharedPreferences(MyPreference_Name, Context.MODE_PRIVATE);

//Save the shared preference data
        final Runnable r = new Runnable() {
            public void run() {
                SharedPreferences.Editor myEdit = mySharedPreferences.edit();
                myEdit.clear();
                myEdit.putString("Mode", GameMode);
                myEdit.putString("Game_Mode", GM);
                myEdit.putString("Game_Type", GT);
                myEdit.putString("Difficulty_Level", DL);
                myEdit.apply();
                myEdit.commit();
            }
        };

        r.run();


    }

    private class MyOnClickListener implements View.OnClickListener{
        private final Context context;
        private MyOnClickListener(Context context){
            this.context = context;
        }
        @Override
        public void onClick(View v) {

            // NO_POSITION (-1), or any value past 4, reaches the default branch, so nothing is
            // saved and no screen starts.
            int selectedItemPosition = recyclerView.getChildAdapterPosition(v);
            Intent scoreListRedirect = new Intent(GameType.this, DifficultyLevel.class);

            // Case order mirrors GameTypeList._nameArray, so reordering that array changes which
            // operation each card saves.
            switch (selectedItemPosition){
                case 0:
                    SaveSharedPreference_GameModeData("New","Mixed","NA","NA");
                    startActivity(scoreListRedirect);
                    break;
                case 1:
                    SaveSharedPreference_GameModeData("New","Add","NA","NA");
                    startActivity(scoreListRedirect);
                    break;
                case 2:
                    SaveSharedPreference_GameModeData("New","Sub","NA","NA");
                    startActivity(scoreListRedirect);
                    break;
                case 3:
                    SaveSharedPreference_GameModeData("New","Mul","NA","NA");
                    startActivity(scoreListRedirect);
                    break;
                case 4:
                    SaveSharedPreference_GameModeData("New","Div","NA","NA");
                    startActivity(scoreListRedirect);
                    break;
                default:
                    break;
            }

        }
    }


}

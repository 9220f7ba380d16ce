/*
 * Settings screen for the binary game. The user picks an operation and a timer mode from two radio
 * groups, a difficulty from a three-step seek bar, and a time limit from a second seek bar. The
 * listeners keep DifficultyLevel and ProgressValue current as the user moves the controls.
 * Pressing start maps the two radio indices to short codes, writes all six values to the
 * "CurrentSelection" preferences, and only then opens BinaryGameScreen. A banner ad is loaded here
 * and paused, resumed and destroyed along with the activity.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BinaryGameLevelSelection  extends AppCompatActivity
{
    /**
     * Difficulty labels; the selected level's label is drawn in colorPrimary and the others in
     * textcolor.
     */
    private TextView B,P,M;
    private String  DifficultyLevel;
    private Button startGame;
    private SeekBar gameDifficulty;
    private Integer GameModeIndex,GameTypeIndex;
    private RadioGroup GameMode,GameType;
    private TextView SecondValue;
    private SeekBar Seconds;
    /**
     * This is the value saved as GameSeconds. It is set here because the setProgress(25) call in
     * onCreate runs before the seek bar listener is attached and so never updates it.
     */
    int ProgressValue = 25;  // 25 seconds selected in seekbar default.
    AdView adView;
    SharedPreferences mySharedPreferences;
    /**
     * The same file name is used by CustomAdapter_ScoreList.
     */
    public static final String MyPreference_CurrentSelection = "CurrentSelection" ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binary_game_level_selection);
        setTitle("Game Setting");

        // The action bar can be null under a theme without one, so the Up button is enabled only
        // when it exists.
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        GameMode = (RadioGroup) findViewById(R.id.rgroup_gametype_binary);
        GameType = (RadioGroup) findViewById(R.id.rgroup_gt_binary);
        gameDifficulty = (SeekBar) findViewById(R.id.seekBar_difficultyLevel_binary);
        Seconds = (SeekBar) findViewById(R.id.seekBar_timeFrame_binary);
        DifficultyLevel = "Beginner";
        startGame = (Button) findViewById(R.id.button_startBinary);

        B =(TextView) findViewById(R.id.textView_selectedB_binary);
        P =(TextView) findViewById(R.id.textView_selectedP_binary);
        M =(TextView) findViewById(R.id.textView_selectedM_binary);
        // Highlights Beginner so the labels match the default DifficultyLevel set just above.
        B.setTextColor(getResources().getColor(R.color.colorPrimary));

        SecondValue = (TextView) findViewById(R.id.textView_selectedTimeSec_binary);
        // Sets the time range to 0 to 120 seconds; the listener below stops values under 2 from
        // being kept.
        Seconds.setMax(120);
        Seconds.setProgress(25);
        SecondValue.setText("Seconds selected : " + Seconds.getProgress() + " / " + Seconds.getMax()); // default 25 seconds

        startGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int Mode = GameMode.getCheckedRadioButtonId();
                // Turns the checked button into its position among the group's children, so the
                // radio buttons' layout order decides the mode. With nothing checked the id is -1,
                // findViewById returns null, indexOfChild returns -1, and getGameMode falls back
                // to "Add".
                GameModeIndex = GameMode.indexOfChild(findViewById(Mode));

                int Type = GameType.getCheckedRadioButtonId();
                GameTypeIndex = GameType.indexOfChild(findViewById(Type));

                // Saves before startActivity so the settings are in storage when the next screen
                // starts. Type is always "Binary" and SelectedGameMode always "New" here.
                SaveSharedPreferenceData("Binary",getGameMode(GameModeIndex), getTimeStatus(GameTypeIndex),DifficultyLevel,ProgressValue,"New");

                Intent myintent = new Intent(BinaryGameLevelSelection.this, BinaryGameScreen.class);
                startActivity(myintent);
            }
        });

        GameType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int GT = GameType.getCheckedRadioButtonId();
                GameTypeIndex = GameType.indexOfChild(findViewById(GT));    // get index of radiobutton

                // Index 0 is the no-timer button, which getTimeStatus turns into "NT". Hiding the
                // time controls does not reset ProgressValue, so a time value is saved even in
                // no-timer mode.
                if(GameTypeIndex == 0)    // 0 = No Timer
                {
                    Seconds.setVisibility(View.GONE);
                    SecondValue.setVisibility(View.GONE);
                }
                else
                {
                    Seconds.setVisibility(View.VISIBLE);
                    SecondValue.setVisibility(View.VISIBLE);  // default time 25 seconds.
                }
            }
        });


        gameDifficulty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 0, 1 or 2 becomes Beginner, Professional or Master, and the labels are
                // recoloured as a side effect.
                DifficultyLevel= getSelectedDifficulty(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Seconds.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int Min =2;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                SecondValue.setText("Seconds selected : " +progress + " / " + Seconds.getMax());
                // Dragging to 1 calls setProgress(2), which fires this callback again with 2. That
                // second call sets ProgressValue to 2, so values 0 and 1 are never stored.
                if(progress<Min)
                {
                    Seconds.setProgress(Min); // Sets minimum value
                }
                else
                {
                    ProgressValue = progress;
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // When the drag ends, the label is reset to the stored ProgressValue, covering a
                // clamped drag whose label briefly showed 0 or 1.
                SecondValue.setText("Seconds selected : " + ProgressValue + " / " + Seconds.getMax());
            }
        });
    }

    /**
     * Maps a difficulty seek bar step to its name and highlights the matching label; any value
     * outside 0 to 2 is treated as Beginner.
     */
    private String getSelectedDifficulty(int value)
    {
        String difficulty="";
        switch (value)
        {
            case 0:
            {
                difficulty="Beginner";
                B.setTextColor(getResources().getColor(R.color.colorPrimary));
                P.setTextColor(getResources().getColor(R.color.textcolor));
                M.setTextColor(getResources().getColor(R.color.textcolor));
                break;
            }
            case 1:
            {
                difficulty="Professional";
                B.setTextColor(getResources().getColor(R.color.textcolor));
                P.setTextColor(getResources().getColor(R.color.colorPrimary));
                M.setTextColor(getResources().getColor(R.color.textcolor));
                break;
            }
            case 2:
            {
                difficulty="Master";
                B.setTextColor(getResources().getColor(R.color.textcolor));
                P.setTextColor(getResources().getColor(R.color.textcolor));
                M.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            }
            default:
            {
                difficulty="Beginner";
                B.setTextColor(getResources().getColor(R.color.colorPrimary));
                P.setTextColor(getResources().getColor(R.color.textcolor));
                M.setTextColor(getResources().getColor(R.color.textcolor));
                break;
            }
        }
        return difficulty;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button just closes this screen, returning to whatever activity is below
                // it in the stack.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Clears every key in the "CurrentSelection" file before writing the six given here, so
     * nothing else stored there survives. The write runs on this thread, before the game starts.
     */
    public void SaveSharedPreferenceData( final String T,final String GO, final String GTS, final String GDL, final Integer GS, final String SGM)
    {
        mySharedPreferences = getSharedPreferences(MyPreference_CurrentSelection, Context.MODE_PRIVATE);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor myEditor = mySharedPreferences.edit();
                // Clearing all data from Shared Preferences
                myEditor.clear();
                myEditor.putString("Type", T);
                myEditor.putString("GameOperation", GO);
                myEditor.putString("GameTimerStatus", GTS);
                myEditor.putString("GameDifficultyLevel", GDL);
                myEditor.putInt("GameSeconds", GS);
                myEditor.putString("SelectedGameMode", SGM);
                myEditor.apply();
                // commit returns only after the preferences have been written to storage, so the
                // write is complete before the start button's click handler goes on to open the
                // game.
                myEditor.commit();
            }};
        runnable.run();
    }

    @Override
    protected void onPause() {
        // Each lifecycle hook forwards to the ad view first and checks for null, so a missing
        // adView is skipped.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Turns the operation radio index into the code stored as GameOperation. 0 is Add, 1 is Sub
     * and 2 is Mixed; any other index, including -1 for no selection, gives "Add".
     */
    private String getGameMode(int index)
    {
        String gm="";
        switch (index)
        {
            case 0:
            {
                gm="Add";
                break;
            }
            case 1:
            {
                gm="Sub";
                break;
            }
            case 2:
            {
                gm="Mixed";
                break;
            }
            default:
            {
                gm="Add";
                break;

            }
        }
        return gm;
    }

    /**
     * Turns the timer radio index into the code stored as GameTimerStatus. Only index 0 gives
     * "NT"; every other index, including -1, gives "T".
     */
    private String getTimeStatus(int index)
    {
        String Time="";
        switch (index)
        {
            case 0:
            {
                Time="NT";
                break;
            }
            case 1:
            {
                Time="T";
                break;
            }
            default:
            {
                Time="T";
                break;

            }
        }
        return Time;
    }
}

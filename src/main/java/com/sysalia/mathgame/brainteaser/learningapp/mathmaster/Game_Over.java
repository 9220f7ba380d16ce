/*
 * Shows the end-of-game summary screen: it reads the finished game's results and the player's
 * selections from SharedPreferences, fills the score views, and looks up the best score through
 * MyDBHandler. A stored game type picks the branch: a value containing "Normal" uses the
 * normal-mode preference files and query, and anything else, including the "NA" default, uses the
 * binary-game ones. Further preference reads decide whether a rate-the-app dialog appears, and the
 * buttons lead to the home, statistics, replay or share screens. The mySharedPreference field is
 * reassigned by most methods, so it refers to whichever file was opened last.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Game_Over extends AppCompatActivity implements View.OnClickListener {

    public static final String MY_PREFS_NAME = "myPref";
    public static final String PREFS_BinaryGame_Status = "myPref_binary";
    public static final String GAME_MODE_PREF = "Game_Mode";
    public static final String GAME_AD_SHOWN = "Ad_count";

    /**
     * GAME_MODE_PREF above and MyPreference_Name both hold "Game_Mode", so they name the same
     * preference file.
     */
    public  static  final  String MyPreference_Name = "Game_Mode";
    public  static  final  String MyPreference_CurrentSelection = "CurrentSelection";
    public  static  final  String MyPreference_GameType = "CurrentGameType";
    public  static  final  String MyPreference_ButtonName = "ButtonName";

    /**
     * Reassigned by almost every method below, so PassSharedPreferenceData writes to whatever file
     * it holds at the moment that method runs.
     */
    SharedPreferences mySharedPreference;
    ImageButton Home, Reply, Statistics;
    Button ShareScore,RateApp;
    TextView Score, LevelNumber, TimeTaken, TotalQuestion, HighScore, DifficultyLevel, GameOver_Label;
    private AdView adView;
    /**
     * Boxed types: selectionVal stays null until setValues_RateAppPopup assigns it, and the rate
     * check in onCreate unboxes it.
     */
    Integer LevelNo, TotalQ, TotalScore, TotalSeconds,selectionVal;
    private String selectedGM, selectedGT, selectedDL,selectedGameType;
    Boolean rateAppShown, PlayGameLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game__over);


        // The ad view is paused, resumed and destroyed along with the activity in the lifecycle
        // overrides further down.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Score = (TextView) findViewById(R.id.txtTotalPoints);
        LevelNumber = (TextView) findViewById(R.id.txtLevelNumber);
        TimeTaken = (TextView) findViewById(R.id.txtTimeTaken);
        TotalQuestion = (TextView) findViewById(R.id.txtQuestionsAnswered);
        HighScore = (TextView) findViewById(R.id.txtBestScore);
        DifficultyLevel = (TextView) findViewById(R.id.txtDifficultyLevel);
        GameOver_Label = (TextView) findViewById(R.id.txtGameOver);

        Home = (ImageButton) findViewById(R.id.ibtnHomePage);
        Reply = (ImageButton) findViewById(R.id.ibtnReplay);
        Statistics = (ImageButton) findViewById(R.id.ibtnPerformance);
        ShareScore = (Button) findViewById(R.id.btnShareScore);
        RateApp = (Button) findViewById(R.id.btnRateApp);
        RateApp.setVisibility(View.GONE);

        Home.setOnClickListener(this);
        Reply.setOnClickListener(this);
        Statistics.setOnClickListener(this);
        ShareScore.setOnClickListener(this);
        RateApp.setOnClickListener(this);

        // The selection values are read first because GetScore queries with selectedGM and
        // selectedGT. GameOverScore then replaces selectedDL with the "Difficulty" result value
        // before that query runs.
        if(GetCurrentGameType().contains("Normal")) {
            GetSharedPreferenceValues(); //Get game details from Shared Preference
            GameOverScore(); //From Shared Preference
        }
        else {
            GetSharedPreferenceValues_Binary();
            GameOverScore_Binary();
        }
        // Must run before the check below, which unboxes selectionVal and rateAppShown.
        setValues_RateAppPopup();

        // The && groups bind tighter than ||. Count 10 always shows the popup, because
        // setValues_RateAppPopup has just stored true and 1. Count 200 shows it only if
        // "user_pref" is still 1, for example after Rate Later. Count 0 passes the % 100 test but
        // gets selectionVal 0, so no popup appears.
        if (GetGamePlayedCount() == 10 && selectionVal == 1 && rateAppShown ||
                GetGamePlayedCount() % 100 == 0 && selectionVal == 1 && rateAppShown ) {
            InitiatePopUpWindow_RateApp();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShareScore:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "I am killing at Math Tap. Beat my score if you can: " + TotalScore + "\nDownload Game: http://download.example/game";
                String shareSub = "MathTap";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Sharing Option"));
                break;

            case R.id.ibtnHomePage:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

            case R.id.ibtnPerformance:
                // The name is written synchronously before GameStatistics starts, so that screen
                // can read "STATISTICS".
                SetClickedButtonName("STATISTICS");
                startActivity(new Intent(this, GameStatistics.class));
                finish();
                break;

            case R.id.ibtnReplay:
               // Replay goes back to the level picker that matches the stored game type, using the
               // same "Normal" test as onCreate.
               if(GetCurrentGameType().contains("Normal")) {
                   startActivity(new Intent(this, DifficultyLevel.class));
                   finish();
               }
               else {
                   startActivity(new Intent(this, BinaryGameLevelSelection.class));
                   finish();
               }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen instead of returning to whatever
        // activity lies beneath it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Reads the result of a normal game from the "myPref" file. When "Level_Finished" is true the
     * heading says the level was completed. Missing numbers show as 0 and a missing difficulty
     * shows as "NA".
     */
    public void GameOverScore() {

        //Get shared preference details
        mySharedPreference = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        Boolean status = mySharedPreference.getBoolean("Level_Finished", false);

        if ((status)) {
            GameOver_Label.setText(R.string.level_completed_text);
        } else {
            GameOver_Label.setText(R.string.game_over_text);
        }

        TotalSeconds = mySharedPreference.getInt("TotalSeconds", 0);
        TotalScore = mySharedPreference.getInt("Score", 0);
        LevelNo = mySharedPreference.getInt("Level", 0);
        TotalQ = mySharedPreference.getInt("TotalQuestion", 0);
        selectedDL = mySharedPreference.getString("Difficulty", "NA");

        String ShareScoreStr = "Level Reached: " + LevelNo + "\n\nQuestions Faced: " + TotalQ + "\n\nSeconds:        " + TotalSeconds;

        DifficultyLevel.setText(selectedDL);
        Score.setText(String.valueOf(TotalScore));
        LevelNumber.setText(String.valueOf(LevelNo));
        TimeTaken.setText(timeConversion(TotalSeconds));
        TotalQuestion.setText(String.valueOf(TotalQ));

        // Called last because the lookup needs the selectedDL and TotalScore values set above.
        GetScore(); //Highscore - which is previously saved score in database
    }

    /**
     * Does the same work as GameOverScore, but reads from the "myPref_binary" file and uses the
     * binary high-score lookup.
     */
    public void GameOverScore_Binary() {

        //Get shared preference details
        mySharedPreference = getSharedPreferences(PREFS_BinaryGame_Status, MODE_PRIVATE);
        Boolean status = mySharedPreference.getBoolean("Level_Finished", false);

        if ((status)) {
            GameOver_Label.setText(R.string.level_completed_text);
        } else {
            GameOver_Label.setText(R.string.game_over_text);
        }

        TotalSeconds = mySharedPreference.getInt("TotalSeconds", 0);
        TotalScore = mySharedPreference.getInt("Score", 0);
        LevelNo = mySharedPreference.getInt("Level", 0);
        TotalQ = mySharedPreference.getInt("TotalQuestion", 0);
        selectedDL = mySharedPreference.getString("Difficulty", "NA");


        DifficultyLevel.setText(selectedDL);
        Score.setText(String.valueOf(TotalScore));
        LevelNumber.setText(String.valueOf(LevelNo));
        TimeTaken.setText(timeConversion(TotalSeconds));
        TotalQuestion.setText(String.valueOf(TotalQ));

        GetScore_Binary(); //Highscore - which is previously saved score in database

    }


    /**
     * Splits seconds into hours, minutes and seconds with no zero padding, for example 3725 gives
     * "1 : 2 : 5". Hours do not wrap, so 90000 gives "25 : 0 : 0".
     */
    private static String timeConversion(int totalSeconds) {

        int sec = totalSeconds % 60;
        int min = (totalSeconds / 60) % 60;
        int hour = (totalSeconds / 60) / 60;

        return String.valueOf(hour) + " : " + String.valueOf(min) + " : " + String.valueOf(sec);
    }


    public void GetScore() {
        MyDBHandler dbHandler = new MyDBHandler(this, null, null, 1);
        MathMasterGetSet data = dbHandler.GetHighScore(selectedGM, selectedGT, selectedDL);
        // When the database has no matching row, the current game's score is shown as the best.
        if (data != null) {
            HighScore.setText(String.valueOf(data.get_score()));
        } else {
            HighScore.setText(String.valueOf(TotalScore));
        }
    }

    public void GetScore_Binary() {
        MyDBHandler dbHandler = new MyDBHandler(this, null, null, 1);
        // Unlike GetScore, this also passes selectedGameType, read from the "CurrentSelection"
        // file.
        MathMasterGetSet data = dbHandler.GetHighScore_Binary(selectedGM, selectedGT, selectedDL,selectedGameType);
        if (data != null) {
            HighScore.setText(String.valueOf(data.get_score()));
        } else {
            HighScore.setText(String.valueOf(TotalScore));
        }
    }


    private void GetSharedPreferenceValues() {
        mySharedPreference = getSharedPreferences(GAME_MODE_PREF, MODE_PRIVATE);
        selectedGM = mySharedPreference.getString("Game_Mode", "NA");
        selectedGT = mySharedPreference.getString("Game_Type", "NA");
        selectedDL = mySharedPreference.getString("Difficulty_Level", "NA");
    }

    /**
     * The binary keys fill the same three fields that normal mode uses, so the rest of the screen
     * code can treat both modes alike.
     */
    private void GetSharedPreferenceValues_Binary() {
        mySharedPreference = getSharedPreferences(MyPreference_CurrentSelection, MODE_PRIVATE);
        selectedGM = mySharedPreference.getString("GameTimerStatus", "NA");
        selectedGT = mySharedPreference.getString("GameOperation", "NA");
        selectedDL = mySharedPreference.getString("GameDifficultyLevel", "NA");
        selectedGameType = mySharedPreference.getString("Type","NA");
    }

    /**
     * Returns "NA" when nothing is stored. Both onCreate and the replay button treat that value as
     * a binary game.
     */
    private String GetCurrentGameType() {
        String value;
        mySharedPreference = getSharedPreferences(MyPreference_GameType, MODE_PRIVATE);
        value = mySharedPreference.getString("CurrentGameType","NA");
        return value;
    }




    /**
     * Runs on a new thread. It clears every key in the file mySharedPreference currently points
     * at, then stores selectedDL under "Mode".
     */
    public void PassSharedPreferenceData() {
        //Storing data into SharedPreferences
        Runnable task = new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = mySharedPreference.edit();
                editor.clear();
                editor.putString("Mode", selectedDL);
                editor.apply();
                editor.commit();
            }
        };
        new Thread(task).start();
    }

    @Override
    protected void onPause() {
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
     * Clears the ButtonName prefs and keeps only ClickedButton. The write runs on this thread, so
     * the next screen reads it.
     */
    private void SetClickedButtonName(final String buttonName) {

        mySharedPreference = getSharedPreferences(MyPreference_ButtonName, MODE_PRIVATE);
        //Storing data into SharedPreferences
        Runnable task = new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = mySharedPreference.edit();
                editor.clear();
                editor.putString("ClickedButton", buttonName);
                editor.apply();
                editor.commit();
            }
        };
        task.run();
    }


    //******************CHECK ONLINE**************************
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    //******************RATE APP FLOW*********************
    public void setValues_RateAppPopup() {

        if (GetGamePlayedCount() == 10) { //Set the check values when the game has been played ten times
            rateAppShown = true;
            selectionVal = 1;

            SharedPreferences.Editor editor = getSharedPreferences(GAME_AD_SHOWN, MODE_PRIVATE).edit();
            editor.putBoolean("popup_opened", rateAppShown);
            editor.putInt("user_pref", selectionVal);
            editor.apply();
            editor.commit();

        } else if (GetGamePlayedCount() > 10) {
            mySharedPreference = getSharedPreferences(GAME_AD_SHOWN, MODE_PRIVATE);
            rateAppShown = mySharedPreference.getBoolean("popup_opened", false);
            selectionVal = mySharedPreference.getInt("user_pref", 0);
        } else {
            rateAppShown = false;
            selectionVal = 0;
        }
    }

    /**
     * Reads "AdShownCount" from the "Ad_count" file and returns 0 when the key is absent. The
     * starting value 1 is returned only if no preference object comes back. This class reads the
     * count but never writes it.
     */
    public Integer GetGamePlayedCount() {
        Integer value = 1;
        mySharedPreference = getSharedPreferences(GAME_AD_SHOWN, MODE_PRIVATE);
        if (mySharedPreference != null) {
            value = mySharedPreference.getInt("AdShownCount", 0);
        }
        return value;
    }

    private void InitiatePopUpWindow_RateApp() {

        // One editor serves all three dialog buttons. Each button stores its "user_pref" choice,
        // which setValues_RateAppPopup reads on later visits.
        final SharedPreferences.Editor editor = getSharedPreferences(GAME_AD_SHOWN ,MODE_PRIVATE).edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(Game_Over.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.popup_rate_app, null);

        final Button RateNow = (Button) dialoglayout.findViewById(R.id.btnRateNow);
        final Button RateLater = (Button) dialoglayout.findViewById(R.id.btnRateLater);
        final Button RateNever = (Button) dialoglayout.findViewById(R.id.btnNoThanks);
        builder.setView(dialoglayout);
        builder.setTitle("Rate Math Tap");
        builder.setMessage("I hope you are enjoying playing this game. Would you care to rate this game? It won't take more than 5 seconds to rate.");
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


        // Rate Now stores 0, so the popup does not return at later multiples of 100. It tries the
        // store app's market scheme first and falls back to the web page. When offline, nothing is
        // stored, but the dialog still closes.
        RateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateNow.setEnabled(false);
                if (isOnline()) {

                    editor.putInt("user_pref", 0);
                    editor.apply();
                    editor.commit();

                    Intent rateAppIntent = new Intent(Intent.ACTION_VIEW);
                    rateAppIntent.setData(Uri.parse("market://details?id=com.sysalia.mathgame.brainteaser.learningapp.mathmaster"));
                    if (!MyStartActivity(rateAppIntent)) {
                        rateAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sysalia.mathgame.brainteaser.learningapp.mathmaster"));
                        if (!MyStartActivity(rateAppIntent)) {
                            Toast.makeText(getApplicationContext(), "Could not open Google Play Store, please install the google play app.", Toast.LENGTH_SHORT).show();
                        }
                    }


                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                RateNow.setEnabled(true);
                alertDialog.dismiss();
            }
        });

        // Rate Later stores 1, so the popup comes back at the next play count divisible by 100.
        // When offline, the stored value is left as it was.
        RateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateLater.setEnabled(false);
                if (isOnline()) {
                    editor.putInt("user_pref", 1);
                    editor.apply();
                    editor.commit();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                RateLater.setEnabled(true);
                alertDialog.dismiss();
            }
        });

        // No Thanks stores 0, the same as Rate Now, without opening the store. When offline,
        // nothing is stored.
        RateNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateNever.setEnabled(false);
                if (isOnline()) {
                    editor.putInt("user_pref", 0);
                    editor.apply();
                    editor.commit();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                RateNever.setEnabled(true);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Lets the caller try a fallback: it returns false instead of throwing when no activity can
     * handle the intent.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

}

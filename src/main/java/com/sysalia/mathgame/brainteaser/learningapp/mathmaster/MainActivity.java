/*
 * Serves as the home screen: it wires buttons to other screens, loads a banner ad, and offers rate
 * and policy entries in the options menu. Before a normal or binary game starts, it reads a
 * remaining-time value from that mode's preference file, and a value above zero opens a dialog
 * offering a new game or a resume. Where a path writes values to a shared preference file
 * (Game_Mode, CurrentSelection or ButtonName), it does so before starting the next screen. The
 * field gameType, set by each game button, tells the dialog which of the two modes it is handling.
 * Each helper reassigns mySharedPreferences to whichever file it touches.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    Button PlayGame;
    Button BinaryGame;
    Button Practice;
    Button Statistics;
    ImageButton Facts, Share,MoreApps, MathTools;
    /**
     * Reassigned by each helper below to the file it reads or writes. The Runnables read this
     * field rather than a local, so they see whichever file was assigned just before run() is
     * called.
     */
    SharedPreferences mySharedPreferences;
    /**
     * Name of the file holding the normal game's Mode, Game_Mode, Game_Type and Difficulty_Level
     * strings; the same text is also one of the keys inside it.
     */
    public static final String MyPreference_Name = "Game_Mode";
    /**
     * File holding the binary game's current selection, read and rewritten on a binary resume.
     */
    public static final String MyPreference_CurrentSelection= "CurrentSelection";
    /**
     * File holding a single ClickedButton key, the only value that differs between the Practice
     * and Statistics paths.
     */
    public static final String MyPreference_ButtonName = "ButtonName";
    /**
     * Files read for a stored Time_Remaining value: MY_PREFS_NAME for normal games,
     * PREFS_BinaryGame_Status for binary ones.
     */
    public static final String MY_PREFS_NAME = "myPref";
    public static final String PREFS_BinaryGame_Status = "myPref_binary";
    /**
     * Remaining time of a pending game, set by IsPendingGame or IsPendingBinaryGame. It stays null
     * until one of them runs, and both game buttons call one before comparing it.
     */
    Integer timervar;
    /**
     * Set to Normal or Binary by the last game button pressed, and read by the dialog to pick the
     * screen to open.
     */
    String gameType;
    /**
     * Copies of the normal game's stored strings, filled by GetSharedPreferenceValues and written
     * back unchanged on resume.
     */
    String SGM,SGT,SDL,SelectedMode;

    /**
     * Copies of the binary selection file's values, filled by GetSharedPreferenceValues_Resume;
     * missing strings become NA and missing seconds 0.
     */
    String selectedGameType, selectedGameOperation, selectedGameTimerStatus, selectedGameDifficultyLevel;
    Integer selectedGameSeconds;

    AdView adView;

    CardView normalGame, binaryGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PlayGame = (Button) findViewById(R.id.button_PlayGame1);
        BinaryGame = (Button) findViewById(R.id.button_BinaryGame);
        Practice = (Button) findViewById(R.id.button_practice);
        Statistics =(Button) findViewById(R.id.button_stats);
        Facts = (ImageButton) findViewById(R.id.imageButton_love);
        Share = (ImageButton) findViewById(R.id.imageButton_share);
        MoreApps = (ImageButton) findViewById(R.id.imageButton_moreApps);
        MathTools = (ImageButton) findViewById(R.id.imageButton_info);

        adView = (AdView) findViewById(R.id.adView);

        // Loading starts here, and the lifecycle methods at the end pause, resume and destroy this
        // same view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        PlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets timervar before the comparison. A missing key reads as 0, so a first launch
                // goes straight to a new game, while a stored 45, for example, opens the choice
                // dialog.
                IsPendingGame();
                gameType = "Normal";
                if (timervar <= 0){
                    Intent GameTypeActivity = new Intent(MainActivity.this, GameType.class);
                    // A fresh start overwrites the whole Game_Mode file with Mode New and NA for
                    // the three choices.
                    SaveSharedPreferenceData("New","NA","NA","NA");
                    startActivity(GameTypeActivity);
                }
                else{
                    InitiateGameTypePopUp();
                }
            }
        });

        BinaryGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check against the binary status file; unlike the normal path, a new binary
                // game writes nothing here.
                IsPendingBinaryGame();
                gameType = "Binary";
                if (timervar <= 0){
                    Intent BinaryActivity = new Intent(MainActivity.this, BinaryGameLevelSelection.class);
                    startActivity(BinaryActivity);
                }
                else{
                    // Same dialog as the normal path, now with gameType Binary.
                    InitiateGameTypePopUp();
                }
            }
        });

        Practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Practice and Statistics open the same screen; the ClickedButton value written
                // first is the only difference between the two paths.
                SetClickedButtonName("PRACTICE");
                Intent GameStatsActivity = new Intent(MainActivity.this, GameStatistics.class);
                startActivity(GameStatsActivity);
            }
        });

        Statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetClickedButtonName("STATISTICS");
                Intent GameStatsActivity = new Intent(MainActivity.this, GameStatistics.class);
                startActivity(GameStatsActivity);
            }
        });

        Facts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this,MathFact.class);
                startActivity(i);
            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);

                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Math Master");
                String sAux = "Check out this cool app for brain training - http://link.example/mathmaster";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i,"Sharing Option"));
            }
        });
        MoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, AppList.class);
                startActivity(i);
            }
        });
        MathTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Tools.class);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Tries the store app's market scheme first. If no app handles it, the same intent is
        // retried with the store's web address, and a toast appears only if that also fails.
        if (id == R.id.action_rateApp) {
            Intent app_intent = new Intent(Intent.ACTION_VIEW);
            app_intent.setData(Uri.parse("market://details?id=com.sysalia.mathgame.brainteaser.learningapp.mathmaster"));
            boolean marketFound = MyStartActivity(app_intent);
            if (!marketFound) {
                Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.sysalia.mathgame.brainteaser.learningapp.mathmaster");
                app_intent.setData(webpage);
                if(!MyStartActivity(app_intent)){
                    Toast.makeText(getApplicationContext(), "Could not open Google Play Store, please install the google play app.", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        if(id == R.id.action_policy){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/p/ppmathtap.html")));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false only when no activity can handle the intent; any other exception from
     * startActivity still propagates.
     */
    private boolean MyStartActivity(Intent i) {
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    private void SetClickedButtonName(final String buttonName){
        // clear() drops any earlier key, so the file holds just this one value.
        mySharedPreferences = getSharedPreferences(MyPreference_ButtonName, MODE_PRIVATE);

        Runnable r = new Runnable(){
            public void run(){
                SharedPreferences.Editor prefsEditor = mySharedPreferences.edit();
                prefsEditor.clear();
                prefsEditor.putString("ClickedButton", buttonName);
                prefsEditor.apply();
                prefsEditor.commit();
            }
        };

        // run() executes on the calling thread, so the value is stored before the click handler
        // starts the statistics screen.
        r.run();
    }

    public void IsPendingGame(){
        mySharedPreferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // In this branch timervar becomes -1, which the callers treat like 0 and start a new game.
        if (mySharedPreferences == null){
            timervar = -1;
        }
        else{
            timervar = mySharedPreferences.getInt("Time_Remaining",0);
        }
    }

    public void IsPendingBinaryGame(){
        // Reads the binary mode's own status file, so a pending normal game does not change what
        // the binary button does, and the reverse.
        mySharedPreferences = getSharedPreferences(PREFS_BinaryGame_Status, MODE_PRIVATE);
        if (mySharedPreferences == null){
            timervar = -1;
        }
        else{
            timervar = mySharedPreferences.getInt("Time_Remaining",0);
        }
    }

    private void InitiateGameTypePopUp(){
        // Setup a dialog window
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        //defining the layout that will be inside the dialog
        View LaunchIntroduction = getLayoutInflater().inflate(R.layout.popup_new_resume, null);
        // The buttons and texts live in the inflated layout, so they are looked up on
        // LaunchIntroduction rather than on the activity.
        final Button Button_NewGame = (Button) LaunchIntroduction.findViewById(R.id.btnOptNewGame);
        final Button Button_Resume = (Button) LaunchIntroduction.findViewById(R.id.btnResumeGame);
        final TextView titleText = (TextView) LaunchIntroduction.findViewById(R.id.textView_ongoingTitle);
        final TextView descText = (TextView) LaunchIntroduction.findViewById(R.id.textView_ongoingDesc);
        builder.setView(LaunchIntroduction);
        titleText.setText("Game In Progress!");
        descText.setText("How do you want to proceed?");
        builder.setCancelable(true);

        final AlertDialog alertDialog = builder.create();
        // The window exists only after create(). Its background is made transparent so that only
        // the layout's own drawing shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        Button_NewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while the intent is started to block a second tap, then re-enabled, and
                // the dialog is dismissed.
                Button_NewGame.setEnabled(false);
                Intent intent = null;
                // contains("Normal") is false for "Binary", so any gameType without Normal in it
                // takes the binary path.
                if (gameType.contains("Normal")){
                    intent = new Intent(MainActivity.this,GameType.class);
                    SaveSharedPreferenceData("New","NA","NA","NA");
                }
                else{
                    intent = new Intent(MainActivity.this, BinaryGameLevelSelection.class);
                }
                startActivity(intent);
                Button_NewGame.setEnabled(true);
                alertDialog.dismiss();
            }
        });
        Button_Resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button_Resume.setEnabled(false);
                Intent intent = null;
                if (gameType.contains("Normal")){
                    // A normal resume opens the game screen directly, with Mode "Resume" written
                    // below.
                    intent = new Intent(MainActivity.this, GameScreen.class);
                    SaveSharedPreferenceData_Resume("Resume");
                }
                else{
                    // A binary resume rewrites the CurrentSelection file with SelectedGameMode
                    // Resume, then opens the binary game screen directly.
                    intent = new Intent(MainActivity.this, BinaryGameScreen.class);
                    SaveSharedPreferenceData_Resume_Binary("Resume");

                }
                startActivity(intent);
                Button_Resume.setEnabled(true);
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Replaces the whole Game_Mode file. The write runs on this thread, so it is done when this
     * method returns.
     */
    public void SaveSharedPreferenceData(final String GameMode,final String GM, final String GT, final String DL){
        mySharedPreferences = getSharedPreferences(MyPreference_Name, MODE_PRIVATE);

        Runnable r = new Runnable(){
            public void run(){
                SharedPreferences.Editor prefsEditor = mySharedPreferences.edit();
                prefsEditor.clear();
                prefsEditor.putString("Mode", GameMode);
                prefsEditor.putString("Game_Mode", GM);
                prefsEditor.putString("Game_Type", GT);
                prefsEditor.putString("Difficulty_Level", DL);
                prefsEditor.apply();
                prefsEditor.commit();
            }
        };

        r.run();
    }

    public void SaveSharedPreferenceData_Resume(final String GameMode){
        // Reads the current strings into SGM, SGT and SDL first, so after clear() the file keeps
        // the same Game_Mode, Game_Type and Difficulty_Level and only Mode becomes Resume. Any key
        // that was missing is written back as NA.
        GetSharedPreferenceValues();
        mySharedPreferences = getSharedPreferences(MyPreference_Name, MODE_PRIVATE);

        Runnable r = new Runnable(){
            public void run(){
                SharedPreferences.Editor prefsEditor = mySharedPreferences.edit();
                prefsEditor.clear();
                prefsEditor.putString("Mode", GameMode);
                prefsEditor.putString("Game_Mode", SGM);
                prefsEditor.putString("Game_Type", SGT);
                prefsEditor.putString("Difficulty_Level", SDL);
                prefsEditor.apply();
                prefsEditor.commit();
            }
        };

        r.run();
    }

    public void SaveSharedPreferenceData_Resume_Binary(final String SM){
        // Loads all stored values first, then clear() rewrites them, with only SelectedGameMode
        // replaced by SM; GameSeconds goes back as read, or 0 if absent.
        GetSharedPreferenceValues_Resume();
        mySharedPreferences = getSharedPreferences(MyPreference_CurrentSelection, MODE_PRIVATE);

        Runnable r = new Runnable(){
            public void run(){
                SharedPreferences.Editor prefsEditor = mySharedPreferences.edit();
                prefsEditor.clear();
                prefsEditor.putString("Type", selectedGameType);
                prefsEditor.putString("GameOperation", selectedGameOperation);
                prefsEditor.putString("GameTimerStatus", selectedGameTimerStatus);
                prefsEditor.putString("GameDifficultyLevel", selectedGameDifficultyLevel);
                // The unboxing here has a value because GetSharedPreferenceValues_Resume just set
                // selectedGameSeconds from getInt.
                prefsEditor.putInt("GameSeconds", selectedGameSeconds);
                prefsEditor.putString("SelectedGameMode", SM);
                prefsEditor.apply();
                prefsEditor.commit();
            }
        };

        r.run();
    }

    private void GetSharedPreferenceValues(){
        mySharedPreferences = getSharedPreferences(MyPreference_Name, MODE_PRIVATE);
        // NA is the fallback for each missing key, the same text SaveSharedPreferenceData stores
        // for a choice not yet made.
        SGM = mySharedPreferences.getString("Game_Mode","NA");
        SGT = mySharedPreferences.getString("Game_Type","NA");
        SDL = mySharedPreferences.getString("Difficulty_Level", "NA");

    }

    private void GetSharedPreferenceValues_Resume(){
        mySharedPreferences = getSharedPreferences(MyPreference_CurrentSelection, MODE_PRIVATE);
        selectedGameType = mySharedPreferences.getString("Type","NA");
        selectedGameOperation = mySharedPreferences.getString("GameOperation","NA");
        selectedGameTimerStatus  = mySharedPreferences.getString("GameTimerStatus", "NA");
        selectedGameDifficultyLevel = mySharedPreferences.getString("GameDifficultyLevel","NA");
        selectedGameSeconds = mySharedPreferences.getInt("GameSeconds",0);
        // On save, SelectedMode is not written back; the caller's SM takes its key instead.
        SelectedMode = mySharedPreferences.getString("SelectedGameMode","NA");
    }

    @Override
    protected void onPause() {
        // The null check covers a view that was never assigned. The ad view follows the activity's
        // pause, resume and destroy so it stops and is released along with the screen.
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
}

/*
 * This activity lets the user pick a difficulty on a seek bar and a game type in a radio group,
 * saves both with the stored game mode into the "Game_Mode" preferences file, and opens
 * GameScreen. The seek-bar listener keeps DL and the label colours up to date as the bar moves,
 * while GT is read from the radio group only when Play is tapped. The same preferences file
 * supplies the mode shown at the top of the screen. The practice menu item instead writes to a
 * separate "ButtonName" file before opening GameStatistics. The ad view is paused, resumed and
 * destroyed along with the activity.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DifficultyLevel extends AppCompatActivity{
    SeekBar Level;
    Button Play;
    SharedPreferences mySharedPreferences;
    /**
     * Name of the preferences file that holds the mode, game type and difficulty; it is also used
     * as a key inside that file.
     */
    public static final String MyPreference_Name = "Game_Mode";
    public static final String MyPreference_ButtonName="ButtonName";
    TextView selectedGM,beginner,professional,master;
    private RadioGroup GameType;
    AdView adView;
    /**
     * DL keeps the last seek-bar choice between events; GT is overwritten on every Play click.
     */
    String DL,GT;//Difficulty Level & Game Type



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difficulty_level);
        if(getSupportActionBar()!=null) {       //for enabling back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        this.setTitle("DIFFICULTY LEVEL");

        // Every later preference read and write goes through this field, but SetClickedButtonName
        // points it at another file.
        mySharedPreferences = getSharedPreferences(MyPreference_Name, Context.MODE_PRIVATE);

        selectedGM = findViewById(R.id.textView_selectedGMode);
        // A missing key reads as "NA", which getGameMode turns into "ERROR".
        selectedGM.setText(getGameMode(GetSelectedGameMode()));

        Level = findViewById(R.id.seekBar_diffMode);
        Play = findViewById(R.id.button_Play);
        beginner = findViewById(R.id.textView_b);
        professional = findViewById(R.id.textView_p);
        master = findViewById(R.id.textView_m);
        GameType=findViewById(R.id.radioGroup_GType);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // onProgressChanged fires only when the bar moves, so DL must start at Beginner and the
        // beginner label is highlighted to match.
        DL="Beginner";      //initial value of DL
        GT="Cal";

        beginner.setTextColor(getResources().getColor(R.color.colorPrimary));

        Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = GameType.getCheckedRadioButtonId();
                RadioButton radioButton_selectedType = findViewById(selectedId);
                // If no radio is checked, the id is -1, findViewById returns null and indexOfChild
                // gives -1, so getGT falls back to "Cal".
                int id_selectedType = GameType.indexOfChild(radioButton_selectedType);
                GT=getGT(id_selectedType);
                

                // GetSelectedGameMode runs as an argument before the write, so it resets the field
                // to the Game_Mode file and reads GM before clear() wipes it.
                PassSharedPreferenceData("New",GetSelectedGameMode(),GT,DL);               //For new game ,passing selected mode like add,sub etc
                Intent i = new Intent(DifficultyLevel.this, GameScreen.class);
                startActivity(i);
                finish();
            }
        });

        Level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DL=getGM(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    public void PassSharedPreferenceData(String GameMode,String GM,String GT,String DL) {
        Runnable PassS= new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor mySharedPrefEditor = mySharedPreferences.edit();
                // clear() removes every key in the file, so all four values are written again each
                // time, including the game mode read earlier.
                mySharedPrefEditor.clear();
                mySharedPrefEditor.putString("Mode",GameMode);
                mySharedPrefEditor.putString("Game_Mode",GM);
                mySharedPrefEditor.putString("Game_Type",GT);
                mySharedPrefEditor.putString("Difficulty_Level",DL);
                mySharedPrefEditor.apply();
                mySharedPrefEditor.commit();
            }
        };
        PassS.run();             //Writing the preferences before the next screen starts
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game_level, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here, including the Home/Up button.
        switch (item.getItemId()){
            // Records "PRACTICE" in the ButtonName file, then replaces this screen with
            // GameStatistics.
            case R.id.action_practice_mode:
                SetClickedButtonName("PRACTICE");
                Intent i=new Intent(DifficultyLevel.this,GameStatistics.class);
                startActivity(i);
                finish();
                return true;
            // Handles the Up arrow enabled in onCreate by simply closing this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public String GetSelectedGameMode(){
        // Reassigns the field because SetClickedButtonName may have left it pointing at the
        // ButtonName file.
        mySharedPreferences = getSharedPreferences(MyPreference_Name, Context.MODE_PRIVATE);
        return mySharedPreferences.getString("Game_Mode", "NA");
    }

    /**
     * Maps seek-bar progress to a difficulty name and highlights only the matching label. For
     * example, progress 2 gives "Master" with the master label in colorPrimary. Any value outside
     * 0 to 2 is treated like 0.
     */
    private String getGM(int a){
        String GMconverted;
        switch (a){
            case 0:
                GMconverted="Beginner";
                beginner.setTextColor(getResources().getColor(R.color.colorPrimary));
                professional.setTextColor(getResources().getColor(R.color.textcolor));
                master.setTextColor(getResources().getColor(R.color.textcolor));
                break;
            case 1:
                GMconverted="Professional";
                beginner.setTextColor(getResources().getColor(R.color.textcolor));
                professional.setTextColor(getResources().getColor(R.color.colorPrimary));
                master.setTextColor(getResources().getColor(R.color.textcolor));
                break;
            case 2:
                GMconverted="Master";
                beginner.setTextColor(getResources().getColor(R.color.textcolor));
                professional.setTextColor(getResources().getColor(R.color.textcolor));
                master.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                GMconverted="Beginner";
                beginner.setTextColor(getResources().getColor(R.color.colorPrimary));
                professional.setTextColor(getResources().getColor(R.color.textcolor));
                master.setTextColor(getResources().getColor(R.color.textcolor));
        }
        return GMconverted;
    }

    /**
     * Turns the stored mode code into the heading text. Only the five listed codes are recognised,
     * so "NA" or any other value shows "ERROR".
     */
    private String getGameMode(String a){
        String GMconverted;
        switch (a){
            case "Mixed":
                GMconverted="MIXED OPERATORS";
                break;
            case "Add":
                GMconverted="ONLY ADDITION";
                break;
            case "Sub":
                GMconverted="ONLY SUBTRACTION";
                break;
            case "Div":
                GMconverted="ONLY DIVISION";
                break;
            case "Mul":
                GMconverted="ONLY MULTIPLICATION";
                break;
            default:
                GMconverted="ERROR";
        }
        return GMconverted;
    }

    private void SetClickedButtonName(String name) {
        // Swaps the shared field to the ButtonName file, so the Game_Mode file must be reopened
        // before it is used again.
        mySharedPreferences = getSharedPreferences(MyPreference_ButtonName, Context.MODE_PRIVATE);
        Runnable setButtonName = new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor mySharedPrefEditor = mySharedPreferences.edit();
                mySharedPrefEditor.clear();
                mySharedPrefEditor.putString("ClickedButton", name);
                mySharedPrefEditor.apply();
                mySharedPrefEditor.commit();
            }
        };
        setButtonName.run();             //Writing the preferences before the next screen starts
    }

    @Override
    protected void onPause() {
        // The null checks cover lifecycle calls that might arrive before onCreate has set adView.
        if(adView!=null){
            adView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if(adView!=null){
            adView.resume();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if(adView!=null){
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Radio index 0 gives "TF"; index 1, -1 or any other index gives "Cal".
     */
    private String getGT(int a){
        String GTconverted;
        switch (a){
            case 0:
                GTconverted="TF";
                break;
            case 1:
                GTconverted="Cal";
                break;
            default:
                GTconverted="Cal";
                break;
        }
        return GTconverted;
    }


}

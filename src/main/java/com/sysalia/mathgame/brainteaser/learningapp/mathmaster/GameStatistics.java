/*
 * Lets the player pick an operation, an answer style and a difficulty, then either starts a timed
 * practice game or opens a score list. onCreate wires two radio groups and two seek bars. The
 * button handler maps their state to strings and writes them to one of two SharedPreferences files
 * before starting the next activity. A counter kept in a third preferences file decides when a
 * full-screen ad is shown before the score list, and the ad's close callback finishes that
 * navigation. Which path runs depends on a button name that another screen stored in preferences.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GameStatistics extends AppCompatActivity {

    private TextView masterText, beginnerText , professionalText;
    SeekBar gameDifficulty ,Seconds;
    String DifficultyLevel;
    Button showScoreList;
    SharedPreferences mySharedPreferences;
    RadioGroup GameType;
    RadioGroup GameMode;
    /**
     * Set on each click and read again by onAdClosed, so the ad callback saves the selection that
     * was made when the button was pressed.
     */
    Integer GameModeIndex;
    Integer GameTypeIndex;
    AdView adView;
    private InterstitialAd mInterstitialAd;
    TextView SecondValue ;
    /**
     * Starts at 5 to match the seek bar's initial progress, because that setProgress call runs
     * before the listener that updates this field is attached.
     */
    int ProgressValue =5;
    /**
     * In-memory copy of the stored ad counter. It is null until GetAdCount runs, so every
     * increment below follows a call to it.
     */
    Integer AdShownCount;

    public static final String GAME_AD_SHOWN ="Ad_count";
    public static final String MyPreference_ReportSelection = "ReportSelection";
    /**
     * The same file name GameType uses for a new game; PassSharedPreferenceData adds a Seconds key
     * to it.
     */
    public static final String MyPreference_Name = "Game_Mode";
    public static final String MyPreference_ButtonName = "ButtonName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_statistics);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // GetClickedButtonName returns "NA" when no button name was stored, which gives the title
        // "GAME NA".
        setTitle("GAME " + GetClickedButtonName().toString());

        GameMode =  findViewById(R.id.rgroup_gametype);
        GameType = findViewById(R.id.rgroup_gt);

        gameDifficulty = findViewById(R.id.seekBar_difficultyLevel);
        Seconds =  findViewById(R.id.seekBar_timeFrame);


        // Matches seek-bar index 0 and the beginner label highlighted below, so a click before any
        // drag still saves a valid level.
        DifficultyLevel = "Beginner";

        showScoreList = findViewById(R.id.button_showSL);

        //loading the banner ad
        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        //Loading the interstitial ad.

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId (getString(R.string.interstitial_full_screen));
        // Final so that onAdClosed can reuse it to load the next interstitial after one has been
        // shown.
        final AdRequest IadRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(IadRequest);

        beginnerText = findViewById(R.id.textView_selectedB);
        professionalText = findViewById(R.id.textView_selectedP);
        masterText = findViewById(R.id.textView_selectedM);
        beginnerText.setTextColor(getResources().getColor(R.color.colorPrimary));

        SecondValue = findViewById(R.id.textView_selectedTimeSec);

        // The bar runs from 0 to 60 and starts at 5. The listener attached later pushes anything
        // below 2 back up to 2, so the usable range is 2 to 60.
        Seconds.setMax(60);
        Seconds.setProgress(5);
        SecondValue.setText("Seconds selected : "+Seconds.getProgress()+" / "+Seconds.getMax());
        // Only the PRACTICE path uses a time limit, so the seconds controls are hidden on the
        // score-list path.
        if(GetClickedButtonName().equals("PRACTICE")){
            showScoreList.setText("START PRACTICE");
            Seconds.setVisibility(View.VISIBLE);
            SecondValue.setVisibility(View.VISIBLE);

        }else {
            showScoreList.setText("VIEW SCORE LIST");
            Seconds.setVisibility(View.GONE);
            SecondValue.setVisibility(View.GONE);
        }
        showScoreList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // get selected radio button from radioGroup
                int selectedId = GameMode.getCheckedRadioButtonId();
                int selectedId1 = GameType.getCheckedRadioButtonId();

                // find the index of the selected radio button
                GameModeIndex = GameMode.indexOfChild(findViewById(selectedId));
                GameTypeIndex = GameType.indexOfChild(findViewById(selectedId1));


                if (GetClickedButtonName().equals("PRACTICE")){
                    // Practice settings go to the "Game_Mode" file with Mode "Practice" and the
                    // current seconds, before GameScreen starts.
                    PassSharedPreferenceData("Practice",getGameMode(GameModeIndex),getGameType(GameTypeIndex),DifficultyLevel,ProgressValue);
                    Intent scoreListRedirect = new Intent(GameStatistics.this, GameScreen.class);
                    startActivity(scoreListRedirect);
                }else {

                    // Counter values 0, 4, 8 and so on show the ad; other values go straight to
                    // the list. For example, a count of 3 gives 3 % 4 = 1, so it is saved as 4 and
                    // the list opens; the next click sees 4 % 4 = 0 and shows the ad. Offline, or
                    // with no loaded ad, the count still rises, so a multiple of 4 can pass
                    // without an ad.
                    if (mInterstitialAd.isLoaded() && isOnline()) {
                        if (GetAdCount() % 4 == 0) { /* Show the interstitial ad on every fourth request. */
                            mInterstitialAd.show();
                            // onAdClosed counts this request, saves the count and then
                            // navigates.
                        } else {
                            // GetAdCount in the condition above has just refreshed AdShownCount
                            // from storage, so this increments the stored value.
                            AdShownCount =  AdShownCount + 1;

                            SaveAdCount();
                            SaveSharedPreferenceData(getGameMode(GameModeIndex), getGameType(GameTypeIndex), DifficultyLevel);
                            Intent scoreListRedirect = new Intent(GameStatistics.this, ScoreList.class);
                            startActivity(scoreListRedirect);
                        }

                    } else {
                        // GetAdCount is needed here because the && above can stop at isLoaded
                        // before GetAdCount is ever reached, which would leave AdShownCount unset.
                        AdShownCount =  GetAdCount();
                        AdShownCount =  AdShownCount + 1;

                        SaveAdCount();
                        SaveSharedPreferenceData(getGameMode(GameModeIndex), getGameType(GameTypeIndex), DifficultyLevel);
                        Intent scoreListRedirect = new Intent(GameStatistics.this, ScoreList.class);
                        startActivity(scoreListRedirect);
                    }
                }

            }
        });

        gameDifficulty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change also recolors the three labels, besides setting the level that the
                // next click saves.
                DifficultyLevel = getSelectedDifficulty(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Seconds.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Lower bound for the seconds bar, enforced in onProgressChanged because the bar
            // itself starts at 0.
            int Min = 2;
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                SecondValue.setText("Seconds selected : "+progress+" / "+ Seconds.getMax());
                // Pushing the bar back to Min calls this method again with progress 2, which
                // records ProgressValue = 2 and rewrites the label. A drag to 0 briefly shows 0,
                // then 2.
                if (progress < Min){
                    Seconds.setProgress(Min);

                }else
                {
                    ProgressValue = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, rewrites the label from ProgressValue so it never shows a value
                // below Min.
                SecondValue.setText("Seconds selected : "+ProgressValue+" / "+ Seconds.getMax());


            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Counts the request on which the ad was shown and reloads the ad so a later
                // multiple of 4 can show one again. It then does the same save and navigation as
                // the no-ad path, using the indexes captured at click time.
                AdShownCount =  AdShownCount + 1;
                SaveAdCount();
                mInterstitialAd.loadAd(IadRequest);
                SaveSharedPreferenceData(getGameMode(GameModeIndex), getGameType(GameTypeIndex), DifficultyLevel);
                Intent scoreListRedirect = new Intent(GameStatistics.this, ScoreList.class);
                startActivity(scoreListRedirect);
            }
        });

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
     * Maps a seek-bar index to a level name and highlights the matching label; any index other
     * than 1 or 2 is treated as Beginner.
     */
    private String getSelectedDifficulty(int index){
        String Level;
        switch (index){
            case 0:
                Level = "Beginner";

                beginnerText.setTextColor(getResources().getColor(R.color.colorPrimary));
                professionalText.setTextColor(getResources().getColor(R.color.textcolor));
                masterText.setTextColor(getResources().getColor(R.color.textcolor));
                break;

            case 1:
                Level = "Professional";

                beginnerText.setTextColor(getResources().getColor(R.color.textcolor));
                professionalText.setTextColor(getResources().getColor((R.color.colorPrimary)));
                masterText.setTextColor(getResources().getColor(R.color.textcolor));

                break;

            case 2:
                Level = "Master";
                beginnerText.setTextColor(getResources().getColor(R.color.textcolor));
                professionalText.setTextColor(getResources().getColor(R.color.textcolor));
                masterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            default:
                Level = "Beginner";
                beginnerText.setTextColor(getResources().getColor(R.color.colorPrimary));
                professionalText.setTextColor(getResources().getColor(R.color.textcolor));
                masterText.setTextColor(getResources().getColor(R.color.textcolor));
                break;
        }
        return Level;

    }

    /**
     * Also reassigns the shared mySharedPreferences field; the other methods reassign it again
     * before they use it.
     */
    public String GetClickedButtonName(){
        mySharedPreferences = getSharedPreferences(MyPreference_ButtonName, Context.MODE_PRIVATE);
        return mySharedPreferences.getString("ClickedButton","NA");

    }

    /**
     * Clears "ReportSelection" so only these three keys remain. The write runs on this thread, so
     * the next activity reads these keys.
     */
    public void SaveSharedPreferenceData (final String GM, final String GT, final String DL){
        mySharedPreferences = getSharedPreferences(MyPreference_ReportSelection, Context.MODE_PRIVATE);

//Save the shared preference data
        final Runnable r = new Runnable() {
            public void run() {
                SharedPreferences.Editor myEdit = mySharedPreferences.edit();
                myEdit.clear();
                myEdit.putString("GameM", GM);
                myEdit.putString("GameT", GT);
                myEdit.putString("GameD", DL);
                myEdit.apply();
                myEdit.commit();
            }
        };

        r.run();

    }
    /**
     * Practice counterpart of SaveSharedPreferenceData. It clears the "Game_Mode" file, then
     * writes mode, operation, answer style, level and seconds on the calling thread before
     * GameScreen starts.
     */
    public void PassSharedPreferenceData (final String GameMode,final String GM, final String GT, final String DL, final Integer seconds){
        final Runnable s = new Runnable() {
            public void run() {
        mySharedPreferences = getSharedPreferences(MyPreference_Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mySharedPreferences.edit();
        myEdit.clear();
        myEdit.putString("Mode", GameMode);
        myEdit.putString("Game_Mode", GM);
        myEdit.putString("Game_Type", GT);
        myEdit.putString("Difficulty_Level", DL);
        myEdit.putInt("Seconds", seconds);
        myEdit.apply();
        myEdit.commit();
            }
        };

        s.run();

    }

    @Override
    protected void onPause(){
        if (adView!=null){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume(){
        if (adView!=null){
            adView.resume();
        }
        super.onResume();

    }

    @Override
    protected void onDestroy(){
        if (adView!=null){
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Unboxes AdShownCount for putInt, so the field must already be set, which callers do through
     * GetAdCount.
     */
    public void SaveAdCount(){
        SharedPreferences mySharedPreferences = getSharedPreferences(GAME_AD_SHOWN, Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mySharedPreferences.edit();
        myEdit.putInt("AdShownCount", AdShownCount);
        myEdit.apply();
        myEdit.commit();
    }

    /**
     * True when there is an active network that is connected or connecting; checked together with
     * isLoaded before an ad is shown.
     */
    private boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Loads the stored counter into AdShownCount (0 on first run) and writes it straight back, so
     * the key exists afterwards; callers then increment the field.
     */
    public Integer GetAdCount(){
        mySharedPreferences = getSharedPreferences(GAME_AD_SHOWN, Context.MODE_PRIVATE);

        if (mySharedPreferences == null) {
            AdShownCount = 1;
        }else {
            AdShownCount = mySharedPreferences.getInt("AdShownCount", 0);
        }
        SaveAdCount();
        return AdShownCount;

    }

    /**
     * Radio-group position 0 to 4 maps to Mixed, Add, Sub, Mul and Div; any other value, including
     * -1, gives Mixed.
     */
    private String getGameMode(int index){
        String Game_mode;
        switch (index){
            case 0:
                Game_mode = "Mixed";
                break;

            case 1:
                Game_mode = "Add";
                break;

            case 2:
                Game_mode = "Sub";
                break;

            case 3:
                Game_mode = "Mul";
                break;

            case 4:
                Game_mode = "Div";
                break;

            default:
                Game_mode = "Mixed";
                break;
        }
        return Game_mode;
    }

    /**
     * Only index 0 gives "TF"; anything else, including an unchecked group, gives "Cal".
     */
    private String getGameType(int index){
        String Game_Type;
        switch (index){
            case 0:
                Game_Type = "TF";
                break;

            case 1:
                Game_Type = "Cal";
                break;

            default:
                Game_Type = "Cal";
                break;
        }
        return Game_Type;
    }
}

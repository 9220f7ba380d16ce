package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * One arithmetic game session. Questions are built on a worker thread and shown through
 * QuestionHandler, each timed by a one-second countdown. Skips, extra time and lives are paid from
 * Score, and the game state is saved for a later Resume.
 */
public class GameScreen extends AppCompatActivity implements RewardedVideoAdListener, View.OnClickListener{

    // Declare variables
    Integer Answer;
    Integer AnsButton;
    /**
     * Set on the worker thread. 2 means the shown equation is true, so True (Ans1) is right; any
     * other value makes False (Ans2) right.
     */
    Integer getRandPrediction; // This is used in true/false game to get the correct answer.
    Integer TA; // Declared variable to use as TotalTimer Variable.
    /**
     * Scoring, TotalSeconds and the saved Time_Remaining all read this value.
     */
    Integer timervar;// TimerVariable during runtime
    Integer AdShownCount;

    String SelectedDifficultyLevel;
    String SelectedGameType;
    /**
     * Compared with Add, Sub, Mul, Div and Mixed when questions are built.
     */
    String SelectedGameMode;
    /**
     * How the session started: New, Resume or Practice, read from the Mode preference.
     */
    String SelectedMode;
    Integer SelectedPracticeSeconds;
    String Game_Mode;


    //Initialize variable
    Integer CorrectAnswers;
    Integer IncorrectAnswers;
    Integer TotalAnswers;
    Integer TotalBreaks;
    Integer TotalQuestions;
    Integer LifeUsed;
    /**
     * Reset to 3 on each new level; a video reward adds 2.
     */
    Integer LifeAvailable;
    Integer Accuracy;
    Integer TotalSkipped;
    Integer Score;
    Integer TotalSeconds;
    Integer LevelNumber;
    Integer Bonus;
    /**
     * Per-level counters that SetLevel sets back to zero. The extra-time and skip counts make each
     * further purchase dearer.
     */
    Integer Level_Q;
    Integer Level_TR;
    Integer Level_Skip;
    /**
     * Each pause raises the number of correct answers SetLevel asks for by one.
     */
    Integer GamePause;
    /**
     * Which popup offered the reward video: 1 for time out, 2 for a wrong answer.
     */
    Integer popUpNum;

    Boolean LevelFinished;
    Boolean OnStopStatus;  //to check whether onStop function called or not.
    Boolean PopUpExists;  //To check whether there is already a popup window exists or not.

    TextView QuestionPad; //Question area Field
    TextView TotalScore;
    TextView TotalQuestion;
    TextView CurrentLevel;

    private ProgressBar timealert;
    ImageButton MoreTime;
    ImageButton skip;
    ImageButton Break;

    private Button Ans1;
    private Button Ans2;
    private Button Ans3;
    private Button Ans4;

    //Ad Variable
    private RewardedVideoAd mAd;
    private InterstitialAd mInterstitialAd;

    //Public Final constants
    public static final String MY_PREFS_NAME = "myPref";
    public static final String GAME_AD_SHOWN = "Ad_count";
    public static final String GAME_MODE_PREF = "Game_Mode";
    public static final String MyPreference_GameType = "CurrentGameType";

    // Countdown for the current question
    private CountDownTimer countDownTimer;

    SharedPreferences mySharedPreference;

    /**
     * Reads the session choice and sets up the counters, either fresh or saved, then the ads and
     * views, and starts the first countdown and question. The counters are filled before the views
     * display them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set game_activity_screen
        setContentView(R.layout.activity_game_screen);
        setTitle("GAME IN PROGRESS");
        //Initialize
        OnStopStatus = false;
        PopUpExists = false;

        //Get values from SharedPreference
        GetSharedPreferenceValues();

        //Get values from the start of the game OR from Shared Pref
        if (SelectedMode.equals("Resume"))
        {
            // A Resume start also reloads the difficulty, type and game mode saved with the
            // counters, replacing the values just read.
            ResumeGameInitialValues();
        }else{
            DefaultInitialValues();
        }


        //Prime the ad.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        LoadRewardVideoAd();

        //Initialize the InterstitialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        //Create ad request
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        CurrentLevel = findViewById(R.id.txtLevelNumber);
        CurrentLevel.setText(String.valueOf(LevelNumber));

        TotalQuestion = findViewById(R.id.txtQuestionAttempt);
        TotalQuestion.setText(String.valueOf(TotalQuestions));

        TotalScore = findViewById(R.id.txtPoints);
        TotalScore.setText(String.valueOf(Score));

        //linking New buttons
        Ans1 =  findViewById(R.id.btnAns1);
        Ans2 =  findViewById(R.id.btnAns2);
        Ans3 =  findViewById(R.id.btnAns3);
        Ans4 =  findViewById(R.id.btnAns4);

        //Onclick listeners
        Ans1.setOnClickListener(this);
        Ans2.setOnClickListener(this);
        Ans3.setOnClickListener(this);
        Ans4.setOnClickListener(this);

        //Linking the Skip button
        skip = findViewById(R.id.btnSkip);
        skip.setOnClickListener(this);

        //Linking Timer bonus button
        MoreTime = findViewById(R.id.btnGetTime);
        MoreTime.setOnClickListener(this);

        //Progress bar
        timealert = findViewById(R.id.progressbar_time_remaining);
        Drawable customDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        timealert.setProgressDrawable(customDrawable);

        //Break button
        Break = findViewById(R.id.btnBreak);
        Break.setOnClickListener(this);

        // SelectedMode decides how the first countdown starts: New uses TA, Resume the saved
        // seconds left, Practice the chosen seconds. On New, an unknown difficulty starts no
        // question.
        if (SelectedMode.equals("New"))
        {
            //Starting timer
            //The times based on level
            switch (SelectedDifficultyLevel) {
                case "Beginner":
                    TA = 7; //Seconds per question; also used for the total seconds
                    GetQuestionThread(TA);
                    break;
                case "Professional":
                    TA = 7;
                    GetQuestionThread(TA);
                    break;
                case "Master":
                    TA = 7;
                    GetQuestionThread(TA);
                    break;
            }
        } else if (SelectedMode.equals("Resume"))
        {
            switch (SelectedDifficultyLevel) {
                case "Beginner":
                    TA = 7; //Seconds per question; also used for the total seconds
                    break;
                case "Professional":
                    TA = 7;
                    break;
                case "Master":
                    TA = 7;
                    break;
                default:
                    TA = 0;
                    break;
            }

            // Resume continues from the saved seconds plus one. With no time left or an unknown
            // difficulty, the player goes back to DifficultyLevel.
            if ((timervar > 0) & (TA!= 0))
            {
                GetQuestionThread(timervar + 1);
            }else{
                startActivity(new Intent(this, DifficultyLevel.class));
                finish();
            }

        } else if (SelectedMode.equals("Practice"))
        {
            //The times based on Practice Seconds
            TA = SelectedPracticeSeconds;
            // Practice uses the chosen seconds per question, which is 0 when none was saved.
            GetQuestionThread(TA);
        }

        // The bar's maximum is TA even on Resume, where the first countdown starts from the saved
        // seconds.
        timealert.setMax(TA);

        //Setup the ad listener
        mInterstitialAd.setAdListener(new AdListener() {
            // Each closed interstitial stores the count and requests the next ad, then ends the
            // game; Quit relies on this whenever it shows the ad.
            @Override
            public void onAdClosed() {
                //Increment the ad shown count
                AdShownCount += 1;
                SaveAdCount();
                //Reload the add request
                mInterstitialAd.loadAd(adRequest);
                GetGameOverActivity();
            }
        });

    }//End OnCreate method


    /**
     * Created on the thread that builds the activity, which is the main thread, so handleMessage
     * may change views. GetQuestionThread sends one message per question.
     */
    Handler QuestionHandler = new Handler() {
        //Get question data from the worker thread and show it on screen

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            //Initiate Question,Options and Random assignment
            String stringQuestion = bundle.getString("Question");
            Answer = bundle.getInt("Answer"); //Declare the variable globally to pass answer through threads
            // A value from 1 to 4 picks the button that gets Answer; the three distractors fill
            // the other buttons. In TF games it is always 1.
            AnsButton =  bundle.getInt("CorrectButton");
            // True/False taps are judged by the question now shown.
            getRandPrediction = "Correct".equals(bundle.getString("TFResult")) ? 2 : 1;
            Integer Opt1 = bundle.getInt("Opt1");
            Integer Opt2 = bundle.getInt("Opt2");
            Integer Opt3 = bundle.getInt("Opt3");


            //Get Question String from bundle and Set the Question
            QuestionPad = findViewById(R.id.Question_board);
            QuestionPad.setText(stringQuestion);
            //increment the number of questions asked
            TotalQuestions += 1;
            TotalQuestion.setText(String.valueOf(TotalQuestions));
            // In TF games only True and False are shown, and which one is right depends on
            // getRandPrediction, not AnsButton.
            if (!SelectedGameType.contains("TF"))
            {
                //Each time a new question is loaded after arranging the question string
                //Make sure that other buttons are visible
                Ans3.setVisibility(View.VISIBLE);
                Ans4.setVisibility(View.VISIBLE);

                // The answer goes on its own button, and the option that button would otherwise
                // hold moves to Ans1.
                if (AnsButton == 1 ){
                    Ans1.setText(String.valueOf(Answer));
                    Ans2.setText(String.valueOf(Opt1));
                    Ans3.setText(String.valueOf(Opt2));
                    Ans4.setText(String.valueOf(Opt3));
                } else if (AnsButton == 2) {
                    Ans1.setText(String.valueOf(Opt1));
                    Ans2.setText(String.valueOf(Answer));
                    Ans3.setText(String.valueOf(Opt2));
                    Ans4.setText(String.valueOf(Opt3));
                } else if (AnsButton == 3) {
                    Ans1.setText(String.valueOf(Opt2));
                    Ans2.setText(String.valueOf(Opt1));
                    Ans3.setText(String.valueOf(Answer));
                    Ans4.setText(String.valueOf(Opt3));
                }else if (AnsButton == 4){
                    Ans1.setText(String.valueOf(Opt3));
                    Ans2.setText(String.valueOf(Opt1));
                    Ans3.setText(String.valueOf(Opt2));
                    Ans4.setText(String.valueOf(Answer));
                }
            }else{

                //this is only for True or false option
                //true/false choice
                Ans1.setText("True");
                //False answer
                Ans2.setText("False");
                //make invisible
                Ans3.setVisibility(View.GONE);
                Ans4.setVisibility(View.GONE);
            }
        }
    };

    //******************************************************Start onClick Method*********************************************
    @Override
    public void onClick(View v) {
        switch (v.getId()){     // Receive the view ID that is clicked. call the view id,using getId(), which returns the resource Id integer.
            case R.id.btnAns1:
                // Ans1 means True, which is right only when the statement was built with the real
                // result (getRandPrediction == 2).
                if (SelectedGameType.contains("TF")){
                    if (getRandPrediction == 2) {
                        //disabling the button to prevent quick double-taps which may give unexpected result.
                        Ans1.setEnabled(false);
                        //increase CorrectAnswers count
                        CalculationOnCorrectAnswers();
                        //Check for level up
                        SetLevel();
                        //Check and save data at the end of the level.
                        if (LevelNumber > 20 )
                        {
                            //Set LevelFinished = True
                            LevelFinished = true;
                            //Add data to database
                            AddScoreToDatabase();
                            // SetLevel has just moved past level 20, so the game ends. The state
                            // is saved with LevelFinished true before Game_Over opens.
                            SaveDataToSharedPreference();
                            startActivity(new Intent(this, Game_Over.class));
                            finish();
                        }else{
                            // The next question gets the full TA; GetQuestionThread cancels the
                            // old countdown first.
                            GetQuestionThread(TA);
                            //Re-enabling the button
                            Ans1.setEnabled(true);
                        }
                    }else{
                        // The countdown stops first so the time-out popup cannot open on top of
                        // the wrong-answer popup.
                        Cancel();
                        CalculationOnIncorrectAnswers();
                        InitiateWrongAnswerPopUp(Answer);
                    }
                } else {
                    if (AnsButton == 1 ){
                        //disabling the button to prevent quick double-taps which may give unexpected result.
                        Ans1.setEnabled(false);
                        //increase CorrectAnswers count
                        CalculationOnCorrectAnswers();
                        //Check for level up
                        SetLevel();
                        //Check and save data at the end of the level.
                        if (LevelNumber > 20 )
                        {
                            //Set LevelFinished = True
                            LevelFinished = true;
                            //Add data to database
                            AddScoreToDatabase();
                            SaveDataToSharedPreference();
                            startActivity(new Intent(this, Game_Over.class));
                            finish();
                        }else{
                            GetQuestionThread(TA);
                            //Re-enabling the button
                            Ans1.setEnabled(true);
                        }
                    }
                    else{
                        Cancel(); // stop the timer
                        CalculationOnIncorrectAnswers(); //Tasks in case of incorrect answer
                        InitiateWrongAnswerPopUp(Answer);
                    }

                }

                break;
            case R.id.btnAns2:
                if (SelectedGameType.contains("TF"))
                {
                    // Ans2 means False, which is right when getRandPrediction is not 2.
                    if (getRandPrediction == 2)
                    {
                        Cancel();
                        CalculationOnIncorrectAnswers();
                        InitiateWrongAnswerPopUp(Answer);
                    }else{
                        //disabling the button to prevent quick double-taps which may give unexpected result.
                        Ans2.setEnabled(false);
                        //increase CorrectAnswers count
                        CalculationOnCorrectAnswers();
                        //Check for level up
                        SetLevel();
                        //Check and save data at the end of the level.
                        if (LevelNumber > 20 )
                        {
                            //Set LevelFinished = True
                            LevelFinished = true;
                            //Add data to database
                            AddScoreToDatabase();
                            SaveDataToSharedPreference();
                            startActivity(new Intent(this, Game_Over.class));
                            finish();
                        }else{
                            GetQuestionThread(TA);
                            //Re-enabling the button
                            Ans2.setEnabled(true);
                        }
                    }
                } else
                {
                    if (AnsButton == 2 ){
                        //disabling the button to prevent quick double-taps which may give unexpected result.
                        Ans2.setEnabled(false);
                        //increase CorrectAnswers count
                        CalculationOnCorrectAnswers();
                        //Check for level up
                        SetLevel();
                        //Check and save data at the end of the level.
                        if (LevelNumber > 20 )
                        {
                            //Set LevelFinished = True
                            LevelFinished = true;
                            //Add data to database
                            AddScoreToDatabase();
                            SaveDataToSharedPreference();
                            startActivity(new Intent(this, Game_Over.class));
                            finish();
                        }else{
                            GetQuestionThread(TA);
                            //Re-enabling the button
                            Ans2.setEnabled(true);
                        }
                    }
                    else{
                        Cancel();
                        CalculationOnIncorrectAnswers();
                        InitiateWrongAnswerPopUp(Answer);
                    }
                }

                break;
            case R.id.btnAns3:
                // Ans3 and Ans4 are hidden in TF games, so only the four-choice check applies
                // here.
                if (AnsButton == 3 ){
                    //disabling the button to prevent quick double-taps which may give unexpected result.
                    Ans3.setEnabled(false);
                    //increase CorrectAnswers count
                    CalculationOnCorrectAnswers();
                    //Check for level up
                    SetLevel();
                    //Check and save data at the end of the level.
                    if (LevelNumber > 20 )
                    {
                        //Set LevelFinished = True
                        LevelFinished = true;
                        //Add data to database
                        AddScoreToDatabase();
                        SaveDataToSharedPreference();
                        startActivity(new Intent(this, Game_Over.class));
                        finish();
                    }else{
                        GetQuestionThread(TA);
                        //Re-enabling the button
                        Ans3.setEnabled(true);
                    }
                }
                else{
                    Cancel();
                    CalculationOnIncorrectAnswers();
                    InitiateWrongAnswerPopUp(Answer);
                }

                break;
            case R.id.btnAns4:
                if (AnsButton == 4 ){
                    //disabling the button to prevent quick double-taps which may give unexpected result.
                    Ans4.setEnabled(false);
                    //increase CorrectAnswers count
                    CalculationOnCorrectAnswers();
                    //Check for level up
                    SetLevel();
                    //Check and save data at the end of the level.
                    if (LevelNumber > 20 )
                    {
                        //Set LevelFinished = True
                        LevelFinished = true;
                        //Add data to database
                        AddScoreToDatabase();
                        SaveDataToSharedPreference();
                        startActivity(new Intent(this, Game_Over.class));
                        finish();
                    }else{
                        GetQuestionThread(TA);
                        //Re-enabling the button
                        Ans4.setEnabled(true);
                    }
                }
                else{
                    Cancel();
                    CalculationOnIncorrectAnswers();
                    InitiateWrongAnswerPopUp(Answer);

                }

                break;
            case R.id.btnSkip:
                skip.setEnabled(false);
                // The counter goes up first so the price includes this skip. The nth skip on a
                // level costs LevelNumber * 20 * n, so the second skip on level 3 costs 120.
                Level_Skip += 1;
                if ((Score - (LevelNumber * 20 * Level_Skip)) < 0)
                {
                    // Too few points: the counter goes back so a refused skip does not raise the
                    // next price.
                    Level_Skip -= 1;
                    skip.setEnabled(true);
                    Toast starNotEnough1 = Toast.makeText(getApplicationContext(), "Not enough Points  ",Toast.LENGTH_SHORT);
                    starNotEnough1.setGravity(Gravity.CENTER, 0, 40);
                    starNotEnough1.show();
                } else{

                    //Deduct points
                    TotalSkipped+=1;
                    Score -= LevelNumber * 20 * Level_Skip;
                    TotalScore.setText(String.valueOf(Score));
                    // A skip replaces the question and restarts the full countdown. It counts in
                    // neither CorrectAnswers nor IncorrectAnswers.
                    timealert.setMax(TA);
                    //Method to handle countdown timer
                    GetQuestionThread(TA);

                    //Renable the skip button.
                    skip.setEnabled(true);
                    Toast pointscolect = Toast.makeText(getApplicationContext(), "Points:  - "+LevelNumber*20*Level_Skip,Toast.LENGTH_SHORT);
                    pointscolect.setGravity(Gravity.CENTER, 0, 40);
                    pointscolect.show();
                }
                break;

            case R.id.btnGetTime: //Buy more time
                // Disable the button To prevent Quick Changes
                Break.setEnabled(false);
                // The price grows with each purchase on the level: LevelNumber * TA * n. With TA
                // 7, the second purchase on level 2 costs 28.
                Level_TR += 1;

                if ((Score - LevelNumber*TA*Level_TR)< 0){
                    // The counter goes back so a refused purchase leaves the price unchanged.
                    Level_TR -= 1;
                    //Re-enable the button
                    Break.setEnabled(true);

                    Toast starNotEnough = Toast.makeText(getApplicationContext(), "Not enough Points  ",Toast.LENGTH_SHORT);
                    starNotEnough.setGravity(Gravity.CENTER, 0, 40);
                    starNotEnough.show();

                } else {


                    //Deduct point based on response time and level
                    Score -= LevelNumber*TA*Level_TR;
                    TotalScore.setText(String.valueOf(Score));
                    //Start Over the counter based on Remaining time plus TA seconds.

                    Cancel(); //Should to make the counter static.

                    // The countdown restarts from the seconds left plus TA, so 3 left with TA 7
                    // gives 10, and the bar's maximum is stretched to the same value.
                    timealert.setMax(timervar + TA);
                    Start(timervar + TA);

                    //Re-enable the button
                    Break.setEnabled(true);

                    Toast starNotEnough2 = Toast.makeText(getApplicationContext(), "Points:  - "+LevelNumber*TA*Level_TR,Toast.LENGTH_SHORT);
                    starNotEnough2.setGravity(Gravity.CENTER, 0, 40);
                    starNotEnough2.show();

                }

                break;
            case R.id.btnBreak: //Play/Pause.
                //disable the Quick changes
                Break.setEnabled(false);
                // Feeds TotalBreaks for the saved stats. GamePause, raised in the popup, is the
                // per-level count.
                TotalBreaks += 1;
                Cancel(); //Should cancel the timer. to make the counter static during pause time.
                InitiatePopUpWindow_PlayPause();
                Break.setEnabled(true);
                break;
        }
    }
    //******************************************************************End On click method*****************************************

    @Override
    protected void onPause() {
        // The countdown stops while the activity is paused, and the flag lets onResume offer the
        // welcome-back popup.
        mAd.pause(this);
        super.onPause();
        Cancel();
        OnStopStatus = true;
    }

    @Override
    protected void onStop() {


        super.onStop();
        // Each stop writes the resumable state; SaveDataToSharedPreference skips this when
        // SelectedMode is Practice.
        SaveDataToSharedPreference(); //Save data to the preference.

    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
        //now check if this is the restart of the game and not a practice game.
        if (OnStopStatus && !SelectedMode.equals("Practice"))
        {
            // A popup that is already up keeps control; only the flag is cleared.
            if (!PopUpExists){
                InitiateResumeGamePopUp();
            }
            OnStopStatus = false;
        }
    }

    @Override
    protected void onDestroy() {
        mAd.destroy(this);
        super.onDestroy();
    }

    //If user pressed back button, show the pause pop up
    @Override
    public void onBackPressed() {
        // Back opens the pause popup instead of leaving the game, with the timer stopped first.
        Cancel();
        InitiatePopUpWindow_PlayPause();
    }


    /*
        ******************************************************Start timer**************************************************
        */
    private void Start(int timer) {
        // timervar holds the seconds left; the countdown only decreases it, once per tick.
        timervar = timer; // Assign the value of timer
        timealert.setProgress(timervar);  // Go to the method timealert in progressBar and pass timervar.

        //Counts down timer seconds, ticking every second.
        countDownTimer = new CountDownTimer(timervar*1000, 1000) {

            //Every countdown internal it will counter backward
            public void onTick(long millisUntilFinished) {
                timervar--;
                timealert.setProgress(timervar);
            }

            //After Total countdown times done then show the pop up window to ask user to continue or not.
            public void onFinish() {

                // onFinish also decreases it, then the time-out popup offers quitting, a life or a
                // video.
                timervar--;
                timealert.setProgress(timervar);
                //Here call the other method to show the pop for game over option.
                InitiatePopUpWindow();
            }
        };
        // start this countdown functions
        countDownTimer.start();
    }

    /**
     * Does nothing when no countdown is running. The field is cleared so a later check finds no
     * timer.
     */
    private void Cancel() {
        // To prepare for cancel the timer forcely
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancels any running countdown, starts a new one of TimerVar seconds, and builds the next
     * question on a worker thread, so the question arrives just after the timer has begun. The
     * worker reads LevelNumber and the selected type, mode and difficulty as they are when it
     * runs.
     */
    private void GetQuestionThread (final int TimerVar)
    {
        // Start the  timer and get the question
        Cancel();
        Start(TimerVar);

        //******************Get question in a separate thread, if it comes from main thread, main thread might get jammed due to large calculation**********************
        //Inner Runnable block
        new Thread(new Runnable() {
            @Override
            public void run() {

                Message msg = QuestionHandler.obtainMessage();
                Bundle bundle = new Bundle();
                // Initialize will Identity 0
                Integer Numa = 0;
                Integer Numb = 0;
                Integer Numc = 0;

                // An unknown difficulty, such as the NA default, matches no case below and leaves
                // all three numbers at 0.
                Random random = new Random();

                //The below switch block is deciding the level of each game based on the difficulty selected.
                switch (SelectedDifficultyLevel) {
                    case "Beginner":
                        Numa = random.nextInt(8) + 1; //Selecting random number between 1- 8 for the first number.
                        Numb = random.nextInt(8) + 1; //Selecting random number between 1- 8 for the second number.
                        Numc = random.nextInt(7) + 1; //Selecting random number between 1- 7 for the third number.
                        break;
                    case "Professional":
                        Numa = random.nextInt(18) + 1; //Selecting random number between 1- 18 for the first number.
                        Numb = random.nextInt(18) + 1; //Selecting random number between 1- 18 for the second number.
                        Numc = random.nextInt(18) + 1; //Selecting random number between 1- 18 for the third number.
                        break;

                    case "Master":
                        Numa = random.nextInt(9) + 10;//Selecting random number between 10- 18 for the first number.
                        Numb = random.nextInt(9) + 10;//Selecting random number between 10- 18 for the second number.
                        Numc = random.nextInt(9) + 10;//Selecting random number between 10- 18 for the third number.
                        break;
                }

                //Both signs start with the operator of the selected game mode
                String Sig1 = getSelectedOperator();
                String Sig2 = getSelectedOperator();

                //Below are the initial varibles - Their value will be initiated based on type and game mode.
                Integer Result = 0;
                //Picks one of two variants on levels 1-6 of the mixed game
                Integer Operator2 = random.nextInt(2)+1;
                //Picks one of four variants on the higher levels
                Integer Operator1 = random.nextInt(4)+1;

                ////*********************Main Calculation block*********************************************************************************************


                if (SelectedGameMode.equals("Mixed")){
                    // Mixed levels are tested one at a time and not in order. Levels 1-6 show "a
                    // op b = ?", 7-12 hide one operand of a two-number equation, 13-16 use three
                    // numbers, and 17-20 hide one of three.
                    if (LevelNumber == 1){

                        if (Operator2==1)
                        {
                            Result = Numa+Numb;
                            Sig1 = "+";
                        }
                        else if (Operator2==2)
                        {
                            Result = Numa-Numb;
                            Sig1 = "-";
                        }
                    }else if (LevelNumber == 2){
                        if (Operator2==1)
                        {
                            Result = Numa+Numb;
                            Sig1 = "+";
                        }
                        else if (Operator2==2)
                        {
                            Result = Numa*Numb;
                            Sig1 = "*";
                        }
                    }else if (LevelNumber == 3){
                        if (Operator2==1)
                        {
                            Result = Numa-Numb;
                            Sig1 = "-";
                        }
                        else if (Operator2==2)
                        {
                            Result = Numa*Numb;
                            Sig1 = "*";
                        }
                    }else if (LevelNumber == 4){
                        if (Operator2==1)
                        {
                            Result = Numa+Numb;
                            Sig1 = "+";
                        }
                        else if (Operator2==2)
                        {
                            // Division is built backwards so it comes out exact: a becomes a * b,
                            // and a / b then gives back the old a. For example, a 3 and b 4 show
                            // "12 / 4 = ?" with answer 3.
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                            Sig1 = "/";
                        }
                    }else if (LevelNumber == 5){
                        if (Operator2==1)
                        {
                            Result = Numa-Numb;
                            Sig1 = "-";
                        }
                        else if (Operator2==2)
                        {
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                            Sig1 = "/";
                        }
                    }else if (LevelNumber == 6){
                        if (Operator2==1)
                        {
                            Result = Numa*Numb;
                            Sig1 = "*";
                        }
                        else if (Operator2==2)
                        {
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                            Sig1 = "/";
                        }
                    }else if (LevelNumber == 7){
                        if(Operator1==1||Operator1==3){
                            // Levels 7-12 show "a op ? = b" for Operator1 1 or 2 and "? op a = b"
                            // for 3 or 4, so Result is the value that makes that form true. Here
                            // "a + ? = b" or "? + a = b" gives b - a.
                            Result = Numb-Numa;
                            Sig1 = "+";
                        } else if(Operator1==2){
                            // Operator1 2 shows "a - ? = b", so ? = a - b.
                            Result = 0-Numb + Numa;
                            Sig1 = "-";
                        }else if(Operator1==4){
                            // Operator1 4 shows "? - a = b", so ? = b + a.
                            Result = Numb+Numa;
                            Sig1 = "-";
                        }
                    }else if (LevelNumber == 8){
                        if(Operator1==1||Operator1==3){
                            Result = Numb-Numa;
                            Sig1 = "+";
                        }
                        else if(Operator1==2 || Operator1==4){
                            // b becomes a multiple of a, so b / a is exact. It is shown as "a * ?
                            // = b" or "? * a = b".
                            Numb = Numb*Numa;
                            Result = Numb/Numa;
                            Sig1 = "*";
                        }

                    }else if (LevelNumber == 9){
                        if(Operator1==1){
                            Result = 0-Numb + Numa;
                            Sig1 = "-";
                        } else if (Operator1==2||Operator1==4) {
                            Numb = Numb*Numa;
                            Result = Numb/Numa;
                            Sig1 = "*";
                        }else if (Operator1==3){
                            Result = Numb+Numa;
                            Sig1 = "-";

                        }
                    }else if (LevelNumber == 10){
                        if(Operator1==1||Operator1==3){
                            Result = Numb-Numa;
                            Sig1 = "+";
                        } else if (Operator1==2) {
                            // Operator1 2 shows "a / ? = b" with a made a multiple of b, so ? = a
                            // / b exactly.
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                            Sig1 = "/";
                        }else if (Operator1==4){
                            // Operator1 4 shows "? / a = b", so ? = b * a.
                            Result = Numb * Numa;
                            Sig1 = "/";
                        }
                    }else if (LevelNumber == 11){
                        if (Operator1==1){
                            Result = 0-Numb+Numa;
                            Sig1 = "-";
                        }else if (Operator1==2){
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                            Sig1 = "/";
                        }else if (Operator1==3){
                            Result = Numb+Numa;
                            Sig1 = "-";
                        }else if (Operator1==4){
                            Result = Numb*Numa;
                            Sig1 = "/";
                        }

                    }else if (LevelNumber == 12){

                        if(Operator1==1||Operator1==3){
                            Numb = Numb*Numa;
                            Result = Numb/Numa;
                            Sig1 = "*";
                        }else if(Operator1==2){
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                            Sig1 = "/";
                        }else if (Operator1==4){
                            Result = Numb*Numa;
                            Sig1 = "/";
                        }

                    }else if (LevelNumber == 13){
                        if (Operator1==1)
                        {
                            // Level 13 shows "a op b op c = ?". Java evaluates + and - left to
                            // right, the same way the shown expression reads.
                            Result = Numa+Numb+Numc;
                            Sig1 = "+";
                            Sig2 = "+";
                        } else if (Operator1 == 2)
                        {
                            Result = Numa+Numb-Numc;
                            Sig1 = "+";
                            Sig2 = "-";
                        } else if (Operator1 == 3)
                        {
                            Result = Numa-Numb-Numc;
                            Sig1 = "-";
                            Sig2 = "-";
                        }else if (Operator1 == 4)
                        {
                            Result = Numa-Numb+Numc;
                            Sig1 = "-";
                            Sig2 = "+";
                        }
                    }else if (LevelNumber == 17){
                        if (Operator1==1)
                        {
                            // Levels 17-20 show "a s1 b s2 ? = c" for Operator1 1 or 3 and "a s1 ?
                            // s2 b = c" for 2 or 4. Here both read as a + b + ? = c, so ? = c - (a
                            // + b).
                            Result = Numc-(Numa+Numb);
                            Sig1 = "+";
                            Sig2 = "+";
                        } else if (Operator1 == 2)
                        {
                            Result = Numc-(Numa+Numb);
                            Sig1 = "+";
                            Sig2 = "+";
                        } else if (Operator1 == 3)
                        {
                            // "a - b - ? = c" and "a - ? - b = c" both give ? = a - b - c.
                            Result = 0 - Numc+Numa-Numb;
                            Sig1 = "-";
                            Sig2 = "-";
                        }else if (Operator1 == 4)
                        {
                            Result = 0 - Numc-Numb+Numa;
                            Sig1 = "-";
                            Sig2 = "-";
                        }
                    }else if (LevelNumber == 18){
                        if (Operator1==1)
                        {
                            Result = Numa+Numb-Numc;
                            Sig1 = "+";
                            Sig2 = "-";
                        } else if (Operator1 == 2)
                        {
                            // Operator1 2 shows "a + ? - b = c", so ? = c - a + b.
                            Result = Numc-Numa+Numb;
                            Sig1 = "+";
                            Sig2 = "-";
                        } else if (Operator1 == 3)
                        {
                            // Operator1 3 shows "a - b + ? = c", so ? = c - a + b.
                            Result = Numc-Numa+Numb;
                            Sig1 = "-";
                            Sig2 = "+";
                        }else if (Operator1 == 4)
                        {
                            Result = Numa+Numb-Numc;
                            Sig1 = "-";
                            Sig2 = "+";
                        }
                    }else if (LevelNumber == 14){
                        if(Operator1==1){
                            // Java puts * before + and -, matching how "a + b * c" is read on
                            // screen.
                            Result = Numa+Numb*Numc;
                            Sig1 = "+";
                            Sig2 ="*";
                        }else if(Operator1==2){
                            Result = Numa-Numb*Numc;
                            Sig1 = "-";
                            Sig2 = "*";
                        }else if(Operator1==3){
                            Result = Numa*Numb+Numc;
                            Sig1 = "*";
                            Sig2 = "+";
                        }else if(Operator1==4){
                            Result = Numa*Numb-Numc;
                            Sig1 = "*";
                            Sig2 = "-";
                        }
                    } else if (LevelNumber == 19){

                        if(Operator1==1){
                            // c is rebuilt as b * c + a so (c - a) / b is exact and gives back the
                            // old c. For example, a 10, b 12, c 11 give c 142 and ? = 11 in "10 +
                            // 12 * ? = 142".
                            Numc = Numb*Numc+Numa;
                            Result = (Numc-Numa)/Numb;
                            Sig1 = "+";
                            Sig2 = "*";

                        } else if(Operator1==2){
                            Numc = Numb*Numc+Numa;
                            Result = (Numc-Numa)/Numb;
                            Sig1 = "+";
                            Sig2 = "*";

                        } else if(Operator1==3){
                            Numc = Numb*Numc+Numa;
                            // With a minus sign, "a - b * ? = c" needs the negated value. For
                            // example, a 10, b 12, old c 11 give c 142 and ? = -11, since 10 - 12
                            // * -11 = 142.
                            Result = 0 - (Numc-Numa)/Numb;
                            Sig1 = "-";
                            Sig2 = "*";

                        }else if(Operator1==4){
                            Numc = Numb*Numc+Numa;
                            Result = 0 - (Numc-Numa)/Numb;
                            Sig1 = "-";
                            Sig2 = "*";

                        }
                    }else if (LevelNumber == 20){

                        if(Operator1==1){
                            // Same construction as level 19.
                            Numc = Numb*Numc+Numa;
                            Result = (Numc-Numa)/Numb;
                            Sig1 = "+";
                            Sig2 = "*";

                        } else if(Operator1==2){
                            Numc = Numb*Numc+Numa;
                            Result = (Numc-Numa)/Numb;
                            Sig1 = "+";
                            Sig2 = "*";

                        } else if(Operator1==3){
                            Numc = Numb*Numc+Numa;
                            Result = 0 - (Numc-Numa)/Numb;
                            Sig1 = "-";
                            Sig2 = "*";

                        }else if(Operator1==4){
                            Numc = Numb*Numc+Numa;
                            Result = 0 - (Numc-Numa)/Numb;
                            Sig1 = "-";
                            Sig2 = "*";

                        }
                    } else if (LevelNumber == 15){
                        if (Operator1==1){
                            // b is made a multiple of c so b / c is exact.
                            Numb = Numb*Numc;
                            Result = Numa - Numb/Numc;
                            Sig1 = "-";
                            Sig2 = "/";

                        }else if (Operator1==2){
                            Numb = Numb*Numc;
                            Result = Numa + Numb/Numc;
                            Sig1 = "+";
                            Sig2 = "/";

                        }else if (Operator1 == 3){
                            // a is made a multiple of b so a / b is exact before c is taken away
                            // or added.
                            Numa = Numa*Numb;
                            Result = Numa/Numb-Numc;
                            Sig1 = "/";
                            Sig2 = "-";

                        }else if (Operator1 == 4){
                            Numa = Numa*Numb;
                            Result = Numa/Numb + Numc;
                            Sig1 = "/";
                            Sig2 = "+";

                        }
                    }else if (LevelNumber == 16){

                        if (Operator1==1){
                            // The smaller of a and b takes the factor c, so a * b / c, computed
                            // left to right, divides exactly. For example, a 2, b 5, c 3 turn a
                            // into 6, and 6 * 5 / 3 = 10.
                            if (Numa<Numb){
                                Numa=Numa*Numc;
                            }else{
                                Numb=Numb*Numc;
                            }
                            Result = Numa*Numb/Numc;
                            Sig1 = "*";
                            Sig2 = "/";

                        }else if (Operator1==2){
                            Result = Numa*Numb*Numc;
                            Sig1 = "*";
                            Sig2 = "*";

                        }else if (Operator1==3 || Operator1==4){
                            // a becomes a * b * c, so a / b * c, read left to right, is exact. For
                            // example, a 2, b 3, c 4 give a 24 and 24 / 3 * 4 = 32.
                            Numa=Numa*(Numb*Numc);
                            Result = Numa/Numb*Numc;
                            Sig1 = "/";
                            Sig2 = "*";

                        }
                    }

                } //End mixed game mode


                //*************ADD******************************************************************************

                //Level 1-6 -- 2 number field add**Level 7-12 -- 2 number field with missing number**Level 13-20 -- 3 number field add
                else if (SelectedGameMode.equals("Add")){

                    // Add: levels 1-6 show "a + b = ?", and 7-12 show "a + ? = b" or "? + a = b",
                    // so ? = b - a. Levels 13-16 sum three numbers, and 17-20 hide one of them.
                    if (LevelNumber >= 1 && LevelNumber < 7)
                    {
                        Sig1 = "+";
                        Result = Numa+Numb;
                    } else if (LevelNumber >= 7 && LevelNumber < 13) {

                        Sig1 = "+";
                        Result = Numb-Numa;

                    } else if (LevelNumber >= 13 && LevelNumber < 17) {

                        Sig1 = "+";
                        Sig2 = "+";
                        Result = Numa + Numb + Numc;
                    } else if (LevelNumber >= 17 && LevelNumber <= 20) {
                        Sig1 = "+";
                        Sig2 = "+";
                        Result = Numc - (Numa + Numb);
                    }

                }//-------------------Add Game logic ends here...
                //********************** Sub GAME********************************************************************************************************
                else if (SelectedGameMode.equals("Sub")){

                    // Levels 7-12: Operator1 1 or 2 show "a - ? = b" (? = a - b); otherwise "? - a
                    // = b" (? = a + b).
                    if (LevelNumber >= 1 && LevelNumber < 7)
                    {
                    Sig1 = "-";
                     Result = Numa-Numb;
                     }else if (LevelNumber >= 7 && LevelNumber < 13) {
                        Sig1 = "-";
                        if (Operator1==2||Operator1==1){
                            Result = 0-Numb + Numa;
                        }else{
                            Result = Numb+Numa;
                        }
                    } else if (LevelNumber >= 13 && LevelNumber < 17) {
                        Sig1 = "-";
                        Sig2 = "-";
                        Result = Numa-Numb-Numc;
                    } else if (LevelNumber >= 17 && LevelNumber <= 20) {
                        Sig1 = "-";
                        Sig2 = "-";

                        if(Operator1==1||Operator1==3){
                            // Shown as "a - b - ? = c" or "a - ? - b = c"; both give ? = a - b -
                            // c.
                            Result = 0-Numc + Numa -Numb;
                        }else{
                            Result = 0 - Numc - Numb + Numa;
                        }
                    }

                   }//-------Sub game logic ends here...
                    //****************************** Mul GAME******************************************************************************************
                else if (SelectedGameMode.equals("Mul")){


                    if (LevelNumber >= 1 && LevelNumber < 7)
                    {
                     Sig1 = "*";
                     Result = Numa*Numb;
                     }else if (LevelNumber >= 7 && LevelNumber < 13) {

                        // Sig1 keeps the "*" from getSelectedOperator. b becomes a multiple of a
                        // so b / a is exact for "a * ? = b" or "? * a = b".
                        Numb = Numb*Numa;
                        Result = Numb/Numa;

                    } else if (LevelNumber >= 13 && LevelNumber < 17) {
                        Sig1 = "*";
                        Sig2 = "*";
                        Result = Numa*Numb*Numc;

                    } else if (LevelNumber >= 17 && LevelNumber <= 20) {
                        Numb = Numb*Numa;
                        Result = Numb/Numa;
                    }


                }//-------Mul game logic ends here...

                //************** Div GAME************************************************************************************************************

                else if (SelectedGameMode.equals("Div")){

                    if (LevelNumber >= 1 && LevelNumber < 7)
                    {
                    Sig1 = "/";
                    Numa = Numa*Numb;
                    Result = Numa/Numb;

                    } else if (LevelNumber >= 7 && LevelNumber < 13) {

                        // Operator1 1 or 2 show "a / ? = b" with a a multiple of b. 3 or 4 show "?
                        // / a = b", so ? = a * b.
                        if(Operator1==2||Operator1==1){
                            Sig1 = "/";
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                        }else{
                            Sig1 = "/";
                            Result = Numa*Numb;
                        }

                    } else if (LevelNumber >= 13 && LevelNumber < 17) {
                        // Div keeps two numbers on levels 13-16; the display below leaves c out.
                        Sig1 = "/";
                        Numa = Numa*Numb;
                        Result = Numa/Numb;
                    } else if (LevelNumber >= 17 && LevelNumber <= 20) {

                        if(Operator1==2||Operator1==1){
                            Sig1 = "/";
                            Numa = Numa*Numb;
                            Result = Numa/Numb;
                        }else{
                            Sig1 = "/";
                            Result = Numa*Numb;
                        }
                    }

                   }//-------Div game logic ends here...


                ////*********************Main Calculation end*********************************************************************************************

                //true false predictor: 2 shows the correct result, otherwise a wrong one. This
                // local copy leaves the field to the question on screen until the handler runs.
                Integer getRandPrediction = random.nextInt(2)+1;

                //***********************---------ARRANGE THE DISPLAYING QUESTION ---------***********************************************

                String StringQuestionS =""; // Question string which will display.
                //TF = True or false option
                if (LevelNumber == 1  || LevelNumber == 2 ||LevelNumber == 3 ||LevelNumber == 4 ||LevelNumber == 5 ||LevelNumber == 6)
                {
                    //Format   xx + xx = xx
                    if (SelectedGameType.equals("TF")){
                        // 2 writes the true equation; any other value swaps in a wrong result.
                        if (getRandPrediction == 2){
                            //correct statement
                            StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" = "+Result;
                        }else{
                            //incorrect statement with a random wrong result
                            StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" = "+String.valueOf(getRandomAnswerForTrueFalse(Result));
                        }
                    }else{
                        StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" = ?";

                    }

                } else if (LevelNumber == 7 || LevelNumber == 8 || LevelNumber == 9 || LevelNumber == 10 || LevelNumber == 11 || LevelNumber == 12)
                {
                    //The missing number is the result
                    if (SelectedGameType.equals("TF")){
                        if (getRandPrediction == 2){
                            // Operator1 1 or 2 hide the right operand and 3 or 4 the left one; the
                            // calculation above uses the same split.
                            if(Operator1==1||Operator1==2){
                                StringQuestionS = " " + Numa+" "+Sig1+" "+Result+" = "+Numb;
                            }else{
                                StringQuestionS = " "+Result+" "+Sig1+" "+Numa+" = "+Numb;
                            }
                        }else{
                            if(Operator1==1||Operator1==2) {
                                // A false statement shows a nearby value in place of Result.
                                // getRandomAnswerForTrueFalse never returns Result itself.
                                StringQuestionS = " "+Numa + " " + Sig1 + " " + getRandomAnswerForTrueFalse(Result) + " = " + Numb;
                            }else{
                                StringQuestionS = " "+getRandomAnswerForTrueFalse(Result) + " " + Sig1 + " " + Numa + " = " + Numb;
                            }

                        }
                    }
                    else{
                        if(Operator1==1||Operator1==2){
                            StringQuestionS = " "+Numa+" "+Sig1+"  ? = "+Numb;
                        }else{
                            StringQuestionS = "  ?  "+Sig1+" " +Numa+" = "+Numb;
                        }
                    }
                }else if (LevelNumber == 13 || LevelNumber == 14 || LevelNumber == 15 || LevelNumber == 16 ){

                    //Three numbers, except for the Div game which keeps two
                    if (SelectedGameType.equals("TF")){
                        if (getRandPrediction == 2)
                        {
                            if (SelectedGameMode.equals("Div"))
                            {
                                StringQuestionS = " " + Numa + " "+Sig1+" " +Numb+ " = "+Result;
                            }else{
                                StringQuestionS = " " + Numa + " " + Sig1 + " " + Numb + " " + Sig2 + " " + Numc + " = " + Result;
                            }
                        }else{
                            if (SelectedGameMode.equals("Div")){
                                StringQuestionS = " " + Numa + " " + Sig1 + " " + Numb + " = " + getRandomAnswerForTrueFalse(Result);
                            }else {
                                StringQuestionS = " " + Numa + " " + Sig1 + " " + Numb + " " + Sig2 + " " + Numc + " = " + getRandomAnswerForTrueFalse(Result);
                            }
                        }
                    }
                    else{

                        if (SelectedGameMode.equals("Div")){

                            StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" = ?";
                        }
                        else{
                            StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" "+Sig2+" "+Numc+" = ?";
                        }
                    }

                } else if (LevelNumber == 17 || LevelNumber == 18 || LevelNumber == 19 || LevelNumber == 20){
                    //The missing number is the result; Mul and Div keep two numbers

                    if (SelectedGameType.equals("TF")){

                        if (getRandPrediction == 2){

                            if (SelectedGameMode.equals("Div") || SelectedGameMode.equals("Mul")){
                                if (Operator1 == 1 || Operator1 == 2){
                                    StringQuestionS = " "+Numa+" "+Sig1+" "+Result+" = "+Numb;
                                }else{
                                    StringQuestionS = " "+Result+" "+Sig1+" "+Numa+" = "+Numb;
                                }
                            }else{
                                // This split has to match the one the Result formulas assume: 1 or
                                // 3 hide the last operand, and 2 or 4 the middle one.
                                if (Operator1 == 1 || Operator1 == 3){
                                    StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" "+Sig2+" "+Result+" = "+Numc;
                                }else{
                                    StringQuestionS = " "+Numa+" "+Sig1+" "+Result+" "+Sig2+" "+Numb+" = "+Numc;
                                }
                            }

                        }else{

                            if (SelectedGameMode.equals("Div") || SelectedGameMode.equals("Mul")){
                                if (Operator1 == 1 || Operator1 == 2){
                                    StringQuestionS = " "+Numa+" "+Sig1+" "+getRandomAnswerForTrueFalse(Result)+" = "+Numb;
                                }else{
                                    StringQuestionS = " "+getRandomAnswerForTrueFalse(Result)+" "+Sig1+" "+Numa+" = "+Numb;
                                }
                            }else{
                                if (Operator1 == 1 || Operator1 == 3){
                                    StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" "+Sig2+" "+getRandomAnswerForTrueFalse(Result)+" = "+Numc;
                                }else{
                                    StringQuestionS = " "+Numa+" "+Sig1+" "+getRandomAnswerForTrueFalse(Result)+" "+Sig2+" "+Numb+" = "+Numc;
                                }
                            }

                        }

                    }

                    else{
                        // On levels 17-20, Mul and Div computed a missing operand of two numbers,
                        // so they use the two-number forms.
                        if (SelectedGameMode.equals("Div") || SelectedGameMode.equals("Mul")){
                            if (Operator1 == 1 || Operator1 == 2){
                                StringQuestionS = " "+Numa+" "+Sig1+"  ? = "+Numb;
                            }else{
                                StringQuestionS = "  ?  "+Sig1+" "+Numa+" = "+Numb;
                            }
                        }else{
                            if (Operator1 == 1 || Operator1 == 3){
                                StringQuestionS = " "+Numa+" "+Sig1+" "+Numb+" "+Sig2+"  ? = "+Numc;
                            }else{
                                StringQuestionS = " "+Numa+" "+Sig1+"  ?  "+Sig2+" "+Numb+" = "+Numc;
                            }
                        }
                    }
                }


                // Save all question details in the bundle.
                bundle.putString("Question", StringQuestionS);
                bundle.putInt("Answer", Result);

                if (SelectedGameType.contains("TF"))
                {
                    if (getRandPrediction == 2)
                    {
                        bundle.putString("TFResult", "Correct");
                    }else{
                        bundle.putString("TFResult", "Incorrect");
                    }
                }


                //Choosing the correct button and Then Putting the rest of the buttons with the different numbers
                Integer Opt1 = 0;
                Integer Opt2 = 0;
                Integer Opt3 = 0;
                Integer Ans = 1;
                Integer Start = 0;
                //No Answer needed for True or False
                if (!SelectedGameType.contains("TF")) {
                    // In TF games Ans stays 1 and the three options stay 0.
                    Ans = random.nextInt(4) + 1;//Get a value between 1-4 to Initiate a button as answers Button

                    // Distractors come from Start..Result + 10, leaving out Result. Start is 0 for
                    // a positive Result and Result - 3 otherwise. For example, Result 5 gives
                    // 0..15 without 5, and Result -4 gives -7..6 without -4.
                    if (Result <= 0)
                        Start = Result - 3;

                    //**********Arrange the variables in a rondom position********
                    ArrayList<Integer> listOfIntegers = new ArrayList<>();
                    // The list always holds at least 11 values (Result 1 gives 0..11 without 1),
                    // so indices 1-3 exist. Entries are distinct, so the three options differ from
                    // each other and from Result.
                    for (int i = Start; i <= Result + 10; i++) {
                        if (i != Result) listOfIntegers.add(i);
                    }
                    Collections.shuffle(listOfIntegers);
                    // Index 0 of the shuffled list is never used.
                    for (int i = 1; i < 4; i++) {
                        if (i == 1) Opt1 = listOfIntegers.get(i);
                        else if (i == 2) Opt2 = listOfIntegers.get(i);
                        else Opt3 = listOfIntegers.get(i);
                    }
                }

                //Get Answer button and Put it to hold Bundle.
                bundle.putInt("CorrectButton", Ans);
                //Putting the option answers in the bundle.
                bundle.putInt("Opt1", Opt1);
                bundle.putInt("Opt2", Opt2);
                bundle.putInt("Opt3", Opt3);

                msg.setData(bundle);
                // The handler, on the main thread, puts this on screen and sets Answer and
                // AnsButton.
                QuestionHandler.sendMessage(msg);
            }
        }).start(); //End of thread runnable block.

    }


    //Generating random wrong Answer for TF question
    // Ans is the correct answer
    private int getRandomAnswerForTrueFalse(int Ans){
        // Picks a wrong value from Start..Ans + 4, where Start is 0 for a positive Ans and Ans - 3
        // otherwise. For example, Ans 6 draws from 0..10 without 6. The smallest list, for Ans 1,
        // holds 0 and 2..5, five values, so index 2 always exists and the result never equals Ans.
        int Start = 0;
        if (Ans <= 0)
            Start = Ans - 3;

        ArrayList<Integer> listOfIntegers = new ArrayList<>();

        for(int i = Start; i <= Ans + 4; i++)
        {
            if (i != Ans)
                listOfIntegers.add(i);
        }
        Collections.shuffle(listOfIntegers);

        int Opt2 = listOfIntegers.get(2);
        return Opt2;
    }

    /*
     **************************************************Pop Up window******************************************************
     */
    //Pop Up window shown when the time is up
    private void InitiatePopUpWindow()
    {
        popUpNum = 1;
        PopUpExists = true;
        //Initialize the pop up window to inform user that game is over
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(GameScreen.this);
        // View of the pop up
        View mView = getLayoutInflater().inflate(R.layout.popup_game_over,null);
        Button Quit = mView.findViewById(R.id.btnQuit); //Quit button
        Button Life = mView.findViewById(R.id.btnLife); //Life button
        TextView LifeBallance = mView.findViewById(R.id.txtLifeBalance);
        TextView txtwatchVideotext = mView.findViewById(R.id.txtwatchVideotext);
        Button PlayVideo = mView.findViewById(R.id.btnPlayVideo);

        //TextView field
        final TextView titleText = mView.findViewById(R.id.textView_gameoverTitle);
        final TextView descText = mView.findViewById(R.id.textView_gameoverDesc);

        // A life is offered only when Score covers LevelNumber * 50, which is 200 on level 4, and
        // a life is left. The reward video also needs a network and a loaded ad.
        if (((Score - (LevelNumber * 50))  >= 0) && (LifeAvailable >= 1) ) //Check number of points and available life on this level
        {
            Life.setVisibility(View.VISIBLE);
            LifeBallance.setVisibility(View.VISIBLE);
            Life.setEnabled(true);
            Life.setText(" Use Life with "+ (LevelNumber * 50) +" Points  ");

            if (isOnline() && mAd.isLoaded()){
                txtwatchVideotext.setVisibility(View.VISIBLE);
                PlayVideo.setVisibility(View.VISIBLE);
            }else{
                txtwatchVideotext.setVisibility(View.GONE);
                PlayVideo.setVisibility(View.GONE);
            }
        }else { //Not enough points or no life left
            //Inform(Not Enough Point)--
            //Set disabled the Life button
            Life.setEnabled(false);
            Life.setText(R.string.not_enough_points);

            Life.setVisibility(View.GONE);
            LifeBallance.setVisibility(View.GONE);
            txtwatchVideotext.setVisibility(View.GONE);
            PlayVideo.setVisibility(View.GONE);

            //Enough points but no life left: watch video for more
            if ((Score - (LevelNumber * 50))  >= 0){
                if (isOnline() && mAd.isLoaded()){
                    LifeBallance.setVisibility(View.VISIBLE);
                    txtwatchVideotext.setVisibility(View.VISIBLE);
                    PlayVideo.setVisibility(View.VISIBLE);
                }else{
                    LifeBallance.setVisibility(View.GONE);
                    txtwatchVideotext.setVisibility(View.GONE);
                    PlayVideo.setVisibility(View.GONE);
                }
            }

        }


        // Set the view to the builder
        mBuilder.setView(mView);

        titleText.setText("Game Over");
        descText.setText("Game Over, Want to play more?");

        //make view not cancelable
        mBuilder.setCancelable(false);
        //Create the pop up window
        final AlertDialog dialog1 = mBuilder.create();
        //Make the background transparent
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //show the pop up window
        dialog1.show();

        LifeBallance.setText("Available Lives for this level: "+LifeAvailable);

        Quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if the ad is ready
                if (mInterstitialAd.isLoaded() && isOnline()){
                    // The stored count is reread and saved back first. Every fourth value, such as
                    // 0, 4 or 8, shows the interstitial, and onAdClosed then counts it and opens the
                    // game-over screen. Any other value goes there at once.
                    if (GetAdCount() % 4 == 0){
                        //Show Ad
                        mInterstitialAd.show();
                    }else{
                        AdShownCount += 1;
                        SaveAdCount();
                        //Load Game over screen
                        GetGameOverActivity();
                    }
                }else{
                    // Offline or with no ad loaded, the count still advances, so the every-fourth
                    // pattern keeps moving.
                    GetAdCount();
                    AdShownCount += 1;
                    SaveAdCount();
                    //Load Game over screen
                    GetGameOverActivity();
                }
                //Disable quit button
                Quit.setEnabled(false);
            }
        });

        //Sent for life button
        Life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpExists = false; //Set the PopUpExist to false,
                // A life costs LevelNumber * 50 points here and brings a new question with the
                // full TA.
                LifeUsed+=1;
                LifeAvailable-=1; //Decrement one life.
                Score -= LevelNumber * 50; //Deduct the points paid to use life.
                TotalScore.setText(String.valueOf(Score));
                timealert.setMax(TA);
                GetQuestionThread(TA);
                dialog1.dismiss(); //Closing the pop up window
                Life.setEnabled(false);
            }
        });

    //Startup the reward video

        PlayVideo.setOnClickListener(new View.OnClickListener() {
            // When the video closes, onRewardedVideoAdClosed reopens this popup from popUpNum,
            // with any lives added by onRewarded.
            @Override
            public void onClick(View v) {
                //Disable the PlayVideo button
                PlayVideo.setEnabled(false);
                //Check whether ad is loded or not
                if (mAd.isLoaded() && isOnline()){
                    //Show ad
                    mAd.show();
                    //Dismis the pop up
                    dialog1.dismiss();
                }

                //Renable the playvideo button
                PlayVideo.setEnabled(true);
            }
        });

    }


    private void InitiateWrongAnswerPopUp(final int Answer1)
    {
        popUpNum = 2;
        PopUpExists = true;
        //Initialize the pop up window to inform user that,Answer is wrong
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(GameScreen.this);
        // View of the pop up
        View mView = getLayoutInflater().inflate(R.layout.popup_game_over,null);
        Button Quit = mView.findViewById(R.id.btnQuit); //Quit button
        Button Life = mView.findViewById(R.id.btnLife); //Life button
        TextView LifeBallance = mView.findViewById(R.id.txtLifeBalance);
        TextView txtwatchVideotext = mView.findViewById(R.id.txtwatchVideotext);
        Button PlayVideo = mView.findViewById(R.id.btnPlayVideo);


        //TextView field
        final TextView titleText = mView.findViewById(R.id.textView_gameoverTitle);
        final TextView descText = mView.findViewById(R.id.textView_gameoverDesc);

        // The wrong-answer popup prices a life at LevelNumber * 10, which is 40 on level 4.
        if ((((Score - (LevelNumber * 10))  >= 0) ) && (LifeAvailable >= 1)) //Enough points and a life left to go on
        {
            //Enough point to consume, then only show this button.
            Life.setEnabled(true);
            Life.setVisibility(View.VISIBLE);
            LifeBallance.setVisibility(View.VISIBLE);
            Life.setText(" Use Life with "+ (LevelNumber * 10) +" Points  ");
            if (isOnline() && mAd.isLoaded()){
                txtwatchVideotext.setVisibility(View.VISIBLE);
                PlayVideo.setVisibility(View.VISIBLE);
            }else{
                txtwatchVideotext.setVisibility(View.GONE);
                PlayVideo.setVisibility(View.GONE);
            }
        }else {
            //Inform(Not Enough Point)--
            //Set disabled the Life button
            Life.setEnabled(false);
            Life.setText(R.string.not_enough_points);

            Life.setVisibility(View.GONE);
            LifeBallance.setVisibility(View.GONE);
            txtwatchVideotext.setVisibility(View.GONE);
            PlayVideo.setVisibility(View.GONE);

            //If there are enough points but no life left, ask to watch video
            if ((Score - (LevelNumber * 10))  >= 0){
                if (isOnline() && mAd.isLoaded()){
                    LifeBallance.setVisibility(View.VISIBLE);
                    txtwatchVideotext.setVisibility(View.VISIBLE);
                    PlayVideo.setVisibility(View.VISIBLE);
                }else{
                    LifeBallance.setVisibility(View.GONE);
                    txtwatchVideotext.setVisibility(View.GONE);
                    PlayVideo.setVisibility(View.GONE);
                }
            }
        }

        // Set the view to the builder
        mBuilder.setView(mView);

        titleText.setText("Oops! Wrong Answer.");
        descText.setText("The correct answer is: "+(Answer1));

        //Set the dialog to not cancelable and not dismiss
        mBuilder.setCancelable(false);
        final AlertDialog dialog2 = mBuilder.create(); //Create the pop up window
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0)); //Make the background transparent
        dialog2.show(); //show the pop up window

        LifeBallance.setText("Available Lives for this level: "+LifeAvailable);

        Quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if the ad is ready
                if (mInterstitialAd.isLoaded() && isOnline()){
                    if (GetAdCount() % 4 == 0){
                        //Show Ad
                        mInterstitialAd.show();
                    }else{
                        AdShownCount += 1;
                        SaveAdCount();
                        //Load Game over screen
                        GetGameOverActivity();
                    }
                }else{
                    GetAdCount();
                    AdShownCount += 1;
                    SaveAdCount();
                    //Load Game over screen
                    GetGameOverActivity();
                }
                //Disable quit button
                Quit.setEnabled(false);
            }
        });

        //Sent for life button
        Life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpExists = false;
                LifeUsed+=1;
                LifeAvailable-=1;
                Score -= LevelNumber*10;
                TotalScore.setText(String.valueOf(Score));
                timealert.setMax(TA);
                //Call the custom method for creating question
                GetQuestionThread(TA);
                dialog2.dismiss();
                Life.setEnabled(false);
            }
        });

        PlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Disable the PlayVideo button
                PlayVideo.setEnabled(false);
                //Check whether ad is loded or not
                if (mAd.isLoaded() & isOnline()){
                    //Show ad
                    mAd.show();
                    //Dismis the pop up
                    dialog2.dismiss();
                }

                //Renable the playvideo button
                PlayVideo.setEnabled(true);
            }
        });

    }


    /*
    **************************************************Pop Up window-------PLAY/PAUSE BUTTON******************************************************
    */

    private void InitiatePopUpWindow_PlayPause()
    {
        // Pause popup. Either button drops the current question: Play starts a fresh one with the
        // full TA, and Later saves and goes back to MainActivity.
        PopUpExists = true;
        GamePause +=1;
        //Initialize the pop up window to inform user that the game is paused
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(GameScreen.this);
        // View of the pop up
        View mView = getLayoutInflater().inflate(R.layout.popup_play_pause,null);
        Button PlayAgain = mView.findViewById(R.id.btnPlay); //Play button
        Button PlayLater = mView.findViewById(R.id.btnRateLater);//Later button

        //TextView field
        final TextView titleText = mView.findViewById(R.id.textView_playpausTitle);
        final TextView descText = mView.findViewById(R.id.textView_playpauseDesc);

        if (SelectedMode.equals("Practice"))
        {
            PlayLater.setText(R.string.quit_practice_game);
        }else{
            PlayLater.setText(R.string.play_later_text);
        }

        // Set the view to the builder
        mBuilder.setView(mView);

        titleText.setText("Break Time!");
        descText.setText("You can replay now. You will get new question once you start.");

        //Set the dialog to not cancelable and not dismiss
        mBuilder.setCancelable(false);
        final AlertDialog dialog3 = mBuilder.create(); //Create the pop up window
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(0)); //Make the background transparent
        dialog3.show(); //show the pop up window



        //Try to Play later- Datas will be saved from sharedPreference
        PlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent4 = new Intent(GameScreen.this, MainActivity.class);

                if (!SelectedMode.equals("Practice")) // You are not in practice mode
                {
                    PopUpExists = false; //the Popupwondow is not exist anymore,
                    PlayLater.setEnabled(false);

                    SaveDataToSharedPreference();

                    startActivity(intent4); //go to the main menu.
                    finish(); //finishing the game
                    PlayLater.setEnabled(true);

                }else{
                    //Nothing to save for practice mode
                    startActivity(intent4); //go to the main menu.
                    finish(); //finishing the game

                }
            }
        });

        //the user Tried to Play Again
        PlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpExists = false; //the Popupwondow is not exist anymore,
                PlayAgain.setEnabled(false);
                // GetQuestionThread cancels this countdown and starts its own, so the question and
                // the timer begin together.
                Start(TA);
                timealert.setMax(TA);
                GetQuestionThread(TA);
                dialog3.dismiss(); //Dissmiss the pop up window, and resume the game.
                PlayAgain.setEnabled(true);
            }
        });

    }

    //Whenever the app stops in between the game, this popup will be called
    private void InitiateResumeGamePopUp()
    {
        // Shown from onResume after a pause. It does not set PopUpExists.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(GameScreen.this);
        // View of the pop up
        View mView = getLayoutInflater().inflate(R.layout.popup_play_pause,null);
        Button PlayAgain = mView.findViewById(R.id.btnPlay); //Play button
        Button PlayLater = mView.findViewById(R.id.btnRateLater); //Later button

        //TextView field
        final TextView titleText = mView.findViewById(R.id.textView_playpausTitle);
        final TextView descText = mView.findViewById(R.id.textView_playpauseDesc);
        // Set the view to the builder
        mBuilder.setView(mView);
        //Set the dialog to not cancelable and not dismiss
        mBuilder.setCancelable(false);
        titleText.setText("Welcome Back!");
        descText.setText("What would you like to do?");

        final AlertDialog dialog4 = mBuilder.create(); //Create the pop up window
        dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(0));  //Make the background transparent
        dialog4.show(); //show the pop up window


        //Try to Play later- Datas will be saved from sharedPreference
        PlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //disable the button
                PlayLater.setEnabled(false);
                //Save Data on the Shared Prefrence
                SaveDataToSharedPreference();
                //Now open the MainActivity, and closing the current Game.
                Intent intent4 = new Intent(GameScreen.this, MainActivity.class);
                startActivity(intent4);
                finish();
                PlayLater.setEnabled(true);

            }
        });

        //the user Tried to Play Again
        PlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayAgain.setEnabled(false);
                    Start(TA);
                    timealert.setMax(TA);

                GetQuestionThread(TA);
                dialog4.dismiss(); //Dissmiss the pop up window, and resume the game.
                PlayAgain.setEnabled(true);
            }
        });

    }

    //For the Practice mode only where the user doesn't have any life or score to lose..
    private void InitiatePracticeGameOverScreen()
    {
        //Initialize the pop up window to inform user among his game info
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(GameScreen.this);
        // View of the pop up
        View mView = getLayoutInflater().inflate(R.layout.popup_practice_score,null);
        //Home button and replay button on the menu
        ImageButton BTN_Home = mView.findViewById(R.id.ibtnHome_Practice);
        ImageButton BTN_Replay = mView.findViewById(R.id.ibtnReplay_Practice);

        //TextView field
        final TextView TXT_Score = mView.findViewById(R.id.txtPractice_Score);
        final TextView TXT_TotalQ = mView.findViewById(R.id.txtPracticeQuestions);
        final TextView TXT_Level = mView.findViewById(R.id.txtPracticeLevel);
        final TextView TXT_TotalSec = mView.findViewById(R.id.txtPracticeTime);

        String TimeConversion = timeConversion(TotalSeconds);
        String TotQ = String.valueOf(TotalQuestions);
        String Lev = String.valueOf(LevelNumber);

        TXT_Score.setText(String.valueOf(Score));
        TXT_TotalQ.setText(TotQ);
        TXT_Level.setText(Lev);
        TXT_TotalSec.setText(TimeConversion);
        // Set the view to the builder
        mBuilder.setView(mView);
        //Set the dialog to not cancelable and not dismiss
        mBuilder.setCancelable(false);
        final AlertDialog dialog5 = mBuilder.create(); //Create the pop up window
        dialog5.getWindow().setBackgroundDrawable(new ColorDrawable(0));  //Make the background transparent
        dialog5.show(); //show the pop up window

        //Go to the home screen
        BTN_Home.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent intent4 = new Intent(GameScreen.this, MainActivity.class);
                startActivity(intent4);
                finish();
            }
        });

        //Open the game statistics screen.
        BTN_Replay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent5 = new Intent(GameScreen.this, GameStatistics.class);
                startActivity(intent5);
                finish();
            }
        });
    }

    // TimeConversion Method
    private static String timeConversion(int seconds) {
        // 3725 seconds gives "1 : 2 : 5". Hours are not capped and fields are not zero-padded.
        int s = seconds % 60;
        seconds = seconds/60;
        int m = seconds % 60;
        seconds = seconds/60;
        int h = seconds;

        return h+" : "+m+" : "+s;
    }


    /*************************************SHARED PREFERENCE**************************************************************/

    private void SaveDataToSharedPreference (){

        // Saves on a new thread, so the fields are read when that thread runs, not when this is
        // called. The keys must match ResumeGameInitialValues.
        if (!SelectedMode.equals("Practice")) // You are not in practice mode
        {
            //Save the game state in the SharedPreference on a background thread
            Runnable saveRunnable = new Runnable() {
                @Override
                public void run() {
                    SharedPreferences mPrefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefs.edit();
                    //Save the game type
                    editor.putString("Difficulty", SelectedDifficultyLevel);
                    editor.putString("GT", SelectedGameType);
                    editor.putString("GM", SelectedGameMode);
                    editor.putInt("Level", LevelNumber); //save current level
                    editor.putInt("Score", Score); //Save score
                    editor.putInt("TotalSeconds", TotalSeconds);
                    editor.putInt("TotalQuestion", TotalQuestions);
                    editor.putInt("TotalAnswers", TotalAnswers);
                    editor.putInt("CorrectAnswers", CorrectAnswers);
                    editor.putInt("IncorrectAnswers", IncorrectAnswers);
                    editor.putInt("TotalSkipped",TotalSkipped);
                    editor.putInt("LifeUsed", LifeUsed);
                    editor.putInt("Accuracy", Accuracy);
                    editor.putInt("TotalBreaks", TotalBreaks);
                    editor.putInt("Level_Q", Level_Q);
                    editor.putInt("Level_TR", Level_TR);
                    editor.putInt("Level_Skip", Level_Skip);
                    editor.putInt("Game_Pause", GamePause);
                    // Seconds left on the current question; Resume restarts from this value plus
                    // one. A finished game leaves 0, so it is not offered again.
                    editor.putInt("Time_Remaining", LevelFinished ? 0 : timervar);
                    editor.putBoolean("Level_Finished", LevelFinished);
                    editor.putInt("Life_Balance", LifeAvailable);
                    editor.apply();
                    editor.commit(); //to save data
                }
            };
            new Thread(saveRunnable).start();

        }

    }

   /*
   ********************************************************************************************************************************************************
   ****************************************************** Methods ****************************************************************************************
   ********************************************************************************************************************************************************
   */
    public void SetLevel (){


        //chk if the level requirement is met:
        // enough questions on this level and a score of at least level*2*100
        if ((Level_Q >= (GamePause + 20)) && (Score >= (LevelNumber * 2 * 100))) {

            // The bonus uses the level being left. Finishing level 3 needs at least 600 points and
            // 20 + GamePause correct answers there, and it adds 150.
            Bonus = LevelNumber * 50; //Make the bonus point variable depend on the level
            LevelNumber += 1; //Increment the Level by 1 as current level is finished.

            Toast toast = Toast.makeText(getApplicationContext(), "Level: "+LevelNumber,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,50);
            toast.show();

            CurrentLevel.setText(String.valueOf(LevelNumber));
            Level_Q = 0;//Refresh the answer on this level
            Level_Skip = 0;
            Level_TR = 0;
            GamePause = 0;
            LifeAvailable = 3; // Fill up with 3 lives
            Score = Score + Bonus; //Grant bonus
            TotalScore.setText(String.valueOf(Score));



            Toast toast1 = Toast.makeText(getApplicationContext(), "Bonus Points: "+Bonus,Toast.LENGTH_SHORT);
            toast1.setGravity(Gravity.CENTER,0,50);
            toast1.show();

        }

    }


    /**
     * Counts one correct answer and adds its points. Normal games pay LevelNumber per second left,
     * so level 2 with 5 seconds left earns 10; level 1 adds 4 more. It runs before SetLevel, which
     * needs the new Score and Level_Q.
     */
    public void CalculationOnCorrectAnswers (){
        //Increase the CorrectAnswers
        CorrectAnswers += 1;
        Level_Q += 1;
        if (SelectedMode.equals("Practice"))
        {
            // Practice pays by seconds used (TA - timervar, never below 0, so seconds bought with
            // More Time are not counted). Beginner gets LevelNumber * (8 - used) up to 5 seconds,
            // so 2 used on level 1 gives 6, and a flat LevelNumber after that.
            if (SelectedDifficultyLevel.equals("Beginner"))
            {
                //Less score than the other levels.
                if (Math.max(TA - timervar, 0) > 5){
                    Score = Score + LevelNumber;
                }else{
                    Score += LevelNumber * (8 - Math.max(TA - timervar, 0));}
            }else{
                // Other difficulties get LevelNumber * (10 - used) up to 7 seconds, then
                // LevelNumber.
                if (Math.max(TA - timervar, 0) > 7){
                    Score = Score + LevelNumber;
                }else{
                    Score += LevelNumber * (10 - Math.max(TA - timervar, 0));}
            }

        }else{
            //Normal type
            if (LevelNumber == 1){
                Score = Score + LevelNumber * timervar + 4;
            }else{
                Score = Score + LevelNumber * timervar;
            }

        }
        // timervar must still hold this question's seconds left, so this runs before any new
        // countdown starts.
        TotalSeconds += Math.max(TA - timervar, 0); //Seconds used for this question.
        TotalScore.setText(String.valueOf(Score));//Score will be set after each question answered.
        timealert.setMax(TA);//Initialize the TA for next question.
    }

    public void CalculationOnIncorrectAnswers()
    {
        //Increase the IncorrectAnswers
        IncorrectAnswers=IncorrectAnswers + 1;
        TotalSeconds += Math.max(TA - timervar, 0); //Seconds used for this question.
    }

    /**
     * Adds the seconds of the last question. Outside Practice, GetGameOverActivity sets timervar
     * to 0 first, so the full TA counts.
     */
    public void CalculationOnTimeOut()
    {
        TotalSeconds += (TA - timervar); //Seconds used for the last question.
    }

    /**
     * Missing keys give "NA" and 0, and "NA" matches none of the modes or difficulties checked
     * later.
     */
    private void GetSharedPreferenceValues ()
    {
        //Initialize namspace
        mySharedPreference = getSharedPreferences(GAME_MODE_PREF,Context.MODE_PRIVATE);

        //Retrieving the values in the SharedPreference
        SelectedMode = mySharedPreference.getString("Mode", "NA");
        SelectedGameMode = mySharedPreference.getString("Game_Mode","NA");
        SelectedGameType = mySharedPreference.getString("Game_Type","NA");
        SelectedDifficultyLevel = mySharedPreference.getString("Difficulty_Level","NA");
        //Seconds retrived from get SharedPreference
        SelectedPracticeSeconds = mySharedPreference.getInt("Seconds", 0);
    }

    public void DefaultInitialValues (){

        //Initialize the value to 0-
        //FOR NEW GAME
        Level_Q = 0;
        Level_TR = 0;
        Level_Skip = 0;
        GamePause = 0;
        LevelNumber = 1;
        Score=0;
        TotalSeconds=0; //this is total seconds used.
        TotalQuestions=0;
        TotalAnswers=0;
        CorrectAnswers=0;
        IncorrectAnswers=0;
        TotalSkipped=0;
        LifeUsed=0;
        Accuracy=0;
        TotalBreaks=0; //Button pressed of Pause
        LevelFinished=false;
        LifeAvailable = 3;

    }


    /**
     * The keys match those written by SaveDataToSharedPreference. A missing Level gives 0, and
     * LevelFinished always restarts as false.
     */
    public void ResumeGameInitialValues(){


        mySharedPreference = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        if (mySharedPreference == null){

            DefaultInitialValues(); //Goto the default initializer
        }else{
            Level_Q = mySharedPreference.getInt("Level_Q", 0);
            Level_TR = mySharedPreference.getInt("Level_TR", 0);
            Level_Skip = mySharedPreference.getInt("Level_Skip", 0);
            GamePause = mySharedPreference.getInt("Game_Pause", 0);
            SelectedDifficultyLevel = mySharedPreference.getString("Difficulty", "NA");
            SelectedGameType = mySharedPreference.getString("GT", "NA");
            SelectedGameMode = mySharedPreference.getString("GM", "NA");
            LevelNumber = mySharedPreference.getInt("Level", 0);
            Score = mySharedPreference.getInt("Score", 0);
            TotalSeconds = mySharedPreference.getInt("TotalSeconds", 0);
            TotalQuestions = mySharedPreference.getInt("TotalQuestion", 0);
            TotalAnswers = mySharedPreference.getInt("TotalAnswers", 0);
            CorrectAnswers = mySharedPreference.getInt("CorrectAnswers", 0);
            IncorrectAnswers = mySharedPreference.getInt("IncorrectAnswers", 0);
            TotalSkipped = mySharedPreference.getInt("TotalSkipped", 0);
            LifeUsed = mySharedPreference.getInt("LifeUsed", 0);
            Accuracy = mySharedPreference.getInt("Accuracy", 0);
            TotalBreaks = mySharedPreference.getInt("TotalBreaks", 0);
            timervar = mySharedPreference.getInt("Time_Remaining", 0);
            LifeAvailable = mySharedPreference.getInt("Life_Balance", 0);
            LevelFinished = false;
        }

    }

    /**
     * Practice sessions add no row.
     */
    public void AddScoreToDatabase()
    {
        if (!SelectedMode.equals("Practice")) {
            MyDBHandler dbHandler = new MyDBHandler(this, null, null, 1);
            MathMasterGetSet Mtable = new MathMasterGetSet(Score,LevelNumber ,TotalSeconds ,TotalQuestions, TotalAnswers,IncorrectAnswers,CorrectAnswers, LifeUsed,TotalSkipped, TotalBreaks,Accuracy,"test", "text", SelectedDifficultyLevel, SelectedGameType, SelectedGameMode);
            dbHandler.Add_Score(Mtable);
            // Game_Over reads the kind of game that ended, also after level 20.
            SaveSharedPreferenceData_GameType("Normal");
        }

    }

    /******************************************************************************************************************************************************************
    ****************************************************** Video Adds Rewards Section ****************************************************************************************
    ********************************************************************************************************************************************************************/
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // popUpNum was set by the popup that offered the video, so that same popup comes back. The
        // next reward ad is then requested.
        if (popUpNum == 1){
            InitiatePopUpWindow();
        }else if (popUpNum == 2){
            InitiateWrongAnswerPopUp(Answer);
        }
        LoadRewardVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The two lives count when the reopened popup decides whether to offer a life.
        LifeAvailable +=  2;
        Toast.makeText(this, "Congratulations! You have been awarded with 2 more lives for this level.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void LoadRewardVideoAd (){
        mAd.loadAd(getString(R.string.reward_video),new AdRequest.Builder().build());
    }

    /**
     * True when an active network is connected or connecting. No active network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }



    //Save the ad count to sharedPreference
    public void SaveAdCount(){

        // Kept in its own preferences file, apart from the game state.
        SharedPreferences mPrefs = getSharedPreferences(GAME_AD_SHOWN, MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("AdShownCount",AdShownCount);
        editor.apply();
        editor.commit(); //to save data

    }

    //Get the ad count
    public Integer GetAdCount(){
        // Rereads the stored count into AdShownCount and writes it back; 0 when none is stored.
        mySharedPreference = getSharedPreferences(GAME_AD_SHOWN, Context.MODE_PRIVATE);
        if (mySharedPreference == null){
            AdShownCount = 1;
        }else {
            AdShownCount = mySharedPreference.getInt("AdShownCount", 0);
        }
        SaveAdCount();
        return AdShownCount;
    }

    /**
     * Ends a normal or practice game. The final adjustment runs only for a nonzero Score. Beginner
     * adds (CorrectAnswers * 5 - TotalSeconds) * 2 - LifeUsed * 2, so 10 correct, 30 seconds and 1
     * life add 38; the sum goes negative when time outweighs answers.
     */
    public void GetGameOverActivity(){
        SaveSharedPreferenceData_GameType("Normal");
        if (Score != 0)
        {
            if ((SelectedDifficultyLevel).equals("Beginner")){

                Score += ( (CorrectAnswers*5 - TotalSeconds) * 2 - LifeUsed*2);

            }else if ((SelectedDifficultyLevel).equals("Professional")){

                Score += ( (CorrectAnswers*7 - TotalSeconds) * 2 - LifeUsed*2);

            }else if ((SelectedDifficultyLevel).equals("Master")){

                Score += ( (CorrectAnswers*10 - TotalSeconds) * 2 - LifeUsed*2);
            }
        }

        PopUpExists = false; //the PopUpWindow is not exist anymore,

        if (SelectedMode.equals("Practice"))
        {
            CalculationOnTimeOut();
            InitiatePracticeGameOverScreen();
        }else{
            //Count the full time of the last question
            timervar = 0;
            // timervar was just set to 0, so the whole TA of the last question is counted.
            CalculationOnTimeOut();
            //Save Data to the Score database/
            AddScoreToDatabase();
            //Adding the value to sharedpreference.
            SaveDataToSharedPreference();
            startActivity(new Intent(GameScreen.this,Game_Over.class));
            finish();
        }

    }


    //Public method to store the value of current game mode.
    public void SaveSharedPreferenceData_GameType(final String GameType){
        // Clears the whole CurrentGameType file before writing, on a separate thread.
        mySharedPreference = getSharedPreferences(MyPreference_GameType, MODE_PRIVATE);
        Runnable saveRunnable = new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = mySharedPreference.edit();
                //Clear all data on the preference.
                editor.clear();
                editor.putString("CurrentGameType", GameType);
                editor.apply();
                editor.commit(); //to save data
            }
        };
        new Thread(saveRunnable).start();

    }

    /**
     * Mixed, or any unknown mode, gets an empty sign.
     */
    private String getSelectedOperator()
    {
        String operator = "";
        switch (SelectedGameMode) {
            case "Add":
                operator = "+";
                break;
            case "Sub":
                operator = "-";
                break;
            case "Mul":
                operator = "*";
                break;
            case "Div":
                operator = "/";
                break;
        }
        return operator;
    }

}

/*
 * Runs a binary arithmetic quiz screen. A worker thread builds each question from two random
 * numbers sized by difficulty. It formats the answer and three nearby wrong values as binary
 * strings and posts them to QuestionHandler, which fills the question board and the four answer
 * buttons on the UI thread. A countdown started through Start lowers timervar each second: a
 * correct tap scores from the time left and may raise the level, while a wrong tap or a timeout
 * opens a dialog where points or a rewarded video buy another life. Progress fields are written by
 * SaveDataToSharedPreference and read back by ResumeGameInitialValues under matching keys, and the
 * game ends past level 20 or on a quit, storing the score and opening Game_Over.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import java.util.List;
import java.util.Random;

public class BinaryGameScreen extends AppCompatActivity implements RewardedVideoAdListener, View.OnClickListener
{
    /**
     * Reassigned to whichever preferences file was opened last (the current selection, the game
     * type, the ad count or the saved game), so what it reads depends on the last call that set
     * it.
     */
    SharedPreferences mySharedPreferences;
    String Answer, selectedGameType, selectedGameOperation, selectedGameTimerStatus, SelectedMode, selectedGameDifficultyLevel;
    Integer LevelNumber, selectedGameSeconds, Score,TotalSeconds, TotalQuestions, TotalAnswers, CorrectAnswers, IncorrectAnswers;
    /**
     * The Level_ counters and GamePause count correct answers, More Time buys, skips and breaks
     * within the current level; SetLevel zeroes them on a level-up, and the buy and skip prices
     * grow with them.
     */
    Integer TotalSkipped,LifeUsed,Accuracy,TotalBreaks,AnsButton,GamePause,Bonus,getRandPrediction,Level_Q,Level_TR,Level_Skip;
    /**
     * TA is the seconds given per question; timervar is the seconds left on the running countdown,
     * read by scoring, More Time and the saved game; AdShownCount stays null until GetAdCount
     * loads it, so GetAdCount must run before any AdShownCount++.
     */
    Integer TA,timervar,AdShownCount;
    /**
     * popUpNum records which dialog offered the reward video, 1 for timeout and 2 for a wrong
     * answer, so onRewardedVideoAdClosed can reopen that same dialog.
     */
    Integer LifeAvailable,popUpNum;
    /**
     * PopUpExists is true while a game dialog is up, so onResume does not put the Welcome Back
     * dialog over it; OnStopStatus is set in onPause and cleared in onResume.
     */
    Boolean OnStopStatus,PopUpExists,LevelFinished;
    TextView QuestionPad,TotalQuestion, TotalScore, CurrentLevel;
    private Button Ans1, Ans2, Ans3, Ans4;
    private CountDownTimer countDownTimer;
    private ProgressBar timealert;
    private InterstitialAd mInterstitialAd;
    /**
     * Preference file names: the saved game, the last game type played, the selection made before
     * this screen, and the ad counter.
     */
    public static final String PREFS_BinaryGame_Status = "myPref_binary";
    public static final String MyPreference_GameType = "CurrentGameType";
    public static final String MyPreference_CurrentSelection = "CurrentSelection";
    public static final String GAME_AD_SHOWN = "Ad_count";
    ImageButton Break,skip,MoreTime;
    private RewardedVideoAd mAd;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage runs on the UI thread; the question worker thread never touches
     * views and passes everything through the message bundle instead.
     */
    Handler QuestionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // get the data from the message
            Bundle bundle = msg.getData();
            String Question = bundle.getString("Question");
            // Answer and AnsButton are only replaced here, so until this message arrives a tap is
            // still checked against the previous question.
            Answer = bundle.getString("Answer");
            AnsButton = bundle.getInt("CorrectButton");
            String Opt1 = bundle.getString("Opt1");
            String Opt2 = bundle.getString("Opt2");
            String Opt3 = bundle.getString("Opt3");
            QuestionPad = (TextView) findViewById(R.id.Question_board);
            QuestionPad.setShadowLayer(50,0,0, Color.RED);
            QuestionPad.setText(Question);
            // Counted when a question is shown, so skips, bought lives and restarts after a break
            // each add one.
            TotalQuestions++;
            TotalQuestion.setText(String.valueOf(TotalQuestions));
            // The correct answer goes on button AnsButton and the three distractors fill the other
            // three; for example with AnsButton 3, Ans1 shows Opt2, Ans2 shows Opt1 and Ans4 shows
            // Opt3.
            if (AnsButton == 1) {

                Ans1.setText(Answer);
                Ans2.setText(String.valueOf(Opt1));
                Ans3.setText(String.valueOf(Opt2));
                Ans4.setText(String.valueOf(Opt3));
            } else if (AnsButton == 2) {
                Ans1.setText(String.valueOf(Opt1));
                Ans2.setText(Answer);
                Ans3.setText(String.valueOf(Opt2));
                Ans4.setText(String.valueOf(Opt3));
            } else if (AnsButton == 3) {
                Ans1.setText(String.valueOf(Opt2));
                Ans2.setText(String.valueOf(Opt1));
                Ans3.setText(Answer);
                Ans4.setText(String.valueOf(Opt3));
            } else if (AnsButton == 4) {
                Ans1.setText(String.valueOf(Opt3));
                Ans2.setText(String.valueOf(Opt1));
                Ans3.setText(String.valueOf(Opt2));
                Ans4.setText(Answer);
            }


        }
    };


    /**
     * Order matters here: the selection must be read before SelectedMode is tested, and the
     * counters must be set before the text views display them; ad setup, view lookup and the first
     * question come after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binary_game_screen);
        setTitle("Game Screen");
        GetSharedPreferenceValues();
        OnStopStatus = false;
        PopUpExists = false;

        // Resume restores the counters and the saved difficulty, operation and timer type,
        // replacing those just read from the current selection; every other mode starts from fresh
        // values.
        if (SelectedMode.equals("Resume")) {
            ResumeGameInitialValues();
        }
        else
        {
            DefaultInitialValues();
        }

        //ads
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        // The reward video is requested now so it can be ready by the first wrong answer or
        // timeout, and the interstitial is loaded for the quit path.
        LoadRewardVideoAd();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        CurrentLevel = (TextView) findViewById(R.id.txtLevelNumber);
        CurrentLevel.setText(String.valueOf(LevelNumber));
        TotalQuestion = (TextView) findViewById(R.id.txtQuestionAttempt);
        TotalQuestion.setText(String.valueOf(TotalQuestions));
        TotalScore = (TextView) findViewById(R.id.txtPoints);
        TotalScore.setText(String.valueOf(Score));

        Ans1 = (Button) findViewById(R.id.btnAns1);
        Ans2 = (Button) findViewById(R.id.btnAns2);
        Ans3 = (Button) findViewById(R.id.btnAns3);
        Ans4 = (Button) findViewById(R.id.btnAns4);
        Ans1.setOnClickListener(this);
        Ans2.setOnClickListener(this);
        Ans3.setOnClickListener(this);
        Ans4.setOnClickListener(this);
        skip = (ImageButton) findViewById(R.id.btnSkip);
        skip.setOnClickListener(this);
        MoreTime = (ImageButton) findViewById(R.id.btnGetTime);
        MoreTime.setOnClickListener(this);
        timealert = (ProgressBar) findViewById(R.id.progressbar_time_remaining);
        Drawable d= getResources().getDrawable(R.drawable.custom_progress_bar);
        timealert.setProgressDrawable(d);
        Break = (ImageButton) findViewById(R.id.btnBreak);
        Break.setOnClickListener(this);

        // Any timer status containing NT still runs a 20-second countdown per question; otherwise
        // the seconds chosen in the selection are used, while scoring later tests for exactly T.
        if (selectedGameTimerStatus.contains("NT")) {
            TA = 20;
        } else {
            TA = selectedGameSeconds;
        }
        //for new games
        if(SelectedMode.equals("New"))
        {

            // All three known difficulties start the first question the same way, with the full
            // TA.
            switch (selectedGameDifficultyLevel) {

                case "Beginner":
                    GetQuestionThread(TA);
                    break;

                case "Professional":
                    GetQuestionThread(TA);
                    break;
                case "Master":
                    GetQuestionThread(TA);
                    break;
            }
        }
        //for resume game
        else if(SelectedMode.equals("Resume"))
        {
            // Only the three known difficulties keep TA; any other saved value sets TA to 0 so the
            // check below sends the player back to DifficultyLevel.
            switch (selectedGameDifficultyLevel) {

                case "Beginner":
                    break;
                case "Professional":
                    break;
                case "Master":
                    break;
                default:
                    TA = 0;
                    break;
            }

            // A saved game with no seconds left, or with an unknown difficulty, cannot continue
            // and restarts from difficulty selection; finish removes this screen from the back
            // stack.
            if(timervar>0 && TA!= 0 ) {
                //+1 to account for substraction in start method
                int BufferTime = timervar+1;
                GetQuestionThread(BufferTime);
            }
            else
            {
                startActivity(new Intent(this, DifficultyLevel.class));
                finish();
            }
        }

        // The bar's maximum is the full question time, so progress set to timervar shows the share
        // of time left; More Time widens it.
        timealert.setMax(TA);


        // Closing the interstitial is where a quit that showed the ad finishes: the counter
        // advances, the game-over path runs, and a fresh ad is requested.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //ad shown counter for random ad generation
                AdShownCount++;
                SaveAdCount();
                GetGameOverActivity();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    /**********************************************/
/*      Gets Selected Values                  */
/**********************************************/
    private void GetSharedPreferenceValues() {

        // The NA and 0 defaults keep these values non-null, so the equals and switch calls that
        // follow do not meet null when nothing was selected.
        mySharedPreferences = getSharedPreferences(MyPreference_CurrentSelection, MODE_PRIVATE);
        selectedGameType = mySharedPreferences.getString("Type","NA");
        selectedGameOperation = mySharedPreferences.getString("GameOperation","NA");
        selectedGameTimerStatus = mySharedPreferences.getString("GameTimerStatus","NA");
        selectedGameDifficultyLevel = mySharedPreferences.getString("GameDifficultyLevel","NA");
        selectedGameSeconds = mySharedPreferences.getInt("GameSeconds",0);
        SelectedMode =mySharedPreferences.getString("SelectedGameMode","NA");
    }

/**********************************************/
/*      Maths question formulation thread     */
/**********************************************/
    private void GetQuestionThread(final int AnswerTimer) {
        Cancel();
        Start(AnswerTimer);
        new Thread(new Runnable() {
            public void run() {
                Integer S=0;
                Integer B=0;
                String BS="";
                String BB="";
                String a;
                Random r = new Random();

                switch (selectedGameDifficultyLevel) {

                    case "Beginner":

                        // Both operands lie in 1..13 and are swapped so that S >= B, which keeps
                        // subtraction results non-negative; four digits cover every operand up to
                        // 13.
                        S = r.nextInt(13)+1;
                        B = r.nextInt(13)+1;

                        if(S<B)
                        {
                            Integer temp;
                            temp =S;
                            S=B;
                            B=temp;
                        }

                        BS = getBinary(S, 4);
                        BB = getBinary(B, 4);
                        break;

                    case "Professional":
                        // Operands lie in 1..61 and are shown in 8 digits; the largest sum, 61 +
                        // 61 = 122, still fits in 8 bits.
                        S = r.nextInt(61)+1;
                        B = r.nextInt(61)+1;

                        if(S<B)
                        {
                            Integer temp;
                            temp =S;
                            S=B;
                            B=temp;
                        }

                        BS = getBinary(S, 8);
                        BB = getBinary(B, 8);
                        break;
                    case "Master":
                        // Operands lie in 1..253 and are ordered so that S >= B; their sums can
                        // reach 506, which is beyond 8 bits.
                        B = r.nextInt(253)+1;
                        S = r.nextInt(253)+1;

                        if(B>S)
                        {
                            Integer temp;
                            temp =B;
                            B=S;
                            S=temp;
                        }

                        BS = getBinary(S, 8);
                        BB = getBinary(B, 8);
                        break;
                }

                // For Mixed the selected sign is empty and is replaced below by a random + or -,
                // where Arithmetic_operation is 1 or 2.
                a = getSelectedOperator();

                Integer Arithmetic_operation =r.nextInt(2)+1;

                Integer b=0;
                if(selectedGameOperation.equals("Mixed")) {
                    if (Arithmetic_operation == 1) {
                        a = "+";
                        b = S + B;
                    } else if (Arithmetic_operation == 2) {
                        a = "-";
                        b = S - B;
                    }

                }
                else
                {
                    if(selectedGameOperation.equals("Add"))
                    {
                        b = (S + B);

                    }
                    else if(selectedGameOperation.equals("Sub"))
                    {
                        b = (S - B);
                    }
                }
                getRandPrediction =r.nextInt(2)+1;

                Message msg = QuestionHandler.obtainMessage();
                // create a bundle that will contain the data
                // to be sent with the message
                Bundle bundle = new Bundle();
                // Three lines: the first operand, then the sign with the second operand, then a
                // rule line under which the answer belongs.
                bundle.putString("Question", "   " + BS + "\n" + a + " " + BB + "\n" + "------------");
                switch (selectedGameDifficultyLevel) {

                    // A Beginner result under 16 is padded to 4 digits; larger ones, up to 13 + 13
                    // = 26, use the plain binary string, so 9 + 8 = 17 gives 10001.
                    case "Beginner":

                            if (b < 16) {
                                bundle.putString("Answer", getBinary(b, 4));
                            } else {
                                bundle.putString("Answer", Integer.toBinaryString(b));
                            }

                        break;

                    case "Professional":
                        if (b <= 15 && b >= 64) {
                            bundle.putString("Answer", Integer.toBinaryString(b));
                        } else {
                            bundle.putString("Answer", getBinary(b, 8));
                        }
                        break;
                    // A Master sum of 256 or more needs more than 8 bits and uses the plain binary
                    // string, so 200 + 100 = 300 gives 100101100; anything smaller is padded to 8
                    // digits.
                    case "Master":
                        if (b >= 256) {
                            bundle.putString("Answer", Integer.toBinaryString(b));
                        } else {
                            bundle.putString("Answer", getBinary(b, 8));
                        }
                        break;
                }

                Integer A1=0;
                Integer A2=0;
                Integer A3=0;


                Integer temp = 1;
                Integer m;
                // c, in 1..4, is the button that will hold the correct answer.
                Integer c=r.nextInt(4)+1;

                List<Integer> MyList = new ArrayList<Integer>();

                // Distractors come from a window around b: from 0 up to b + 10, or from b - 3 when
                // b is 0, with b itself left out. For b = 5 that is 0..15 without 5, which is 15
                // values.
                if(b <= 0)
                {
                    m=b-3;
                }
                else
                {
                    m=0;
                }
                while(m <= b+10)
                {
                    if(m.intValue() != b.intValue()) {
                        MyList.add(m);
                    }
                    m=m+1;
                }

                // After shuffling, entries 1, 2 and 3 become the wrong options and entry 0 is not
                // used. The window always holds at least 11 values, so those indices exist, and no
                // option repeats b or another option.
                Collections.shuffle(MyList);


                for(Integer i=1;i<4;i++)
                {
                    if(i==1)
                    {
                        A1=(MyList.get(i));
                    }
                    else if(i==2)
                    {
                        A2=(MyList.get(i));
                    }
                    else
                    {
                        A3=(MyList.get(i));
                    }

                }

                bundle.putInt("CorrectButton", c);

                // Each option goes through the same width rule as the answer for its difficulty,
                // so its digit count follows its value rather than marking the right one.
                switch (selectedGameDifficultyLevel) {

                    case "Beginner":

                        if (A1 < 16) {
                            bundle.putString("Opt1", getBinary(A1, 4));
                        } else {
                            bundle.putString("Opt1", Integer.toBinaryString(A1));
                        }

                        break;

                    case "Professional":
                        if (A1 <= 15 && A1 >= 64) {
                            bundle.putString("Opt1", Integer.toBinaryString(A1));
                        } else {
                            bundle.putString("Opt1", getBinary(A1, 8));
                        }
                        break;
                    case "Master":
                        if (A1 >= 256) {
                            bundle.putString("Opt1", Integer.toBinaryString(A1));
                        } else {
                            bundle.putString("Opt1", getBinary(A1, 8));
                        }
                        break;
                }

                switch (selectedGameDifficultyLevel) {

                    case "Beginner":

                        if (A2 < 16) {
                            bundle.putString("Opt2", getBinary(A2, 4));
                        } else {
                            bundle.putString("Opt2", Integer.toBinaryString(A2));
                        }

                        break;

                    case "Professional":
                        if (A2 <= 15 && A2 >= 64) {
                            bundle.putString("Opt2", Integer.toBinaryString(A2));
                        } else {
                            bundle.putString("Opt2", getBinary(A2, 8));
                        }
                        break;
                    case "Master":
                        if (A2 >= 256) {
                            bundle.putString("Opt2", Integer.toBinaryString(A2));
                        } else {
                            bundle.putString("Opt2", getBinary(A2, 8));
                        }
                        break;
                }

                switch (selectedGameDifficultyLevel) {

                    case "Beginner":

                        if (A3 < 16) {
                            bundle.putString("Opt3", getBinary(A3, 4));
                        } else {
                            bundle.putString("Opt3", Integer.toBinaryString(A3));
                        }

                        break;

                    case "Professional":
                        if (A3 <= 15 && A3 >= 64) {
                            bundle.putString("Opt3", Integer.toBinaryString(A3));
                        } else {
                            bundle.putString("Opt3", getBinary(A3, 8));
                        }
                        break;
                    case "Master":
                        if (A3 >= 256) {
                            bundle.putString("Opt3", Integer.toBinaryString(A3));
                        } else {
                            bundle.putString("Opt3", getBinary(A3, 8));
                        }
                        break;
                }
                msg.setData(bundle);

                // sendMessage hands the bundle to the UI thread, where QuestionHandler displays
                // it.
                QuestionHandler.sendMessage(msg);
            }
        }).start();
    }

/**********************************************/
/*      Click Listener Cantroller             */
/**********************************************/

    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btnGetTime:
                //Get time for Score

                Break.setEnabled(false);
                // The price of extra time grows with each buy in the level: LevelNumber * TA *
                // Level_TR. At level 2 with TA 30 the first buy costs 60 and the second 120. The
                // counter is raised before the check and undone if points fall short.
                Level_TR=Level_TR+1;
                if( Score - LevelNumber*TA*Level_TR < 0)
                {
                    Level_TR=Level_TR-1;
                    Break.setEnabled(true);
                    Toast toast = Toast.makeText(getApplicationContext(), "Not enough Points  ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 40);
                    toast.show();
                }
                else {

                    Score = Score - LevelNumber*TA*Level_TR;

                    TotalScore.setText(String.valueOf(Score));

                    // The countdown restarts from the seconds still left plus a full TA, and the
                    // bar's maximum widens to match so the progress stays proportional.
                    Cancel();
                    timealert.setMax(timervar+TA);
                    Start(timervar+TA);
                    Break.setEnabled(true);
                    Toast toast = Toast.makeText(getApplicationContext(), "Points:  - " + LevelNumber*TA*Level_TR, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 40);
                    toast.show();

                }
                break;
            case R.id.btnSkip:
                //SKIP QUESTION SECTION
                skip.setEnabled(false);
                // Skipping costs LevelNumber * 20 * Level_Skip and rises with each skip in the
                // level: at level 3 the first skip costs 60 and the second 120. A skip gives a
                // fresh question with full time.
                Level_Skip=Level_Skip+1;
                if( Score - LevelNumber*20*Level_Skip < 0)
                {
                    Level_Skip=Level_Skip-1;
                    skip.setEnabled(true);
                    Toast toast = Toast.makeText(getApplicationContext(), "Not enough Points  ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 40);
                    toast.show();
                }
                else {
                    TotalSkipped++;
                    Score = Score - LevelNumber*20*Level_Skip;

                    TotalScore.setText(String.valueOf(Score));
                    timealert.setMax(TA);
                    GetQuestionThread(TA);
                    skip.setEnabled(true);

                    Toast toast = Toast.makeText(getApplicationContext(), "Points:  - " + LevelNumber*20*Level_Skip, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 40);
                    toast.show();
                }
                break;
            case R.id.btnAns1:
                if (AnsButton == 1) {

                    // Disabled while this answer is scored and the next question is requested,
                    // then enabled again.
                    Ans1.setEnabled(false);
                    CalculationOnCorrectAnswers();
                    SetLevel();
                    //check level completed and game end
                    if(LevelNumber>20)
                    {
                        // Passing level 20 ends the game as completed: the score is stored, the
                        // state is saved with LevelFinished set, and Game_Over opens.
                        LevelFinished=true;
                        AddScoreToDatabase_Binary();
                        SaveDataToSharedPreference();
                        startActivity(new Intent(BinaryGameScreen.this, Game_Over.class));
                        finish();
                    }
                    else
                    {
                        GetQuestionThread(TA);
                        Ans1.setEnabled(true);
                    }
                } else {
                    // A wrong tap stops the countdown; the dialog then decides between another
                    // question and the game-over path.
                    Cancel();
                    CalculationOnIncorrectAnswers();
                    //answer for correct prediction
                    InitiateWrongAnswerPopUp(Answer);
                }
                break;
            case R.id.btnAns2:
                // Same flow as the first button, checked against button 2; buttons 3 and 4 below
                // follow it too.
                if (AnsButton == 2) {
                    Ans2.setEnabled(false);
                    CalculationOnCorrectAnswers();
                    SetLevel();
                    //check level completed and game end
                    if(LevelNumber>20)
                    {
                        LevelFinished=true;
                        AddScoreToDatabase_Binary();
                        SaveDataToSharedPreference();
                        startActivity(new Intent(BinaryGameScreen.this, Game_Over.class));
                        finish();
                    }
                    else
                    {
                        GetQuestionThread(TA);
                        Ans2.setEnabled(true);
                    }
            } else {
                    Cancel();
                    CalculationOnIncorrectAnswers();
                    //answer for correct prediction
                    InitiateWrongAnswerPopUp(Answer);
                }
                break;
            case R.id.btnAns3:
                if (AnsButton == 3) {
                    Ans3.setEnabled(false);
                    CalculationOnCorrectAnswers();
                    SetLevel();
                    //check level completed and game end
                    if(LevelNumber>20)
                    {
                        LevelFinished=true;
                        AddScoreToDatabase_Binary();
                        SaveDataToSharedPreference();
                        startActivity(new Intent(BinaryGameScreen.this, Game_Over.class));
                        finish();
                    }
                    else
                    {
                        GetQuestionThread(TA);
                        Ans3.setEnabled(true);
                    }
                } else {
                    Cancel();
                    CalculationOnIncorrectAnswers();
                    //answer for correct prediction
                    InitiateWrongAnswerPopUp(Answer);
                }
                break;
            case R.id.btnAns4:
                if (AnsButton == 4) {
                    Ans4.setEnabled(false);
                    CalculationOnCorrectAnswers();
                    SetLevel();
                    //check level completed and game end
                    if(LevelNumber>20)
                    {
                        LevelFinished=true;
                        AddScoreToDatabase_Binary();
                        SaveDataToSharedPreference();
                        startActivity(new Intent(BinaryGameScreen.this, Game_Over.class));
                        finish();
                    }
                    else
                    {
                        GetQuestionThread(TA);
                        Ans4.setEnabled(true);
                    }
                } else {
                    Cancel();
                    CalculationOnIncorrectAnswers();
                    //answer for correct prediction
                    InitiateWrongAnswerPopUp(Answer);
                }
                break;

            case R.id.btnBreak:
                // A break stops the clock and counts toward TotalBreaks; the pause dialog also
                // raises GamePause, which adds one to the correct answers this level needs.
                Break.setEnabled(false);
                TotalBreaks++;
                Cancel();
                //PopUp
                InitiatePopUpWindow_PlayPause();
                Break.setEnabled(true);
                break;
        }
    }

/**********************************************/
/*      Level setting Method                  */
/**********************************************/
public void SetLevel()
{
    // A level ends after 20 correct answers plus one per break taken, and only once Score has
    // reached LevelNumber * 400; until then the check repeats on each later correct answer. At
    // level 2 with one break, the 21st correct answer with at least 800 points moves to level 3
    // and adds a bonus of 100.
    if(Level_Q>=20+GamePause)
    {
        if (Score >= LevelNumber*2*200)
        {
            //Add 50*Level No in Bonus for every level shift
            Bonus =LevelNumber*50;
            LevelNumber=LevelNumber+1;
            Toast toast = Toast.makeText(getApplicationContext(), "Level: " + LevelNumber, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 50);
            toast.show();
            CurrentLevel.setText(String.valueOf(LevelNumber));

            //Level reset
            Level_Q=0;
            // The per-level counters restart and lives return to 3, so buy and skip prices fall
            // back to their first step.
            Level_Skip=0;
            Level_TR=0;
            GamePause=0;
            LifeAvailable =3;

            Score=Score+Bonus;
            TotalScore.setText(String.valueOf(Score));
            Toast toast1 = Toast.makeText(getApplicationContext(), "Bonus Points: " + Bonus, Toast.LENGTH_SHORT);
            toast1.setGravity(Gravity.CENTER, 0, 50);
            toast1.show();
        }
    }
}

/**********************************************/
/*      Method called when Correct answer     */
/**********************************************/
public void CalculationOnCorrectAnswers()
{
    // Level_Q feeds SetLevel, which each answer handler runs right after this method.
    CorrectAnswers++;
    Level_Q++;

    // Timed play pays by speed, where elapsed = TA - timervar, never below 0, so seconds bought
    // with More Time are not counted. Beginner pays LevelNumber*(35 - elapsed), or a flat
    // LevelNumber once more than 25 seconds have passed; other difficulties use 45 and 35.
    // Example: level 2 Beginner answered in 5 seconds earns 2*30 = 60.
    if(selectedGameTimerStatus.equals("T")) {
        if (selectedGameDifficultyLevel.equals("Beginner")) {
            if (Math.max(TA - timervar, 0) > 25) {
                Score = Score +  LevelNumber;
            } else {
                Score = Score + LevelNumber*(35 - Math.max(TA - timervar, 0));

            }
        } else {
            if (Math.max(TA - timervar, 0) > 35) {
                Score = Score + LevelNumber;
            } else {
                Score = Score + LevelNumber*(45 - Math.max(TA - timervar, 0));
            }
        }

    }
    else if(LevelNumber==1)
    {
        // Untimed play pays LevelNumber times the seconds left, plus 15 at level 1: with 12
        // seconds left, level 1 earns 27 and level 3 earns 36.
        Score = Score + LevelNumber*timervar+15;
    }
    else
    {
        Score = Score + LevelNumber*timervar;
    }
    // TotalSeconds collects the same elapsed time used above; GetGameOverActivity later subtracts
    // it in untimed scoring.
    TotalSeconds = TotalSeconds + Math.max(TA - timervar, 0);
    TotalScore.setText(String.valueOf(Score));
    // Resets the bar's scale in case More Time widened it for the question just answered.
    timealert.setMax(TA);
}

/**********************************************/
/*     Alter Dialog Box after wrong answer    */
/**********************************************/
private void InitiateWrongAnswerPopUp(final String AnsPrediction_Wrong){

    // Marks this dialog as the one to reopen after a reward video, and as open so that onResume
    // adds nothing over it.
    popUpNum=2;
    PopUpExists =true;
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = this.getLayoutInflater();
    final View dialogView = inflater.inflate(R.layout.popup_game_over, null);
    final Button Quit = (Button) dialogView.findViewById(R.id.btnQuit);
    final Button Life = (Button) dialogView.findViewById(R.id.btnLife);
    final TextView LifeBal = (TextView) dialogView.findViewById(R.id.txtLifeBalance);
    final TextView txtrewardVideo = (TextView) dialogView.findViewById(R.id.txtwatchVideotext);
    final Button PlayVideo = (Button) dialogView.findViewById(R.id.btnPlayVideo);

    final TextView title = (TextView) dialogView.findViewById(R.id.textView_gameoverTitle);
    final TextView descrip = (TextView) dialogView.findViewById(R.id.textView_gameoverDesc);

    // A life costs LevelNumber * 10 points and needs one of the level's lives, so at level 4 it
    // costs 40; the reward video is offered beside it only while online with an ad loaded.
    if (Score-LevelNumber*10 >= 0 && LifeAvailable>=1)
    {
            Life.setEnabled(true);
            Life.setVisibility(View.VISIBLE);
            LifeBal.setVisibility(View.VISIBLE);

            Life.setText(" Use Life with " + LevelNumber*10 + " Points  ");
            if(isOnline() && mAd.isLoaded())
            {
                txtrewardVideo.setVisibility(View.VISIBLE);
                PlayVideo.setVisibility(View.VISIBLE);

            }
            else
            {
                txtrewardVideo.setVisibility(View.GONE);
                PlayVideo.setVisibility(View.GONE);
            }
    }
    else
    {
        // Without the price or a life, the life button and the balance are hidden; the block below
        // may show the balance again next to the video.
        Life.setEnabled(false);
        Life.setText(R.string.not_enough_points );
        Life.setVisibility(View.GONE);
        LifeBal.setVisibility(View.GONE);
        txtrewardVideo.setVisibility(View.GONE);
        PlayVideo.setVisibility(View.GONE);
        // enough points but no lives left: offer the reward video
        if (Score-LevelNumber*10 >= 0) {
            if (isOnline() && mAd.isLoaded()) {
                LifeBal.setVisibility(View.VISIBLE);
                txtrewardVideo.setVisibility(View.VISIBLE);
                PlayVideo.setVisibility(View.VISIBLE);
            }
            else
            {
                LifeBal.setVisibility(View.GONE);
                txtrewardVideo.setVisibility(View.GONE);
                PlayVideo.setVisibility(View.GONE);
            }
        }
    }

    dialogBuilder.setView(dialogView);

    title.setText("Oops! Wrong Answer.");
    descrip.setText("The correct answer is: "+ AnsPrediction_Wrong);


    // Not cancelable, so the player must choose quit, a life or the video; back presses and
    // outside taps do not close it.
    dialogBuilder.setCancelable(false);
    final AlertDialog alertDialog = dialogBuilder.create();
    // The transparent window background lets the inflated layout supply the dialog's whole look.
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    alertDialog.show();

    // Set after show from the current LifeAvailable, which includes lives added by an earlier
    // completed video.
    LifeBal.setText("Available Lives for this level: " + LifeAvailable);

    Quit.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {

            // The interstitial is shown only when it is loaded, the device is online and the
            // stored count is a multiple of 4; the count and the game-over step then run in
            // onAdClosed, otherwise they run here. From a count of 0, the first qualifying quit
            // shows the ad and the next three do not.
            if (mInterstitialAd.isLoaded() && isOnline())
            {
                if((GetAdCount() % 4)==0)
                {
                    mInterstitialAd.show();
                }
                else
                {

                    AdShownCount++;
                    SaveAdCount();
                    GetGameOverActivity();
                }
            }
            else
            {
                // GetAdCount here only loads the stored count into AdShownCount, so the increment
                // has a value to add to.
                GetAdCount();
                AdShownCount++;
                SaveAdCount();
                GetGameOverActivity();

            }
            Quit.setEnabled(false);
        }
    });

    Life.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {
            PopUpExists =false;
            // A life resumes play: counters and score change, a new question starts with full
            // time, and the dialog closes.
            LifeUsed=LifeUsed+1;
            LifeAvailable = LifeAvailable-1;
            Score =  Score-LevelNumber*10;
            TotalScore.setText(String.valueOf(Score));
            timealert.setMax(TA);
            GetQuestionThread(TA);
            alertDialog.dismiss();
            Life.setEnabled(false);

        }


    });

    PlayVideo.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // The video hides this dialog, and onRewardedVideoAdClosed rebuilds it through
            // popUpNum; if no ad can be shown the dialog stays open.
            PlayVideo.setEnabled(false);

            if (mAd.isLoaded() & isOnline()) {
                mAd.show();
                alertDialog.dismiss();
            }

            PlayVideo.setEnabled(true);

        }


    });




}

/**********************************************/
/*      Method called when wrong answer       */
/**********************************************/
public void CalculationOnIncorrectAnswers()
{
    // Counts the miss and the time spent on it; the score is not changed here.
    IncorrectAnswers++;
    TotalSeconds = TotalSeconds + Math.max(TA - timervar, 0);
}

/**********************************************/
/*      Alter Dialog Box popping up          */
/**********************************************/
private void InitiatePopUpWindow(){
    // The timeout dialog has the same layout and flow as the wrong-answer one, but a life costs
    // LevelNumber * 50, so 150 at level 3, and popUpNum 1 makes a reward video return here.
    popUpNum=1;

    PopUpExists=true;
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = this.getLayoutInflater();
    final View dialogView = inflater.inflate(R.layout.popup_game_over, null);
    final Button btnQuit = (Button) dialogView.findViewById(R.id.btnQuit);
    final Button Life = (Button) dialogView.findViewById(R.id.btnLife);
    final TextView tvLifeBalance = (TextView) dialogView.findViewById(R.id.txtLifeBalance);
    final TextView txtrewardVideo = (TextView) dialogView.findViewById(R.id.txtwatchVideotext);
    final Button btnPlayVideo = (Button) dialogView.findViewById(R.id.btnPlayVideo);

    final TextView title = (TextView) dialogView.findViewById(R.id.textView_gameoverTitle);
    final TextView descrip = (TextView) dialogView.findViewById(R.id.textView_gameoverDesc);

    if (Score-LevelNumber*50 >= 0 && LifeAvailable>=1)
    {
            Life.setVisibility(View.VISIBLE);
            tvLifeBalance.setVisibility(View.VISIBLE);
            Life.setEnabled(true);
            Life.setText(" Use Life with " + LevelNumber*50 + " Points  ");

            if(isOnline()&& mAd.isLoaded())
            {

                txtrewardVideo.setVisibility(View.VISIBLE);
                btnPlayVideo.setVisibility(View.VISIBLE);

            }
            else
            {
                txtrewardVideo.setVisibility(View.GONE);
                btnPlayVideo.setVisibility(View.GONE);
            }
    }
    else
    {
        Life.setEnabled(false);
        Life.setText(R.string.not_enough_points);
        Life.setVisibility(View.GONE);
        tvLifeBalance.setVisibility(View.GONE);
        txtrewardVideo.setVisibility(View.GONE);
        btnPlayVideo.setVisibility(View.GONE);
        // enough points but no lives left: offer the reward video
        if (Score-LevelNumber*50 >= 0) {

            if (isOnline() && mAd.isLoaded()) {
                tvLifeBalance.setVisibility(View.VISIBLE);
                txtrewardVideo.setVisibility(View.VISIBLE);
                btnPlayVideo.setVisibility(View.VISIBLE);
            }
            else
            {
                tvLifeBalance.setVisibility(View.GONE);
                txtrewardVideo.setVisibility(View.GONE);
                btnPlayVideo.setVisibility(View.GONE);

            }
        }
    }

    dialogBuilder.setView(dialogView);

    title.setText("Game Over");
    descrip.setText("Game Over, Want to play more?");

    dialogBuilder.setCancelable(false);
    final AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    alertDialog.show();
    tvLifeBalance.setText("Available Lives for this level: " + LifeAvailable);

    btnQuit.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {


            // Same ad rule as in the wrong-answer dialog: only a stored count that is a multiple
            // of 4 shows the interstitial.
            if (mInterstitialAd.isLoaded() && isOnline())
            {
                if((GetAdCount() % 4)==0) {
                    mInterstitialAd.show();
                }
                else
                {
                    AdShownCount++;
                    SaveAdCount();
                    GetGameOverActivity();
                }
            }
            else
            {
                GetAdCount();
                AdShownCount++;
                SaveAdCount();
                GetGameOverActivity();
            }

            btnQuit.setEnabled(false);
        }
    });

    Life.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {
           PopUpExists=false;
            LifeUsed=LifeUsed+1;
            LifeAvailable = LifeAvailable-1;
            Score =  Score-LevelNumber*50;
            TotalScore.setText(String.valueOf(Score));
            timealert.setMax(TA);

            // The new question brings a fresh countdown of TA seconds in place of the one that
            // expired.
            GetQuestionThread(TA);

            alertDialog.dismiss();
            Life.setEnabled(false);

        }


    });

    btnPlayVideo.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {


            btnPlayVideo.setEnabled(false);
            if (mAd.isLoaded()&& isOnline()) {
                mAd.show();
                alertDialog.dismiss();
            }
            btnPlayVideo.setEnabled(true);
        }


    });


}

/**********************************************/
/*      Alter popup window for Play_Pause      */
/**********************************************/

private void InitiatePopUpWindow_PlayPause(){

    // Each pause raises GamePause, so the level needs one more correct answer before SetLevel can
    // advance it.
    PopUpExists=true;
    GamePause=GamePause+1;

    AlertDialog.Builder dialogBuilder_P = new AlertDialog.Builder(this);
    LayoutInflater inflater_p = this.getLayoutInflater();
    final View dialogView_P = inflater_p.inflate(R.layout.popup_play_pause, null);
    final Button btnPlay = (Button) dialogView_P.findViewById(R.id.btnPlay);
    final Button btnQuit = (Button) dialogView_P.findViewById(R.id.btnRateLater);
    final TextView title = (TextView) dialogView_P.findViewById(R.id.textView_playpausTitle);
    final TextView descrip = (TextView) dialogView_P.findViewById(R.id.textView_playpauseDesc);


    // In Practice mode the second button is labelled as quitting practice, and in other modes as
    // playing later; both save the game and go to MainActivity.
    if(SelectedMode.equals("Practice"))
    {
        btnQuit.setText(R.string.quit_practice_game);
    }
    else
    {
        btnQuit.setText(R.string.play_later_text);
    }


    dialogBuilder_P.setView(dialogView_P);

    title.setText("Break Time!");
    descrip.setText("You can replay now. You will get new question once you start.");



    dialogBuilder_P.setCancelable(false);
    final AlertDialog alertDialog_play = dialogBuilder_P.create();
    alertDialog_play.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    alertDialog_play.show();


    btnQuit.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent obj = new Intent(BinaryGameScreen.this, MainActivity.class);
            PopUpExists= false;


            btnQuit.setEnabled(false);
            // The game is saved before leaving, so a later Resume can restore it from the same
            // counters.
            SaveDataToSharedPreference();

            startActivity(obj);


            finish();

            btnQuit.setEnabled(true);
        }

    });

    btnPlay.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {
            PopUpExists=false;

            btnPlay.setEnabled(false);
            // GetQuestionThread cancels the timer Start has just made and starts its own, so a
            // single countdown of TA runs for the new question.
            Start(TA);
            timealert.setMax(TA);
            GetQuestionThread(TA);

            alertDialog_play.dismiss();
            btnPlay.setEnabled(true);

        }


    });

}


/**
 * Ends the game: records Binary as the last game type and applies the final score adjustment
 * unless the score is 0. It then adds the last question's time and stores the score in the
 * database and the saved game. Finally it opens Game_Over and closes this screen.
 */
public void GetGameOverActivity()
{
    SaveSharedPreferenceData_GameType("Binary");


    // Timed games add a bonus per correct answer of 10, 12 or 15 by difficulty; untimed games add
    // twice that bonus minus the seconds used, and each life costs 2. Untimed Beginner with 8
    // correct, 50 seconds and 1 life adds 2 * (80 - 50) - 2 = 58.
    if(Score!=0) {
        if (selectedGameTimerStatus.equals("T")) {

            if (selectedGameDifficultyLevel.equals("Beginner")) {

                Score = Score + CorrectAnswers*10 -LifeUsed*2;
            }
            else if (selectedGameDifficultyLevel.equals("Professional")) {

                Score = Score + CorrectAnswers*12 -LifeUsed*2;
            }
            else if (selectedGameDifficultyLevel.equals("Master")) {

                Score = Score + CorrectAnswers*15 -LifeUsed*2;
            }
        }
        else {

            if (selectedGameDifficultyLevel.equals("Beginner")) {

                Score = Score + 2 * (CorrectAnswers * 10 - TotalSeconds) - LifeUsed*2;
            }
            else if (selectedGameDifficultyLevel.equals("Professional")) {

                Score = Score + 2 * (CorrectAnswers * 12 - TotalSeconds) - LifeUsed*2;
            }
            else if (selectedGameDifficultyLevel.equals("Master")) {

                Score = Score + 2 * (CorrectAnswers * 15 - TotalSeconds) - LifeUsed*2;
            }
        }
    }
    PopUpExists=false;


    // With timervar at 0, CalculationOnTimeOut adds the whole TA to TotalSeconds; this comes after
    // the score adjustment, which therefore used the total without it.
    timervar=0;
    CalculationOnTimeOut();
    AddScoreToDatabase_Binary();
    SaveDataToSharedPreference();


    startActivity(new Intent(this, Game_Over.class));
    finish();
}

/**********************************************/
/*      Saving Data in Shared Preference      */
/**********************************************/
public void SaveSharedPreferenceData_GameType(final String GameType) {

    // Clears the game-type file and writes only CurrentGameType, on a worker thread so the write
    // stays off the UI thread; the mySharedPreferences field now points at this file.
    mySharedPreferences = getSharedPreferences(MyPreference_GameType, MODE_PRIVATE);
    new Thread(new Runnable() {
        public void run() {
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.clear();
            editor.putString("CurrentGameType", GameType);
            editor.apply();
            editor.commit();
        }
    }).start();

}

/**********************************************/
/*      Method for Game Resume                */
/**********************************************/
    private void SaveDataToSharedPreference(){


        // The worker reads the fields when it runs, not when this method is called, so a value
        // changed in between is the one stored. The keys must match those read by
        // ResumeGameInitialValues.
        new Thread(new Runnable() {
            public void run() {

                SharedPreferences.Editor editor = getSharedPreferences(PREFS_BinaryGame_Status, MODE_PRIVATE).edit();

                //Game Status
                editor.putString("Difficulty", selectedGameDifficultyLevel);
                editor.putString("GT", selectedGameType);
                editor.putString("GM", selectedGameOperation);
                editor.putString("GTS", selectedGameTimerStatus);
                editor.putInt("Level", LevelNumber);
                editor.putInt("Score", Score);

                editor.putInt("TotalSeconds", TotalSeconds);
                editor.putInt("TotalQuestion", TotalQuestions);
                editor.putInt("TotalAnswers",TotalAnswers);
                editor.putInt("CorrectAnswers", CorrectAnswers);
                editor.putInt("IncorrectAnswers", IncorrectAnswers);
                editor.putInt("TotalSkipped", TotalSkipped);
                editor.putInt("LifeUsed",LifeUsed);
                editor.putInt("Accuracy",Accuracy);
                editor.putInt("TotalBreaks",TotalBreaks);

                editor.putInt("Level_Q",Level_Q);
                editor.putInt("Level_TR",Level_TR);
                editor.putInt("Level_Skip",Level_Skip);
                editor.putInt("Game_Pause",GamePause);
                editor.putInt("Time_Remaining",timervar);
                // Written with the rest, but resume always starts with LevelFinished false.
                editor.putBoolean("Level_Finished", LevelFinished);

                editor.putInt("Life_Balance", LifeAvailable);

                editor.apply();
                editor.commit();




            }
        }).start();

    }

/**********************************************/
/*      Add Score into Database               */
/**********************************************/
    public void AddScoreToDatabase_Binary() {
        // Adds one row of this game's totals; MathMasterGetSet takes them by position, so the
        // order here must match its constructor.
        MyDBHandler dbHandler = new MyDBHandler(this, null, null, 1);
        MathMasterGetSet score = new MathMasterGetSet(Score,LevelNumber,TotalSeconds,TotalQuestions,TotalAnswers, IncorrectAnswers, CorrectAnswers,LifeUsed,TotalSkipped,TotalBreaks,Accuracy,"test","text", selectedGameDifficultyLevel,selectedGameType,selectedGameOperation,selectedGameTimerStatus);
        dbHandler.Add_Score_Binary(score);

    }

/**********************************************/
/*      Method called when you run out of time*/
/**********************************************/
    public void CalculationOnTimeOut() {

        // GetGameOverActivity calls this with timervar set to 0, so there the full TA is added.
        TotalSeconds = TotalSeconds + (TA - timervar);
    }

/**********************************************/
/*      For Random Ad Generation              */
/**********************************************/
    public Integer GetAdCount() {

        // Loads the stored ad count, 0 when none was saved, writes it straight back and returns
        // it; callers use it to fill AdShownCount before incrementing and for the every-fourth
        // check.
        mySharedPreferences = getSharedPreferences(GAME_AD_SHOWN, MODE_PRIVATE);

        if (mySharedPreferences == null) {
            AdShownCount =1;
        } else {

            AdShownCount = mySharedPreferences.getInt("AdShownCount", 0);
        }

        SaveAdCount();

        return AdShownCount;
    }


/**********************************************/
/*      Checking ONLINE Status                */
/**********************************************/
    private boolean isOnline() {
        // True when an active network is connected or connecting; the ad paths use it so that ads
        // are shown only with a connection.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


/**********************************************/
/*      Timer  Method                         */
/**********************************************/
    private void Start(int TA) {
        // The parameter TA hides the TA field, so here it means the seconds to count, not the
        // per-question time. timervar is set first, then the timer runs for timervar seconds with
        // one tick per second.
        timervar = TA;
        timealert.setProgress(timervar);
        countDownTimer = new CountDownTimer(timervar * 1000, 1000) {

            // Ticks are delivered on the UI thread that created the timer, so views can be updated
            // here; each tick takes one second off timervar, the value that scoring and More Time
            // read.
            public void onTick(long millisUntilFinished) {
                timervar = timervar - 1;
                timealert.setProgress(timervar);

            }

            // On expiry the last second is removed and the timeout dialog opens, offering a life
            // or a quit.
            public void onFinish() {
                timervar = timervar - 1;
                timealert.setProgress(timervar);
                InitiatePopUpWindow();

            }
        };
        countDownTimer.start();
    }


/**********************************************/
/*      Timer Cancel Method                   */
/**********************************************/
    private void Cancel() {
        // Nulling the reference makes a second call do nothing; new questions and More Time call
        // this before Start.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

/**********************************************/
/*      Variable Default Setting              */
/**********************************************/
    public void DefaultInitialValues()
    {
        // Fresh-game state: level 1, zero counters and three lives; timervar is left to Start to
        // set.
        Level_Q=0;
        Level_TR=0;
        Level_Skip=0;
        GamePause=0;

        LevelNumber = 1;

        Score = 0;
        TotalSeconds = 0;

        TotalQuestions = 0;
        TotalAnswers = 0;
        CorrectAnswers = 0;
        IncorrectAnswers = 0;

        TotalSkipped = 0;
        LifeUsed = 0;
        Accuracy = 0;
        TotalBreaks = 0;
        LevelFinished=false;

        LifeAvailable = 3;
    }

/**********************************************/
/*      Returns Original State For Resume Game*/
/**********************************************/
    public void ResumeGameInitialValues()
    {
        // Restores each counter under the keys SaveDataToSharedPreference writes; missing keys
        // fall back to 0, so a save without Level starts at level 0 and one without Life_Balance
        // has no lives.
        mySharedPreferences = getSharedPreferences(PREFS_BinaryGame_Status, MODE_PRIVATE);
        //For Particular Data set retrieved from Shared Preference
        if (mySharedPreferences == null) {
            DefaultInitialValues();
        }
        else
        {
            Level_Q=mySharedPreferences.getInt("Level_Q",0);
            Level_TR=mySharedPreferences.getInt("Level_TR",0);
            Level_Skip=mySharedPreferences.getInt("Level_Skip",0);
            GamePause=mySharedPreferences.getInt("Game_Pause",0);

            // The saved difficulty, type, operation and timer status replace those from the
            // current selection, so a resumed game keeps its original rules; TA still comes from
            // the current selection's seconds.
            selectedGameDifficultyLevel = mySharedPreferences.getString("Difficulty", "NA");
            selectedGameType = mySharedPreferences.getString("GT", "NA");
            selectedGameOperation = mySharedPreferences.getString("GM", "NA");
            selectedGameTimerStatus = mySharedPreferences.getString("GTS", "NA");


            LevelNumber = mySharedPreferences.getInt("Level",0);

            Score = mySharedPreferences.getInt("Score",0);
            TotalSeconds = mySharedPreferences.getInt("TotalSeconds",0);

            TotalQuestions = mySharedPreferences.getInt("TotalQuestion",0);
            TotalAnswers = mySharedPreferences.getInt("TotalAnswers",0);
            CorrectAnswers = mySharedPreferences.getInt("CorrectAnswers",0);
            IncorrectAnswers = mySharedPreferences.getInt("IncorrectAnswers",0);

            TotalSkipped = mySharedPreferences.getInt("TotalSkipped",0);
            LifeUsed = mySharedPreferences.getInt("LifeUsed",0);
            Accuracy = mySharedPreferences.getInt("Accuracy",0);
            TotalBreaks = mySharedPreferences.getInt("TotalBreaks",0);
            timervar = mySharedPreferences.getInt("Time_Remaining",0);
            LifeAvailable =mySharedPreferences.getInt("Life_Balance",0);
            LevelFinished=false;
        }

    }

/**********************************************/
/*      Geting selcetd operator               */
/**********************************************/

    private String getSelectedOperator()
    {
        // Operations with no case here, such as Mixed, give an empty sign that the question
        // builder replaces.
        String Operation_Sign ="";
        switch (selectedGameOperation) {

            case "Add":
                Operation_Sign="+";
                break;
            case "Sub":
                Operation_Sign="-";
                break;
            case "Mul":
                Operation_Sign="*";
                break;
            case "Div":
                Operation_Sign="/";
                break;

        }

        return Operation_Sign;
    }

/**********************************************/
/*      Calculating Binary Value              */
/**********************************************/
    private String getBinary(int num, int array_size){
        // Writes bits array_size - 1 down to 0, highest first, so the result always has array_size
        // digits: getBinary(5, 4) gives 0101. Higher bits are dropped, so getBinary(18, 4) gives
        // 0010, which is why results too wide for the field use Integer.toBinaryString instead.
        StringBuilder binaryval = new StringBuilder();
        for (int i=array_size-1; i>=0; i--)
            if ((num >> i &1)
                    == 1)
                binaryval.append("1");
            else
                binaryval.append("0");
        return binaryval.toString();
    }


/**********************************************/
/*      Managing counter and objects          */
/**********************************************/

    @Override
    protected void onPause()
    {
        // Leaving the screen stops the countdown and flags the pause so onResume can offer to
        // continue; the reward ad is paused along with the activity.
        mAd.pause(this);
        super.onPause();
        Cancel();
        OnStopStatus = true;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The game is saved on every stop so it can be resumed later from the saved-game file.
        SaveDataToSharedPreference();
    }

    @Override
    protected void onResume()
    {
        mAd.resume(this);
        super.onResume();
        // Acts only after a pause. An open game dialog is left as it is, since it already offers
        // the next step; otherwise the Welcome Back dialog asks whether to continue. The countdown
        // stopped in onPause stays stopped until one of these dialogs starts play.
        if(OnStopStatus ==true)
        {
            if(PopUpExists==true)
            {

            }
            else
            {
                InitiateResumeGamePopUp();
            }
            OnStopStatus = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded video ad together with the activity.
        mAd.destroy(this);
        super.onDestroy();

    }

/**********************************************/
/*      Manage Back Button Press              */
/**********************************************/


    public void onBackPressed(){
        // Back does not leave the screen: it stops the clock and opens the break dialog, which
        // counts as a pause for GamePause.
        Cancel();
        InitiatePopUpWindow_PlayPause() ;
    }

/**********************************************/
/*      Pop Up window for onStop for resume   */
/**********************************************/

    private void InitiateResumeGamePopUp(){

        // Shown after returning to the screen. Unlike the break dialog it neither sets PopUpExists
        // nor counts a pause, and it reuses the pause layout with its own texts.
        AlertDialog.Builder dialogBuilder_P = new AlertDialog.Builder(this);
        LayoutInflater inflater_p = this.getLayoutInflater();
        final View dialogView_P = inflater_p.inflate(R.layout.popup_play_pause, null);
        final Button btnPlay = (Button) dialogView_P.findViewById(R.id.btnPlay);
        final Button btnQuit = (Button) dialogView_P.findViewById(R.id.btnRateLater);

        final TextView title = (TextView) dialogView_P.findViewById(R.id.textView_playpausTitle);
        final TextView descrip = (TextView) dialogView_P.findViewById(R.id.textView_playpauseDesc);




        dialogBuilder_P.setView(dialogView_P);
        dialogBuilder_P.setCancelable(false);

        title.setText("Welcome Back!");
        descrip.setText("What would you like to do?");

        final AlertDialog alertDialog_play = dialogBuilder_P.create();
        alertDialog_play.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog_play.show();


        btnQuit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                btnQuit.setEnabled(false);
                // Quitting saves first, so the game can be resumed from the main menu later.
                SaveDataToSharedPreference();

                Intent obj = new Intent(BinaryGameScreen.this, MainActivity.class);

                startActivity(obj);
                finish();
                btnQuit.setEnabled(true);
            }

        });

        btnPlay.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                btnPlay.setEnabled(false);
                // As in the break dialog, GetQuestionThread replaces the timer Start made, giving
                // a new question with the full TA.
                Start(TA);
                timealert.setMax(TA);
                GetQuestionThread(TA);

                alertDialog_play.dismiss();
                btnPlay.setEnabled(true);

            }


        });

    }


    /**********************************************/
    /*      Saving Ad Shown Counts                */
    /**********************************************/

    public void SaveAdCount()
    {
        // Writes the in-memory count, which must already be non-null; GetAdCount sets it before
        // each increment.
        SharedPreferences.Editor editor_GameType = getSharedPreferences(GAME_AD_SHOWN, MODE_PRIVATE).edit();
        editor_GameType.putInt("AdShownCount", AdShownCount);
        editor_GameType.apply();
        editor_GameType.commit();

    }

    public void LoadRewardVideoAd()
    {
        // Requests the next rewarded video; it runs at start and after each video closes, so
        // isLoaded in the dialogs shows whether one is ready.
        String REWARD_VIDEO_ID = getString(R.string.reward_video);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAd.loadAd(REWARD_VIDEO_ID, adRequest);
    }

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
        // The popup that offered the video comes back, with the lives the video gave, and the
        // next reward ad is requested.
        if (popUpNum == 1){
            InitiatePopUpWindow();
        }else if (popUpNum == 2){
            InitiateWrongAnswerPopUp(Answer);
        }
        LoadRewardVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Two extra lives for the current level; a dialog built afterwards reads the new
        // LifeAvailable and can offer the life button if the points allow it.
        LifeAvailable += 2;
        Toast.makeText(this,"Congratulations! You have been awarded with 2 more lives for this level.",Toast.LENGTH_SHORT).show();
    }
}

/*
 * Stores and queries game results in a SQLite database through Android's SQLiteOpenHelper, using
 * two tables of per-game stats: user_records, and binary_records, which adds a game_timer_status
 * column. Callers fill a MathMasterGetSet and pass it to an insert method. Results come back as
 * MathMasterGetSet objects or lists, filtered by mode, type and difficulty (plus timer status for
 * binary_records), as one high score, a top-ten list or one full record by _id. Each public method
 * opens its handle itself through getWritableDatabase or getReadableDatabase. Several readers pick
 * cursor columns by position, so they depend on the SELECT lists and the CREATE TABLE column
 * order.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDBHandler extends SQLiteOpenHelper {

    //Major Index Table
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "math_tapping.db";
    private static final String TABLE_NAME = "user_records";

    //Table Columns
    private static final String SCORE_ID = "_id";
    private static final String SCORE = "score";
    private static final String LEVEL = "level";
    private static final String TOTAL_TIME = "total_time";
    private static final String TOTAL_QUESTIONS = "total_questions";
    private static final String QUESTIONS_ANSWERED = "questions_answered";
    private static final String INCORRECT_ANSWERS = "incorrect_answers";
    private static final String CORRECT_ANSWERS = "correct_answers";
    private static final String USED_LIFE = "used_life";
    private static final String SKIPS = "skips";
    private static final String BREAKS = "breaks";
    private static final String ACCURACY = "accuracy";
    private static final String USER_RATING = "user_rating";
    private static final String USER_NAME = "user_name";
    private static final String GAME_DIFFICULTY = "game_difficulty";
    private static final String GAME_TYPE = "game_type";
    private static final String GAME_TIMER_STATUS = "game_timer_status";
    private static final String GAME_MODE = "game_mode";
    /**
     * Second table, created by query1: the same stats as TABLE_NAME plus GAME_TIMER_STATUS.
     */
    private static final String TABLE_BINARY = "binary_records";

    /**
     * Held as a field so both onCreate and onUpgrade can run it; IF NOT EXISTS makes a second run
     * do nothing.
     */
    private String query1 = "CREATE TABLE IF NOT EXISTS "+TABLE_BINARY+"("+ SCORE_ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"+ SCORE +" INTEGER,"+ LEVEL +" INTEGER," +
            ""+TOTAL_TIME +" INTEGER,"+ TOTAL_QUESTIONS+" INTEGER," +QUESTIONS_ANSWERED+" INTEGER,"+INCORRECT_ANSWERS+" INTEGER,"+ CORRECT_ANSWERS +" INTEGER,"+USED_LIFE+" INTEGER,"
            +SKIPS+" INTEGER,"+BREAKS+" INTEGER,"+ACCURACY+" INTEGER,"+USER_RATING+" TEXT,"+USER_NAME+" TEXT,"+GAME_DIFFICULTY+" TEXT,"+GAME_TYPE+" TEXT,"+GAME_TIMER_STATUS+" TEXT,"+GAME_MODE+" TEXT);";

/**
 * The name and version arguments are not used; the fixed DATABASE_NAME and DATABASE_VERSION are
 * passed to the helper instead.
 */
public MyDBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    // The helper compares DATABASE_VERSION 2 with the version stored in the file, so a database
    // created at version 1 goes through onUpgrade when it is first opened.
    super(context, DATABASE_NAME, factory, DATABASE_VERSION);
}

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Unlike query1, user_records has no game_timer_status column; the column order here fixes
        // the positional indexes Getting_Score reads.
        String query = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"("
                +SCORE_ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +SCORE +" INTEGER,"
                +LEVEL +" INTEGER,"
                +TOTAL_TIME +" INTEGER,"
                +TOTAL_QUESTIONS+" INTEGER,"
                +QUESTIONS_ANSWERED+" INTEGER,"
                +INCORRECT_ANSWERS+" INTEGER,"
                + CORRECT_ANSWERS +" INTEGER,"
                +USED_LIFE+" INTEGER,"
                +SKIPS+" INTEGER,"
                +BREAKS+" INTEGER,"
                +ACCURACY+" INTEGER,"
                +USER_RATING+" TEXT,"
                +USER_NAME+" TEXT,"
                +GAME_DIFFICULTY+" TEXT,"
                +GAME_TYPE+" TEXT,"
                +GAME_MODE+" TEXT"
                +");";
        sqLiteDatabase.execSQL(query);
        // A fresh install gets both tables here, since onUpgrade is not called for a new file.
        sqLiteDatabase.execSQL(query1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only adds binary_records; user_records and its rows stay as they are across the upgrade.
        db.execSQL(query1);
    }

    public void Add_Score(MathMasterGetSet product){

        // Copies each stat into its named column; _id is left out so AUTOINCREMENT assigns it.
        ContentValues values = new ContentValues();
        values.put(SCORE,product.get_score());
        values.put(LEVEL,product.get_level());
        values.put(TOTAL_TIME,product.get_total_time());
        values.put(TOTAL_QUESTIONS,product.get_total_questions());
        values.put(QUESTIONS_ANSWERED,product.get_questions_answered());
        values.put(INCORRECT_ANSWERS,product.get_incorrect_answers());
        values.put(CORRECT_ANSWERS,product.get_correct_answers());
        values.put(USED_LIFE,product.get_used_life());
        values.put(SKIPS,product.get_skips());
        values.put(BREAKS,product.get_breaks());
        values.put(ACCURACY,product.get_accuracy());
        values.put(USER_RATING,product.get_user_rating());
        values.put(USER_NAME,product.get_user_name());
        values.put(GAME_DIFFICULTY,product.get_difficulty());
        values.put(GAME_TYPE,product.get_game_type());
        values.put(GAME_MODE,product.get_game_mode());

        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NAME, null,values);
        db.close();
    }

    /**
     * Same mapping as Add_Score plus GAME_TIMER_STATUS, which only binary_records has, and the row
     * goes to TABLE_BINARY.
     */
    public void Add_Score_Binary(MathMasterGetSet product){

        ContentValues values = new ContentValues();
        values.put(SCORE,product.get_score());
        values.put(LEVEL,product.get_level());
        values.put(TOTAL_TIME,product.get_total_time());
        values.put(TOTAL_QUESTIONS,product.get_total_questions());
        values.put(QUESTIONS_ANSWERED,product.get_questions_answered());
        values.put(INCORRECT_ANSWERS,product.get_incorrect_answers());
        values.put(CORRECT_ANSWERS,product.get_correct_answers());
        values.put(USED_LIFE,product.get_used_life());
        values.put(SKIPS,product.get_skips());
        values.put(BREAKS,product.get_breaks());
        values.put(ACCURACY,product.get_accuracy());
        values.put(USER_RATING,product.get_user_rating());
        values.put(USER_NAME,product.get_user_name());
        values.put(GAME_DIFFICULTY,product.get_difficulty());
        values.put(GAME_TYPE,product.get_game_type());
        values.put(GAME_TIMER_STATUS,product.get_game_timer_status());
        values.put(GAME_MODE,product.get_game_mode());

        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_BINARY, null,values);
        db.close();
    }

    //Find details based on ID
    public MathMasterGetSet findScore(int id) {

        // Eight stats in a fixed order; the getString indexes below follow this SELECT list, not
        // the table layout.
        String query = "SELECT "+ TOTAL_TIME +", "+ SCORE +", "+ CORRECT_ANSWERS +", "+
                INCORRECT_ANSWERS +", "+ SKIPS+ ", "+  BREAKS +", "+ USED_LIFE +", "+ LEVEL + " FROM " + TABLE_NAME + " WHERE " +SCORE_ID+ " =  \"" + id + "\"";
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(query,null);
        MathMasterGetSet individual = new MathMasterGetSet();

        // No row for the id yields null, which ScoreList turns into all-zero values.
        if(cursor.moveToFirst()) {
            cursor.moveToFirst();
            // Values are read as strings and parsed; a NULL column gives getString null and
            // parseInt would throw.
            individual.set_total_time(Integer.parseInt(cursor.getString(0)));
            individual.set_score(Integer.parseInt(cursor.getString(1)));
            individual.set_correct_answers(Integer.parseInt(cursor.getString(2)));
            individual.set_incorrect_answers(Integer.parseInt(cursor.getString(3)));
            individual.set_skips(Integer.parseInt(cursor.getString(4)));
            individual.set_breaks(Integer.parseInt(cursor.getString(5)));
            individual.set_used_life(Integer.parseInt(cursor.getString(6)));
            individual.set_level(Integer.parseInt(cursor.getString(7)));
            cursor.close();
        }else{
            individual = null;
            cursor.close();
        }
        db.close();
        return individual;
    }

    //Find highest score for the given mode, type and difficulty
    public MathMasterGetSet GetHighScore(String GM, String GT, String DL) {

        // MAX over rows matching all three filters; as an aggregate it returns one row, holding
        // NULL when nothing matches.
        String query = "SELECT MAX("+ SCORE + ") FROM " + TABLE_NAME + " WHERE game_mode=? and game_type=?" + " and game_difficulty=?";
        SQLiteDatabase db = getWritableDatabase();

        // Bound in placeholder order: mode, type, difficulty.
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(GM), String.valueOf(GT), String.valueOf(DL)});
        MathMasterGetSet individual = new MathMasterGetSet();

        try {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                individual.set_score(Integer.parseInt(cursor.getString(0)));
                cursor.close();
            } else {
                individual = null;
            }
        }catch (Exception ex){
            //MAX is null when no score is stored yet
            individual = null;
            cursor.close();
        }

        db.close();
        return individual;
    }


    //Find highest score in the binary records for the given filters
    public MathMasterGetSet GetHighScore_Binary(String timer_status, String game_mode, String difficulty, String game_type) {

        String query = "SELECT MAX("+ SCORE + ") FROM " + TABLE_BINARY + " WHERE game_timer_status=?" +
                " and game_type=? and game_mode=? and game_difficulty=?";
        SQLiteDatabase db = getWritableDatabase();

        // Bind order is timer_status, game_type, game_mode, difficulty to match the placeholders,
        // which differs from the parameter order of this method.
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(timer_status), String.valueOf(game_type),
                String.valueOf(game_mode), String.valueOf(difficulty)});
        MathMasterGetSet individual = new MathMasterGetSet();

        try {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                individual.set_score(Integer.parseInt(cursor.getString(0)));
                cursor.close();
            } else {
                individual = null;
            }
        }catch (Exception ex){
            //MAX is null when no score is stored yet
            individual = null;
            cursor.close();
        }

        db.close();
        return individual;
    }

        //Delete Score
        public void Delete_Score_ID(int ID){
        // Removes only the row with this _id.
        String query = "DELETE FROM "+TABLE_NAME+" WHERE "+SCORE_ID+"=\""+ID+"\";";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(query);
    }

    public void Delete_Score(String GM, String GT, String DL){
        // Removes every user_records row matching mode, type and difficulty in one statement, not
        // just the ten that ScoreList lists.
        String query = "DELETE FROM "+TABLE_NAME+" WHERE game_mode=? and game_type=?" + " and game_difficulty=?;";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(query, new Object[]{String.valueOf(GM), String.valueOf(GT), String.valueOf(DL)});
    }

    // Get List
    public List<MathMasterGetSet> Getting_Score() {

        // Returns all user_records rows without filter or ORDER BY; an empty table gives an empty
        // list.
        List<MathMasterGetSet> score = new ArrayList<MathMasterGetSet>();
        SQLiteDatabase db = getWritableDatabase();

        //Generate the query to read from the database
        String query = "SELECT * FROM " + TABLE_NAME;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                MathMasterGetSet progress = new MathMasterGetSet();
                // Indexes 0 to 13 follow the onCreate column order (_id, score, level, total_time,
                // ...), so reordering the table means changing these; columns 14 to 16
                // (difficulty, type, mode) are not copied.
                progress.set_id(Integer.parseInt(cursor.getString(0)));
                progress.set_score(Integer.parseInt(cursor.getString(1)));
                progress.set_level(Integer.parseInt(cursor.getString(2)));
                progress.set_total_time(Integer.parseInt(cursor.getString(3)));
                progress.set_total_questions(Integer.parseInt(cursor.getString(4)));
                progress.set_questions_answered(Integer.parseInt(cursor.getString(5)));
                progress.set_incorrect_answers(Integer.parseInt(cursor.getString(6)));
                progress.set_correct_answers(Integer.parseInt(cursor.getString(7)));
                progress.set_used_life(Integer.parseInt(cursor.getString(8)));
                progress.set_skips(Integer.parseInt(cursor.getString(9)));
                progress.set_breaks(Integer.parseInt(cursor.getString(10)));
                progress.set_accuracy(Integer.parseInt(cursor.getString(11)));
                progress.set_user_rating(cursor.getString(12));
                progress.set_user_name(cursor.getString(13));

                // Add record to list
                score.add(progress);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // return records
        return score;
    }

    //Find a whole records for Individual Screen
    public MathMasterGetSet get_Individual_Score(int ID){

        // Uses the readable handle, since this method only reads.
        SQLiteDatabase db = getReadableDatabase();
        // The projection lists all 17 user_records columns; the constructor below takes indexes 1
        // to 16, skipping _id at 0.
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{SCORE_ID, SCORE, LEVEL, TOTAL_TIME, TOTAL_QUESTIONS, QUESTIONS_ANSWERED, INCORRECT_ANSWERS, CORRECT_ANSWERS,
                        USED_LIFE, SKIPS, BREAKS, ACCURACY, USER_RATING, USER_NAME, GAME_DIFFICULTY, GAME_TYPE, GAME_MODE}, SCORE_ID + "=?",
                new String[]{String.valueOf(ID)}, null,null, null, null);

        MathMasterGetSet individual;

        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();

            // Eleven parsed ints then five strings, in projection order; this order must match the
            // MathMasterGetSet constructor.
            individual = new MathMasterGetSet(Integer.parseInt(cursor.getString(1)),
                    Integer.parseInt(cursor.getString(2)),
                    Integer.parseInt(cursor.getString(3)),
                    Integer.parseInt(cursor.getString(4)),
                    Integer.parseInt(cursor.getString(5)),
                    Integer.parseInt(cursor.getString(6)),
                    Integer.parseInt(cursor.getString(7)),
                    Integer.parseInt(cursor.getString(8)),
                    Integer.parseInt(cursor.getString(9)),
                    Integer.parseInt(cursor.getString(10)),
                    Integer.parseInt(cursor.getString(11)),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getString(14),
                    cursor.getString(15),
                    cursor.getString(16));
        } else {
            individual = null;
        }
        if (cursor != null) {
            cursor.close();
        }

        return individual;
    }

    // Get Top 10 List
    public List<MathMasterGetSet> Get_Top10_Scores(String GM, String GT, String DL) {

        // At most ten rows for the three filters, highest score first; each carries _id so a
        // tapped row can be reloaded through findScore.
        List<MathMasterGetSet> score = new ArrayList<MathMasterGetSet>();
        SQLiteDatabase db = getWritableDatabase();

        //Generate the query to read from the database
        String query = "SELECT "+ SCORE +", "+ TOTAL_QUESTIONS+", "+ TOTAL_TIME+", "+LEVEL+", _id FROM " + TABLE_NAME + " WHERE game_mode=? and game_type=?" + " and game_difficulty=? " +
                "ORDER BY " +SCORE+ " DESC LIMIT 10";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(GM), String.valueOf(GT), String.valueOf(DL)});

        if (cursor.moveToFirst()) {
            do {
                MathMasterGetSet progress = new MathMasterGetSet();
                progress.set_score(Integer.parseInt(cursor.getString(0)));
                progress.set_total_questions(Integer.parseInt(cursor.getString(1)));
                progress.set_total_time(Integer.parseInt(cursor.getString(2)));
                progress.set_level(Integer.parseInt(cursor.getString(3)));
                // _id is the fifth column in this SELECT, hence index 4.
                progress.set_id(Integer.parseInt(cursor.getString(4)));

                // Add record to list
                score.add(progress);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // return records
        return score;
    }

    //Find number of records in Score Column
    public int Get_Top10_Scores_count(String DL) {

        // Counts rows at one difficulty, whatever the mode and type, capped by LIMIT 10: 14
        // matching rows give 10, 3 give 3.
        SQLiteDatabase db = getWritableDatabase();
        int recordsCount = 0;

        //Generate the query to read from the database
        String query = "SELECT "+ SCORE +", "+ TOTAL_QUESTIONS+", "+ TOTAL_TIME+", "+LEVEL+"" +
                " FROM " + TABLE_NAME + " WHERE game_difficulty=? " +
                "ORDER BY " +SCORE+ " DESC LIMIT 10";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(DL)});
        recordsCount = cursor.getCount();

        cursor.close();
        db.close();

        // return records count
        return recordsCount;
    }

    //Find Nth value of score field
    public MathMasterGetSet GetNth_Value_ID(String difficulty_level, int n) {

        // OFFSET n is zero-based, so n = 0 gives the top-scoring row and n = 9 the tenth; n is
        // concatenated into the SQL, and only difficulty filters the rows.
        String query = "SELECT _ID, SCORE FROM " + TABLE_NAME + " WHERE game_difficulty=? " +
                "ORDER BY "+SCORE+ " DESC LIMIT 1 OFFSET "+ n;
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(difficulty_level)});
        MathMasterGetSet individual = new MathMasterGetSet();

        if(cursor.moveToFirst()) {
            cursor.moveToFirst();
            // Only _id is copied; the selected score column is not read.
            individual.set_id(Integer.parseInt(cursor.getString(0)));
            cursor.close();
        }else{
            // Null when fewer than n + 1 rows match the difficulty.
            individual = null;
            cursor.close();
        }
        db.close();
        return individual;
    }
}

/*
 * Holds one game's results and settings as plain fields: score, level, time, question counts,
 * lives, skips, breaks and accuracy, plus several descriptive strings. It only stores and returns
 * them, with no logic of its own. The three constructors fill different subsets: only the first
 * sets the id and only the second sets the timer status. Any field a constructor skips keeps
 * Java's default of 0 or null until a setter runs.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

public class MathMasterGetSet {
    //private variables
    private int _id;
    /**
     * The class keeps no relation between these counts; answered, correct and incorrect are stored
     * exactly as passed, so nothing requires answered to equal correct plus incorrect.
     */
    private int _score;
    private int _level;
    private int _total_time;
    private int _total_questions;
    private int _questions_answered;
    private int _incorrect_answers;
    private int _correct_answers;
    private int _used_life;
    private int _skips;
    private int _breaks;
    /**
     * Taken as given, not computed from the counts above.
     */
    private int _accuracy;
    private String _user_rating;
    private String _user_name;
    private String _difficulty;
    private String _game_type;
    private String _game_mode;
    private String _game_timer_status;

    // Empty constructor
    public MathMasterGetSet() {

    }

    // constructor
    public MathMasterGetSet(int id, int score, int level, int time, int questions,
                             int answered, int incorrect, int correct, int life, int skips, int breaks,
                             int accuracy, String rating, String name, String difficulty, String type,
                            String mode) {
        // Used when a stored row's id is known. The twelfth argument here is the int accuracy, and
        // that is how Java tells this overload from the timer-status one, whose twelfth argument
        // is the String rating.
        this._id = id;
        this._score = score;
        this._level = level;
        this._total_time = time;
        this._total_questions = questions;
        this._questions_answered = answered;
        this._incorrect_answers = incorrect;
        this._correct_answers = correct;
        this._used_life = life;
        this._skips = skips;
        this._breaks = breaks;
        this._accuracy = accuracy;
        this._user_rating = rating;
        this._user_name = name;
        this._difficulty = difficulty;
        this._game_type = type;
        this._game_mode = mode;
    }

    // constructor
    public MathMasterGetSet( int score, int level, int time, int questions,
                            int answered, int incorrect, int correct, int life, int skips, int breaks,
                            int accuracy, String rating, String name, String difficulty, String type,
                            String mode, String timerStatus) {

        // _id is not touched here and stays 0 unless set_id is called.
        this._score = score;
        this._level = level;
        this._total_time = time;
        this._total_questions = questions;
        this._questions_answered = answered;
        this._incorrect_answers = incorrect;
        this._correct_answers = correct;
        this._used_life = life;
        this._skips = skips;
        this._breaks = breaks;
        this._accuracy = accuracy;
        this._user_rating = rating;
        this._user_name = name;
        this._difficulty = difficulty;
        this._game_type = type;
        this._game_mode = mode;
        this._game_timer_status = timerStatus;
    }

    // constructor
    public MathMasterGetSet(int score, int level, int time, int questions,
                            int answered, int incorrect, int correct, int life, int skips, int breaks,
                            int accuracy, String rating, String name, String difficulty, String type,
                            String mode) {

        // Same as the constructor above minus the timer status, so _game_timer_status stays null
        // and _id stays 0.
        this._score = score;
        this._level = level;
        this._total_time = time;
        this._total_questions = questions;
        this._questions_answered = answered;
        this._incorrect_answers = incorrect;
        this._correct_answers = correct;
        this._used_life = life;
        this._skips = skips;
        this._breaks = breaks;
        this._accuracy = accuracy;
        this._user_rating = rating;
        this._user_name = name;
        this._difficulty = difficulty;
        this._game_type = type;
        this._game_mode = mode;
    }

    //getting Game Mode
    public String get_game_mode() {
        return this._game_mode;
    }

    //setting Game Mode
    public void set_game_mode(String game_mode){
        // String setters accept any value, null included, and store it as is.
        this._game_mode = game_mode;
    }

    //getting Game Type
    public String get_game_type() {
        return this._game_type;
    }

    //setting Game Type
    public void set_game_type(String game_type){
        this._game_type = game_type;
    }

    //getting difficulty
    public String get_difficulty() {
        return this._difficulty;
    }

    //setting Difficulty
    public void set_difficulty(String difficulty){
        this._difficulty = difficulty;
    }



    //getting ID
    public int get_id() {
        // Returns 0 for objects built by either id-less constructor until set_id runs.
        return this._id;
    }

    //setting id
    public void set_id(int id){
        this._id = id;
    }

    //getting user_score
    public int get_score() {
        return this._score;
    }

    //setting user_score
    public void set_score(int user_score){
        // Int setters store any value, including negatives; none of them checks its argument.
        this._score = user_score;
    }

    //getting user_level
    public int get_level() {
        return this._level;
    }

    //setting user_level
    public void set_level(int user_level){
        this._level = user_level;
    }

    //getting total_time
    public int get_total_time() {
        return this._total_time;
    }

    //setting total_time
    public void set_total_time(int total_time){
        this._total_time = total_time;
    }

    //getting total questions
    public int get_total_questions() {
        return this._total_questions;
    }

    //setting total questions
    public void set_total_questions(int total_questions){
        this._total_questions = total_questions;
    }

    //getting questions answered
    public int get_questions_answered() {
        return this._questions_answered;
    }

    //setting questions answered
    public void set_questions_answered(int questions_answered){
        this._questions_answered = questions_answered;
    }

    //getting incorrect answers
    public int get_incorrect_answers() {
        return this._incorrect_answers;
    }

    //setting incorrect answers
    public void set_incorrect_answers(int incorrect_answers){
        this._incorrect_answers = incorrect_answers;
    }

    //getting correct answers
    public int get_correct_answers() {
        return this._correct_answers;
    }

    //setting correct answers
    public void set_correct_answers(int correct_answers){
        this._correct_answers = correct_answers;
    }

    //getting used_life
    public int get_used_life() {
        return this._used_life;
    }

    //setting used_life
    public void set_used_life(int used_life){
        this._used_life = used_life;
    }

    //getting skips
    public int get_skips() {
        return this._skips;
    }

    //setting skips
    public void set_skips(int skips){
        this._skips = skips;
    }

    //getting breaks
    public int get_breaks() {
        return this._breaks;
    }

    //setting breaks
    public void set_breaks(int breaks){
        this._breaks = breaks;
    }

    //getting accuracy
    public int get_accuracy() {
        // Returned as stored; no range such as 0 to 100 is enforced by the class.
        return this._accuracy;
    }

    //setting accuracy
    public void set_accuracy(int accuracy){
        this._accuracy = accuracy;
    }

    //getting rating
    public String get_user_rating() {
        return this._user_rating;
    }

    //setting rating
    public void set_user_rating(String user_rating){
        this._user_rating = user_rating;
    }

    //getting user name
    public String get_user_name() {
        return this._user_name;
    }

    //setting user name
    public void set_user_name(String user_name){
        this._user_name = user_name;
    }

    //getting timer status
    public String get_game_timer_status() {
        // Null unless the second constructor or set_game_timer_status supplied a value.
        return this._game_timer_status;
    }

    //setting game timer status
    public void set_game_timer_status(String game_timer_status){
        this._game_timer_status = game_timer_status;
    }

}

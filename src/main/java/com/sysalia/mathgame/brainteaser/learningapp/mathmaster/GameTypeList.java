/*
 * Parallel arrays with one entry per operation card, read by shared index; GameType's click switch
 * assumes this order.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

public class GameTypeList {

    static String[] _nameArray = {"Mixed","Addition","Subtraction","Multiplication","Division"};
    static Integer[] _drawableArray ={
            R.drawable.mix,
            R.drawable.add,
            R.drawable.sub,
            R.drawable.mul,
            R.drawable.div,
    };
    static Integer[] _id = {0,1,2,3,4};
}

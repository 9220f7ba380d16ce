/*
 * Formats chart values as whole numbers for MPAndroidChart by rounding each float, so 2.6 shows as
 * "3".
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return "" + Math.round(value);
    }
}

/* Stand-in for the chart library's Description: the text a chart writes at its bottom-right corner. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Description {

    private String text = "";
    private int textColor = Color.BLACK;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}

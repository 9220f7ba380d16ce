/* Stand-in for the chart library's PieEntry: the value of one pie slice; the stand-in chart draws no labels. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        super(value);
    }
}

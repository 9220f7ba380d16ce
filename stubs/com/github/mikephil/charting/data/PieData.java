/*
 * Stand-in for the chart library's PieData: the data set a pie chart draws and the formatter for
 * its value texts. Without a formatter, values are written with String.valueOf.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {

    private final PieDataSet dataSet;
    private IValueFormatter valueFormatter =
            (value, entry, dataSetIndex, viewPortHandler) -> String.valueOf(value);

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}

/* Stand-in for the chart library's Legend: the stand-in chart draws no legend, so the form is not kept. */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        CIRCLE
    }

    public void setForm(LegendForm form) {
    }
}

/* Stand-in for the chart library's Legend: keeps the form of its entries. The stand-in chart does not draw a legend. */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        SQUARE,
        CIRCLE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}

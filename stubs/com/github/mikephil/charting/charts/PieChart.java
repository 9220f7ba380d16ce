/*
 * Stand-in for the chart library's PieChart: a view that draws its PieData as a ring of slices,
 * starting at the top and going clockwise, each slice's angle in proportion to its value and its
 * colour taken in turn from the data set. Slices with no positive value are left out. The slice
 * space is left as a gap between slices when there are two or more. The hole (radius in percent
 * of the chart's radius) is filled with the hole colour and the centre text is written in it. Each
 * slice's value is written in the middle of the slice through the data's value formatter, in
 * black, at the data set's value text size. The description is written at the bottom-right corner.
 * Text sizes are in dp. Touch rotation, the transparent circle, entry labels and the legend are
 * not drawn, so their setters are accepted and ignored. animateY just redraws.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChart extends View {

    private static final float START_ANGLE = -90f;
    private static final float DESCRIPTION_TEXT_SIZE_DP = 8f;
    private static final float DESCRIPTION_MARGIN_DP = 5f;
    private static final int VALUE_TEXT_COLOR = Color.BLACK;

    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private Description description;
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setRotationEnabled(boolean enabled) {
        // The stand-in does not handle touches, so there is no rotation to turn off.
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        // The stand-in draws no transparent circle.
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    public void setCenterTextSize(float sizeDp) {
        this.centerTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setEntryLabelColor(int color) {
        // The stand-in draws no entry labels.
    }

    public void setDrawEntryLabels(boolean enabled) {
        // The stand-in draws no entry labels.
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius > 0f) {
            float centerX = getPaddingLeft() + width / 2f;
            float centerY = getPaddingTop() + height / 2f;
            float holeRadius = radius * holeRadiusPercent / 100f;
            drawSlices(canvas, centerX, centerY, radius, holeRadius);
            drawHole(canvas, centerX, centerY, holeRadius);
        }
        drawDescription(canvas);
    }

    private void drawSlices(Canvas canvas, float centerX, float centerY, float radius, float holeRadius) {
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0f;
        int shownSlices = 0;
        for (PieEntry entry : entries) {
            if (entry.getValue() > 0f) {
                total += entry.getValue();
                shownSlices++;
            }
        }
        if (total <= 0f) {
            return;
        }

        // Each slice is a stroke along the middle of the ring, as wide as the ring.
        float ringMiddle = (radius + holeRadius) / 2f;
        oval.set(centerX - ringMiddle, centerY - ringMiddle, centerX + ringMiddle, centerY + ringMiddle);
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeCap(Paint.Cap.BUTT);
        slicePaint.setStrokeWidth(radius - holeRadius);
        float gapAngle = 0f;
        if (shownSlices > 1) {
            gapAngle = (float) Math.toDegrees(dp(dataSet.getSliceSpace()) / ringMiddle);
        }

        float startAngle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            if (value <= 0f) {
                continue;
            }
            float sweep = 360f * value / total;
            if (sweep > gapAngle) {
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawArc(oval, startAngle + gapAngle / 2f, sweep - gapAngle, false, slicePaint);
            }
            startAngle += sweep;
        }

        IValueFormatter formatter = data.getValueFormatter();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(dataSet.getValueTextSize()));
        textPaint.setColor(VALUE_TEXT_COLOR);
        startAngle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float value = entry.getValue();
            if (value <= 0f) {
                continue;
            }
            float sweep = 360f * value / total;
            double middleAngle = Math.toRadians(startAngle + sweep / 2f);
            float x = centerX + ringMiddle * (float) Math.cos(middleAngle);
            float y = centerY + ringMiddle * (float) Math.sin(middleAngle);
            String text = formatter.getFormattedValue(value, entry, 0, viewPortHandler);
            if (text != null) {
                canvas.drawText(text, x, centeredBaseline(y), textPaint);
            }
            startAngle += sweep;
        }
    }

    private void drawHole(Canvas canvas, float centerX, float centerY, float holeRadius) {
        if (holeRadius > 0f) {
            holePaint.setStyle(Paint.Style.FILL);
            holePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, holeRadius, holePaint);
        }
        if (centerText != null && centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setColor(centerTextColor);
            canvas.drawText(centerText, 0, centerText.length(), centerX, centeredBaseline(centerY), textPaint);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        float margin = dp(DESCRIPTION_MARGIN_DP);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(dp(DESCRIPTION_TEXT_SIZE_DP));
        textPaint.setColor(description.getTextColor());
        canvas.drawText(description.getText(),
                getWidth() - getPaddingRight() - margin,
                getHeight() - getPaddingBottom() - margin,
                textPaint);
    }

    /** The baseline that puts text drawn with textPaint vertically centred on y. */
    private float centeredBaseline(float y) {
        return y - (textPaint.ascent() + textPaint.descent()) / 2f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

/* Stand-in for the chart library's ViewPortHandler: passed to value formatters. It holds nothing. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}

// Stand-in for IndicatorSeekBar (not served on Maven Central): what a seek reports.
package com.warkiz.widget;

public class SeekParams {
    public int progress;
}

// Stand-in for the splash's progress bar widget (not on Maven Central): a horizontal ProgressBar
// whose bar takes one colour.
package com.progressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ColorProgressBar extends ProgressBar {

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }
}

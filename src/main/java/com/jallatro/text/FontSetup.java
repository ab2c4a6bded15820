/*
 * Builds a bold sans-serif, anti-aliased Paint at text size 44 and keeps its font metrics and an
 * empty bounds Rect. The constructor reads the static activity, so setActivity must run before any
 * instance is made.
 */
package com.jallatro.text;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public final class FontSetup {
    protected Typeface typeface;
    public Paint paint;
    protected Paint.FontMetrics fontMetrics;
    protected Rect bounds;
    private TextHolder holder = null;
    private static Activity activity;

    public FontSetup(String path) {
        Typeface aTypeface = this.typeface;
        this.typeface = Typeface.create("sans", 1);
        System.out.println(activity.getAssets() + path);
        this.paint = new Paint();
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(44.0F);
        this.paint.setAntiAlias(true);
        // Read after size and typeface are set, so the metrics match the 44-pixel bold face.
        this.fontMetrics = this.paint.getFontMetrics();
        this.bounds = new Rect();
    }

    public static void setActivity(Activity mActivity) {
        activity = mActivity;
    }
}

/*
 * Frame layout that keeps a fixed width-to-height ratio read from XML. The parent must give at
 * least one dimension as EXACTLY. That size is kept, and if the other one is not exact, it is
 * derived from the ratio. Both sizes are then passed to FrameLayout as exact specs, so its
 * children are measured inside the ratio box.
 */
package com.dorromex.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorromex.Background002a.json.R;
import com.dorromex.wallpaper.AppStyleables;

@SuppressLint("AppCompatCustomView")
public class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Both ratio parts stay 0 when the view is built without attributes, for example through the
     * one-argument constructor.
     */
    private int widthRatio;

    private int heightRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.AspectRatioView);
            // Each ratio defaults to 1.
            widthRatio = a.getInteger(R.styleable.AspectRatioView_widthRatio, 1);
            heightRatio = a.getInteger(R.styleable.AspectRatioView_heightRatio, 1);
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == View.MeasureSpec.EXACTLY) {
            if (heightMode != View.MeasureSpec.EXACTLY) {
                // Example: width 300 with a 16:9 ratio gives 300 / 16 * 9 = 168.75, truncated to
                // 168.
                height = (int) ((1.0F * width / widthRatio) * heightRatio);
            }
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            width = (int) ((1.0F * height / heightRatio) * widthRatio);
        } else {
            // Reached when neither spec is EXACTLY, so neither dimension can anchor the ratio.
            throw new IllegalStateException("Either width or height must be EXACTLY.");
        }
        // Both specs become EXACTLY, so FrameLayout measures itself and its children at exactly
        // the computed size.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}

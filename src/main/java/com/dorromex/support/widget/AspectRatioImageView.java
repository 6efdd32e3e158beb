/*
 * Image view that sizes one dimension from the other using a width-to-height ratio from XML.
 * ratioMode picks which side is measured normally, and the other side is then computed from the
 * measured result.
 */
package com.dorromex.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorromex.Background002a.json.R;
import com.dorromex.wallpaper.AppStyleables;

@SuppressLint("AppCompatCustomView")
public class AspectRatioImageView extends AppCompatImageView {

    // 0 sizes the height from the width, otherwise the width from the height
    private int ratioMode;

    /**
     * Width divided by height; defaults to 1, from XML or without attributes.
     */
    private float aspectRatio = 1.0F;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.AspectRatioView,
                defStyleAttr, 0);
            // Both values are read with defStyleAttr, so a style attribute can supply them as well
            // as the layout XML.
            ratioMode = a.getInt(R.styleable.AspectRatioView_ratioMode, 0);
            aspectRatio = a.getFloat(R.styleable.AspectRatioView_aspectRatio, 1.0F);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioMode == 0) {
            // Measures with the width spec passed for both sides, then replaces the height; width
            // 400 with a ratio of 2 gives height 200.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            // Mirror case: height 300 with a ratio of 1.5 gives width 450.
            setMeasuredDimension((int) (getMeasuredHeight() * aspectRatio), getMeasuredHeight());
        }
    }
}

// Stand-in for com.github.lzyzsd.circleprogress.CircleProgress (lzyzsd CircleProgress): a circle that fills from
// the bottom with the progress (0..max) and shows it as "n%" in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mProgress = 0;
    private final int mMax = 100;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are not read, so each view starts at 0 of a fixed maximum of 100 with fixed
     * colours; the library takes progress, max, colours and text size from XML attributes.
     */
    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (mProgress > mMax) mProgress %= mMax;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(72, 106, 176));
        canvas.drawCircle(cx, cy, radius, mPaint);
        float level = size * mProgress / mMax;
        canvas.save();
        mPath.reset();
        mPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(mPath);
        mPaint.setColor(Color.rgb(66, 145, 241));
        canvas.drawRect(cx - radius, cy + radius - level, cx + radius, cy + radius, mPaint);
        canvas.restore();
        mPaint.setColor(Color.WHITE);
        canvas.drawText(mProgress + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }
}

/*
 * Draws its image clipped to a circle. Each size change computes the largest circle centred in the
 * view and stores it as an oval path. Every draw clips the canvas to that path before the
 * ImageView draws. Each constructor sets CENTER_CROP so the image fills the circle.
 */
package com.github.tvbox.osc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
    public final Path clipPath = new Path();
    public final RectF clipBounds = new RectF();

    public CircleImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving and restoring to this count keeps the clip limited to this view's image drawing.
        int count = canvas.save();
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is half the shorter side. For example, w=200 and h=100 give radius 50 and
        // centre (100, 50), so the bounds are 50–150 across and 0–100 down.
        float min = Math.min(w, h);
        float centerX = w / 2.0f;
        float radius = min / 2.0f;
        float left = centerX - radius;
        float centerY = h / 2.0f;
        this.clipBounds.set(left, centerY - radius, centerX + radius, centerY + radius);
        this.clipPath.reset();
        this.clipPath.addOval(this.clipBounds, Path.Direction.CW);
    }
}

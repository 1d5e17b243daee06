/*
 * Draws a status icon driven by a progress value from 0 to 1. While in progress it shows a
 * rotating 270 degree arc; on failure it shows a full circle with a cross that grows from the
 * center. animatedWithState sets the state and starts a new animator whose updates store the
 * progress and redraw, and onDraw reads both.
 */
package com.velnemex.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态图标：处理中（转圈）、失败（叉）
 */
public class ConfirmView extends View {

    public enum State {
        Progressing, Fail
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private State state = State.Progressing;
    /**
     * Only one animator runs at a time; it is cancelled when a new state starts or the view
     * detaches.
     */
    private ValueAnimator animator;
    // 动画进度 0~1
    private float progress;

    public ConfirmView(Context context) {
        this(context, null);
    }

    public ConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void animatedWithState(State state) {
        this.state = state;
        stopAnimator();
        animator = ValueAnimator.ofFloat(0, 1);
        if (State.Progressing == state) {
            // 转圈（最多一分钟）
            animator.setDuration(1000);
            // 1000 ms with 59 repeats makes 60 runs, so the spinner stops after about 60 seconds.
            animator.setRepeatCount(59);
        } else {
            animator.setDuration(400);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn until the view has a size.
        if (size <= 0) return;
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        // E.g. a 120 px view gives a 10 px stroke and radius 50, which keeps the stroke inside the
        // bounds.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        switch (state) {
            case Progressing:
                paint.setColor(0xffdd4f4b);
                canvas.drawArc(rect, progress * 360, 270, false, paint);
                break;
            case Fail:
                paint.setColor(0xffff7854);
                canvas.drawArc(rect, 0, 360, false, paint);
                // At the end each cross arm reaches half the radius, e.g. 25 px from the center
                // for radius 50.
                float d = r / 2 * progress;
                canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
                canvas.drawLine(cx + d, cy - d, cx - d, cy + d, paint);
                break;
        }
    }
}

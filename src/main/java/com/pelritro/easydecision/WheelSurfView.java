package com.pelritro.easydecision;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * A wheel of coloured sectors, one per option, that spins under a pointer at the top; the go
 * button in its middle asks the listener to start a spin.
 */
public class WheelSurfView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    private final View disc;
    private final ImageView goImg;
    private Config config;
    private RotateListener rotateListener;
    private ValueAnimator animator;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        disc = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawSectors(canvas, getWidth(), getHeight());
            }
        };
        addView(disc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        goImg = new ImageView(context);
        goImg.setImageResource(R.drawable.wheel_go);
        goImg.setContentDescription(context.getString(R.string.go));
        addView(goImg, new LayoutParams(size, size, Gravity.CENTER));
        // the go button's word, on its plain circle; taps pass through to the button
        TextView goWord = new TextView(context);
        goWord.setText(R.string.go);
        goWord.setTextColor(Color.WHITE);
        addView(goWord, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        goImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a spin is ignored, so one spin lands before the next starts.
                if (rotateListener != null && (animator == null || !animator.isRunning())) {
                    rotateListener.rotateBefore(goImg);
                }
            }
        });
    }

    public void setConfig(Config config) {
        this.config = config;
        disc.invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * Spins a few turns and stops with the middle of the given sector (1-based, clockwise from
     * the top) under the pointer.
     */
    public void startRotate(final int position) {
        float sweep = 360f / config.mTypeNum;
        float from = disc.getRotation() % 360;
        float to = 360 * 5 - ((position - 1) * sweep + sweep / 2);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                disc.setRotation((float) valueAnimator.getAnimatedValue());
                if (rotateListener != null) {
                    rotateListener.rotating(valueAnimator);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) {
                    rotateListener.rotateEnd(position, config.mDeses.get(position - 1));
                }
            }
        });
        animator.start();
    }

    private void drawSectors(Canvas canvas, int width, int height) {
        if (config == null) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(cx, cy);
        float sweep = 360f / config.mTypeNum;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 8);
        for (int i = 0; i < config.mTypeNum; i++) {
            paint.setColor(config.mColors.get(i));
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90 + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate(i * sweep + sweep / 2, cx, cy);
            paint.setColor(config.mTextColor);
            canvas.drawText(config.mDeses.get(i), cx, cy - radius * 0.6f, paint);
            canvas.restore();
        }
    }

    /**
     * Draws the pointer above the go button, over the wheel.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float top = goImg.getTop();
        float half = goImg.getWidth() / 4f;
        pointer.reset();
        pointer.moveTo(cx - half, top + half);
        pointer.lineTo(cx + half, top + half);
        pointer.lineTo(cx, top - half * 2);
        pointer.close();
        paint.setColor(Color.parseColor("#D92636"));
        canvas.drawPath(pointer, paint);
    }

    public static class Config {
        private List<Integer> mColors;
        private List<String> mDeses;
        private int mTextColor;
        private int mType;
        private int mTypeNum;
    }

    public static class Builder {
        private final Config config = new Config();

        public Builder setmColors(List<Integer> mColors) {
            config.mColors = mColors;
            return this;
        }

        public Builder setmDeses(List<String> mDeses) {
            config.mDeses = mDeses;
            return this;
        }

        public Builder setmTextColor(int mTextColor) {
            config.mTextColor = mTextColor;
            return this;
        }

        /**
         * The wheel's kind; 1, the kind the app asks for, is the drawn wheel, the only one there is.
         */
        public Builder setmType(int mType) {
            config.mType = mType;
            return this;
        }

        public Builder setmTypeNum(int mTypeNum) {
            config.mTypeNum = mTypeNum;
            return this;
        }

        public Config build() {
            return config;
        }
    }
}

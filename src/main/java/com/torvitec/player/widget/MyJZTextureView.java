/*
 * Sizes the video texture view from the source video size, the parent's measured size, the view's
 * rotation and the static display-type flags read through MyJzvdStd and Jzvd. onMeasure first may
 * replace the source height so its ratio matches the parent (modes 1 and 4), and may force a 16:9
 * box (mode 4). It then fits that ratio into the measure specs, letterboxing where needed. Last,
 * it may replace the result with the raw source size (mode 3) or a fill that matches the parent
 * along one axis (mode 2).
 */
package com.torvitec.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.jzvd.JZTextureView;
import cn.jzvd.Jzvd;

public class MyJZTextureView extends JZTextureView {
    public MyJZTextureView(Context context) {
        super(context);
    }

    public MyJZTextureView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * currentVideoWidth and currentVideoHeight are inherited and stay 0 until a size is known;
     * while they are 0 the ratio steps are skipped and only the spec defaults apply.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("JZResizeTextureView", "onMeasure  ["
                + this.hashCode() + "] ");
        // getRotation returns float degrees, so the cast truncates, and only exactly 90 or 270
        // make the width and height swap below.
        int mVideoRotation = (int) getRotation();
        int mRatioWidth = currentVideoWidth; // 这里是视频的源宽
        int mRatioHeight = currentVideoHeight; // 这里是视频的源高
        // The parent's size comes from its latest measure pass, so it can be 0 on the first pass,
        // which turns off the ratio and mode 2 adjustments.
        int mVideoHeight = ((View) this.getParent()).getMeasuredHeight(); // 这个是父布局的高
        int mVideoWidth = ((View) this.getParent()).getMeasuredWidth(); // 这个是父布局的宽
        // Example: source 1920x1080 in a 1080-wide, 1920-high parent gives mRatioHeight =
        // 1920*1920/1080 = 3413, so the fitted shape becomes the parent's shape rather than the
        // video's.
        if (0 != mVideoWidth && 0 != mVideoHeight && 0 != mRatioWidth && 0 != mRatioHeight && (MyJzvdStd.VIDEO_IMAGE_DISPLAY_TYPE == 1 || MyJzvdStd.VIDEO_IMAGE_DISPLAY_TYPE == 4)) {
            // 得到高宽对应的比例，并且通过视频的宽 就可以得到视频的高，这个高乘比例的话，就是可以根据父布局的高进行适配
            if (mVideoRotation == 90 || mVideoRotation == 270) {
                int temp = mVideoWidth;
                mVideoWidth = mVideoHeight;
                mVideoHeight = temp;
            }
            mRatioHeight = (mRatioWidth * mVideoHeight / mVideoWidth);
        }
        // Example: parent 1080x1920 gives tmpww 3000, height 3000*9/16/2 = 843 and width
        // 3000*16/9/2 = 2666, all in integer steps, so the ratio becomes roughly 16:9 whatever the
        // parent is.
        if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == 4) { //16:9全面屏模式
            int tmpww = (mVideoWidth + mVideoHeight);
            mVideoHeight = tmpww * 9 / 16 / 2;
            mVideoWidth = tmpww * 16 / 9 / 2;
            mRatioHeight = (mRatioWidth * mVideoHeight / mVideoWidth);
        }
        // With a 90 or 270 rotation the view is drawn turned, so its own width must be checked
        // against the parent's height spec and the other way round.
        int widthMeasureSpec2 = widthMeasureSpec;
        int heightMeasureSpec2 = heightMeasureSpec;
        if (mVideoRotation == 90 || mVideoRotation == 270) {
            widthMeasureSpec2 = heightMeasureSpec;
            heightMeasureSpec2 = widthMeasureSpec;
        }
        // getDefaultSize uses the ratio size only for UNSPECIFIED specs, otherwise the spec size;
        // these values stand when either ratio side is not positive.
        int width2 = getDefaultSize(mRatioWidth, widthMeasureSpec2);
        int height2 = getDefaultSize(mRatioHeight, heightMeasureSpec2);
        if (mRatioWidth > 0 && mRatioHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec2);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec2);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec2);
            int height3 = MeasureSpec.getSize(heightMeasureSpec2);
            Log.i("JZResizeTextureView", "widthMeasureSpec  ["
                    + MeasureSpec.toString(widthMeasureSpec2) + "]");
            Log.i("JZResizeTextureView", "heightMeasureSpec ["
                    + MeasureSpec.toString(heightMeasureSpec2) + "]");
            // Example: both specs 1000 and ratio 1920x1080 give 1920*1000 > 1000*1080, so the
            // height shrinks to 1000*1080/1920 = 562 and the width stays 1000.
            if (widthSpecMode == MeasureSpec.EXACTLY
                    && heightSpecMode == MeasureSpec.EXACTLY) { // 执行这里，说明已经固定了width和height了
                // the size is fixed
                width2 = widthSpecSize;
                height2 = height3;
                // for compatibility, we adjust size based on aspect ratio
                if (mRatioWidth * height3 < width2 * mRatioHeight) {
                    // 这里说明宽的比例大，即用高来获取宽
                    width2 = height3 * mRatioWidth / mRatioHeight;
                } else if (mRatioWidth * height3 > width2 * mRatioHeight) {
                    // 这里的话，说明高的比例大，即用宽来获取高
                    height2 = width2 * mRatioHeight / mRatioWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect
                // ratio if possible
                width2 = widthSpecSize;
                height2 = width2 * mRatioHeight / mRatioWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST
                        && height2 > height3) {
                    // couldn't match aspect ratio within the constraints
                    height2 = height3;
                    width2 = height3 * mRatioWidth / mRatioHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect
                // ratio if possible
                height2 = height3;
                width2 = height3 * mRatioWidth / mRatioHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST
                        && width2 > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width2 = widthSpecSize;
                    height2 = width2 * mRatioHeight / mRatioWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use
                // actual video size
                width2 = mRatioWidth;
                // Both specs are open, so the source size is used, capped first by an AT_MOST
                // height and then by an AT_MOST width, each cap keeping the ratio.
                height2 = mRatioHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST
                        && height2 > height3) {
                    // too tall, decrease both width and height
                    height2 = height3;
                    width2 = height3 * mRatioWidth / mRatioHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST
                        && width2 > widthSpecSize) {
                    // too wide, decrease both width and height
                    width2 = widthSpecSize;
                    height2 = width2 * mRatioHeight / mRatioWidth;
                }
            }
        }

        // These modes run after the spec fitting and replace its result, so they can exceed the
        // spec sizes.
        if (0 != mVideoWidth && 0 != mVideoHeight && 0 != mRatioWidth && 0 != mRatioHeight) {
            if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == 3) {
                // 按视频源尺寸显示
                width2 = mRatioWidth;
                height2 = mRatioHeight;
            } else if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == 2) {
                if (mVideoRotation == 90 || mVideoRotation == 270) {
                    // 如果正方向是九十或者二百七十，就重新赋值，这里宽又变成了原来的高，高也变成了原来的宽
                    int temp = mVideoWidth;
                    mVideoWidth = mVideoHeight;
                    mVideoHeight = temp;
                }
                // Mode 2 fills the parent: if the fitted shape is taller than the parent it takes
                // the parent's width and grows the height in proportion, otherwise the parent's
                // height. Example: parent 1000x1000 and fitted 562x1000 give width 1000, height
                // 1779.
                double videoRatio = (double) mRatioHeight / mRatioWidth;
                double realRatio = (double) mVideoHeight / mVideoWidth;
                if (videoRatio > realRatio) {
                    // 高的比例 ，则根据宽赋予视频
                    height2 = (int) ((double) mVideoWidth / width2 * height2);
                    width2 = mVideoWidth;
                } else if (videoRatio < realRatio) {
                    // 宽的比例
                    width2 = (int) ((double) mVideoHeight / height2 * width2);
                    height2 = mVideoHeight;
                }
            }
        }
        setMeasuredDimension(width2, height2);
    }
}

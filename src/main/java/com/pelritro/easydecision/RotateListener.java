/*
 * Callbacks a spinning wheel reports to: before a spin, during its animation, and at its end with
 * the landing position and text.
 */
package com.pelritro.easydecision;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface RotateListener {
    void rotateBefore(ImageView imageView);
    void rotating(ValueAnimator valueAnimator);
    void rotateEnd(int position, String des);
}

/*
 * Turns an Android animation's timing into progress callbacks: whenever the framework calls
 * applyTransformation, the interpolated fraction is handed to the listener given at construction,
 * which must not be null.
 */
package com.cydevo.alldealership.customviews.spinnerloading.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ProgressAnimation extends Animation {

    private ProgressListener listener;

    public ProgressAnimation(ProgressListener listener){
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        this.listener.setProgress(interpolatedTime);
    }

    public interface ProgressListener {
        void setProgress(float progress);
    }
}

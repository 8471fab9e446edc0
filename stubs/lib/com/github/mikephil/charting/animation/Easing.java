// Stand-in for MPAndroidChart (com.github.mikephil.charting): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Speeds up through the first half and slows down through the second. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
        }
    };
}

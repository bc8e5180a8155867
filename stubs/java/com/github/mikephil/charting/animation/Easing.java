package com.github.mikephil.charting.animation;

/**
 * Plain stand-in for the MPAndroidChart easing options: only the option the app names; nothing is animated.
 */
public class Easing {

    public enum EasingOption {
        EaseOutQuart
    }
}

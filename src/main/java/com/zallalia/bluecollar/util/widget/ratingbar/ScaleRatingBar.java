/*
 * A rating bar that, after the normal redraw, briefly enlarges each star that just became lit.
 */
package com.zallalia.bluecollar.util.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 评分增加时，新点亮的星先放大再回弹
 */
public class ScaleRatingBar extends BaseRatingBar {

    private static final int ANIM_DURATION = 150;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRatingChanged(float oldRating, float newRating) {
        super.onRatingChanged(oldRating, newRating);
        // Only newly lit indices are animated: from 2 to 4 that is stars 2 and 3. A lower or equal
        // rating animates nothing.
        for (int i = Math.round(oldRating); i < Math.round(newRating); i++) {
            // Grows to 1.2 times about the star's centre over 150 ms, then plays once in reverse
            // back to normal size, 300 ms in all.
            Animation scale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(ANIM_DURATION);
            scale.setRepeatMode(Animation.REVERSE);
            scale.setRepeatCount(1);
            getStar(i).startAnimation(scale);
        }
    }
}

/*
 * A horizontal bar of five star images with a rating from 0 to 5. All changes go through
 * setRating, which clamps the value, skips repeats, redraws through onRatingChanged and then tells
 * the listener. On touch, dragging sets the rating to the star under the finger. A tap sets it to
 * the tapped star, or to 0 when that star equals the rating held at touch-down and clearing is
 * enabled.
 */
package com.zallalia.bluecollar.util.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分条：点击某颗星评为该分数，可拖动滑选；再点当前分数那颗星可清零
 */
public class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;

    private final ImageView[] stars = new ImageView[NUM_STARS];
    /**
     * Kept within 0 to 5 by setRating and drawn as rounded whole stars.
     */
    private float rating;
    private boolean scrollable = true;
    private boolean clearRatingEnabled = true;
    private OnRatingChangeListener onRatingChangeListener;

    /**
     * Touch-down point and rating, used on release to tell a tap from a drag and to detect a tap
     * on the current rating.
     */
    private float downX;
    private float downY;
    private float ratingOnDown;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // A 2 dp gap on each side of every star, converted to pixels.
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            stars[i] = new ImageView(context);
            stars[i].setPadding(padding, 0, padding, 0);
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Drawn directly, because setRating(0) would return early while the rating is already 0.
        fillStars(0);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamped to the range, so 7 becomes 5 and -1 becomes 0.
        float newRating = Math.max(0, Math.min(NUM_STARS, rating));
        // An unchanged value neither redraws nor calls the listener, so a drag within one star
        // fires only once.
        if (newRating == this.rating) {
            return;
        }
        float oldRating = this.rating;
        this.rating = newRating;
        onRatingChanged(oldRating, newRating);
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, newRating);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setClearRatingEnabled(boolean clearRatingEnabled) {
        this.clearRatingEnabled = clearRatingEnabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * 分数变化后重画星星，子类可加动画
     */
    protected void onRatingChanged(float oldRating, float newRating) {
        fillStars(newRating);
    }

    private void fillStars(float rating) {
        for (int i = 0; i < NUM_STARS; i++) {
            // Lit stars are the rating rounded, so 2.5 lights 3 stars and 2.4 lights 2.
            stars[i].setImageResource(i < Math.round(rating) ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    protected ImageView getStar(int index) {
        return stars[index];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With taps and drags both off, the touch is passed on to the parent.
        if (!isClickable() && !scrollable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The rating is kept from before any drag, so the release compares against it even
                // if a move already changed the rating.
                ratingOnDown = rating;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    setRating(starAt(event.getX()));
                }
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A release counts as a tap only if it stays within the touch slop of the down
                // point on both axes.
                boolean isTap = Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop;
                if (isTap && isClickable()) {
                    int star = starAt(event.getX());
                    // A whole-star tap can equal only a whole rating. For example, with 3 at down,
                    // tapping star 3 sets 0. With 2.5 at down, tapping star 3 sets 3.
                    setRating(clearRatingEnabled && star == ratingOnDown ? 0 : star);
                }
                break;
            default:
                break;
        }
        // Always true, so the bar keeps getting the move and release events of the gesture.
        return true;
    }

    /**
     * 触点所在的星（1到5）
     */
    private int starAt(float x) {
        for (int i = 0; i < NUM_STARS; i++) {
            // Stars are laid out left to right, so the first star whose right edge lies past x is
            // the one touched. Any x beyond the last star counts as star 5.
            if (x < stars[i].getRight()) {
                return i + 1;
            }
        }
        return NUM_STARS;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }
}

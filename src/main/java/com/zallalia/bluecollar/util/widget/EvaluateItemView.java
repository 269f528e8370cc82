/*
 * A compound view pairing a title with a scale rating bar and a score label. Construction inflates
 * the layout into the view itself, binds the children, then reads the evaluate_title and
 * evaluate_enable XML attributes. Rating changes from the bar update the label and mRating and are
 * passed on to an optional OnEvaluateChangerListener. The enabled flag switches the bar's click,
 * scroll and clear input together.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.widget.ratingbar.BaseRatingBar;
import com.zallalia.bluecollar.util.widget.ratingbar.ScaleRatingBar;

public class EvaluateItemView extends FrameLayout {

    @BindView(R.id.tv_evaluate_title)
    TextView tvEvaluateTitle;

    @BindView(R.id.simpleRatingBar)
    ScaleRatingBar simpleRatingBar;

    @BindView(R.id.tv_evaluate_rating)
    TextView tvEvaluateRating;

    private String mEvaluateTitle;
    /**
     * Holds the last bar-reported rating of at least 1, or the value given to setRating.
     */
    private float mRating;
    /**
     * Whether the user may change the rating; defaults to true when the attribute is absent.
     */
    private boolean mEvaluateEnable;

    private OnEvaluateChangerListener mEvaluateListener;

    public void setEvaluateListener(OnEvaluateChangerListener evaluateListener) {
        mEvaluateListener = evaluateListener;
    }

    public String getEvaluateTitle() {
        return mEvaluateTitle;
    }

    public void setEvaluateTitle(String evaluateTitle) {
        mEvaluateTitle = evaluateTitle;
        tvEvaluateTitle.setText(mEvaluateTitle);
    }

    /**
     * Stores the value and pushes it to the bar; the score label is only changed inside the bar's
     * change callback.
     */
    public void setRating(float rating) {
        mRating = rating;
        simpleRatingBar.setRating(mRating);
    }

    public float getRating() {
        return mRating;
    }

    public EvaluateItemView(@NonNull Context context) {
        this(context, null);

    }

    public EvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views are inflated and bound first because the attribute handling below writes to
        // tvEvaluateTitle and the rating bar.
        View inflate = inflate(context, R.layout.layout_evaluate_item_view, this);
        ButterKnife.bind(this, inflate);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EvaluateItemView);
        mEvaluateTitle = typedArray.getString(R.styleable.EvaluateItemView_evaluate_title);
        tvEvaluateTitle.setText(mEvaluateTitle);

        // enableRatingBar reads mEvaluateEnable, so the flag must be set before that call.
        mEvaluateEnable = typedArray.getBoolean(R.styleable.EvaluateItemView_evaluate_enable, true);
        enableRatingBar();
        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Scores show as whole points, so 3.5 becomes the label 3分; below 1 the label is
                // hidden but still takes its space.
                if (rating >= 1) {
                    String ratingText = (int) rating + "分";
                    mRating = rating;
                    tvEvaluateRating.setText(ratingText);
                    tvEvaluateRating.setVisibility(VISIBLE);
                } else {
                    tvEvaluateRating.setVisibility(INVISIBLE);
                }
                // The listener hears every change, including those below 1, with the rating
                // truncated, so 0.5 arrives as 0.
                if (mEvaluateListener != null) {
                    mEvaluateListener.onEvaluateChange((int) rating);
                }
            }
        });
        // Recycled only after every attribute has been read, since a TypedArray cannot be used
        // once returned.
        typedArray.recycle();

    }

    public void setEvaluateEnable(boolean evaluateEnable) {
        mEvaluateEnable = evaluateEnable;
        enableRatingBar();
    }

    private void enableRatingBar() {
        if (mEvaluateEnable) {
            // 点击、滚动、清除开启
            simpleRatingBar.setClickable(true);
            simpleRatingBar.setScrollable(true);
            simpleRatingBar.setClearRatingEnabled(true);
        } else {
            // 点击、滚动、清除关闭
            simpleRatingBar.setClickable(false);
            simpleRatingBar.setScrollable(false);
            simpleRatingBar.setClearRatingEnabled(false);
        }
    }

    public interface OnEvaluateChangerListener {
        void onEvaluateChange(int rating);
    }
}

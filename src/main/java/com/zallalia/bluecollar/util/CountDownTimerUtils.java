package com.zallalia.bluecollar.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zallalia.bluecollar.R;

/**
 * Drives the verification-code button: unclickable and showing remaining seconds while counting,
 * clickable again at finish.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Drawable mOriginalBackground;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called. 毫秒为单位
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.  毫秒为单位
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mOriginalBackground = textView.getBackground();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows "59s".
        String tips = millisUntilFinished / 1000 + "s";
        mTextView.setText(tips);
        mTextView.setBackgroundResource(R.drawable.bg_sms_code_unable);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setText(tips);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setTextColor(Color.parseColor("#248bfe"));
        mTextView.setBackgroundDrawable(mOriginalBackground);
        mTextView.setClickable(true);
    }

}

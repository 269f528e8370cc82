/*
 * A form row with a title label and an edit field, set up once in the constructor from XML
 * attributes. The attributes set the title, hint, input type code, maximum length, arrow mode,
 * divider visibility, editability and colours. When the field is disabled, touch interception
 * sends taps to this clickable row, so a read-only or arrow row acts like a button. Accessors give
 * the title, content, hint and the inner views.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;

public class InputItemView extends FrameLayout {

    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.et_content)
    EditText mContentText;
    @BindView(R.id.ll_item_content)
    LinearLayout llItemContent;
    @BindView(R.id.item_divider)
    View itemDivider;

    public InputItemView(@NonNull Context context) {
        this(context, null);
    }

    public InputItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root adds the layout as a child, so ButterKnife finds the views
        // inside this view.
        View view = inflate(context, R.layout.input_item_view_layout, this);
        ButterKnife.bind(this, view);

        // The row is clickable so that taps taken by onInterceptTouchEvent reach this view's own
        // click listener.
        setClickable(true);

        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputItemView);
        String title = ta.getString(R.styleable.InputItemView_input_title); //title
        String hint = ta.getString(R.styleable.InputItemView_input_hint);
        // The input type code defaults to 1 (plain text). Codes 0 to 4 are mapped below, and any
        // other code keeps the layout's input type.
        int inputType = ta.getInt(R.styleable.InputItemView_input_type, 1);
        boolean showArrow = ta.getBoolean(R.styleable.InputItemView_input_show_arrow, false);
        boolean showDivider = ta.getBoolean(R.styleable.InputItemView_input_show_divider, true); // 默认显示底部分割线
        boolean editEnable = ta.getBoolean(R.styleable.InputItemView_input_edit_enable, true); // 默认可以编辑
        int arrowColor = ta.getColor(R.styleable.InputItemView_input_arrow_color, 0xFF333333);
        int titleTextColor = ta.getColor(R.styleable.InputItemView_input_title_color, 0xFF333333);
        ta.getDimension(R.styleable.InputItemView_input_height, DisplayUtils.dip2px(getContext(), 66)); // 默认66dp
        // Zero or less means no limit. For example, 11 installs one 11-character LengthFilter that
        // replaces any existing filters.
        int maxLength = ta.getInt(R.styleable.InputItemView_input_max_length, 0);
        Drawable drawable = ta.getDrawable(R.styleable.InputItemView_input_title_background);
        ta.recycle();
        //设置数据
        mTitleText.setText(title);
        mTitleText.setTextColor(titleTextColor);

        // setBackground exists only from API 16; passing a null drawable clears the title
        // background.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mTitleText.setBackground(drawable);
        }

        // A missing or empty hint falls back to the default prompt text.
        mContentText.setHint(TextUtils.isEmpty(hint) ? "请输入" : hint);

        if (maxLength > 0) {
            mContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (inputType == 0) {
            // 设置数字的键盘
            mContentText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 1) {
            // 设置文本类型
            mContentText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == 2) {
            // 数字和文本同时显示
            mContentText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 3) {
            // 设置小数输入
            mContentText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputType == 4) {
            // 设置密码文本输入;
            mContentText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 在此处注意顺序:
        mContentText.setEnabled(editEnable);
        // Arrow mode overrides editEnable, which is why setEnabled(editEnable) runs first: the
        // field is then always disabled and recoloured. Without the arrow, any compound drawables
        // from the layout are removed.
        if (showArrow) {
            mContentText.setEnabled(false);
            mContentText.setTextColor(arrowColor);
        } else {
            mContentText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); // 取消右箭头
        }

        if (!showDivider) {
            // INVISIBLE keeps the divider's space, so the row height stays the same.
            itemDivider.setVisibility(INVISIBLE);
        }

    }

    public void setTitleClickListener(OnClickListener listener) {
        mTitleText.setOnClickListener(listener);
    }


    /**
     * While the field is disabled this returns true for every event, so the whole gesture goes to
     * this row's onTouchEvent and click listener. While enabled, normal dispatch lets the EditText
     * take focus.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 重写拦截事件,这样子在不可编辑的时候,点击editText可以触发父布局的点击事件
        return !mContentText.isEnabled() || super.onInterceptTouchEvent(ev);
    }

    public TextView getmTitleText() {
        return mTitleText;
    }


    /**
     * onInterceptTouchEvent checks isEnabled on each event, so this also switches tap routing;
     * calling it with true re-enables editing even in arrow mode.
     */
    public void setEnable(boolean enable) {
        /*
         * 一个是编辑状态，它分成两个细分，分别为只读与可编辑
         * 一个就是读取状态，经常是编辑后，保持一般状态
         *
         * */
        mContentText.setEnabled(enable);
    }

    public String getContent() {
        return mContentText.getText().toString();
    }

    public void setContent(@NonNull String content) {
        mContentText.setText(content);
    }

    public void setTitle(@NonNull String title) {
        mTitleText.setText(title);
    }

    public String getTitle() {
        return mTitleText.getText().toString();
    }

    public String getHint() {
        // This throws if the hint was cleared through getContentText; the constructor always sets
        // a non-empty one.
        return mContentText.getHint().toString();
    }

    public EditText getContentText() {
        return mContentText;
    }
}

/*
 * Connects an activity's search EditText and cancel icon to an OnSearchListener. Pressing Enter
 * with non-blank text calls onSearch and marks a search as active. Emptying the field while a
 * search is active calls onSearchReset once and hides the keyboard. The cancel icon is visible
 * only while the field has text, and tapping it clears the field, which goes through the same
 * reset path. setSearchListener must be called before the user types or presses Enter, because
 * both paths call the listener without a check.
 */
package com.zallalia.bluecollar.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cdsp.android.util.DisplayUtils;
import cdsp.android.util.ToastUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;

public class CommonSearchUtil {

    private OnSearchListener searchListener;

    public void setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    private BaseActivity mContext;
    private EditText editSearch;
    private ImageView ivSearchCancel;
    private boolean isSearching;

    public interface OnSearchListener {
        void onSearch(String key);

        void onSearchReset();
    }

    public CommonSearchUtil(BaseActivity activity, String hintStr) {
        mContext = activity;
        editSearch = ((EditText) mContext.findViewById(R.id.edit_search));
        ivSearchCancel = ((ImageView) mContext.findViewById(R.id.iv_search_cancel));
        editSearch.setHint(hintStr);
        // The watcher and key listener are field initializers that run before this constructor
        // body, so they are already set when attached here.
        addTextListener();
    }

    private void addTextListener() {
        editSearch.setOnKeyListener(onKeyListener);
        editSearch.addTextChangedListener(textWatcher);
        ivSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which performs the reset if a search
                // was active.
                editSearch.setText("");
                ivSearchCancel.setVisibility(View.GONE);
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // isSearching limits the reset to text that was actually searched. Deleting typed text
            // that was never submitted does not call onSearchReset.
            if (TextUtils.isEmpty(s) && isSearching) {
                isSearching = false;
                searchListener.onSearchReset();
                DisplayUtils.hideSoftInputFromWindow(mContext);
            }
            ivSearchCancel.setVisibility(TextUtils.isEmpty(editSearch.getText().toString()) ? View.GONE : View.VISIBLE);
        }
    };

    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The text is trimmed, so input made only of spaces counts as empty and shows the
            // prompt toast.
            String searchWord = editSearch.getText().toString().trim();
            // Only the key-down event is handled, so one Enter press searches once instead of
            // twice.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (TextUtils.isEmpty(searchWord)) {
                    ToastUtils.showShort("请输入搜索关键词");
                } else {//开始搜索
                    isSearching = true;
                    searchListener.onSearch(searchWord);
                    DisplayUtils.hideSoftInputFromWindow(mContext);
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still processes it.
            return false;
        }
    };


}

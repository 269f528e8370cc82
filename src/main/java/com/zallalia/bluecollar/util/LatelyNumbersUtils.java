/*
 * Keeps up to five recently used login numbers, newest first, as a JSON string list in shared
 * preferences under "latelyNumbers". Both read methods reload the static list from preferences.
 * setPhoneNumber writes out the in-memory list, so a read method should run first in the same
 * process; otherwise the stored numbers are replaced by whatever is in memory.
 */
package com.zallalia.bluecollar.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cdsp.android.logging.Logger;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LatelyNumbersUtils {

    /**
     * In-memory copy shared by all three methods; only the two read methods refresh it from
     * preferences.
     */
    private static List<String> mNumbers = new ArrayList<>();
    private static Gson mGson = new Gson();

    /**
     * 判断历史登录账号是否为空
     */
    public static boolean isHavePhone() {
        String phoneNumbers = SpUtils.getString("latelyNumbers", "");
        // When the parse result is null or an empty list, mNumbers is left empty.
        List<String> numbers = mGson.fromJson(phoneNumbers, new TypeToken<List<String>>() {
        }.getType());
        mNumbers.clear();
        if (numbers != null && !numbers.isEmpty()) {
            mNumbers.addAll(numbers);
        }
        // True when at least one stored number was loaded.
        return (mNumbers != null && !mNumbers.isEmpty());
    }

    /**
     * 显示最近登录过的手机号
     */
    public static void showPhoneNumbers(Activity activity, final EditText editUsername) {
        String phoneNumbers = SpUtils.getString("latelyNumbers", "");
        List<String> numbers = mGson.fromJson(phoneNumbers, new TypeToken<List<String>>() {
        }.getType());
        mNumbers.clear();
        if (numbers != null && !numbers.isEmpty()) {
            mNumbers.addAll(numbers);
        }
        if (mNumbers != null && !mNumbers.isEmpty()) {
            // The popup appears only when numbers exist; tapping a row copies that number into the
            // username field.
            PopupWindowUtils.newInstance(activity).showLatelyLoginNumber(editUsername, mNumbers, new BaseRecyclerAdapter.OnItemViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    // position indexes mNumbers, which is the same list handed to the popup.
                    editUsername.setText(mNumbers.get(position));
                }
            });
        }
    }

    /**
     * 保存电话号码
     *
     * @param phone 电话号码
     */
    public static void setPhoneNumber(String phone) {
        Logger.e("phone", "phoneNumber:" + mNumbers.toString());
        // A new number goes to the front, and the oldest entry at index 4 is dropped once five are
        // stored. For example, [a,b,c,d,e] plus f gives [f,a,b,c,d]. An existing number is moved
        // to the front instead: adding c gives [c,a,b,d,e].
        if (!mNumbers.contains(phone)) {
            if (mNumbers.size() >= 5) {
                mNumbers.remove(4);
            }
            mNumbers.add(0, phone);
        } else {
            mNumbers.remove(phone);
            mNumbers.add(0, phone);
        }
        // The whole list is serialised and replaces the stored value.
        String numberStr = mGson.toJson(mNumbers);
        SpUtils.put("latelyNumbers", numberStr);
    }
}

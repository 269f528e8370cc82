/*
 * Opens the app's custom PopupWindow pickers and menus over an Activity, with one show method per
 * window kind. Most methods build a fresh window, store it in that kind's field in place of any
 * earlier one, and show it only when its isPopupWindow() returns false, hiding the soft keyboard
 * first. Two dismiss patterns recur: windows opened from a RadioButton uncheck that button on
 * dismiss, while bottom sheets, the header menu and the grid dim the Activity window to 0.7 alpha
 * when shown and restore 1 on dismiss. The context stored by newInstance is shared by every method
 * and must be an Activity.
 */
package com.zallalia.bluecollar.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DisplayUtils;
import cdsp.android.util.ToastUtils;

import com.zallalia.bluecollar.data.entity.HeaderMenuEntity;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.ui.common.adapter.HeaderMenuAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickListAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickProjectDictAdapter;
import com.zallalia.bluecollar.util.widget.BottomGridWindow;
import com.zallalia.bluecollar.util.widget.BottomPickItemWindow;
import com.zallalia.bluecollar.util.widget.HeaderMenuWindow;
import com.zallalia.bluecollar.util.widget.LatelyLoginNumberWindow;
import com.zallalia.bluecollar.util.widget.PickAreaWindow;
import com.zallalia.bluecollar.util.widget.PickBottomCommonWindow;
import com.zallalia.bluecollar.util.widget.PickGroupWindow;
import com.zallalia.bluecollar.util.widget.PickListWindow;
import com.zallalia.bluecollar.util.widget.PickProjectListWindow;
import com.zallalia.bluecollar.util.widget.PickProjectWindow;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;
import com.zallalia.bluecollar.util.widget.adapter.PickProjectAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * PopupWindow管理类
 */
public class PopupWindowUtils {

    /**
     * Set only through newInstance, and cast to Activity wherever the keyboard is hidden or the
     * window is dimmed.
     */
    private Context context;

    /**
     * One field per window kind; each show method replaces its field with a new window, so only
     * the latest window of each kind is referenced.
     */
    private PickAreaWindow pickAreaWindow;
    private PickListWindow pickListWindow;
    private PickProjectListWindow pickProjectListWindow;
    private PickBottomCommonWindow pickBottomWindow;
    private HeaderMenuWindow headerMenuWindow;
    private PickGroupWindow pickGroupWindow;
    private PickProjectWindow projectWindow;
    private BottomPickItemWindow mBottomTwoItemWindow;
    private LatelyLoginNumberWindow mNumberWindow;

    private BottomGridWindow bottomGridWindow;

    /**
     * Returns a new instance bound to the given context. That context must be an Activity, since
     * every show method casts it.
     */
    public static PopupWindowUtils newInstance(Context context) {
        PopupWindowUtils instance = new PopupWindowUtils();
        instance.context = context;
        return instance;
    }

    public void showPickArea(final RadioButton rb, View view, String keyword,
            PickAreaWindow.OnAreaPickListener onAreaPickListener) {
        // The window is created anew on every call, so isPopupWindow() is asked of this new
        // instance.
        pickAreaWindow = new PickAreaWindow(context, onAreaPickListener, keyword);
        if (!pickAreaWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            pickAreaWindow.show(view, 0, 1);
        }
        // Registered whether or not show ran; on dismiss it unchecks rb, so the RadioButton that
        // opened the dropdown goes back to unchecked once the list closes.
        pickAreaWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rb.setChecked(false);
            }
        });
    }

    /**
     * Overload chosen by argument types: DictInfo entries with a PickListAdapter listener open a
     * PickListWindow.
     */
    public void showPickList(final RadioButton rb, View view, List<DictInfo> entities,
            PickListAdapter.OnItemPickListener itemPickListener) {
        pickListWindow = new PickListWindow(context, entities, itemPickListener);
        if (!pickListWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            pickListWindow.show(view, 0, 1);
        }
        pickListWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rb.setChecked(false);
            }
        });
    }

    /**
     * String entries with a PickProjectDictAdapter listener open a PickProjectListWindow, which is
     * kept in its own field.
     */
    public void showPickList(final RadioButton rb, View view, List<String> entities,
            PickProjectDictAdapter.OnItemPickListener itemPickListener) {
        pickProjectListWindow = new PickProjectListWindow(context, entities, itemPickListener);
        if (!pickProjectListWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            pickProjectListWindow.show(view, 0, 1);
        }
        pickProjectListWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rb.setChecked(false);
            }
        });
    }

    public void showBottomPickWindow(View view, List<String> dataList,
            PickCommonAdapter.OnItemPickListener itemPickListener) {
        // The Window is fetched up front and held in a final local so the dismiss listener can
        // restore its alpha.
        final Window window = ((Activity) context).getWindow();
        pickBottomWindow = new PickBottomCommonWindow(context, dataList, itemPickListener);
        if (!pickBottomWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            pickBottomWindow.show(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims the whole Activity to 70% opacity behind the sheet. The dismiss listener below
            // sets alpha back to 1f, so the two steps must stay paired or the screen stays dim
            // after the sheet closes.
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            // Registered only inside the if, so a window that was not shown gets no listener and
            // never resets alpha.
            pickBottomWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                }
            });
        }
    }

    /**
     * 底部窗口
     * @param anchorView 显示相对锚点的View
     * @param data 窗口数据
     * @param listener 窗口点击事件监听
     */
    public void showBottomWindow(View anchorView, String[] data,
            BottomPickItemWindow.OnBottomItemClickListener listener) {
        // Same dim and restore sequence as showBottomPickWindow, for a window built from a plain
        // String array.
        final Window window = ((Activity) context).getWindow();
        mBottomTwoItemWindow = new BottomPickItemWindow(context, data, listener);
        if (!mBottomTwoItemWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            mBottomTwoItemWindow.show(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            mBottomTwoItemWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                }
            });
        }
    }

    public void showHeaderMenu(View view, List<HeaderMenuEntity> dataList,
            HeaderMenuAdapter.OnItemClickListener itemClickListener) {
        final Window window = ((Activity) context).getWindow();
        headerMenuWindow = new HeaderMenuWindow(context, dataList, itemClickListener);
        if (!headerMenuWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            // The x offset given to showLocation is minus 90 dp, converted to pixels so it scales
            // with screen density; at a density of 3.0 it is -270 px.
            headerMenuWindow.showLocation(view, -DensityUtil.dp2px(90), 1);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            headerMenuWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                }
            });
        }
    }

    public void showBottomGridWindow(View view, List<String> dataList, int spanCount,
            BottomGridWindow.OnItemClickListener itemClickListener) {
        // This window local is not marked final, but the anonymous listener can still read it
        // because it is never reassigned, which makes it effectively final.
        Window window = ((Activity) context).getWindow();
        bottomGridWindow = new BottomGridWindow(context, dataList, spanCount, itemClickListener);
        if (!bottomGridWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            bottomGridWindow.showBottom(view, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            bottomGridWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                }
            });
        }
    }

    public void showPickGroup(final RadioButton rb, View view, List<GGroupLibraryInfo> entities,
            PickGroupAdapter.OnItemPickListener itemPickListener) {
        // entities must not be null. An empty list shows a toast and unchecks rb at once, because
        // no window, and so no dismiss listener, exists to do it.
        if (entities.size() == 0) {
            ToastUtils.showShort("没有可选择的班组");
            rb.setChecked(false);
        } else {
            // The third argument is false here and true in showPickGroupBottom, which pairs it
            // with bottom gravity.
            pickGroupWindow = new PickGroupWindow(context, entities, false, itemPickListener);
            if (!pickGroupWindow.isPopupWindow()) {
                DisplayUtils.hideSoftInputFromWindow((Activity) context);
                pickGroupWindow.show(view, 0, 1);
            }
            pickGroupWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rb.setChecked(false);
                }
            });
        }
    }

    public void showPickGroupBottom(View view, List<GGroupLibraryInfo> entities,
            PickGroupAdapter.OnItemPickListener itemPickListener) {
        // An empty list only shows a toast, since no RadioButton is involved here.
        if (entities.size() == 0) {
            ToastUtils.showShort("没有可选择的班组");
        } else {
            final Window window = ((Activity) context).getWindow();
            pickGroupWindow = new PickGroupWindow(context, entities, true, itemPickListener);
            if (!pickGroupWindow.isPopupWindow()) {
                DisplayUtils.hideSoftInputFromWindow((Activity) context);
                // Unlike the other bottom windows, the dim is applied before show() rather than
                // after; the end state is the same.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.7f;
                window.setAttributes(lp);
                pickGroupWindow.show(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pickGroupWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = 1f;
                        window.setAttributes(lp);
                    }
                });
            }
        }
    }

    /**
     * There is no empty-list check here, unlike the group pickers, so an empty project list still
     * opens the window.
     */
    public void showPickProjectBottom(View view, List<ProjectListInfo> entities,
            PickProjectAdapter.OnItemPickListener itemPickListener) {
        final Window window = ((Activity) context).getWindow();
        projectWindow = new PickProjectWindow(context, entities, true, itemPickListener);
        if (!projectWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            projectWindow.show(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            projectWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                }
            });
        }
    }

    public void showLatelyLoginNumber(View view, List<String> mDataList,
            BaseRecyclerAdapter.OnItemViewClickListener onItemViewClickListener) {
        // No dismiss listener is registered and nothing is dimmed, so closing this window changes
        // neither the Activity's alpha nor any button state.
        mNumberWindow = new LatelyLoginNumberWindow(context, mDataList, onItemViewClickListener);
        if (!mNumberWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow((Activity) context);
            mNumberWindow.show(view, 0, 0);
        }
    }
}

/*
 * Base screen that sets up every subclass the same way. onCreate fills argument fields through
 * per-class Starter helpers. The subclass's call to setContentView(int) then binds views and runs
 * initUI followed by initData. Presenters registered with addPresenter are detached, and the
 * bindings released, in onDestroy. The BaseView callbacks show a shared loading dialog and short
 * toasts, and permission results are forwarded to PermissionsManager.
 */
package com.zallalia.bluecollar.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;
import cdsp.android.ui.widget.MLoadingDialog;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置布局后绑定控件，依次调用 initUI、initData；页面销毁时解绑控件并断开 presenter
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private final List<BasePresenter> presenters = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs right after super.onCreate and before any subclass code, so the filled fields are
        // ready by the time the subclass calls setContentView and initUI reads them.
        fillArgs();
    }

    /**
     * 由各层页面对应的 *Starter 把 Intent 中的参数填入 @Arg 字段
     */
    private void fillArgs() {
        // Walks from the runtime class up to, but not including, BaseActivity, calling the static
        // fill(c) of the class named c's name plus Starter on each level. For Child extends Parent
        // it tries ChildStarter.fill(Child) and then ParentStarter.fill(Parent).
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            try {
                Class.forName(c.getName() + "Starter").getMethod("fill", c).invoke(null, this);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // 该层没有参数
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as an exception thrown inside fill, is
                // rethrown unchecked, so screen creation fails.
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this int overload binds views and runs the init hooks. Binding must come first so
        // that initUI sees the injected fields.
        unbinder = ButterKnife.bind(this);
        initUI();
        initData();
    }

    protected abstract void initUI();

    protected abstract void initData();

    public void addPresenter(BasePresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public void showProgress(String msg) {
        MLoadingDialog.show(this, msg);
    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached before the view bindings are released, and the list is emptied
        // afterwards.
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

/*
 * Fragment counterpart of the base screen. In onViewCreated, views are bound to the view returned
 * by onCreateView, and initUI then initData run, so they run again whenever the view is recreated.
 * Bindings are released in onDestroyView, while registered presenters are detached only in
 * onDestroy. mContext is set in onAttach.
 */
package com.zallalia.bluecollar.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;
import cdsp.android.ui.widget.MLoadingDialog;
import cdsp.android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：onCreateView 返回的布局建好后绑定控件，依次调用 initUI、initData；销毁时解绑并断开 presenter
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private final List<BasePresenter> presenters = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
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
        // getActivity is null while the fragment is detached, and then no dialog is shown.
        if (getActivity() != null) {
            MLoadingDialog.show(getActivity(), msg);
        }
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
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a later onDestroyView without a new onViewCreated does not unbind the
            // same Unbinder twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
        super.onDestroy();
    }
}

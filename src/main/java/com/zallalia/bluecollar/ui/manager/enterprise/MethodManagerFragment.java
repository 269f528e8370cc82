/*
 * Paged list of construction methods, filtered by a search keyword and a method type. initData
 * creates the list and type presenters, requests the type list once and registers with EventBus.
 * showMethodTypeList fills the type names and a name-to-id map, with an "all" entry at index 0.
 * Picking a type sets mTypeId and refreshes, and clearing the search empties keyWord and
 * refreshes. An EDIT_SUCCESS WebViewEvent also refreshes the list, and the EventBus registration
 * is removed in onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.MethodItemInfo;
import com.zallalia.bluecollar.data.info.MethodTypeInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.MethodListContract;
import com.zallalia.bluecollar.http.contract.manager.MethodTypeContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.MethodListPresenter;
import com.zallalia.bluecollar.http.presenter.manager.MethodTypePresenter;
import com.zallalia.bluecollar.ui.manager.adapter.MethodListAdapter;
import com.zallalia.bluecollar.ui.manager.group.BaseEditFilterFragment;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工法管理
 */
public class MethodManagerFragment extends BaseEditFilterFragment implements MethodListContract.View,
        MethodTypeContract.View {

    @BindView(R.id.tv_pick_method_type)
    TextView tvPickMethodType;
    @BindView(R.id.ll_method_type)
    LinearLayout llMethodType;
    @BindView(R.id.rl_edit_title)
    RelativeLayout rlEditTitle;

    private MethodListAdapter mMethodAdapter;
    private MethodListPresenter mListPresenter;

    /**
     * Backs the bottom pick window. It stays empty until the type list arrives, so the window has
     * no entries before that.
     */
    private List<String> mMethodTypeList = new ArrayList<>();
    /**
     * Maps a type name to its id. If two types share a name, the last id put wins.
     */
    private Map<String, String> mMethodTypeMap = new HashMap<>();
    /**
     * Null before any pick and after choosing the "all" entry. It is sent as is to getMethodList.
     */
    private String mTypeId;
    private MethodTypePresenter mTypeListPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_method_manager, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mMethodAdapter = new MethodListAdapter(getActivity()));
    }

    @Override
    protected void initData() {
        mListPresenter = new MethodListPresenter(this, ManagerModel.newInstance());
        addPresenter(mListPresenter);

        mTypeListPresenter = new MethodTypePresenter(this, ManagerModel.newInstance());
        addPresenter(mTypeListPresenter);

        // Asked for only here, so the type list is loaded once per initData.
        mTypeListPresenter.getMethodTypeList();

        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    protected void initRadioButton() {

    }

    @Override
    protected void resetFilterValue(int position, Integer value) {

    }

    @Override
    protected void refresh() {
        // keyWord is kept by the base edit-filter fragment. A refresh always starts at page 1.
        mListPresenter.getMethodList(1, keyWord, mTypeId);
    }

    @Override
    protected void loadMore() {
        mListPresenter.getMethodList(pageNum, keyWord, mTypeId);
    }

    @OnClick({R.id.tv_pick_method_type, R.id.iv_search_cancel})
    @Override
    public void onViewClicked(View view) {
        // The base class handles its own clicks first, then this class handles the two ids bound
        // here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_pick_method_type:
                PopupWindowUtils.newInstance(getActivity())
                        .showBottomPickWindow(view, mMethodTypeList, new PickCommonAdapter.OnItemPickListener() {
                            @Override
                            public void onItemPick(int position) {
                                // position indexes mMethodTypeList. Once the types are loaded,
                                // index 0 is the "all" entry.
                                tvPickMethodType.setText(mMethodTypeList.get(position));
                                // The "all" entry maps to null, which clears the type filter for
                                // the refresh that follows.
                                mTypeId = mMethodTypeMap.get(mMethodTypeList.get(position));
                                refreshLayout.autoRefresh();
                            }
                        });
                break;
            case R.id.iv_search_cancel:
                editSearch.setText("");
                ivSearchCancel.setVisibility(View.GONE);
                // keyWord is cleared before autoRefresh, so the refreshed list is queried without
                // a keyword.
                keyWord = "";
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void showMethodList(PageInfo<MethodItemInfo> data) {
        // After a refresh the list is replaced and the next page becomes 2. Otherwise the
        // page is appended and pageNum goes up by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mMethodAdapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mMethodAdapter.insertData(mMethodAdapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while fewer rows are loaded than the server total.
        if (data.getTotal() <= mMethodAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showMethodTypeList(List<MethodTypeInfo> data) {
        for (MethodTypeInfo info : data) {
            mMethodTypeList.add(info.getName());
            mMethodTypeMap.put(info.getName(), info.getId());
        }
        mMethodTypeList.add(0, "全部工法类型");
        mMethodTypeMap.put("全部工法类型", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Lets the user pick training items for one training before ordering. initUI reads the trainId
 * extra and sets up a two-level type list. It also keeps mPickTrainInfo in step with the pick and
 * unpick events that the adapter's listener reports. initData asks TrainSignUpPresenter for that
 * training's content, and showTrainContentList wraps each returned item under its own category
 * header. The next-step button rejects an empty selection; otherwise it stores the picks in
 * PickTrainInfoManager and opens ConfirmOrderActivity.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.TrainCategoryInfo0;
import com.zallalia.bluecollar.data.info.TrainCategoryInfo1;
import com.zallalia.bluecollar.http.contract.personal.TrainSignUpContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.TrainSignUpPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.ExaminationTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainSignUpActivity extends BaseActivity implements TrainSignUpContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_train_type)
    RecyclerView rvTrainType;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    private List<MultiItemEntity> mItemList = new ArrayList<>();
    private ExaminationTypeAdapter mTypeAdapter;
    TrainSignUpPresenter mListPresenter;
    private String mTrainId;
    private List<TrainCategoryInfo1> mPickTrainInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_sign_up);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("培训报名");
        mTrainId = getIntent().getStringExtra("trainId");
        rvTrainType.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mItemList itself, and showTrainContentList later fills that same
        // list before passing it to replaceData.
        mTypeAdapter = new ExaminationTypeAdapter(mItemList);
        rvTrainType.setAdapter(mTypeAdapter);
        mTypeAdapter.setListener(new ExaminationTypeAdapter.OnTrainCategoryChangeListener() {
            @Override
            public void onTrainCategoryChange(TrainCategoryInfo1 info, boolean isPick) {
                if (isPick) {
                    // The contains check stops a repeated pick event from adding the same item
                    // twice. Removing an item that was never added changes nothing.
                    if (!mPickTrainInfo.contains(info))
                        mPickTrainInfo.add(info);
                } else {
                    mPickTrainInfo.remove(info);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mListPresenter = new TrainSignUpPresenter(this, PersonalModel.newInstance());
        addPresenter(mListPresenter);
        mListPresenter.getTrainContentList(mTrainId);
    }

    @OnClick({R.id.iv_back, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next_step:
                // With nothing picked, an error is shown and the user stays on this screen.
                if (mPickTrainInfo.size() == 0) {
                    showError("请选择培训项目");
                    return;
                }
                // The manager appends to what it already holds, so picks from an earlier pass stay
                // in it unless cleanInfo was called.
                PickTrainInfoManager.getInstance().setPickInfo(mPickTrainInfo);
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showTrainContentList(List<TrainCategoryInfo1> info) {
        // Each item gets a header named after itself, with the item as its only child. For
        // example, three returned items yield three headers holding one entry each.
        for (TrainCategoryInfo1 trainCategoryInfo1 : info) {
            TrainCategoryInfo0 info0 = new TrainCategoryInfo0()
                    .setCategoryName(trainCategoryInfo1.getName());
            info0.addSubItem(trainCategoryInfo1);
            mItemList.add(info0);
        }
        // replaceData receives the same list object that the adapter was constructed with.
        mTypeAdapter.replaceData(mItemList);
    }
}

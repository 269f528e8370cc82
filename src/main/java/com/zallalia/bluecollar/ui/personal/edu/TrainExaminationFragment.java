/*
 * Lists either training exams or remote-education entries, chosen by the trainType argument that
 * newInstance stores. initUI binds an initially empty adapter, reads the type, sets the matching
 * banner and attaches that type's click handler. initData then asks TrainExaminationPresenter for
 * the list of that type, and showTrainExaminationList appends the result to the adapter. Exam rows
 * open ExaminationDetailActivity. Remote-education rows send a user with no stored token to
 * LoginActivity, and otherwise open a fixed web address through an ACTION_VIEW Intent.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cdsp.android.util.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.contract.personal.TrainExaminationContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.TrainExaminationPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.personal.adapter.TrainExaminationAdapter;
import com.zallalia.bluecollar.ui.personal.info.TrainExaminationInfo;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class TrainExaminationFragment extends BaseFragment implements TrainExaminationContract.View {
    @BindView(R.id.rv_train_examination)
    RecyclerView rvTrainExamination;
    @BindView(R.id.iv_train)
    ImageView ivTrain;

    private static final String TRAIN_TYPE = "trainType";
    private static final String WEB_URL = "http://m.hqwx.com/unionad.asp?id=6549&url=http://m.//://m.hqwx.com";
    /**
     * The two accepted trainType values: 1 shows mImageArray[0] and 2 shows mImageArray[1].
     */
    private static final int TRAIN_EXAMINATION = 1;
    private static final int REMOTE_EDUCATION = 2;

    private List<TrainExaminationInfo> mExaminationInfo = new ArrayList<>();
    private TrainExaminationAdapter mExaminationAdapter;
    TrainExaminationPresenter mListPresenter;
    private int mTrainType;
    /**
     * The banner order matches the types: index 0 belongs to TRAIN_EXAMINATION and index 1 to
     * REMOTE_EDUCATION.
     */
    private int mImageArray[] = {R.mipmap.ic_train_examination_banner, R.mipmap.ic_remote_education_banner};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_examination, container, false);
        return view;
    }

    public static TrainExaminationFragment newInstance(int childrenType) {
        TrainExaminationFragment fragment = new TrainExaminationFragment();
        Bundle args = new Bundle();
        args.putInt(TRAIN_TYPE, childrenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        rvTrainExamination.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts from a copy of the still-empty list, and rows reach it later through
        // addData.
        mExaminationAdapter = new TrainExaminationAdapter(R.layout.item_train_examinaion, new ArrayList<>(mExaminationInfo));
        rvTrainExamination.setAdapter(mExaminationAdapter);
        // initData also passes this field to the presenter, so it must be read here first.
        mTrainType = getArguments().getInt(TRAIN_TYPE);
        // These are two separate checks. A trainType matching neither value leaves the list with
        // no banner and no click handler.
        if (mTrainType == TRAIN_EXAMINATION) {
            ivTrain.setBackgroundResource(mImageArray[0]);
            mExaminationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked row's id and name become the "trainId" and "trainTitle" extras,
                    // which ExaminationDetailActivity reads back under the same keys.
                    TrainExaminationInfo item = (TrainExaminationInfo) adapter.getItem(position);
                    String trainId = item.getId();
                    String trainTitle = item.getName();
                    Intent intent = new Intent(getActivity(), ExaminationDetailActivity.class);
                    intent.putExtra("trainId", trainId);
                    intent.putExtra("trainTitle", trainTitle);
                    startActivity(intent);
                }
            });
        }
        if (mTrainType == REMOTE_EDUCATION) {
            ivTrain.setBackgroundResource(mImageArray[1]);
            mExaminationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The stored token decides the branch. The login Intent is tagged with this
                    // fragment's name in the loginIntentSrc extra.
                    if (TextUtils.isEmpty(SpUtils.getUserToken())){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("loginIntentSrc", "TrainExaminationFragment");
                        startActivity(intent);

                    }else{

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(WEB_URL);
                        intent.setData(content_url);
                        // resolveActivity returns null when no installed app handles the VIEW
                        // Intent. In that case the start is skipped, because startActivity would
                        // otherwise throw ActivityNotFoundException.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The presenter is registered through addPresenter before its first request. The request's
        // type comes from mTrainType, which only initUI sets.
        mListPresenter = new TrainExaminationPresenter(this, PersonalModel.newInstance());
        addPresenter(mListPresenter);
        mListPresenter.getTrainExaminationList(mTrainType);
    }

    @Override
    public void showTrainExaminationList(List<TrainExaminationInfo> info) {
        // addData appends, so each delivery adds rows after the existing ones instead of replacing
        // them.
        mExaminationAdapter.addData(info);
    }
}

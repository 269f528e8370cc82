/*
 * Edits one profile field as free text and submits it to the server, closing with RESULT_OK once
 * the update succeeds. The row comes in as the serializable "editinfo" extra, and its title,
 * maximum length and current value configure the input box. When an "area" extra of
 * comma-separated ids is present, those ids are sent as province, city and district alongside the
 * typed text. The request goes through ModifyUserInfoPresenter together with the "resumeId" extra.
 */
package com.zallalia.bluecollar.ui.personal.info;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.EditInfoItemEntity;
import com.zallalia.bluecollar.http.contract.personal.ModifyUserInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.ModifyUserInfoPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyInfoActivity extends BaseActivity implements ModifyUserInfoContract.View {
	@BindView(R.id.tv_modify_title)
	TextView tvModifyTitle;
	@BindView(R.id.edit_modify)
	EditText editModify;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	private EditInfoItemEntity infoItemEntity;
	private String resumeId;
	private ModifyUserInfoPresenter modifyUserInfoPresenter;
	/**
	 * Starts empty so postInfo takes the plain path when no area ids were passed.
	 */
	private List<String> areaList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_info);
	}

	@Override
	protected void initUI() {
		tvTitle.setText("编辑");
		infoItemEntity = (EditInfoItemEntity) getIntent().getSerializableExtra("editinfo");
		String area = getIntent().getStringExtra("area");
		String areaString = getIntent().getStringExtra("areaString");
		resumeId = getIntent().getStringExtra("resumeId");
		if (!TextUtils.isEmpty(area)) {
			// Arrays.asList gives a fixed-size list. For "11,1101,110101" the ids become
			// provinceId 11, cityId 1101 and districtId 110101 in postInfo.
			areaList = Arrays.asList(getIntent().getStringExtra("area").split(","));
			tvModifyTitle.setText(infoItemEntity.getTitle() + "  " + areaString);
		} else {
			tvModifyTitle.setText(infoItemEntity.getTitle());
		}
		// Only the "昵称" row shows its own hint. Every other title uses a generic prompt.
		editModify.setHint(TextUtils.equals("昵称", infoItemEntity.getTitle()) ? infoItemEntity.getHint() : "请输入");
		// A maximum length of -1 means no limit, so no filter is installed.
		if (infoItemEntity.getMaxLength() != -1) {
			editModify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(infoItemEntity.getMaxLength())});
		}
		if (TextUtils.equals("工龄(年)", infoItemEntity.getTitle())) {
			editModify.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// Any title containing "电话" gets a phone keyboard. This is set after the number keyboard,
		// so it would win if a title matched both checks.
		if (infoItemEntity.getTitle().contains("电话") || TextUtils.equals("手机号", infoItemEntity.getTitle())) {
			editModify.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		// The old value is prefilled only when no area label was passed, and the cursor is put at
		// its end.
		if (!TextUtils.isEmpty(infoItemEntity.getDetail())&&TextUtils.isEmpty(areaString)) {
			editModify.setText(infoItemEntity.getDetail());
			editModify.setSelection(infoItemEntity.getDetail().length());
		}
	}

	@Override
	protected void initData() {
		modifyUserInfoPresenter = new ModifyUserInfoPresenter(this, PersonalModel.newInstance());
		// Registering with addPresenter ties the presenter to the base activity's lifecycle
		// handling.
		addPresenter(modifyUserInfoPresenter);
	}

	@Override
	public void showModifyResult(ResponseData data) {
		// The success message goes through showError, which here serves only as a user-facing
		// notice.
		showError("修改成功");
		setResult(Activity.RESULT_OK);
		finish();
	}

	@OnClick({R.id.tv_submit, R.id.iv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_submit:
				postInfo();
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

	private void postInfo() {
		// Input is trimmed, so whitespace-only text counts as empty and is rejected with a prompt
		// naming the field.
		String info = editModify.getText().toString().trim();
		if (TextUtils.isEmpty(info)) {
			showError("请输入" + infoItemEntity.getTitle());
		} else if (areaList.size() > 0) {
			RequestParams params = new RequestParams();
			params.put("provinceId", areaList.get(0));
			// Only as many area levels as ids were supplied are sent; a single id sends just
			// provinceId.
			if (areaList.size() > 1) {
				params.put("cityId", areaList.get(1));
			}
			if (areaList.size() > 2) {
				params.put("districtId", areaList.get(2));
			}
			params.put(infoItemEntity.getJsonStr(), info);
			modifyUserInfoPresenter.updateUserInfo(params, resumeId);
		} else {
			RequestParams params = new RequestParams();
			params.put(infoItemEntity.getJsonStr(), info);
			modifyUserInfoPresenter.updateUserInfo(params, resumeId);
		}
	}
}

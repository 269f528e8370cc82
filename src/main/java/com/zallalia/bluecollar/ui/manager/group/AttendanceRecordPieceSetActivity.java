/*
 * Records the acceptance result of one item, either finished or delayed with an end date, and
 * sends it to the presenter. The item id and display name arrive as optional intent arguments. The
 * radio group sets status to 0 for finished or 1 for delay and shows the end-date row only for
 * delay. Submit sends the id, the status and either an empty string or the end date's milliseconds
 * as text. The screen closes once the presenter reports success through showResult.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.ResponseData;
import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordPieceSetContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRecordPieceSetPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.Calendar;
import java.util.Date;

/**
 * 验收
 */
public class AttendanceRecordPieceSetActivity extends BaseActivity implements AttendanceRecordPieceSetContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.input_end_date)
    InputItemView inputEndDate;
    @Arg(optional = true)
    String subName;
    @Arg(optional = true)
    String id;
    private AttendanceRecordPieceSetPresenter presenter;
    /**
     * Defaults to 0, so submitting before any radio choice sends "finished".
     */
    private int status;
    /**
     * Milliseconds of the picked end date. If delay is chosen and no date is picked, it stays 0
     * and submitting asks for a date.
     */
    private long endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_record_piece_set);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("验收");
        // subName is put inside the confirmation question shown to the user.
        tvTips.setText("您确认“" + subName + "”这项工作已完成吗？");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_finish) {
                    status = 0;
                    inputEndDate.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_delay) {
                    status = 1;
                    inputEndDate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new AttendanceRecordPieceSetPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
    }

    @Override
    public void showResult(ResponseData data) {
        // showError is also used here to show the success message, just before the screen closes.
        showError("操作成功");
        finish();
    }

    @OnClick({R.id.input_end_date, R.id.tv_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.input_end_date: {
                Calendar currentDate = Calendar.getInstance();
                // The picker opens at today; the chosen date is stored as a yyyy-MM-dd label and
                // as milliseconds for submit.
                PickerDialogHelper.showTimePicker(this, currentDate, false, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        inputEndDate.setContent(DateUtils.date2str(date, "yyyy-MM-dd"));
                        endDate = date.getTime();
                    }
                });
            }
            break;
            case R.id.tv_submit: {
                submit();
            }
            break;
        }
    }

    private void submit() {
        // The finished path ignores endDate, even if a date was picked before switching back from
        // delay.
        if (status == 0) {
            presenter.setAttendanceRecordPiece(id, status, "");
        } else if (endDate == 0) {
            showError("请选择结束日期");
        } else {
            // Concatenating with "" turns the millisecond value into its decimal text.
            presenter.setAttendanceRecordPiece(id, status, endDate + "");
        }
    }
}

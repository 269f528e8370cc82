/*
 * Shows one worker's attendance for a chosen day beneath a month calendar grid, and lets a
 * project-side user correct that day's work and overtime hours. Picking a day, either from the
 * grid or through setSelectDate, highlights it, blanks the detail panel and asks the record
 * presenter for that day's roll-call record. The project, group and account ids for that request
 * come from the hosting AttendanceRecordDetailActivity. The answer arrives in
 * showRecordDetailRollCall, which fills the panel and keeps the record id that editing needs. The
 * edit icon opens a two-column picker whose choice goes to the group-worker presenter, and a
 * successful edit requests the same day again.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.ResponseData;
import cdsp.android.logging.Logger;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceDetailRollCallInfo;
import com.zallalia.bluecollar.data.info.AttendanceGroupWorkerInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceGroupWorkerContract;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceGroupWorkerPresenter;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRecordDetailPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.manager.adapter.CalendarDayAdapter;
import com.zallalia.bluecollar.ui.manager.project.AttendanceProjectRecordActivity;
import com.zallalia.bluecollar.util.CalendarUtil;
import com.zallalia.bluecollar.util.DateUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.UserLocalUtil;
import com.zallalia.bluecollar.util.widget.ScrollRecycleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements both contract views so one fragment receives read results from one presenter and edit
 * results from the other.
 */
public class AttendanceRecordDetailWorkFragment extends BaseFragment implements AttendanceRecordDetailContract.View,
        AttendanceGroupWorkerContract.View {

    public static final String TAG = AttendanceRecordDetailWorkFragment.class.getName();
    @BindView(R.id.rl_calendar_day)
    ScrollRecycleView rlCalendarDay;
    @BindView(R.id.tv_count_work)
    TextView tvCountWork;
    @BindView(R.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R.id.tv_date_1)
    TextView tvDate1;
    @BindView(R.id.tv_date_2)
    TextView tvDate2;
    @BindView(R.id.tv_date_3)
    TextView tvDate3;
    @BindView(R.id.tv_date_4)
    TextView tvDate4;
    @BindView(R.id.tv_edit)
    ImageView tvEdit;

    private CalendarDayAdapter dayAdapter;

    private AttendanceRecordDetailPresenter presenter;
    private AttendanceGroupWorkerPresenter editPresenter;
    /**
     * Day whose record is shown; showEditRecordResult reuses it to reload after an edit, so it
     * must stay in step with the highlighted calendar cell.
     */
    private Date selectDate;
    private String yearMonth;
    /**
     * Also decides the edit icon's visibility in showRecordDetailRollCall: while this is empty the
     * icon stays hidden.
     */
    private String writeWorkId;
    /**
     * Picker labels where index 0 is the no-value entry and indexes 1 to 48 are 0.5 to 24.0 hours,
     * so index n means n × 0.5 hours.
     */
    private List<String> workNumberList = new ArrayList<>();
    private List<String> overtimeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance_record_detail_work, container, false);
    }

    @Override
    protected void initUI() {
        // Seven columns, one per weekday, so the flat day list from CalendarUtil wraps into weeks.
        rlCalendarDay.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rlCalendarDay.setAdapter(dayAdapter = new CalendarDayAdapter(getContext()));
        dayAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // The adapter's items are Date objects, so the clicked cell's item is the new
                // selected day.
                selectDate = (Date) dayAdapter.getItem(position);
                dayAdapter.setSelectDay(selectDate);
                // Blanking first keeps the previous day's values and record id from staying
                // visible, or editable, while the new request is in flight.
                showRecordDetailRollCall(null);
                presenter.getAttendanceRecordDetailRollCall(((AttendanceRecordDetailActivity) getActivity()).projectId,
                        ((AttendanceRecordDetailActivity) getActivity()).groupId,
                        DateUtils.date2str(selectDate, "yyyy-MM-dd"),
                        ((AttendanceRecordDetailActivity) getActivity()).userAccount);
            }
        });
    }

    @Override
    protected void initData() {
        workNumberList.add("休息");
        overtimeList.add("无加班");
        // Because i is a double, labels come out as 0.5小时, 1.0小时, 1.5小时 … 24.0小时, which is 48
        // entries after the first one.
        for (double i = 0.5; i <= 24; i += 0.5) {
            workNumberList.add(i + "小时");
            overtimeList.add(i + "小时");
        }

        // Both presenters must exist before setSelectDate below, which sends the first request.
        presenter = new AttendanceRecordDetailPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        editPresenter = new AttendanceGroupWorkerPresenter(this, ManagerModel.newInstance());
        addPresenter(editPresenter);
        yearMonth = ((AttendanceRecordDetailActivity) getActivity()).yearMonth;
        Calendar currentDate = Calendar.getInstance();
        // Starts on today; dayAdapter must already have been created by initUI, because
        // setSelectDate loads data into it.
        setSelectDate(currentDate.getTime());
    }

    /**
     * Moves the view to another day: it loads the grid that CalendarUtil builds for that date,
     * highlights the day, clears the panel and requests that day's record.
     */
    public void setSelectDate(Date date) {
        this.selectDate = date;
        Logger.e("当前时间：" + selectDate);
        dayAdapter.loadData(CalendarUtil.newInstance().getCalendarData(selectDate));
        dayAdapter.setSelectDay(selectDate);
        showRecordDetailRollCall(null);
        presenter.getAttendanceRecordDetailRollCall(((AttendanceRecordDetailActivity) getActivity()).projectId,
                ((AttendanceRecordDetailActivity) getActivity()).groupId,
                DateUtils.date2str(selectDate, "yyyy-MM-dd"),
                ((AttendanceRecordDetailActivity) getActivity()).userAccount);
    }

    @Override
    public void showRecordDetailWork(AttendanceWorkInfo data) {
    }

    @Override
    public void showRecordDetailPieceList(PageInfo<AttendancePieceInfo> data) {

    }

    @Override
    public void showRecordDetailRollCall(AttendanceDetailRollCallInfo data) {
        if (data != null) {
            // writeWorkId is the record that editWorkRecord sends. It is cleared when data is
            // null.
            writeWorkId = data.getWriteWorkId();
            tvCountWork.setText("上班(工)：" + data.getWorkNumber());
            tvOvertime.setText("加班(小时)：" + data.getOvertimeLength());

            // Each of the four slots shows a dash when its time is empty; otherwise it shows the
            // time as HH:mm and, on a second line, how the time was recorded.
            tvDate1.setText(TextUtils.isEmpty(data.getIndex1()) ? "——" : DateUtil.format(data.getIndex1(), "HH:mm") + "\n" + getModeStr(data.getMode1()));
            tvDate2.setText(TextUtils.isEmpty(data.getIndex2()) ? "——" : (DateUtil.format(data.getIndex2(), "HH:mm") + "\n" + getModeStr(data.getMode2())));
            tvDate3.setText(TextUtils.isEmpty(data.getIndex3()) ? "——" : (DateUtil.format(data.getIndex3(), "HH:mm") + "\n" + getModeStr(data.getMode3())));
            tvDate4.setText(TextUtils.isEmpty(data.getIndex4()) ? "——" : (DateUtil.format(data.getIndex4(), "HH:mm") + "\n" + getModeStr(data.getMode4())));
        } else {
            writeWorkId = null;
            tvCountWork.setText("上班(工)：——");
            tvOvertime.setText("加班(小时)：——");
            tvDate1.setText("——");
            tvDate2.setText("——");
            tvDate3.setText("——");
            tvDate4.setText("——");
        }
        // The icon shows only when the local user type is LOCAL_PROJECT,
        // AttendanceProjectRecordActivity.userStatus is 0 and a record id is known, so the null
        // branch always hides it.
        tvEdit.setVisibility(UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT
                && AttendanceProjectRecordActivity.userStatus == 0
                && !TextUtils.isEmpty(writeWorkId) ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the recording mode to a label: 0 is card swipe, 1 is face scan and 2 is roll call; any
     * other value leaves the second line empty.
     */
    private String getModeStr(int mode) {
        return mode == 0 ? "刷卡" : mode == 1 ? "刷脸" : mode == 2 ? "点名" : "";
    }

    @OnClick({R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                editWorkRecord();
                break;
        }
    }

    private void editWorkRecord() {
        PickerDialogHelper.showWorkRecordPicker(getActivity(), workNumberList, overtimeList, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 (rest, or no overtime) sends "0"; any other index strips the suffix, for
                // example option 3 gives 1.5小时 and sends "1.5".
                String workTimeLength = options1 == 0 ? "0" : workNumberList.get(options1).replace("小时", "");
                String overtimeLength = options2 == 0 ? "0" : overtimeList.get(options2).replace("小时", "");
                // writeWorkId is read when the choice is confirmed, so it is the id of the record
                // shown at that moment.
                editPresenter.editAttendanceGroupRecord(writeWorkId, workTimeLength, overtimeLength,
                        MyApplication.getInstance().getLocationAddress());
            }
        });
    }

    @Override
    public void showAttendanceGroupPeopleList(AttendanceGroupWorkerInfo data) {

    }

    @Override
    public void showAddRecordResult(ResponseData data) {

    }

    @Override
    public void showEditRecordResult(ResponseData data) {
        showError("修改成功");
        // Fetching the selected day again makes the panel show the values as stored after the
        // edit.
        presenter.getAttendanceRecordDetailRollCall(((AttendanceRecordDetailActivity) getActivity()).projectId,
                ((AttendanceRecordDetailActivity) getActivity()).groupId,
                DateUtils.date2str(selectDate, "yyyy-MM-dd"),
                ((AttendanceRecordDetailActivity) getActivity()).userAccount);
    }

    @Override
    public void showErrorResult() {

    }

    @Override
    public void showRefreshResult() {

    }
}

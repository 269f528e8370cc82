/*
 * Lets the user pick a start date and an end date, by day or by month, then posts the pair as an
 * AbnormalSlotEvent on the default EventBus and closes. initData reads two intent extras. One
 * chooses the picker style and date format, and the other is a caller type copied into the event.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.AbnormalSlotEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.DatePickerUtil;
import com.zallalia.bluecollar.util.widget.InputItemView;

import org.greenrobot.eventbus.EventBus;

public class DateSlotActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_start_date)
    InputItemView inputStartDate;
    @BindView(R.id.input_end_date)
    InputItemView inputEndDate;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * The caller tag copied into the event; 0, the default when the extra is missing, leaves the
     * event's type unset.
     */
    private int mStartComponentType;
    /**
     * True unless the caller passes isShowDay as false, in which case pickers and parsing leave
     * out the day.
     */
    private boolean mIsShowDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_slot);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("时间段");
    }

    @Override
    protected void initData() {
        mStartComponentType = getIntent().getIntExtra("StartComponentType",0);
        mIsShowDay = getIntent().getBooleanExtra("isShowDay",true);
    }

    @OnClick({R.id.input_start_date, R.id.input_end_date, R.id.btn_sure, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_start_date:
                if(mIsShowDay){
                    DatePickerUtil.showPickDate(DateSlotActivity.this, (InputItemView) view);
                }else {
                    DatePickerUtil.showPickDateWithoutDay(DateSlotActivity.this, (InputItemView) view);
                }
                break;
            case R.id.input_end_date:
                if(mIsShowDay){
                    DatePickerUtil.showPickDate(DateSlotActivity.this, (InputItemView) view);
                }else {
                    DatePickerUtil.showPickDateWithoutDay(DateSlotActivity.this, (InputItemView) view);
                }
                break;
            case R.id.btn_sure:
                long startDate;
                long endDate;
                String start = inputStartDate.getContent();
                String end = inputEndDate.getContent();
                // The order check runs only when both fields hold text; if either is empty, the
                // event is still posted with the texts as they stand.
                if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)){
                    // The parse pattern follows the same flag as the picker, so a month-only value
                    // is read with yyyy-MM.
                    if(mIsShowDay){
                        startDate = DateUtils.dateToTimeStamp(start, "yyyy-MM-dd");
                        endDate = DateUtils.dateToTimeStamp(end, "yyyy-MM-dd");
                    }else {
                        startDate = DateUtils.dateToTimeStamp(start, "yyyy-MM");
                        endDate = DateUtils.dateToTimeStamp(end, "yyyy-MM");
                    }
                    // Equal dates pass; only a start later than the end stops here, leaving the
                    // screen open without posting.
                    if(startDate > endDate){
                        showError("开始日期不能大于结束日期");
                        break;
                    }
                }
                AbnormalSlotEvent abnormalSlotEvent = new AbnormalSlotEvent();
                abnormalSlotEvent.setEventFlag(Contract.AbnormalSlotEventFlag.HAS_SELECT_SLOT);
                // Subscribers get the entered strings, not the parsed timestamps.
                abnormalSlotEvent.setStartDate(start);
                abnormalSlotEvent.setEndDate(end);
                if(mStartComponentType != 0){
                    abnormalSlotEvent.setStartComponentType(mStartComponentType);
                }
                EventBus.getDefault().post(abnormalSlotEvent);
                finish();
                break;
            case R.id.iv_back:
                finish();
            default:
                break;
        }
    }
}

/*
 * Shows a detail screen for a group leader whose name arrives as the monitorName argument.
 * onCreate sets the layout and binds the views. initUI puts the name into the title, and initData
 * fills the text rows. The back icon closes the screen.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;

public class MonitorInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_monitor_credit)
    TextView tvMonitorCredit;
    @BindView(R.id.tv_help_credit)
    TextView tvHelpCredit;
    @BindView(R.id.tv_monitor_name)
    TextView tvMonitorName;
    @BindView(R.id.tv_monitor_sex)
    TextView tvMonitorSex;
    @BindView(R.id.tv_monitor_age)
    TextView tvMonitorAge;
    @BindView(R.id.tv_monitor_address)
    TextView tvMonitorAddress;
    @BindView(R.id.tv_monitor_id)
    TextView tvMonitorId;
    @BindView(R.id.tv_monitor_status)
    TextView tvMonitorStatus;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_link_phone)
    TextView tvLinkPhone;
    @BindView(R.id.tv_linker_name)
    TextView tvLinkerName;
    @BindView(R.id.tv_linker_phone)
    TextView tvLinkerPhone;
    @BindView(R.id.tv_enter_date)
    TextView tvEnterDate;
    @BindView(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.tv_work_status)
    TextView tvWorkStatus;

    /**
     * Set from the Intent extra by MonitorInfoActivityStarter.fill, and left null when that extra
     * is absent.
     */
    @Arg
    String monitorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_info);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view, which the layout has just filled.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // If monitorName is null, string concatenation writes the text null into the title.
        String title = monitorName + "详细信息";
        tvTitle.setText(title);
    }

    @Override
    protected void initData() {
        // The name row wraps monitorName between a fixed prefix and a fixed suffix.
        String name = "姓名：" + monitorName + "(组长)";
        tvMonitorName.setText(name);

        // From here on, each row is set to its fixed label text alone.
        String sex = "性别：";
        tvMonitorSex.setText(sex);

        String age = "年龄：";
        tvMonitorAge.setText(age);

        String address = "住址：";
        tvMonitorAddress.setText(address);

        String id = "身份证：";
        tvMonitorId.setText(id);

        String cardNum = "工卡号：";
        tvCardNumber.setText(cardNum);

        String projectName = "所属项目：";
        tvProjectName.setText(projectName);

        String groupName = "所属班组：";
        tvGroupName.setText(groupName);

        String linkPhone = "联系电话：";
        tvLinkPhone.setText(linkPhone);

        String linkerName = "紧急联系人：";
        tvLinkerName.setText(linkerName);

        String linkerPhone = "紧急联系人电话：";
        tvLinkerPhone.setText(linkerPhone);

        String enterDate = "进场日期：";
        tvEnterDate.setText(enterDate);

        String leaveDate = "离场日期：";
        tvLeaveDate.setText(leaveDate);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Reached through MonitorInfoActivity_ViewBinding, whose debounced listener calls
        // onViewClicked on a click.
        finish();
    }
}

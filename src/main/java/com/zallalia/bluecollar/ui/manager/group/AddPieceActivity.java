/*
 * Form for assigning piece work to one worker in MyApplication.projectId. The worker comes back
 * from StaffListActivity as a GroupEvent, and the quantity and unit come from the number screen as
 * a PickUnitEvent. Pay is filled in from price times quantity. Saving validates the fields; if
 * pictures were chosen it uploads them first, and showUploadResult then stores their joined
 * results and calls uploadPiece. dealResult closes the screen once the piece is added, and
 * EventBus is registered in initData and unregistered in onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.data.entity.PieceEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.GroupEvent;
import com.zallalia.bluecollar.data.event.PickUnitEvent;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.http.contract.manager.PieceAddContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.PieceAddPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectListPresenter;
import com.zallalia.bluecollar.ui.common.BaseUploadPictureActivity;
import com.zallalia.bluecollar.ui.manager.adapter.AddPictureAdapter;
import com.zallalia.bluecollar.util.DatePickerUtil;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPieceActivity extends BaseUploadPictureActivity implements PieceAddContract.View, ProjectListContract.View, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_name)
    InputItemView inputName;
    @BindView(R.id.input_start_date)
    InputItemView inputStartDate;
    @BindView(R.id.input_end_date)
    InputItemView inputEndDate;
    @BindView(R.id.input_sub_project_name)
    InputItemView inputSubProjectName;
    @BindView(R.id.input_unit_price)
    InputItemView inputUnitPrice;
    @BindView(R.id.input_number)
    InputItemView inputNumber;
    @BindView(R.id.input_salary)
    InputItemView inputSalary;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.edit_custom_content)
    EditText editRemark;
    @BindView(R.id.rv_add_picture)
    RecyclerView rvAddPicture;
    @BindView(R.id.bt_save_piece)
    Button btSavePiece;

    /**
     * Requested once in initData; its results fill projectNameList and projectMap.
     */
    private ProjectListPresenter projectListPresenter;
    /**
     * Posts the finished PieceEntity; success comes back through dealResult.
     */
    private PieceAddPresenter pieceAddPresenter;
    private List<String> projectNameList = new ArrayList<>();
    private Map<String, String> projectMap = new HashMap<>();
    private AddPictureAdapter adapter;

    /**
     * Set only by PickUnitEvent PICK_UNIT_SUCCESS from the number/unit screen, never by typing. It
     * stays 0 until then.
     */
    private float number;
    private String unitType;//单位类型，月，天，张等
    /**
     * Null until a PICK_UNIT_SUCCESS event arrives, and passed to setUnit as is.
     */
    private Integer unit;//计量单位

    private String salary;//总工资
    private String remark;//备注
    private String workerName;//工人姓名
    private String userAccount;//工人账号
    private String startDate;//计划开始时间
    private String endDate;//计划结束时间
    private String subProjectName;//分项名
    private String unitPrice;//单价
    /**
     * Only checked for emptiness in savePiece; the quantity actually sent is the float number.
     */
    private String numberStr;//数量
    /**
     * Group of the chosen worker, taken from the GroupEvent entity.
     */
    private String mGroupId;
    //上传返回的凭证
    private String mPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_piece);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("添加计件分配");
        tvEditTitle.setText("备注(选填)");

        // Picture thumbnails are laid out five per row.
        rvAddPicture.setLayoutManager(new GridLayoutManager(this, 5));
        rvAddPicture.setAdapter(adapter = new AddPictureAdapter(this));
        adapter.setAddPictureListener(new AddPictureAdapter.AddPictureListener() {
            @Override
            public void addPicture() {
                // The chosen files end up in filePaths, which showPic loads into this adapter.
                selectMultiplePic(3);
            }
        });

        // Both fields share this activity as watcher, so an edit to either one calls onTextChanged
        // and recomputes pay.
        inputUnitPrice.getContentText().addTextChangedListener(this);//单价
        inputNumber.getContentText().addTextChangedListener(this);//数量
    }

    @Override
    protected void initData() {
        pieceAddPresenter = new PieceAddPresenter(this, ManagerModel.newInstance());
        addPresenter(pieceAddPresenter);
        projectListPresenter = new ProjectListPresenter(this, ManagerModel.newInstance());
        addPresenter(projectListPresenter);
        // Fetched at start-up; the names and ids are stored in showProjectList.
        projectListPresenter.getProjectList();
        // Guarded because EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Called after both presenters exist, so neither is null if the base class uses them.
        super.initData();
    }


    @Override
    protected void showPic() {
        // filePaths is the base class's list of picked images.
        adapter.loadData(filePaths);
    }

    @Override
    public void showUploadResult(UploadInfo data) {
        super.showUploadResult(data);
        // The uploaded results are joined with commas; for example, results a and b give "a,b".
        // The save happens only after this, so the picture value goes in the same request.
        mPicture = TextUtils.join(",", data.getResult());
        uploadPiece();
    }

    @OnClick({R.id.input_start_date, R.id.input_end_date, R.id.input_name, R.id.input_number, R.id.bt_save_piece, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_start_date:
                // Both date fields use the same picker, which writes the chosen date into the
                // clicked view.
                DatePickerUtil.showPickDate(this, (InputItemView) view);
                break;
            case R.id.input_end_date:
                DatePickerUtil.showPickDate(this, (InputItemView) view);
                break;
            case R.id.input_name:
                // Single-select worker picker for the current project. The choice comes back as
                // GroupEvent ADD_SINGLE_WORKER.
                Intent intent = new Intent(this, StaffListActivity.class);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("isEnter", true);
                intent.putExtra("projectId", MyApplication.projectId);
                startActivity(intent);
                break;
            case R.id.input_number:
                // Passes the current quantity and unit so the picker opens with them. The result
                // returns as PickUnitEvent PICK_UNIT_SUCCESS.
                NumberUnitActivityStarter.start(this, number, unitType);
                break;
            case R.id.bt_save_piece:
                savePiece();
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty or invalid one with its message. The
     * remark is optional.
     */
    private void savePiece() {
        workerName = inputName.getContent();
        if (TextUtils.isEmpty(workerName)) {
            showError("请选择工人");
            return;
        }
        startDate = inputStartDate.getContent();
        if (TextUtils.isEmpty(startDate)) {
            showError("请选择开始日期");
            return;
        }
        endDate = inputEndDate.getContent();
        if (TextUtils.isEmpty(endDate)) {
            showError("请选择结束日期");
            return;
        }
        // Both dates are parsed as yyyy-MM-dd. Equal dates pass; only a start later than the end
        // is rejected.
        long startDateTime = DateUtils.dateToTimeStamp(startDate, "yyyy-MM-dd");
        long endDateTime = DateUtils.dateToTimeStamp(endDate, "yyyy-MM-dd");
        if (startDateTime > endDateTime) {
            showError("开始日期不能大于结束日期");
            return;
        }
        subProjectName = inputSubProjectName.getContent();
        if (TextUtils.isEmpty(subProjectName)) {
            showError("请输入分项名");
            return;
        }
        unitPrice = inputUnitPrice.getContent();
        // isNumber rejects text such as "12a", so the Float.valueOf in uploadPiece cannot fail on
        // it.
        if (TextUtils.isEmpty(unitPrice) || !isNumber(unitPrice)) {
            showError("请输入单价");
            return;
        }
        numberStr = inputNumber.getContent();
        if (TextUtils.isEmpty(numberStr)) {
            showError("请输入数量");
            return;
        }
        salary = inputSalary.getContent();
        if (TextUtils.isEmpty(salary) || !isNumber(salary)) {
            showError("请输入工钱");
            return;
        }
        // The remark is optional and may be an empty string after trimming.
        remark = editRemark.getText().toString().trim();

        // With pictures, the save waits for showUploadResult. Without them, it posts now, and
        // mPicture stays null unless an earlier upload set it.
        if (filePaths.size() > 0) {
            uploadMultiplePic();
        } else {
            uploadPiece();
        }
    }

    /**
     * Float.parseFloat accepts forms such as "1e2" and surrounding spaces, so these count as
     * numbers here.
     */
    private boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void uploadPiece() {
        PieceEntity pieceEntity = new PieceEntity();
        // Price and pay were checked as numbers in savePiece, so Float.valueOf does not throw here.
        // userAccount and mGroupId come from the last GroupEvent ADD_SINGLE_WORKER.
        pieceEntity.setProjId(MyApplication.projectId)
                .setUserAccount(userAccount)
                .setStartDate(startDate)
                .setEndDate(endDate)
                .setItemName(subProjectName)
                .setPrice(Float.valueOf(unitPrice))
                .setNumber(number)
                .setTotalPrice(Float.valueOf(salary))
                .setUnit(unit)
                .setRemark(remark)
                .setPicture(mPicture)
                .setGroupId(mGroupId);
        // The request goes out asynchronously; the screen stays open until dealResult runs.
        pieceAddPresenter.addPiece(pieceEntity);
    }

    @Override
    public void dealResult() {
        // The success message is shown through showError before the activity closes.
        showError("保存成功");
        finish();
    }

    @Override
    public void showProjectList(PageInfo<ProjectListInfo> data) {

        for (ProjectListInfo info : data.getList()) {
            projectNameList.add(info.getProjName());
            // If two projects share a name, the later one's id replaces the earlier one in
            // projectMap.
            projectMap.put(info.getProjName(), info.getProjId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PickUnitEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.PickUnitEventFlag.PICK_UNIT_SUCCESS:
                // This is the only place number changes, so it stays 0 until the picker answers.
                number = event.getNumber();

                unit = event.getUnit();

                unitType = event.getUnitType();

                // The float is concatenated with the unit text; for example, number 4 and unit
                // type "m" display as "4.0m".
                String numberString = number + unitType;
                inputNumber.setContent(numberString);

                break;
            default:
                break;
        }
    }

    /**
     * Priority 0 is the EventBus default, so no ordering over other subscribers is asked for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 0)
    public void onEvent(GroupEvent event){
        int msgType = event.getEventFlag();
        switch (msgType){
            // Other GroupEvent flags are ignored.
            case Contract.GroupWorkerEventFlag.ADD_SINGLE_WORKER://选择的员工
                GroupWorkerEntity entity = event.getEntity();
                inputName.setContent(entity.getName());
                userAccount = entity.getUserAccount();
                // Kept with userAccount so uploadPiece sends the worker's own group.
                mGroupId = entity.getGroupId();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Checked first because initData may not have registered this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Required by TextWatcher; nothing is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //当输入单价和数量时，自动计算工钱
        String price = inputUnitPrice.getContent();
        // Pay is recomputed only when a price is present and number is above 0. For example, price
        // 12.5 times 4 gives "50.0" and overwrites any pay typed earlier. Non-numeric price text
        // is skipped.
        if (!TextUtils.isEmpty(price) && isNumber(price)) {
            if (number > 0) {
                // This local salary shadows the field. The field is read back from inputSalary
                // only when saving.
                float salary =Float.parseFloat(price) * number;
                inputSalary.setContent(String.valueOf(salary));
            }
        }
    }

    /**
     * Required by TextWatcher; the work is done in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Shows the signed-in account's registration details as a list of editable rows, with a header for
 * the avatar, the verification state and, for group companies, a QR code entry. The user record
 * flows from the cache at startup, then from a fresh query on every resume, into setUserInfo.
 * setUserInfo rebuilds the shared row list and hands it to the adapter. Row taps are routed by
 * title text, so the titles built in setUserInfo and those tested in onViewClick must match
 * exactly. The account type row also depends on member types loaded once by the presenter. It
 * finishes this screen when the role editor returns an OK result.
 */
package com.zallalia.bluecollar.ui.personal.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.http.RequestParams;
import cdsp.android.logging.Logger;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.UserCache;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.EditInfoItemEntity;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.MemberTypeInfo;
import com.zallalia.bluecollar.data.info.UserInfo;
import com.zallalia.bluecollar.data.info.UserPersonalInfo;
import com.zallalia.bluecollar.http.contract.common.MemberTypeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.MemberTypePresenter;
import com.zallalia.bluecollar.manager.UserManager;
import com.zallalia.bluecollar.ui.personal.GroupQRCodeActivityStarter;
import com.zallalia.bluecollar.ui.personal.adapter.EditInfoItemAdapter;
import com.zallalia.bluecollar.ui.personal.setting.UpdateRoleTypeActivity;
import com.zallalia.bluecollar.util.DateUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfoActivity extends BaseInfoActivity implements MemberTypeContract.View {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.tv_is_verify)
    TextView tvIsVerify;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Request code passed to startActivityForResult for the role editor; onActivityResult matches
     * on it.
     */
    private static final int REQUEST_SELECT_USER_TYPE = 0x22;
    private MemberTypePresenter memberTypePresenter;
    private List<MemberTypeInfo.TypesBean> typeList = new ArrayList<>();
    private List<String> memberTypeName = new ArrayList<>();
    /**
     * Set only for company accounts (type 2); stays null for personal accounts and is passed to
     * the QR code screen.
     */
    private String mAvatar;
    private String mName;
    private boolean isSelectType = false;//判断是否为选择账号类型
    /**
     * Row tapped while choosing an account type, kept until member types arrive in dealMemberType.
     */
    private EditInfoItemEntity selectItem;
    private int mType;//账号类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e(this.getClass().getName() + "------>onresume");
        // Re-queried on every resume so edits made in the modify or verify screens appear on
        // return; the answer arrives through showUserInfo.
        userInfoPresenter.queryUser();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("注册信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new EditInfoItemAdapter(this));
        adapter.setOnItemViewClickListener(this);
        // Only the personal and company user types set the label. For a company, the group role
        // gets the same "头像" label as a personal account; other company roles get "企业logo".
        if (UserManager.USER_TYPE_PERSONAL == UserInfoCache.getUserType()) {
            tvHead.setText("头像");
        } else if (UserManager.USER_TYPE_COMPANY == UserInfoCache.getUserType()) {
            if (UserInfoCache.getUserRole() == Consts.Role.ROLE_GROUP) {
                tvHead.setText("头像");
            } else {
                tvHead.setText("企业logo");
            }
        }
        // Cached data is shown at once, before the network query started in onResume returns.
        setUserInfo(UserCache.getUserInfo());
        memberTypePresenter = new MemberTypePresenter(this, CommonModel.newInstance());
        addPresenter(memberTypePresenter);
        // Member types are requested here only; the response is handled in dealMemberType.
        memberTypePresenter.queryMemberType();
    }

    @Override
    public void showUserInfo(UserInfo info) {
        setUserInfo(info);
    }

    @Override
    protected void setUserInfo(UserInfo info) {
        // Type 1 reads the person record and type 2 the company record; any other type leaves the
        // rows and header untouched.
        if (1 == info.getType()) {
            // Drives the nickname rule in onViewClick: 0 allows one edit, 1 blocks it.
            updateNickNameNum = info.getPerson().getIsUpdate();
            UserInfoCache.saveIsInfo(info.getPerson().getIsInfo());
            GlideShowImageUtils.displayCircleNetImage(this, "https://media-bucket.example/" + info.getPerson().getHeaderImg(), ivHead, R.mipmap.ic_head_default);
            UserPersonalInfo person = info.getPerson();
            //姓名限制4个字
            if (!TextUtils.isEmpty(person.getName()) && person.getName().length() > 4) {
                person.setName(person.getName().substring(0, 4));
                info.setPerson(person);
            }
            // Clearing first keeps repeated onResume queries from appending a second set of rows.
            list.clear();
            // The fifth argument is the field key; for the account type row it becomes the request
            // parameter name in updateMemberType.
            list.add(new EditInfoItemEntity("昵称", info.getPerson().getNickname(), "", 20, "nickname", true, -1));
            list.add(new EditInfoItemEntity("姓名", info.getPerson().getName(), "必填", 4, "name", true, -1));
            list.add(new EditInfoItemEntity("性别", info.getPerson().getSexName(), "必填", -1, "sex", true, -1));
            list.add(new EditInfoItemEntity("生日", DateUtil.format(info.getPerson().getBirthday()), "选填", -1, "birthday", true, -1));
            list.add(new EditInfoItemEntity("家乡", info.getPerson().getAddress(), "必填", -1, "street", true, -1));
            showIsCertification(info.getPerson().getIsCert());
            // A certified person gets an account type row with no key and the flag off, the same
            // lock applied to companies below.
            if (info.getPerson().getIsCert() == 1) {
                list.add(new EditInfoItemEntity("账号类型", info.getPerson().getJobName(), "必填", -1, null, false, -1));
            } else {
                list.add(new EditInfoItemEntity("账号类型", info.getPerson().getJobName(), "必填", -1, "type", true, -1));
            }
            adapter.loadData(list);
        } else if (2 == info.getType()) {
            updateNickNameNum = info.getCompany().getIsUpdate();
            UserInfoCache.saveIsInfo(info.getCompany().getIsInfo());
            // Kept for the QR code entry, which passes the avatar and name to its screen.
            this.mAvatar = "https://media-bucket.example/" + info.getCompany().getHeaderImg();
            this.mName = info.getCompany().getName();
            GlideShowImageUtils.displayCircleNetImage(this, "https://media-bucket.example/" + info.getCompany().getHeaderImg(), ivHead, R.mipmap.ic_head_default);
            showIsCertification(info.getCompany().getIsCert());
            list.clear();
            // Group-role companies get an address row with no length limit and the QR code entry.
            // Other companies get a 30-character address limit. The QR entry is never hidden here.
            if (UserInfoCache.getUserRole() == Consts.Role.ROLE_GROUP) {
                list.add(new EditInfoItemEntity("昵称", info.getCompany().getNickname(), "", 20, "nickname", true, -1));
                list.add(new EditInfoItemEntity("名称", info.getCompany().getName(), "必填", 20, "name", true, -1));
                list.add(new EditInfoItemEntity("地址", info.getCompany().getAddress(), "必填", -1, "street", true, -1));
                list.add(new EditInfoItemEntity("联系人", info.getCompany().getLinker(), "必填", 4, "linker", true, -1));
                list.add(new EditInfoItemEntity("联系电话", info.getCompany().getMobile(), "必填", 11, "mobile", true, -1));
                llQrCode.setVisibility(View.VISIBLE);
            } else {
                list.clear();
                list.add(new EditInfoItemEntity("昵称", info.getCompany().getNickname(), "", 20, "nickname", true, -1));
                list.add(new EditInfoItemEntity("单位名", info.getCompany().getName(), "必填", 20, "name", true, -1));
                list.add(new EditInfoItemEntity("地址", info.getCompany().getAddress(), "必填", 30, "street", true, -1));
                list.add(new EditInfoItemEntity("联系人", info.getCompany().getLinker(), "必填", 4, "linker", true, -1));
                list.add(new EditInfoItemEntity("手机号", info.getCompany().getMobile(), "必填", 11, "mobile", true, -1));
            }
            //如果已经认证，不能再修改账户类型
            if (info.getCompany().getIsCert() == 1) {
                list.add(new EditInfoItemEntity("账号类型", info.getCompany().getTypeName(), "必填", -1, null, false, -1));
            } else {
                // The current type is recorded only while the account is still editable.
                mType = info.getCompany().getType();
                list.add(new EditInfoItemEntity("账号类型", info.getCompany().getTypeName(), "必填", -1, "type", true, -1));
            }
            adapter.loadData(list);
        }

    }

    @Override
    public void showIsCertification(int isCert) {
        // Disabling the verify row once certified stops taps on it from opening VerifyActivity
        // again.
        if (isCert == 1) {
            tvIsVerify.setText("已实名");
            llVerify.setEnabled(false);
            ivVerify.setVisibility(View.GONE);
        } else {
            tvIsVerify.setText("未实名");
            llVerify.setEnabled(true);
            ivVerify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewClick(View view, int position) {
        // Titles decide the action. Titles with no branch of their own, such as 姓名, 名称, 联系人 and
        // the phone rows, fall through to toModifyInfoActivity at the end.
        if (TextUtils.equals("昵称", adapter.getItem(position).getTitle())) {
            // Any value other than 0 or 1 means the user data has not loaded properly, so an error
            // is shown instead of an editor.
            if (updateNickNameNum == 0) {
                toModifyInfoActivity(adapter.getItem(position));
            } else if (1 == updateNickNameNum) {
                showError("昵称只能被修改一次");
            } else {
                showError("获取网络数据出错！请稍后重试！");
            }
        } else if (TextUtils.equals("性别", adapter.getItem(position).getTitle())) {
            updateSex(adapter.getItem(position));
        } else if (TextUtils.equals("生日", adapter.getItem(position).getTitle())) {
            updateBirthday(adapter.getItem(position));
        } else if (TextUtils.equals("家乡", adapter.getItem(position).getTitle()) || TextUtils.equals("地址", adapter.getItem(position).getTitle())) {
            showAddressPicker(adapter.getItem(position));
        } else if (TextUtils.equals("账号类型", adapter.getItem(position).getTitle())) {
            // The flag and row are stored so a later dealMemberType can open the picker for this
            // row. The role editor is started with IsUpdate set, and an OK result closes this
            // screen in onActivityResult.
            isSelectType = true;
            selectItem = adapter.getItem(position);
            Intent intent = new Intent(this, UpdateRoleTypeActivity.class);
            intent.putExtra("IsUpdate", true);
            startActivityForResult(intent, REQUEST_SELECT_USER_TYPE);
        } else {
            toModifyInfoActivity(adapter.getItem(position));
        }
    }

    @OnClick({R.id.iv_head, R.id.iv_back, R.id.ll_verify, R.id.ll_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                selectPic();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_verify:
                // Verification requires completed user info, using the flag saved by setUserInfo
                // from the last user record.
                if (UserInfoCache.getIsInfo() == 0) {
                    showError("请完善用户信息");
                    return;
                }
                Intent verifyIntent = new Intent(this, VerifyActivity.class);
                startActivity(verifyIntent);
                break;
            case R.id.ll_qr_code:
                // Passes null values when no company record has been loaded.
                GroupQRCodeActivityStarter.start(this, mAvatar, mName);
                break;
            default:
                break;
        }
    }

    /****修改会员资格****/
    @Override
    public void dealMemberType(MemberTypeInfo info) {
        // typeList and memberTypeName keep the same order, so the picker position chosen in
        // updateMemberType indexes straight into typeList.
        typeList = info.getTypes();
        for (MemberTypeInfo.TypesBean typeBean : info.getTypes()) {
            memberTypeName.add(typeBean.getName());
        }
        // The picker opens only if an account type tap is pending, and the flag is cleared first
        // so one tap opens it once.
        if (isSelectType) {
            isSelectType = false;
            updateMemberType(selectItem);
        }
    }

    private void updateMemberType(final EditInfoItemEntity item) {
        PickerDialogHelper.showPickerOption(this, memberTypeName, true, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int options2, int options3, View v) {
                RequestParams requestParams = new RequestParams();
                // The chosen type's value is sent as an Integer under the row's key, so a value
                // that is not numeric makes Integer.valueOf throw.
                requestParams.put(item.getJsonStr(), Integer.valueOf(typeList.get(position).getValue()));
                modifyUserInfoPresenter.updateUserInfo(requestParams, "");
            }
        });
    }

    @Override
    public void showDict(List<DictInfo> data) {

    }

    //处理从选择账号类型界面返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result the screen closes; other results leave it open, and the next onResume
        // refreshes the rows.
        if (requestCode == REQUEST_SELECT_USER_TYPE && resultCode == RESULT_OK) {
            finish();
        }
    }
}

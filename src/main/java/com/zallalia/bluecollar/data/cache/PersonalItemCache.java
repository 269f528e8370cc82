/*
 * Builds the two shared menu lists of the personal center, `item` and `service`, from the login
 * state and account type stored on the device. Each init method clears its list before refilling
 * it, so calling it again rebuilds the list instead of appending to it, and the lists change only
 * when these methods run again. initItemData reads the stored token, the saved phone from
 * UserInfoCache and the type from UserLocalUtil, while initServiceData reads only the type.
 * Entries built with a null activity class carry no screen to open, so whatever consumes the lists
 * must handle that case.
 */
package com.zallalia.bluecollar.data.cache;

import android.text.TextUtils;

import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.ui.labour.RecruitDatabaseActivity;
import com.zallalia.bluecollar.ui.labour.ResumeDatabaseActivity;
import com.zallalia.bluecollar.ui.personal.DeliverRecordActivity;
import com.zallalia.bluecollar.ui.personal.MessageActivity;
import com.zallalia.bluecollar.ui.personal.MyOrderActivity;
import com.zallalia.bluecollar.ui.personal.WealthActivity;
import com.zallalia.bluecollar.ui.personal.collect.CollectActivity;
import com.zallalia.bluecollar.ui.personal.edu.EducationActivity;
import com.zallalia.bluecollar.ui.personal.info.VerifyServiceActivity;
import com.zallalia.bluecollar.ui.personal.recruit.RecruitRecordActivity;
import com.zallalia.bluecollar.ui.personal.safe.SafeActivity;
import com.zallalia.bluecollar.util.UserLocalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心：item
 */

public class PersonalItemCache {

    /**
     * Shared by every caller and empty until initItemData runs; its order is the display order,
     * including the entry inserted at position two.
     */
    public static List<BaseItemEntity> item = new ArrayList<>();
    public static List<BaseItemEntity> service = new ArrayList<>();

    /**
     * Example for a logged-in personal account with a saved phone: collect, message, wealth and
     * order are added, then safe and verify, then the deliver record goes in at index 2. The
     * result is collect, message, deliver record, wealth, order, safe, verify, followed by the
     * four closing entries, eleven in all.
     */
    public static void initItemData() {
        item.clear();
        item.add(new BaseItemEntity("我的收藏", R.mipmap.ic_personal_item_collect, CollectActivity.class));
        item.add(new BaseItemEntity("消息中心", R.mipmap.ic_personal_item_message, MessageActivity.class));
        item.add(new BaseItemEntity("财富中心", R.mipmap.ic_personal_item_wealth, WealthActivity.class));
        item.add(new BaseItemEntity("我的订单", R.mipmap.ic_personal_item_order, MyOrderActivity.class));
        // With no stored token, both the safe center and the verification entries are shown,
        // whatever phone is saved.
        if (TextUtils.isEmpty(SpUtils.getUserToken())) {
            item.add(new BaseItemEntity("安全中心", R.mipmap.ic_personal_item_safe, SafeActivity.class));
            item.add(new BaseItemEntity("认证服务", R.mipmap.ic_personal_item_verify, VerifyServiceActivity.class));
        } else {
            // A logged-in user with no saved phone gets no safe center entry, because the getter
            // falls back to an empty string.
            if (!TextUtils.isEmpty(UserInfoCache.getUserPhone())) {
                item.add(new BaseItemEntity("安全中心", R.mipmap.ic_personal_item_safe, SafeActivity.class));
            }
            item.add(new BaseItemEntity("认证服务", R.mipmap.ic_personal_item_verify, VerifyServiceActivity.class));
            // Only logged-in users get type-specific entries, and an unrecognised type adds
            // nothing here.
            switch (UserLocalUtil.getUserLocalType()) {
                // The first four entries always come before this point, so index 2 exists, and the
                // insertion pushes wealth and every later entry down by one.
                case UserLocalUtil.LOCAL_PERSONAL:
                    // 插入到第三项
                    item.add(2, new BaseItemEntity("投递记录", R.mipmap.ic_personal_item_deliver, DeliverRecordActivity.class));
                    break;
                case UserLocalUtil.LOCAL_GROUP:
                    item.add(new BaseItemEntity("招聘记录", R.mipmap.ic_personal_item_recruit, RecruitRecordActivity.class));
                    item.add(new BaseItemEntity("投递记录", R.mipmap.ic_personal_item_deliver, DeliverRecordActivity.class));
                    break;
                case UserLocalUtil.LOCAL_ENTERPRISE:
                    item.add(new BaseItemEntity("招聘记录", R.mipmap.ic_personal_item_recruit, RecruitRecordActivity.class));
                    break;
                case UserLocalUtil.LOCAL_PROJECT:
                    // No activity class is given, so the consumer must handle this entry without
                    // one.
                    item.add(new BaseItemEntity("项目二维码", R.mipmap.ic_personal_item_qr_code, null));
                    break;
                default:
                    break;
            }
        }
        // These four entries close the list in every branch, so they always come last.
        item.add(new BaseItemEntity("法律援助", R.mipmap.ic_personal_item_legal_right, null));
        item.add(new BaseItemEntity("推荐给朋友", R.mipmap.ic_personal_item_share, null));
        item.add(new BaseItemEntity("帮助中心", R.mipmap.ic_personal_item_help, null));
        item.add(new BaseItemEntity("蓝领圈二维码", R.mipmap.ic_personal_item_apk_qr_code, null));
    }

    public static void initServiceData() {
        // Clearing first stops repeated calls from duplicating entries.
        service.clear();
        switch (UserLocalUtil.getUserLocalType()) {
            case UserLocalUtil.LOCAL_PERSONAL:
                service.add(new BaseItemEntity("我的简历", R.mipmap.ic_personal_servce_resume, null));
                service.add(new BaseItemEntity("找活", R.mipmap.ic_personal_servce_job, RecruitDatabaseActivity.class));
                service.add(new BaseItemEntity("保险服务", R.mipmap.ic_personal_servce_safe, null));
                service.add(new BaseItemEntity("教育培训", R.mipmap.ic_personal_servce_edu, EducationActivity.class));
                break;
            case UserLocalUtil.LOCAL_GROUP:
                service.add(new BaseItemEntity("班组介绍", R.mipmap.ic_personal_servce_introduce, null));
                service.add(new BaseItemEntity("找工人", R.mipmap.ic_personal_servce_worker, ResumeDatabaseActivity.class));
                service.add(new BaseItemEntity("保险服务", R.mipmap.ic_personal_servce_safe, null));
                service.add(new BaseItemEntity("教育培训", R.mipmap.ic_personal_servce_edu, EducationActivity.class));
                break;
            case UserLocalUtil.LOCAL_ENTERPRISE:
                service.add(new BaseItemEntity("公司介绍", R.mipmap.ic_personal_servce_introduce, null));
                service.add(new BaseItemEntity("保险服务", R.mipmap.ic_personal_servce_safe, null));
                service.add(new BaseItemEntity("数据共享", R.mipmap.ic_personal_servce_data, null));
                break;
            case UserLocalUtil.LOCAL_PROJECT:
                service.add(new BaseItemEntity("项目介绍", R.mipmap.ic_personal_servce_introduce, null));
                service.add(new BaseItemEntity("找工人", R.mipmap.ic_personal_servce_worker, ResumeDatabaseActivity.class));
                service.add(new BaseItemEntity("保险服务", R.mipmap.ic_personal_servce_safe, null));
                service.add(new BaseItemEntity("数据共享", R.mipmap.ic_personal_servce_data, null));
                break;
            // An unrecognised type leaves the service list empty.
            default:
                break;
        }
    }

}

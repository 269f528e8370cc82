/*
 * Builds and shows modal dialogs from layouts: confirm/cancel prompts, a read-only remark popup, a
 * text edit box, and dialogs for choosing organisations to submit to. The confirm, edit and submit
 * dialogs are kept in static fields so the static dismiss methods can close them later. Each show
 * call replaces its field, so a dismiss method reaches only the dialog shown most recently of its
 * kind. Caller listeners run on the OK button. The submit dialogs collect organisation ids from
 * the selected tags and pass them on when confirmed.
 */
package com.zallalia.bluecollar.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cdsp.android.util.ToastUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.data.info.ReportUnitInfo;
import com.zallalia.bluecollar.ui.personal.adapter.BatchSubmitUnitDialogAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.SubmitUnitDialogAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DialogUtil {

    /**
     * Shared by the three common-dialog variants and by dismiss().
     */
    private static Dialog dialog;
    private static Dialog editDialog;
    /**
     * Shared by both submit-dialog variants.
     */
    private static Dialog submitDialog;

    /**
     * @param tips     主要内容
     * @param listener 确定按钮
     */
    public static void show(Context context, String tips, View.OnClickListener listener) {
        // Cancel dismisses the dialog by default. OK runs only the caller's listener, so the
        // dialog stays open unless that listener calls dismiss().
        dialog = new Dialog(context, R.style.DialogCommonStyle);
        dialog.setContentView(R.layout.dialog_common);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_dialog_tips);
        tvTips.setText(tips);
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(listener);
        dialog.show();
    }

    /**
     * @param tips           主要内容
     * @param sureText       确定按钮上的文字
     * @param cancleText     取消按钮上的文字
     * @param listener       确定按钮事件
     * @param cancelListener 取消按钮事件
     */
    public static void show(Context context, String tips, String sureText, String cancleText,
                            View.OnClickListener listener, View.OnClickListener cancelListener) {
        dialog = new Dialog(context, R.style.DialogCommonStyle);
        dialog.setContentView(R.layout.dialog_common);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_dialog_tips);
        tvTips.setText(tips);
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(listener);
        // This replaces the dismiss listener set just above, so Cancel no longer closes the dialog
        // by itself; cancelListener has to call dismiss() if the dialog should close.
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(cancelListener);
        ((Button) dialog.findViewById(R.id.tv_dialog_ok)).setText(sureText);
        ((Button) dialog.findViewById(R.id.tv_dialog_cancel)).setText(cancleText);
        dialog.show();
    }

    /**
     * @param tips     主要内容
     * @param leftBtn  左按钮文字
     * @param rightBtn 右按钮文字
     * @param listener 确定按钮
     */
    public static void btnTextShow(Context context, String tips, String leftBtn, String rightBtn,
                                   View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.DialogCommonStyle);
        dialog.setContentView(R.layout.dialog_common);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_dialog_tips);
        tvTips.setText(tips);
        ((Button) dialog.findViewById(R.id.tv_dialog_cancel)).setText(leftBtn);
        ((Button) dialog.findViewById(R.id.tv_dialog_ok)).setText(rightBtn);
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Works only after a common dialog has been shown, because the field is null before then. It
     * closes the one shown most recently.
     */
    public static void dismiss() {
        dialog.dismiss();
    }

    /**
     * 显示备注内容的弹窗
     */
    public static void showRemarkDialog(Context context, String remark) {
        // Held only in a local variable, so no static method can reach it; the close icon
        // dismisses it.
        final Dialog remarkDialog;
        remarkDialog = new Dialog(context, R.style.DialogCommonStyle);
        remarkDialog.setContentView(R.layout.dialog_remark);
        TextView tvRemark = (TextView) remarkDialog.findViewById(R.id.tv_remark);
        tvRemark.setText(remark);
        remarkDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkDialog.dismiss();
            }
        });
        remarkDialog.show();
    }

    /**
     * 编辑弹窗
     */
    public static void showEditDialog(Context context, String title, String content, final EditDialogListener listener) {
        editDialog = new Dialog(context, R.style.DialogCommonStyle);
        editDialog.setContentView(R.layout.dialog_edit);
        TextView tvTitle = (TextView) editDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        final EditText etContent = (EditText) editDialog.findViewById(R.id.et_content);
        etContent.setText(content);
        editDialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        // OK passes the current text to the listener but leaves the dialog open; the caller closes
        // it with dismissEditDilog, for example after checking the text.
        editDialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etContentStr = etContent.getText().toString();
                listener.onEditFinish(etContentStr);
            }
        });
        editDialog.show();
    }

    /**
     * Closes the edit dialog shown most recently; the field is null if none has been shown.
     */
    public static void dismissEditDilog() {
        editDialog.dismiss();
    }

    public static void showSubmitDialog(Context context, final HaveErrorReportUnitInfo reportInfo,
                                        final SubmitListener submitListener) {
        submitDialog = new Dialog(context, R.style.DialogCommonStyle);
        // A new list for each dialog. The selection listener fills it and the OK handler reads it.
        final List<String> orgIdList = new ArrayList<String>();
        submitDialog.setContentView(R.layout.dialog_error_submit);
        TextView tvError = (TextView) submitDialog.findViewById(R.id.tv_dialog_error);
        // The error line is hidden when the message is empty or null; otherwise the message is
        // shown below a label line.
        tvError.setVisibility(TextUtils.isEmpty(reportInfo.getMsg()) ? View.GONE : View.VISIBLE);
        tvError.setText(TextUtils.isEmpty(reportInfo.getMsg()) ? "" : "错误提示：\n" + reportInfo.getMsg());
        TagFlowLayout layoutSubmitUnit = (TagFlowLayout) submitDialog.findViewById(R.id.layout_submit_unit);
        SubmitUnitDialogAdapter submitUnitDialogAdapter = new SubmitUnitDialogAdapter(context, reportInfo.getList());
        layoutSubmitUnit.setAdapter(submitUnitDialogAdapter);
        layoutSubmitUnit.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The list is cleared and rebuilt from the set passed in on each call. Positions
                // whose unit is already reported are skipped; for example, selecting {0, 2} when
                // unit 2 is already reported gives only the org id of unit 0.
                orgIdList.clear();
                for (Integer integer : selectPosSet) {
                    if (!reportInfo.getList().get(integer).getIsReport())
                        orgIdList.add(reportInfo.getList().get(integer).getOrgId());
                }
            }
        });
        submitDialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });
        submitDialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no unreported unit is selected, a toast is shown and the dialog stays open.
                if (orgIdList.size() > 0) {
                    submitListener.onSubmit(orgIdList);
                    submitDialog.dismiss();
                } else {
                    ToastUtils.showShort("请至少选择一个");
                }
            }
        });
        submitDialog.show();
    }

    /**
     * 批量提交展示选择上报对象
     */
    public static void showBatchSubmitDialog(Context context, final List<ReportUnitInfo> reportInfos,
                                             final SubmitListener submitListener) {
        // The same flow as showSubmitDialog, but it takes the unit list directly and uses a layout
        // with no error message.
        submitDialog = new Dialog(context, R.style.DialogCommonStyle);
        final List<String> orgIdList = new ArrayList<String>();
        submitDialog.setContentView(R.layout.dialog_submit);
        TagFlowLayout layoutSubmitUnit = (TagFlowLayout) submitDialog.findViewById(R.id.layout_submit_unit);
        BatchSubmitUnitDialogAdapter submitUnitDialogAdapter = new BatchSubmitUnitDialogAdapter(context, reportInfos);
        layoutSubmitUnit.setAdapter(submitUnitDialogAdapter);
        layoutSubmitUnit.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                orgIdList.clear();
                for (Integer integer : selectPosSet) {
                    if (!reportInfos.get(integer).getIsReport())
                        orgIdList.add(reportInfos.get(integer).getOrgId());
                }
            }
        });
        submitDialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });
        submitDialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orgIdList.size() > 0) {
                    submitListener.onSubmit(orgIdList);
                    submitDialog.dismiss();
                } else {
                    ToastUtils.showShort("请至少选择一个");
                }
            }
        });
        submitDialog.show();
    }

    /**
     * Receives the org ids of the selected units that are not yet reported; the dialogs call it
     * only with a non-empty list.
     */
    public interface SubmitListener {
        void onSubmit(List<String> orgIdList);
    }

    /**
     * Receives the EditText content as typed, which may be empty.
     */
    public interface EditDialogListener {
        void onEditFinish(String content);
    }

}

// Stand-in for the cdsp base library's MLoadingDialog (not served): one app-wide loading Dialog (spinner and message), built in code.
package cdsp.android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MLoadingDialog {

    private static Dialog dialog;

    /**
     * Shows msg over the activity, replacing a dialog that is still up.
     */
    public static synchronized void show(Activity activity, String msg) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(activity));
        TextView message = new TextView(activity);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        message.setPadding(0, pad / 2, 0, 0);
        message.setText(msg);
        message.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        content.addView(message);

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        d.setCancelable(false);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        d.show();
        dialog = d;
    }

    public static synchronized void dismiss() {
        if (dialog == null) {
            return;
        }
        Dialog d = dialog;
        dialog = null;
        Activity owner = d.getOwnerActivity();
        if (d.isShowing() && (owner == null || !owner.isFinishing())) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException e) {
                // The owner's window is already gone.
            }
        }
    }
}

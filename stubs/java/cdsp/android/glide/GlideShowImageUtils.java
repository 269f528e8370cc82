// Stand-in for the cdsp base library's GlideShowImageUtils (not served): image loading on Glide 4.9.
package cdsp.android.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import cdsp.android.http.HttpUtils;
import cdsp.android.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The resource id passed shows while loading and when the load fails.
 */
public class GlideShowImageUtils {

    public static void displayNetImage(Context context, String url, ImageView imageView, int errorRes) {
        load(context, HttpUtils.resolveUrl(url), imageView, options(errorRes));
    }

    /**
     * roundDp: corner radius in dp.
     */
    public static void displayNetImage(Context context, String url, ImageView imageView, int errorRes, int roundDp) {
        load(context, HttpUtils.resolveUrl(url), imageView, options(errorRes)
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DisplayUtils.dip2px(context, roundDp)))));
    }

    public static void displayNativeImage(Context context, String path, ImageView imageView, int errorRes) {
        load(context, path == null ? null : new File(path), imageView, options(errorRes));
    }

    public static void displayCircleNetImage(Context context, String url, ImageView imageView, int errorRes) {
        load(context, HttpUtils.resolveUrl(url), imageView, options(errorRes).circleCrop());
    }

    public static void displayCircleNativeImage(Context context, String path, ImageView imageView, int errorRes) {
        load(context, path == null ? null : new File(path), imageView, options(errorRes).circleCrop());
    }

    private static RequestOptions options(int res) {
        return new RequestOptions().placeholder(res).error(res);
    }

    private static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide refuses loads for an activity that is already gone.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}

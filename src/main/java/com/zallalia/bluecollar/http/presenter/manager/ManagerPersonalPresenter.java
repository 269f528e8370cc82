/*
 * Drives a manager's clock-in flow: it gets the device location from the Baidu LocationClient,
 * checks those coordinates against a project's attendance range, compresses a photo with Luban,
 * and submits the punch to the server. The context constructor builds and configures the location
 * client and registers a listener that pushes each fix to the view. beginLocation must run before
 * fixes arrive, and closeLocation stops them. Network calls go through the manager model with
 * callbacks that report the result or the error message to the view, and every callback first
 * checks isAttach.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import android.content.Context;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;
import cdsp.android.util.ToastUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.AttendancePointListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerPersonalContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.util.FileUtil;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ManagerPersonalPresenter extends ManagerPersonalContract.Presenter {
    /**
     * Set only by the constructor that takes a Context. The other constructor leaves it null,
     * which is why closeLocation checks for null.
     */
    private LocationClient mLocationClient;


    public ManagerPersonalPresenter(Context context, ManagerPersonalContract.View view, ManagerModel model) {
        super(view, model);

        // Built from the application context rather than the context passed in, so the client is
        // not bound to that caller's lifetime.
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // 打开GPS
        option.setOpenGps(true);
        // 设置坐标系类型
        option.setCoorType("bd09ll");
        // 设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
        //可选：设置是否在stop的时候杀死这个进程，默认不杀死
        option.setIgnoreKillProcess(true);
        // 定位间隔5000毫秒
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);

        //注册监听函数
        BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (isAttach) {
                    view.hideProgress();
                    if (bdLocation != null) {
                        view.locationSuccess(bdLocation.getLongitude(), bdLocation.getLatitude());
                    } else {
                        view.showError("定位失败");
                    }
                }
            }
        };

        mLocationClient.registerLocationListener(locationListener);
    }

    /**
     * Leaves mLocationClient unset, so beginLocation and requrestLocation need a presenter built
     * with the constructor that takes a Context.
     */
    public ManagerPersonalPresenter(ManagerPersonalContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void beginLocation() {
        mLocationClient.start();
    }

    /**
     * Asks the started client for a location outside the scan interval; the result arrives through
     * the same registered listener.
     */
    public void requrestLocation() {
        mLocationClient.requestLocation();
    }

    @Override
    public void closeLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void checkAttendanceRange(double lng, double lat, String projId) {
        // Shows progress while checking the coordinates against the project's attendance points,
        // then hands the result to showAttendanceStatus.
        model.checkAttendanceRange(lng, lat, projId, new JsonCallback<ResponseData<AttendancePointListInfo>>(
                new TypeToken<ResponseData<AttendancePointListInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<AttendancePointListInfo> attendancePointListInfoResponseData) {
                if (isAttach) {
                    if (attendancePointListInfoResponseData.isSuccess()) {
                        view.showAttendanceStatus(attendancePointListInfoResponseData.getResult());
                    } else {
                        view.showError(attendancePointListInfoResponseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }


    /**
     * Same request and result handling as checkAttendanceRange but with no onStart or onFinish, so
     * the status refreshes without showing or hiding progress.
     */
    public void refreshAttendanceRange(double lng, double lat, String projId) {
        model.checkAttendanceRange(lng, lat, projId, new JsonCallback<ResponseData<AttendancePointListInfo>>(
                new TypeToken<ResponseData<AttendancePointListInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<AttendancePointListInfo> attendancePointListInfoResponseData) {
                if (isAttach) {
                    if (attendancePointListInfoResponseData.isSuccess()) {
                        view.showAttendanceStatus(attendancePointListInfoResponseData.getResult());
                    } else {
                        view.showError(attendancePointListInfoResponseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }
        });
    }

    @Override
    public void compressPicture(Context context, String photoPath) {
        // Compression writes into Consts.Cache.SDCardRoot, so when that folder check fails no
        // compression runs and the view gets an error instead.
        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
            // ignoreBy(100) sets Luban's size threshold below which the photo is left
            // uncompressed. Progress is shown on start. On success the compressed file goes to
            // compressPicSuccess and progress is not hidden here; only the error path hides it.
            Luban.with(context).load(photoPath).ignoreBy(100).setTargetDir(Consts.Cache.SDCardRoot).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    if (isAttach) {
                        view.showProgress("图片处理中");
                    }
                }

                @Override
                public void onSuccess(File file) {
                    if (isAttach) {
                        view.compressPicSuccess(file);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isAttach) {
                        view.showError("图片处理失败");
                        view.hideProgress();
                    }
                }
            }).launch();
        } else {
            if (isAttach) {
                view.showError("文件打开失败");
            }
        }
    }

    @Override
    public void punchCard(int attenceStatus, double lng, double lat, String img, String projId, String remark) {
        // The response carries no typed result, so a raw ResponseData is parsed. On success a
        // short toast confirms the punch before punchCardSuccess runs, and progress is shown on
        // start and hidden on finish.
        model.punchCard(attenceStatus, lng, lat, img, projId, remark, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        ToastUtils.showShort("打卡成功");
                        view.punchCardSuccess();
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在保存中...");
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}

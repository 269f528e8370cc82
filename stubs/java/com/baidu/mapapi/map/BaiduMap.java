// Stand-in for the Baidu Map SDK's BaiduMap (not served): keeps the map's status, overlays and device
// position for MapView to draw, and tells the listeners when the status changes.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    // Reasons passed to onMapStatusChangeStart(MapStatus, int).
    static final int REASON_GESTURE = 1;
    private static final int REASON_API_ANIMATION = 2;
    private static final int REASON_DEVELOPER_CHANGE = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    BaiduMap(MapView view) {
        this.view = view;
        BDLocation place = BDLocation.configured();
        status = new MapStatus(new LatLng(place.getLatitude(), place.getLongitude()), 12);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            move(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)), REASON_API_ANIMATION);
        } else {
            view.invalidate();
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update, REASON_DEVELOPER_CHANGE);
    }

    /**
     * The SDK animates toward the new status over time, but this stub jumps at once, so listeners
     * get start, change and finish before this returns.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        move(update, REASON_API_ANIMATION);
    }

    private void move(MapStatusUpdate update, int reason) {
        if (update == null) {
            return;
        }
        statusChangeStart(reason);
        status = update.applyTo(status);
        view.invalidate();
        statusChanged(true);
    }

    void statusChangeStart(int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
    }

    void statusChanged(boolean finished) {
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            if (finished) {
                statusListener.onMapStatusChangeFinish(status);
            }
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    void release() {
        statusListener = null;
        touchListener = null;
        loadedCallback = null;
        overlays.clear();
    }
}

// Stand-in for the Baidu Map SDK's MapView (not served): draws the BaiduMap's circles, markers and device
// position around the map centre on a plain background (no tiles); a drag pans the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ZoomControls zoomControls;
    private boolean scaleShown = true;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.zoomTo(Math.min(21, map.status.zoom + 1)));
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.zoomTo(Math.max(3, map.status.zoom - 1)));
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleShown = show;
        invalidate();
    }

    /**
     * Empty in this stub, while the SDK's MapView uses onResume and onPause to resume and pause
     * its map drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.release();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Here the map-loaded notice comes right after attaching, as there are no tiles to wait
        // for; the SDK sends it once its map data has loaded.
        post(new Runnable() {
            @Override
            public void run() {
                map.onLoaded();
            }
        });
    }

    /** Screen pixels per degree of longitude at the current zoom (256-pixel tiles at zoom 0). */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.status.zoom) * getResources().getDisplayMetrics().density / 360;
    }

    private double metresPerPixel() {
        return EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(map.status.target.latitude)) / (pixelsPerDegree() * 360);
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.status.target.longitude) * pixelsPerDegree());
    }

    private float y(LatLng p) {
        double cos = Math.cos(Math.toRadians(map.status.target.latitude));
        return (float) (getHeight() / 2.0 - (p.latitude - map.status.target.latitude) * pixelsPerDegree() / cos);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF3F1EC);
        for (Overlay overlay : map.overlays) {
            if (overlay.options instanceof CircleOptions) {
                CircleOptions c = (CircleOptions) overlay.options;
                if (c.center != null) {
                    drawCircle(canvas, c.center, (float) (c.radius / metresPerPixel()), c.fillColor,
                            c.stroke != null ? c.stroke.color : 0, c.stroke != null ? c.stroke.strokeWidth : 0);
                }
            } else if (overlay.options instanceof MarkerOptions) {
                MarkerOptions m = (MarkerOptions) overlay.options;
                if (m.position != null) {
                    drawIcon(canvas, m.icon, m.position);
                }
            }
        }
        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            LatLng p = new LatLng(data.latitude, data.longitude);
            drawCircle(canvas, p, (float) (data.accuracy / metresPerPixel()), 0x303385FF, 0, 0);
            BitmapDescriptor icon = map.myLocationConfiguration != null ? map.myLocationConfiguration.customMarker : null;
            if (icon != null) {
                drawIcon(canvas, icon, p);
            } else {
                drawCircle(canvas, p, 8 * getResources().getDisplayMetrics().density, 0xFF3385FF, 0xFFFFFFFF, 3);
            }
        }
        if (scaleShown) {
            float len = 80 * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF333333);
            paint.setStrokeWidth(3);
            canvas.drawLine(20, getHeight() - 20, 20 + len, getHeight() - 20, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(Math.round(len * metresPerPixel()) + "米", 20, getHeight() - 30, paint);
        }
    }

    private void drawCircle(Canvas canvas, LatLng center, float radius, int fill, int strokeColor, int strokeWidth) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawCircle(x(center), y(center), radius, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawCircle(x(center), y(center), radius, paint);
        }
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, LatLng p) {
        Drawable d = null;
        try {
            d = icon != null ? ContextCompat.getDrawable(getContext(), icon.resId) : null;
        } catch (RuntimeException ignored) {
            // an unknown resource id draws the default dot
        }
        if (d == null) {
            drawCircle(canvas, p, 6 * getResources().getDisplayMetrics().density, 0xFFE53935, 0, 0);
            return;
        }
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
        int left = Math.round(x(p) - w / 2f);
        int bottom = Math.round(y(p));
        d.setBounds(left, bottom - h, left + w, bottom);
        d.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        // Only a one-finger drag is handled: no extra pointer is tracked, so there is no pinch
        // zoom or rotation as in the SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    map.statusChangeStart(BaiduMap.REASON_GESTURE);
                }
                double cos = Math.cos(Math.toRadians(map.status.target.latitude));
                double dLng = (event.getX() - lastX) / pixelsPerDegree();
                double dLat = (event.getY() - lastY) * cos / pixelsPerDegree();
                lastX = event.getX();
                lastY = event.getY();
                LatLng t = map.status.target;
                map.status = new MapStatus(new LatLng(t.latitude + dLat, t.longitude - dLng), map.status.zoom);
                invalidate();
                map.statusChanged(false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.statusChanged(true);
                }
                return true;
            default:
                return true;
        }
    }
}

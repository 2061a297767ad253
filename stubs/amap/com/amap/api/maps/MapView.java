// Stand-in for the AMap SDK's MapView (its real map needs native libraries and an AMap key). A plain
// view that draws, on a blank background, the markers the code set relative to the camera's target and
// zoom, and the target's coordinates. The lifecycle calls have nothing to start or stop.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.Locale;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE6EEE6);
        float density = getResources().getDisplayMetrics().density;
        LatLng target = map.camera != null ? map.camera.target : null;
        double pixelsPerDegree = 256 * Math.pow(2, map.camera != null ? map.camera.zoom : 3) / 360 * density;
        paint.setColor(0xFFE53935);
        for (MarkerOptions marker : map.markers) {
            LatLng at = marker.getPosition();
            if (at == null) {
                continue;
            }
            float x = getWidth() / 2f + (float) (target == null ? 0 : (at.longitude - target.longitude) * pixelsPerDegree);
            float y = getHeight() / 2f - (float) (target == null ? 0 : (at.latitude - target.latitude) * pixelsPerDegree);
            canvas.drawCircle(x, y, 8 * density, paint);
        }
        if (target != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * density);
            canvas.drawText(String.format(Locale.ROOT, "%.5f, %.5f", target.latitude, target.longitude), 8 * density, getHeight() - 8 * density, paint);
        }
    }
}

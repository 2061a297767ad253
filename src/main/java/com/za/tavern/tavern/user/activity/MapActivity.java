/*
 * Shows room locations on an AMap map inside the app's base screen. initData reads the "data"
 * extra, and for each location it calls mark, which drops a pin and, on request, moves the camera.
 * The text fields show either one room's title and address, or a count of rooms and the first
 * room's address. The MapView is created in initData and then follows the activity's lifecycle
 * through the overrides at the end.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.user.model.YzInfoListItem;

import java.io.Serializable;

/**
 * 地图: a marker for the room of a YzDetailItem, or one for each room of a YzInfoListItem
 * result list, both passed as "data". The camera centres on the (first) room.
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_map_title)
    TextView tvMapTitle;
    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;
    private AMap aMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("地图");
        // The MapView has to get onCreate with the saved state before getMap is called, so that
        // aMap belongs to a map that has been set up.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Any other type, or a missing extra, matches neither branch: the map then shows no pins
        // and the two text fields are left unchanged.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof YzDetailItem) {
            YzDetailItem.DataBean room = ((YzDetailItem) data).getData();
            mark(room.getPostRoomInfo().getLatitude(), room.getPostRoomInfo().getLongitude(), true);
            tvMapTitle.setText(room.getPostRoomInfo().getTitle());
            tvMapAddress.setText(room.getPostRoomInfo().getDetailAddress());
        } else if (data instanceof YzInfoListItem && ((YzInfoListItem) data).getData().size() > 0) {
            // Only the first item centres the camera. Without the flag each moveCamera would
            // replace the previous one, and the view would end on the last room.
            boolean first = true;
            for (YzInfoListItem.DataBean item : ((YzInfoListItem) data).getData()) {
                mark(item.getLatitude(), item.getLongitude(), first);
                first = false;
            }
            // For example, three rooms give the title "3家房源".
            tvMapTitle.setText(((YzInfoListItem) data).getData().size() + "家房源");
            tvMapAddress.setText(((YzInfoListItem) data).getData().get(0).getDetailAddress());
        }
    }

    /**
     * Adds a pin with the location_room icon at the point. When center is true, the camera jumps
     * there without animation at zoom 15, with tilt 0 and bearing 0.
     */
    private void mark(double latitude, double longitude, boolean center) {
        LatLng latLng = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_room)).position(latLng));
        if (center) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0, 0)));
        }
    }

    /**
     * This screen has no presenter and loads nothing from the network, so getNetData is empty.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void getNetData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is passed each lifecycle call after the activity's own, so the map pauses,
        // resumes, saves state and frees itself along with the screen.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}

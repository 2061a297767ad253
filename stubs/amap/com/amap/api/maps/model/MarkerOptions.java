// Stand-in for the AMap SDK's MarkerOptions: a marker's position and icon.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Read by the stand-in MapView. */
    public LatLng getPosition() {
        return position;
    }
}

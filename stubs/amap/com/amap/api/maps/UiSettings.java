// Stand-in for the AMap SDK's UiSettings: the map's on-screen controls (the stand-in map draws none).
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}

// Stand-in for Amap's map SDK (com.amap.api.maps): where the map's location layer gets fixes. The
// map activates it while the layer is on and the view resumed.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}

// Stand-in for Amap's map SDK (com.amap.api.maps): moves a marker towards a point; the curve's
// value is the part of the way covered (0 at the start, 1 at the point).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {

    private final LatLng mTarget;

    public TranslateAnimation(LatLng target) {
        mTarget = target;
    }

    public LatLng getTarget() {
        return mTarget;
    }
}

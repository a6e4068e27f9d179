// Stand-in for MD360Player4Android's MultiFishEyeProjection (com.asha.vrlib, not served by any registry).
package com.asha.vrlib.strategy.projection;

import com.asha.vrlib.common.MDDirection;

public class MultiFishEyeProjection extends AbsProjectionStrategy {

    public MultiFishEyeProjection(float radius, MDDirection direction) {
    }
}

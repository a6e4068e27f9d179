/*
 * Gives the VR library one extra projection mode. createStrategy returns a vertical multi-fisheye
 * projection built with 0.745 for mode 9611, and null for any other mode.
 */
package com.belnorex.meng.view.vr_player;

import com.asha.vrlib.common.MDDirection;
import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.strategy.projection.MultiFishEyeProjection;

public class CustomProjectionFactory implements IMDProjectionFactory {

    /**
     * Mode id that callers pass to select the vertical fisheye strategy below.
     */
    public static final int CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL = 9611;

    public CustomProjectionFactory() {
    }


    @Override
    public AbsProjectionStrategy createStrategy(final int mode) {
        AbsProjectionStrategy strategy = null;

        switch (mode) {

            case CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL:
                strategy = new MultiFishEyeProjection(0.745f, MDDirection.VERTICAL);
                break;
        }
        return strategy;
    }
}

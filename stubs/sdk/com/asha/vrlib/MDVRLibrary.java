// Stand-in for MD360Player4Android's MDVRLibrary (com.asha.vrlib, not served by any registry): the renderer that
// projects a panoramic video. Here it keeps the projection its factory makes for the mode and renders nothing; the
// view plays the video flat.
package com.asha.vrlib;

import android.content.Context;
import android.view.View;

import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

public class MDVRLibrary {
    private final AbsProjectionStrategy projection;

    private MDVRLibrary(AbsProjectionStrategy projection) {
        this.projection = projection;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private IMDProjectionFactory factory;
        private int mode;

        public Builder projectionFactory(IMDProjectionFactory factory) {
            this.factory = factory;
            return this;
        }

        public Builder projectionMode(int mode) {
            this.mode = mode;
            return this;
        }

        public MDVRLibrary build(View view) {
            return new MDVRLibrary(factory.createStrategy(mode));
        }
    }
}

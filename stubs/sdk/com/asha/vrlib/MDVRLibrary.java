// Stand-in for MD360Player4Android's MDVRLibrary (com.asha.vrlib, not served by any registry): the renderer that
// projects a panoramic video. Here it renders nothing; the view plays the video flat.
package com.asha.vrlib;

import android.content.Context;
import android.view.View;

import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

public class MDVRLibrary {

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder projectionFactory(IMDProjectionFactory factory) {
            return this;
        }

        public Builder projectionMode(int mode) {
            return this;
        }

        public MDVRLibrary build(View view) {
            return new MDVRLibrary();
        }
    }
}

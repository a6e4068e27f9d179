// Stand-in for youth's banner library (com.youth.banner, not served by any registry): shows one image's path.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

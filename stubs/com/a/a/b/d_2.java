/* Stand-in for the image loader under the obfuscated name the app calls: hands on to Universal Image Loader 1.9.5. */
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class d_2 {
    private static final d_2 instance = new d_2();

    /** The loader. */
    public static d_2 a() {
        return instance;
    }

    /** Displays the image at uri ("file://...", "drawable://<id>") in the view, initialising the loader on first use. */
    public void a(String uri, ImageView imageView, c_2 options) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(uri, imageView, options.options);
    }
}

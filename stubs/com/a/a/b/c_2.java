/* Stand-in for the image loader's display options under the obfuscated names the app calls: hands on to Universal Image Loader 1.9.5. */
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** The image shown while loading. */
        public a b(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** The image shown when loading fails. */
        public a c(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        /** Memory cache. */
        public a b(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        /** Disk cache. */
        public a c(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        public a a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}

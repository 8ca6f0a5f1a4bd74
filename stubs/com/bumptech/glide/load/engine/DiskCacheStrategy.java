// Stand-in for Glide DiskCacheStrategy: cache-mode constants (the stand-in caches nothing).
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy() {
    };
}

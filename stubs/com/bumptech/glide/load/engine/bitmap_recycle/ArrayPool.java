// Stand-in for Glide ArrayPool: the pool of reusable byte arrays; here only passed through (no member is called).
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
}

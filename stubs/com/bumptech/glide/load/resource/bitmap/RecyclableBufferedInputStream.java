// Stand-in for Glide RecyclableBufferedInputStream: a buffered stream with mark/reset support (64 KB buffer; the pool is not used).
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;

public class RecyclableBufferedInputStream extends FilterInputStream {

    public RecyclableBufferedInputStream(InputStream in, ArrayPool byteArrayPool) {
        super(new BufferedInputStream(in, 64 * 1024));
    }
}

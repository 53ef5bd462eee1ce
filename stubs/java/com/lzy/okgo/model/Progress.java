// Stand-in for the okgo library: only the members this app calls, over OkHttp.
package com.lzy.okgo.model;

public class Progress {
    /** 0..1; 0 while the total size is unknown. */
    public float fraction;
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}

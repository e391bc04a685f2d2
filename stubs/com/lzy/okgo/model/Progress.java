/* Stand-in for OkGo's Progress (com.lzy.okgo.model): bytes done of an upload or download (totalSize -1 if unknown). */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize = -1;
    public Throwable exception;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}

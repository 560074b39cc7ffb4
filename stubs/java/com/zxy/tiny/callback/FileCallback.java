// Stand-in for the picture compressor's result callback (the compressed file's path).
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}

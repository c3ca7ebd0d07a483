// Stand-in for XHttp2's upload progress listener (com.xuexiang.xhttp2), written from this project's callers.
package com.xuexiang.xhttp2.callback.impl;

/**
 * Upload progress of a file part, called on the network thread as its bytes are written.
 */
public interface IProgressResponseCallBack {

    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}

/*
 * Multipart request entity that reports upload progress by routing its output through a
 * CountingOutputStream. The three constructors mirror the parent's and only add the listener,
 * which must be non-null since every write calls it.
 */
package com.tormerio.net;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class ProgressMultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    private final ProgressListener listener;

    public ProgressMultipartEntity(org.apache.http.entity.mime.HttpMultipartMode mode, String boundary, Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }
    
    public ProgressMultipartEntity(org.apache.http.entity.mime.HttpMultipartMode mode, ProgressListener listener) {
	super(mode);
	this.listener = listener;
    }

    public ProgressMultipartEntity(ProgressListener listener) {
	super();
	this.listener = listener;
    }
    
    @Override
    public final void writeTo(OutputStream outstream) throws IOException {
        // A new counter per call, so the count restarts at zero each time the entity is written.
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

}

/*
 * Output stream wrapper that forwards every write and reports the running byte total to a listener
 * after each one.
 */
package com.tormerio.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends FilterOutputStream {
    
    private final ProgressListener listener;
    private long count;

    public CountingOutputStream(OutputStream out, ProgressListener listener) {
	super(out);
	this.listener = listener;
	this.count = 0;
    }

    @Override
    public final void write(int arg0) throws IOException {
	out.write(arg0);
	count++;
	// Passes the cumulative count, not the size of this write; the listener must be non-null.
	listener.transferred(count);
    }

    @Override
    public final void write(byte[] b, int offset, int len) throws IOException {
	// FilterOutputStream routes whole-array writes through this method, so they are counted too.
	out.write(b, offset, len);
	count += len;
	listener.transferred(count);
    }

}

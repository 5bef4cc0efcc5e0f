/*
 * Callback that receives the cumulative number of bytes written so far.
 */
package com.tormerio.net;

public interface ProgressListener {

	public void transferred(long num);
}

/*
 * Contract for a share backend: authorize with key, redirect URI and scope, then share text,
 * optionally with a bitmap.
 */
package cn.tormerio.shell.base.share;

import android.graphics.Bitmap;

public interface ShareEngine  {

	void  authorize(String consumer_key, String redirect_uri, String scope);
	void share(String content);
	void share(String content, Bitmap shareImage);

}

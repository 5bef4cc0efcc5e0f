/*
 * Process-wide singleton that authorizes with Sina Weibo and posts text, a bitmap or an image
 * file. The context and listener are static, and each getInstance or setWeiboEngineListener call
 * overwrites them, so callbacks reach whoever registered last. authorize either reuses a stored
 * valid token or starts the SDK login with this object as its callback, and onComplete then builds
 * and saves the session. Every share variant needs a valid session and reports
 * oauthDidNotAuthorize without one; results reach the listener through the upload and update
 * listeners and the handler.
 */
package cn.tormerio.shell.base.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import cn.tormerio.base.utilities.LocalImageStore;

import com.weibo.sdk.android.d_2;

/**
 * 新浪微博的引擎类
 */
public final class SinaWeiboEngine extends ShareEngineBase implements ShareEngine, d_2 {

	/** 引擎类型：新浪微博 */
	private static final int AppsSinaWeiboEngine=3;

	/**
	 * Static, so it holds the context from the latest getInstance call; authorize, exit and share
	 * all use it.
	 */
	private static Context context;
	static ShareListener listener;
	private com.weibo.sdk.android.a_2 session;
	/**
	 * Created with the engine, so it is bound to the thread that first called getInstance; the
	 * upload and update listeners post their results to it.
	 */
	final Handler handler = new SinaEngineHandler(this);

	private static SinaWeiboEngine instance;

	private SinaWeiboEngine() {
		setEngineType(AppsSinaWeiboEngine);
	}

	/**
	 * Creates the instance on first use only. The context is replaced on every call, and the
	 * listener set earlier is kept.
	 */
	public static SinaWeiboEngine getInstance(Context context) {
		synchronized("AppsSinaWeiboEngine") {
			if (instance == null) {
				instance = new SinaWeiboEngine();
			}
		}
		SinaWeiboEngine.context = context;
		return instance;
	}

	public static SinaWeiboEngine getInstance(Context context, ShareListener listener) {
		synchronized("AppsSinaWeiboEngine") {
			if (instance == null) {
				instance = new SinaWeiboEngine();
			}
		}
		SinaWeiboEngine.context = context;
		// This overload also replaces the static listener.
		SinaWeiboEngine.listener = listener;
		return instance;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void authorize(String key, String secret, String redirectUrl) {
		com.weibo.sdk.android.b_2 schance = com.weibo.sdk.android.b_2.getInstance(key, redirectUrl);
		this.session = com.weibo.sdk.android.c.a_2.readAccessToken(context);
		// When the session returned by readAccessToken is valid, the login is skipped and the
		// listener hears at once that it can share.
		if (this.session != null && this.session.isSessionValid()) {
			if (listener != null) {
				listener.uCanShareHere();
			}
		} else {
			schance.authorize(context, this);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void exit() {
		try {
			// With the session null, every share reports oauthDidNotAuthorize until authorize
			// succeeds again; exceptions from clear are printed and swallowed.
			this.session = null;
			com.weibo.sdk.android.c.a_2.clear(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onCancel() {
		if (listener != null) {
			listener.oauthDidAuthorizeCancel();
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		// Only a valid session is kept with keepAccessToken and reported as both authorized and
		// shareable. An invalid one is still assigned to session, but no callback fires.
		this.session = new com.weibo.sdk.android.a_2(token, expires_in, uid);
		if (this.session.isSessionValid()) {
			com.weibo.sdk.android.c.a_2.keepAccessToken(context, this.session);
			if (listener != null) {
				listener.oauthDidAuthorizeSuccess(this.session);
			}
			if (listener != null) {
				listener.uCanShareHere();
			}
		}
	}

	@Override
	public final void onError(com.weibo.sdk.android.h error) {
		if (listener != null) {
			listener.oauthDidAuthorizeError(error);
		}
	}

	@Override
	public final void onWeiboException(com.weibo.sdk.android.i exception) {
		if (listener != null) {
			// SDK exceptions go to the same oauthDidAuthorizeError callback as auth errors, and
			// the object is passed on unchanged.
			listener.oauthDidAuthorizeError(exception);
		}
	}

	public final void setWeiboEngineListener(ShareListener weiboEngineListener) {
		listener = weiboEngineListener;
	}

	@Override
	public final void share(String content, Bitmap image) {
		if (this.session != null && this.session.isSessionValid()) {
			String path = "";
			// The bitmap is first saved as temp.png. With no bitmap, or a null or blank saved
			// path, a text-only update is sent instead of an upload.
			if (image != null) {
				path = LocalImageStore.getInstance().saveBitmap(context, image, "temp.png");
			}
			if (path == null || path.equals("") || (path != null && path.trim().equals(""))) {
				share(content);
			} else {
				com.weibo.sdk.android.a.a_2 ws = new com.weibo.sdk.android.a.a_2(this.session);
				ws.upload(content, path, "", "", new SinaBitmapUploadListener(this));
			}
		} else {
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		}
	}

	@Override
	public final void share(String content) {
		if (this.session != null && this.session.isSessionValid()) {
			com.weibo.sdk.android.a.a_2 ws = new com.weibo.sdk.android.a.a_2(this.session);
			ws.update(content, "", "", new SinaUpdateListener(this));
		} else {
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		}
	}

	public final void share(String content, String photoPath) {
		if (this.session != null && this.session.isSessionValid()) {
			// Takes a file path directly; a null, empty or whitespace-only path falls back to the
			// text-only share.
			if (photoPath == null || photoPath.equals("") || (photoPath != null && photoPath.trim().equals(""))) {
				share(content);
			} else {
				com.weibo.sdk.android.a.a_2 ws = new com.weibo.sdk.android.a.a_2(this.session);
				ws.upload(content, photoPath, "", "", new SinaPathUploadListener(this));
			}
		} else {
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		}
	}
}

/*
 * Process-wide singleton that authorizes with Tencent Weibo through its SSO component and posts
 * text or a bitmap. It keeps no session object. Instead, authorize and each share read
 * ACCESS_TOKEN from the values that TencentAuthListener persists, and exit clears those values.
 * Results travel from the add listeners to the handler and on to the static listener, which the
 * latest getInstance or setWeiboEngineListener call sets.
 */
package cn.tormerio.shell.base.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.tencent.weibo.sdk.android.a.b.j;

/**
 * 腾讯微博的引擎类
 */
@SuppressWarnings("deprecation")
public final class TencentWeiboEngine extends ShareEngineBase implements ShareEngine {
	/** 引擎类型：腾讯微博 */
	private static final int AppsTencentWeiboEngine = 2;

	/**
	 * Created with the instance, so it is bound to the thread that first called getInstance.
	 */
	final Handler handler = new TencentEngineHandler(this);
	/**
	 * Package-visible and static because TencentAuthListener reads it directly; it holds the
	 * context from the latest getInstance call.
	 */
	static Context context;
	static ShareListener listener;
	private static TencentWeiboEngine instance;

	public static TencentWeiboEngine getInstance(Context context) {
		synchronized ("AppsTencentWeiboEngine") {
			if (instance == null) {
				instance = new TencentWeiboEngine();
			}
		}
		TencentWeiboEngine.context = context;
		return instance;
	}

	public static TencentWeiboEngine getInstance(Context context, ShareListener listener) {
		synchronized ("AppsTencentWeiboEngine") {
			if (instance == null) {
				instance = new TencentWeiboEngine();
			}
		}
		TencentWeiboEngine.context = context;
		TencentWeiboEngine.listener = listener;
		return instance;
	}

	private TencentWeiboEngine() {
		super();
		setEngineType(AppsTencentWeiboEngine);
	}

	public final void setWeiboEngineListener(ShareListener weiboEngineListener) {
		listener = weiboEngineListener;

	}

	/**
	 * 授权
	 */
	@Override
	public final void authorize(String key, String secret, String redirectUrl) {
		// The key must be a decimal number, because Long.valueOf throws NumberFormatException
		// otherwise. Only a missing or empty stored token starts registration and login; any
		// stored token counts as authorized, whatever its age.
		long appid = Long.valueOf(key);
		String token = j.getSharePersistent(context, "ACCESS_TOKEN");
		if (token == null || "".equals(token)) {// 无ACCESSTOKEN数据
			com.tencent.weibo.sdk.android.component.sso.a_2.register(context, appid, secret, new TencentAuthListener(this));
			com.tencent.weibo.sdk.android.component.sso.a_2.auth(context, "");
		} else {// 已有token数据
			if (listener != null) {
				listener.uCanShareHere();
			}
		}
	}

	/**
	 * 退出
	 */
	@Override
	public final void exit() {
		// 退出，清空授权数据
		try {
			j.clearSharePersistent(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 无图片的分享
	 */
	@Override
	public final void share(String content) {
		String token = j.getSharePersistent(context, "ACCESS_TOKEN");
		if (token == null || "".equals(token)) {
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		} else {
			// The client is rebuilt from the stored token on each call.
			com.tencent.weibo.sdk.android.b.a_2 schance = new com.tencent.weibo.sdk.android.b.a_2(token);
			com.tencent.weibo.sdk.android.a.h _weibo = new com.tencent.weibo.sdk.android.a.h(schance);
			_weibo.addWeibo(context, content, "json", 0.0, 0.0, 0, 0, new TencentAddWeiboListener(this), null, 4);
		}
	}

	/**
	 * 有图片的分享
	 */
	@Override
	public final void share(String content, Bitmap image) {
		String token = j.getSharePersistent(context, "ACCESS_TOKEN");
		if (token == null || "".equals(token)) {
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		} else {
			// A null bitmap falls back to the text-only share, which reads the token again.
			if (image == null) {
				share(content);
			} else {
				com.tencent.weibo.sdk.android.b.a_2 schance = new com.tencent.weibo.sdk.android.b.a_2(token);
				com.tencent.weibo.sdk.android.a.h _weibo = new com.tencent.weibo.sdk.android.a.h(schance);
				_weibo.addPic(context, content, "json", 0.0, 0.0, image, 0, 0, new TencentAddPicListener(this), null, 4);
			}
		}
	}
}

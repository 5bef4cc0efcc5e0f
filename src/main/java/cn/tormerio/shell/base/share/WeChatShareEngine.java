/*
 * Sends text or image shares to WeChat through the Tencent open SDK as a lazily created singleton.
 * getInstance stores the context statically and builds the SDK handle only on first use. Each
 * share first checks that WeChat is installed, and a missing app is reported through the static
 * listener. Otherwise it wraps the content in a media message inside a send request tagged with a
 * time-based transaction id. ShareHandler reads the same listener to report success or failure.
 */
package cn.tormerio.shell.base.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.tormerio.base.utilities.BitmapBytes;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public final class WeChatShareEngine extends ShareEngineBase implements ShareEngine{

	/**
	 * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
	 * first creates the singleton.
	 */
	final Handler handler = new ShareHandler(this);
	private static WeChatShareEngine instance;
	private static Context appContext;
	/**
	 * Static and package-visible so ShareHandler sees it; any setter or getInstance call with a
	 * listener replaces it for every caller.
	 */
	static ShareListener listener;

	private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;

	private WeChatShareEngine () {
		super();
		setEngineType(1);
		// Relies on appContext already being set, which both getInstance methods do before
		// constructing.
		wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	public static WeChatShareEngine getInstance(Context ctx) {
		appContext = ctx;
		// The instance is created at most once; later calls reuse the SDK handle bound to the
		// first call's context.
		synchronized ("AppsWeChatEngine") {
			if (instance == null)
				instance = new WeChatShareEngine();
		}
		return instance;
	}

	public static WeChatShareEngine getInstance(Context ctx, ShareListener listener) {
		appContext = ctx;
		synchronized ("AppsWeChatEngine") {
			if (instance == null)
				instance = new WeChatShareEngine();
		}
		// Overwrites any earlier listener, including with null.
		WeChatShareEngine.listener = listener;
		return instance;
	}

	/**
	 * 发起分享请求
	 * @param text
	 */
	@Override
	public final void share(String text) {
		// The text share shows a toast as well as calling back; the image share below only calls
		// back.
		if (!wxApi.isWXAppInstalled()) {
			if (listener != null)
				listener.oauthDidAuthorizeError("WeChat Not Installed");
			Toast.makeText(appContext, appContext.getResources().getString(R.string.share_not_install_weixin), Toast.LENGTH_SHORT).show();
			return;
		}

		com.tencent.mm.opensdk.modelmsg.WXTextObject textObject = new com.tencent.mm.opensdk.modelmsg.WXTextObject();
		textObject.text = text;

		com.tencent.mm.opensdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = text;

		com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
		req.transaction = buildTransactionId("text");
		req.message = msg;
		req.scene = 1;
		wxApi.sendReq(req);
	}

	private static String buildTransactionId(String string) {
		// Example: "text" at 12345 ms gives "text12345"; a null prefix gives just "12345".
		return (string == null) ? String.valueOf(System.currentTimeMillis()) : new StringBuilder()
			.append(string).append(System.currentTimeMillis()).toString();
	}

	/**
	 * 发起分享请求
	 * @param content
	 * @param shareImage
	 */
	@Override
	public final void share(String content, Bitmap shareImage) {
		if (!wxApi.isWXAppInstalled()) {
			if (listener != null)
				listener.oauthDidAuthorizeError("WeChat Not Installed");
			return;
		}

		// A null bitmap falls back to a plain text share of content.
		if (shareImage == null) {
			share(content);
			return;
		}

		com.tencent.mm.opensdk.modelmsg.WXImageObject image=new com.tencent.mm.opensdk.modelmsg.WXImageObject(shareImage);

		com.tencent.mm.opensdk.modelmsg.WXMediaMessage  wxMediaMessage=new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
		wxMediaMessage.mediaObject = image;
		// The thumbnail is always 150x150 pixels, so non-square images are stretched to fit.
		Bitmap bmp=Bitmap.createScaledBitmap(shareImage, 150, 150, true); 
		// The flag is true only when scaling produced a new bitmap rather than returning
		// shareImage itself.
		wxMediaMessage.thumbData = BitmapBytes.bmpToByteArray(bmp, bmp != shareImage);

		com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req=new  com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = wxMediaMessage;
		req.scene = 1;
		wxApi.sendReq(req);



	}

	@Override
	public final void authorize(String consumer_key, String redirect_uri, String response_type1) {
		// No authorization is performed; the only effect is reporting a missing WeChat app.
		if (!wxApi.isWXAppInstalled()) {
			if (listener != null)
				listener.oauthDidAuthorizeError("WeChat Not Installed");
		}
	}

	/**
	 * @param requestCode  请求代码
	 * @param resultCode   返回代码
	 * @param data         返回意图
	 */
	public final void response(int requestCode, int resultCode, Intent data) {
		// Only logs the returned intent; the request and result codes are not used.
		Log.e("WECHAT  =====  respoonse", data + " |");
	}


	@Override
	public final void exit() {
		// Unregisters the app from the SDK, while the static instance and its handle stay in
		// place.
		wxApi.unregisterApp();
	}

	/**
	 * Sets the same static listener that getInstance assigns.
	 */
	public final void setWeiboEngineListener(ShareListener listener) {
		WeChatShareEngine.listener = listener;
	}
}

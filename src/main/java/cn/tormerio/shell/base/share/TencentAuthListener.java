/*
 * Receives the result of the Tencent SSO login started by TencentWeiboEngine.authorize. On success
 * it stores the token fields and the login time under fixed keys; the engine's authorize and share
 * later read ACCESS_TOKEN back from these. It then tells the listener both that authorization
 * succeeded and that sharing can start. Failures pass the code and message as an Object array to
 * oauthDidAuthorizeError. A missing client or a version mismatch opens the SDK's Authorize
 * activity instead.
 */
package cn.tormerio.shell.base.share;

import android.content.Intent;

import com.tencent.weibo.sdk.android.a.b.j;
import com.tencent.weibo.sdk.android.component.Authorize;

final class TencentAuthListener implements com.tencent.weibo.sdk.android.component.sso.b_2 {
	final TencentWeiboEngine engine;

	TencentAuthListener(TencentWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void onAuthFail(int result, String err) {
		if (TencentWeiboEngine.listener != null) {
			Object[] objs = new Object[2];
			objs[0] = Integer.valueOf(result);
			objs[1] = err;
			TencentWeiboEngine.listener.oauthDidAuthorizeError(objs);
		}
	}

	@Override
	public final void onAuthPassed(String name, com.tencent.weibo.sdk.android.component.sso.c_2 token) {
		j.saveSharePersistent(TencentWeiboEngine.context, "ACCESS_TOKEN", token.a);
		j.saveSharePersistent(TencentWeiboEngine.context, "EXPIRES_IN", String.valueOf(token.b));
		j.saveSharePersistent(TencentWeiboEngine.context, "OPEN_ID", token.d);
		j.saveSharePersistent(TencentWeiboEngine.context, "REFRESH_TOKEN", token.c);
		j.saveSharePersistent(TencentWeiboEngine.context, "CLIENT_ID", j.getConfig().getProperty("APP_KEY"));
		// Stored in seconds, as currentTimeMillis divided by 1000.
		j.saveSharePersistent(TencentWeiboEngine.context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000L));

		String key = j.getSharePersistent(TencentWeiboEngine.context, "ACCESS_TOKEN");
		if (TencentWeiboEngine.listener != null) {
			TencentWeiboEngine.listener.oauthDidAuthorizeSuccess(key);
		}
		if (TencentWeiboEngine.listener != null) {
			TencentWeiboEngine.listener.uCanShareHere();
		}
	}

	@Override
	public final void onWeiBoNotInstalled() {
		Intent intent = new Intent(TencentWeiboEngine.context, Authorize.class);
		TencentWeiboEngine.context.startActivity(intent);
	}

	@Override
	public final void onWeiboVersionMisMatch() {
		Intent intent = new Intent(TencentWeiboEngine.context, Authorize.class);
		TencentWeiboEngine.context.startActivity(intent);
	}
}

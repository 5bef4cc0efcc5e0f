/*
 * Static dispatcher that turns a share dialog item number into an action. Items 1 and 2 open the
 * in-app share page, 3 and 4 go to WeChatShareEngine, 5 opens an SMS composer, and anything else
 * sends a mail intent.
 */
package cn.tormerio.shell.base.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * 分享框的各项：1新浪微博、2腾讯微博（到分享页编辑后发出）、3微信好友、4微信朋友圈（微信分享引擎）、5短信、6邮件（交给系统）
 */
public final class ShareTargets {
	private ShareTargets() {
	}

	public static void share(Activity activity, int item, String content, String picPath) {
		Intent intent;
		switch (item) {
		case 1:
		case 2:
			// 分享页：shell/base/share 的 AppsWeiboActivity，shareType 3新浪、2腾讯
			intent = new Intent();
			intent.setClassName(activity, "cn.tormerio.shell.base.share.AppsWeiboActivity");
			// Item 1 maps to shareType 3 and item 2 to shareType 2, matching the numbering the
			// share page uses.
			intent.putExtra("shareType", item == 1 ? 3 : 2);
			intent.putExtra("shareContent", content);
			intent.putExtra("shareImage", picPath);
			break;
		case 3:
		case 4:
			WeChatShareEngine.getInstance(activity).share(content);
			// Returns early because the engine performs the share itself. Items 3 and 4 behave
			// identically here.
			return;
		case 5:
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", content);
			break;
		// Every item outside 1 to 5 ends up here, not only 6. The mail type replaces the text or
		// image type that sendIntent set.
		default:
			intent = sendIntent(content, picPath);
			intent.setType("message/rfc822");
			break;
		}
		activity.startActivity(intent);
	}

	private static Intent sendIntent(String content, String picPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// A null or empty path keeps a text-only intent. Otherwise the file is attached as a
		// stream and the type becomes image.
		if (!TextUtils.isEmpty(picPath)) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
		}
		return intent;
	}
}

/*
 * Routes the share dialog's seven items. The two weibo items open the weibo share activity by
 * class name with a type code, the WeChat items go through WeChatShareEngine, and SMS and mail use
 * system intents. Every handler dismisses the dialog before doing anything else, and all shared
 * text comes from the fragment's getShareDesContent.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.views.DialogItemsListener;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.base.share.WeChatShareEngine;

/**
 * 资讯详情的分享：新浪/腾讯微博进入分享微博界面，微信交给微信分享引擎，短信、邮件交给系统
 */
final class ShareDialogListener implements DialogItemsListener {
	/** 分享微博界面及其分享类型（2 腾讯微博，3 新浪微博） */
	private static final String WEIBO_ACTIVITY = "cn.tormerio.shell.base.share.AppsWeiboActivity";

	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;
	final ShareItemsDialog dialog;

	ShareDialogListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment, ShareItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * Builds an explicit intent by class name, so the activity is resolved at run time; the extras
	 * carry the type code, the share text and the page's share picture.
	 */
	private void shareToWeibo(int shareType) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClassName(fragment.getActivity(), WEIBO_ACTIVITY);
		intent.putExtra("shareType", shareType);
		intent.putExtra("shareContent", fragment.getShareDesContent());
		intent.putExtra("shareImage", fragment.pageInfo.getSharePic());
		fragment.getActivity().startActivity(intent);
	}

	/** 新浪微博 */
	@Override
	public void DialogItems1OnClick() {
		shareToWeibo(3);
	}

	/** 腾讯微博 */
	@Override
	public void DialogItems2OnClick() {
		shareToWeibo(2);
	}

	/** 微信好友 */
	@Override
	public void DialogItems3OnClick() {
		dialog.dismiss();
		WeChatShareEngine.getInstance(fragment.getActivity()).share(fragment.getShareDesContent());
	}

	/** 微信朋友圈 */
	@Override
	public void DialogItems4OnClick() {
		// Goes through the same WeChat engine call as the friends item, with the same text.
		DialogItems3OnClick();
	}

	/** 短信 */
	@Override
	public void DialogItems5OnClick() {
		dialog.dismiss();
		// The bare "smsto:" URI opens an SMS composer with no recipient; the text goes in the
		// sms_body extra.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", fragment.getShareDesContent());
		fragment.getActivity().startActivity(intent);
	}

	/** 邮件 */
	@Override
	public void DialogItems6OnClick() {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, fragment.pageInfo.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, fragment.getShareDesContent());
		// Wraps the send intent in a chooser titled with the page title, so the user picks which
		// app sends the mail.
		fragment.getActivity().startActivity(Intent.createChooser(intent, fragment.pageInfo.getTitle()));
	}

	/** 取消 */
	@Override
	public void DialogItems7OnClick() {
		dialog.dismiss();
	}

	@Override
	public void callBack() {
		dialog.dismiss();
	}
}

/*
 * Builds a plain-text share of the current message and opens the system chooser. App download
 * links from the fetched QR code data are appended, and the body is cut so that the body plus
 * header and links stay within a count of 140 as measured by CommonUtils.getWordCount.
 */
package cn.tormerio.shell.tabs.longpush.layout1;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.QRCodeinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class ShareClickListener implements View.OnClickListener {
	final LongPushLayout1FragmentDetail detail;
	ShareClickListener(LongPushLayout1FragmentDetail detailFragment) {
		this.detail = detailFragment;
	}

	@Override
	public final void onClick(View v) {
		try {
			Intent intent=new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String messageInfor ="";
			//添加二维码下载链接
			if(detail.qrCode!=null&& detail.qrCode.getQRCodeinforList().size()>0){
				for(QRCodeinfor codeinfor : detail.qrCode.getQRCodeinforList()){
					if (codeinfor.getPlatformStoreCode().equals("007")
								|| codeinfor.getPlatformStoreCode().equals("005")) {
							if (codeinfor.getPlatformStoreCode().equals("007")) {
								//去首尾空格过滤
								String link = codeinfor.getQRCodeLinks();
								// The trimmed copy is used only for this test: a blank link or the
								// literal text "null" is skipped, and the link that is appended is
								// the value exactly as returned.
								if(!TextUtils.isEmpty(link)){
									link = link.trim();
								}
								if (!TextUtils.isEmpty(link)&&!link.equals("null")) {
									messageInfor += detail.qrCode
											.getProjectName()
											+ detail.resources.getString(R.string.android_version)
											+ codeinfor.getQRCodeLinks() + ",";
								}
							} else if (codeinfor.getPlatformStoreCode().equals("005"))
							{
								String IosLink = codeinfor.getQRCodeLinks();
								if(!TextUtils.isEmpty(IosLink)){
									IosLink = IosLink.trim();
								}
								if (!TextUtils.isEmpty(IosLink)&&!IosLink.equals("null")) {
									messageInfor += detail.qrCode.getProjectName()
											+ detail.resources.getString(R.string.Ios_version)
											+ codeinfor.getQRCodeLinks() + ",";
								
								}
							}
						}
					}
				}
			
			String text = detail.message.getBody();
			
			String subject = detail.message.getTitle();
			// With an empty or null body, the shared text is that body unchanged, and the
			// collected links are not used.
			if(!TextUtils.isEmpty(text)){
				text = CommonUtils.filterHtmlTag(text);
				text = CommonUtils.filterHtmlEncoding(text);
				// Each XXX in the share_extra string is replaced by the app name in quotes, and
				// the result is placed in front of the links on its own line.
				messageInfor=detail.context.getResources().getString(R.string.share_extra).replaceAll("(XXX)", "\"" + AppsProjectInfo.getInstance(detail.getActivity()).getAppName() + "\"" )
						+ "\n" + messageInfor;
				// Example: if the header and links count 40, remain is 100, so a 130-word body is
				// cut by splitString to 100 and a 90-word body is kept whole. remain reaches zero
				// or below when the header and links alone count 140 or more.
				int remain=140;
				remain=remain-CommonUtils.getWordCount(messageInfor);
				int wordCount = CommonUtils.getWordCount(text);
				String cutHeadInfo = "";
				if (wordCount > remain)
					cutHeadInfo = CommonUtils.splitString(text, remain);
				else
					cutHeadInfo = text;
				// The final text is the title, a space, the cut body, a comma, and then the header
				// and links.
				text = subject + " " + cutHeadInfo + "," + messageInfor;
			}
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			detail.context.startActivity(Intent.createChooser(intent, detail.resources.getString(R.string.APPS123APN_messageShare)));

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

}

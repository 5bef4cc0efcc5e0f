/*
 * Share handler for the message detail screen. It builds plain text from the title, the
 * HTML-stripped body, an app-name tag and any store links in the fragment's QR code data. It fits
 * the body into a 140-word budget and opens the system chooser for ACTION_SEND. Failures are
 * printed, and the click is then ignored.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.QRCodeinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class ShareClickListener implements View.OnClickListener {
	
	final MessageDetailLayoutBaseFragment fragment;
	
	ShareClickListener(MessageDetailLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String qrcodeString=new String();
			if(fragment.qrCode!=null){
				if(fragment.qrCode.getQRCodeinforList().size()>0){
					for(QRCodeinfor eachinfo: fragment.qrCode.getQRCodeinforList()){
						// Only store code "007", paired with the android_version label, and "005",
						// paired with the Ios_version label, add entries. Each entry is the
						// project name, the label and the link, followed by a comma.
						if(eachinfo.getPlatformStoreCode().equals("007") || eachinfo.getPlatformStoreCode().equals("005")){
							if(eachinfo.getPlatformStoreCode().equals("007")){
								//如果不为空并且内容去掉空格之后不等于null的字符串
								if(TextUtils.isEmpty(eachinfo.getQRCodeLinks())?false:!eachinfo.getQRCodeLinks().trim().equals("null") && !eachinfo.getQRCodeLinks().trim().equals("")){
									qrcodeString+= fragment.qrCode.getProjectName()+fragment.resources.getString(R.string.android_version)+eachinfo.getQRCodeLinks()+",";
								}
							}else if(eachinfo.getPlatformStoreCode().equals("005")){
								if(TextUtils.isEmpty(eachinfo.getQRCodeLinks())?false:!eachinfo.getQRCodeLinks().trim().equals("null") && !eachinfo.getQRCodeLinks().trim().equals("")){
									qrcodeString+=  fragment.qrCode.getProjectName()+fragment.resources.getString(R.string.Ios_version)+eachinfo.getQRCodeLinks()+",";
								}
							}
						}
					}
				}
			}
			
			String bodyString = fragment.message.getBody();
			String titleString = fragment.message.getTitle();
			if(!TextUtils.isEmpty(bodyString)){
				String filterHtmTag = CommonUtils.filterHtmlTag(bodyString);
				bodyString = CommonUtils.filterHtmlEncoding(filterHtmTag);
				
				String appName = AppsProjectInfo.getInstance(fragment.getActivity()).getAppName();
				String extraTag = fragment.context.getResources().getString(R.string.share_extra).
						replaceAll("(XXX)", "\"" + appName + "\"");
				extraTag = extraTag+"\n"+qrcodeString;
				// The body gets what remains of 140 words after the tag. For example, a 30-word
				// tag leaves 110, so a 150-word body is passed to splitString with 110.
				int twitterWordCount = (140 - CommonUtils.getWordCount(extraTag));
				int wordCount = CommonUtils.getWordCount(bodyString);
				if (wordCount > twitterWordCount) {
					bodyString = CommonUtils.splitString(bodyString, twitterWordCount);
				}
				bodyString = titleString + " " + bodyString + "," + extraTag;
			}
			
			
			
			// When the body is empty the block above is skipped, so the shared text is the raw
			// body, without the title or tag.
			shareIntent.putExtra(Intent.EXTRA_TEXT, bodyString);
			// NEW_TASK lets the chooser start from a context that is not an Activity.
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.context.startActivity(Intent.createChooser(shareIntent, 
					fragment.resources.getString(R.string.APPS123APN_messageShare)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

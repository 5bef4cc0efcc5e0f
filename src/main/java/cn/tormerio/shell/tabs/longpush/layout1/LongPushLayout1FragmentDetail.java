/*
 * Shows one pushed message: its title, sender, received time and an HTML body in a WebView, with
 * delete and share buttons. setMessage must be called before the view is created, because
 * onCreateView and onResume both read the message. onResume fetches the project's QR code data,
 * which sharing uses, until a reply parses. It then shows the body either straight from the
 * message or, when getmKey() is non-empty, from a detail request that DetailResponseListener
 * answers. content caches that body so that later resumes do not fetch it again.
 */
package cn.tormerio.shell.tabs.longpush.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.QRCode;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LongPushLayout1FragmentDetail extends AppsFragment implements HttpRequestListener, LoadingCancelListener{
	
	Context context;
	Resources resources;
	//views 
	protected TextView titleView;
	TextView senderView;
	TextView dateView;
	protected ImageButton deleteButton;
	ImageButton shareButton;
	private HttpRequester httpRequest;
	protected LoadingDialog loadingDialog;
	
	/**
	 * Set through setMessage before the fragment is shown; the delete and share listeners also
	 * read it.
	 */
	AppMessage message;
	private String qrCodeUrl;
	/**
	 * Stays null until a QR code reply parses, so every onResume sends the request again until
	 * then. ShareClickListener reads it.
	 */
	QRCode qrCode;
	private WebView descriptionView;

	// global service url
	private String server;
	
	//增加 message 缓存
	String content ;
	
	private String detailUrl;
	private HttpRequester detailRequest;
	
	/**
	 * Shows the cached content when both it and getmKey() are non-empty, or the message's own body
	 * when getmKey() is empty. Otherwise the WebView stays hidden. The two cases never overlap.
	 */
	protected final void loadBody()
	{
		if(!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(message.getmKey()))
		{
			descriptionView.setVisibility(View.VISIBLE);
			// Empty base and history URLs are passed, and the HTML is rendered as UTF-8 text/html.
			descriptionView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
		}
		
		if(TextUtils.isEmpty(message.getmKey()))
		{
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.loadDataWithBaseURL("", message.getBody(), "text/html", "UTF-8", "");
		}
	}
	
	public AppMessage getMessage()
	{
		return message;
	}
	
	public void setMessage(AppMessage message)
	{
		this.message = message;
	}
	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		onCancelLoadingDialog();
	}
	
	
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String responseData) {
		onCancelLoadingDialog();
		
		// Only the reply from qrCodeUrl is handled here; the detail request reports to
		// DetailResponseListener instead.
		if (url.equals(qrCodeUrl) && !TextUtils.isEmpty(responseData)
				&& null != responseData) {
			try {
				JSONObject jsObj = AppsUtils
						.subStringToJSONObject(responseData);
				if (jsObj != null) {					
					qrCode = QRCode.createFromJSON(jsObj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The layout is looked up by name in the activity's package at run time rather than
		// through an R constant.
		int fragmentId = getResources().getIdentifier("fragment_tabs_longpush_layout1_detail", "layout",
				getActivity().getPackageName());

		View view = inflater.inflate(fragmentId, container, false);
		
		//获取全局context
		context = getActivity();
		server = AppsDataInfo.getInstance(context).getServer();
		resources = context.getResources();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		
		titleView = (TextView) view.findViewById(R.id.msg_detailview_title);
		senderView = (TextView) view.findViewById(R.id.msg_detailview_sender);
		dateView = (TextView) view.findViewById(R.id.msg_detailview_dateinfo);
		deleteButton = (ImageButton) view.findViewById(R.id.deleteButton);
		shareButton = (ImageButton) view.findViewById(R.id.shareButton);
		descriptionView = (WebView) view.findViewById(R.id.description);
		descriptionView.setBackgroundColor(context.getResources().getColor(R.color.white));
		// Hidden until onResume or loadBody puts a body into it.
		descriptionView.setVisibility(View.GONE);
		// A null title falls back to APPS123APN_noTitle, and a null sender shows a single space.
		titleView.setText(message.getTitle() == null ? getString(R.string.APPS123APN_noTitle): message.getTitle());
		senderView.setText(message.getSender() == null ? " " : message.getSender());
		
		String dateInfo = " ";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try{
			// If the date cannot be built or formatted, the exception is logged and the date field
			// keeps a single space.
			dateInfo = formatter.format(new Date(message.getReceivedDate()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dateView.setText(dateInfo);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		
		return view;
	}
	
	@Override
	public void onResume() {
		// While qrCode is null, every resume posts the QR code request again. httpRequest is
		// created once and then reused.
		if(qrCode==null){
			if (null == httpRequest)
				this.httpRequest = new HttpRequester(getActivity());
			Map<String, String> params = new HashMap<String, String>();
			params.put("projectId", AppsProjectInfo.getInstance(context).appID);
			params.put("jsoncallback", "apps123callback");
			StringBuffer buf = new StringBuffer();
			buf.append(server).append("/Apps123/tabs_getQRCodeByProjectId.action").toString();
			qrCodeUrl = buf.toString();
			// Both requests may show the same loading dialog, and the first reply to arrive
			// dismisses it.
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			httpRequest.post(this, qrCodeUrl, params);
		}
		// With an empty key, the body comes straight from the message and is cached in content.
		// With a key and no cached content, the detail is requested. With a key and cached
		// content, nothing more is done here.
		if (TextUtils.isEmpty(message.getmKey())) {
			content = message.getBody();
			this.descriptionView.setVisibility(View.VISIBLE);
			this.descriptionView.loadDataWithBaseURL("", message.getBody(),
					"text/html", "UTF-8", "");
		}
		
		//初始化form 可能没有创建
		else if(TextUtils.isEmpty(content)){
			
			if(null == detailRequest)
			{
				detailRequest = new HttpRequester(getActivity());
			}
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("noticeId", message.getmKey());
			params.put("jsoncallback", "apps123callback");
			StringBuffer buf = new StringBuffer();
			buf.append(server).append("/Apps123/tabs_getMessageCenterDetail.action").toString();
			detailUrl = buf.toString();
			detailUrl = detailUrl.trim();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			//请求detail content
			
			detailRequest.post(new DetailResponseListener(this), detailUrl, params);
			Log.i("gdc", "mDetailUrl"+detailUrl);
			Log.i("gdc", "params1"+params);
		}
		
		super.onResume();
	}
}

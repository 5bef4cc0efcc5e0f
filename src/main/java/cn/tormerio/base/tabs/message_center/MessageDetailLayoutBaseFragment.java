/*
 * Fragment that shows one pushed message (title, sender, received date and body) with delete and
 * share buttons, and fetches a QR code object for the project from the server. setMessage must be
 * called before onCreateView, which dereferences message without a null check. onCreateView also
 * sets serverUrl and the loading dialog that onResume later uses. onResume posts the request while
 * qrCode is still null; both HTTP callbacks dismiss the dialog, and a successful reply is parsed
 * into qrCode so that later resumes skip the request.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MessageDetailLayoutBaseFragment extends AppsFragment implements
		HttpRequestListener, LoadingCancelListener {
	protected TextView titleView;
	TextView senderView;
	TextView dateView;
	protected ImageButton deleteButton;
	ImageButton shareButton;
	protected LoadingDialog loadingDialog;
	Resources resources;
	Context context;
	AppMessage message;

	public AppMessage getMessage() {
		return message;
	}

	private String qrCodeUrl;
	private String serverUrl;
	QRCode qrCode;
	private HttpRequester requestTask;

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request leaves qrCode null, so the next onResume sends the request again.
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String inResponse) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(inResponse) && inResponse != null) {
			try {
				// The raw reply goes through AppsUtils to get a JSONObject; a null result or any
				// exception leaves qrCode null, which makes the next resume retry.
				JSONObject js = AppsUtils.subStringToJSONObject(inResponse);
				if (js != null) {
					qrCode = QRCode.createFromJSON(js);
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
		// The layout is looked up by name at runtime, so getIdentifier returns 0 if no resource
		// with that name exists in the package.
		View rootView = inflater.inflate(getResources().getIdentifier(
				"fragment_base_message_center_detail", "layout",
				getActivity().getPackageName()), container, false);
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		resources = context.getResources();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		titleView = (TextView) rootView.findViewById(R.id.msg_detailview_title);
		senderView = (TextView) rootView
				.findViewById(R.id.msg_detailview_sender);
		dateView = (TextView) rootView
				.findViewById(R.id.msg_detailview_dateinfo);
		deleteButton = (ImageButton) rootView.findViewById(R.id.deleteButton);
		shareButton = (ImageButton) rootView.findViewById(R.id.shareButton);
		// A null title falls back to a localized placeholder, while a null sender or body is shown
		// as a single space.
		titleView.setText(message.getTitle() == null ? getString(R.string.APPS123APN_noTitle)
				: message.getTitle());
		senderView.setText(message.getSender() == null ? " "
				: message.getSender());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = " ";
		try {
			// The received date is passed to Date(long) as milliseconds; if formatting throws, the
			// date text stays a single space.
			date = formatter.format(new Date(message.getReceivedDate()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dateView.setText(date);
		String msgContent = message.getBody();
		((TextView) rootView.findViewById(R.id.msg_detailview_body))
				.setText(msgContent == null ? " " : msgContent);
		// Both listeners get this fragment so they can reach the message and the dialog fields.
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		return rootView;
	}

	public void setMessage(AppMessage message) {
		this.message = message;
	}

	@Override
	public void onResume() {
		// Only requests while no QR code has been parsed; requestTask is created once and reused
		// across resumes.
		if (qrCode == null) {
			if (requestTask == null) {
				requestTask = new HttpRequester(getActivity());
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("projectId", AppsProjectInfo.getInstance(context).appID);
			params.put("jsoncallback", "apps123callback");
			// Built from serverUrl, which onCreateView sets, so the URL depends on the view having
			// been created first.
			qrCodeUrl = new StringBuffer().append(serverUrl)
					.append("/Apps123/tabs_getQRCodeByProjectId.action")
					.toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			requestTask.post(this, qrCodeUrl, params);
		}
		super.onResume();
	}
}

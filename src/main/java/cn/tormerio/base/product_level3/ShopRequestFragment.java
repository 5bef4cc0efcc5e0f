/*
 * Base for the shop screens that load data from the server. onCreate sets the shared context and
 * makes a loading dialog. argument reads string arguments and falls back to an empty string. post
 * makes one HttpRequester on first use, adds the jsoncallback parameter, shows the dialog and
 * sends the request with this fragment as listener. Subclasses must call super.onCreate before
 * they use context or post.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.os.Bundle;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.Map;

/**
 * 商家各页共用：带加载框向后台发请求，取参数
 */
abstract class ShopRequestFragment extends AppsNormalFragment implements HttpRequestListener, LoadingCancelListener {
	Context context;
	private HttpRequester httpRequest;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is set only after super.onCreate, so a subclass has to call super first
		// before it touches context.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
	}

	/** 参数里的字符串，没有时为空串 */
	String argument(String key) {
		return getArguments() != null && getArguments().getString(key) != null ? getArguments().getString(key) : "";
	}

	/** 显示加载框并向后台的action发请求 */
	void post(String action, Map<String, String> params, int loadingText) {
		// A single requester is created on the first post and reused for later requests.
		if (httpRequest == null) {
			httpRequest = new HttpRequester(context);
		}
		// The caller's map is changed in place: it gains the jsoncallback entry.
		params.put("jsoncallback", "apps123callback");
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, loadingText));
		}
		// The URL is the server value plus "/Apps123/" plus the action: a server S and
		// "tabs_getCommentList.action" give S + "/Apps123/tabs_getCommentList.action".
		httpRequest.post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/" + action, params);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}

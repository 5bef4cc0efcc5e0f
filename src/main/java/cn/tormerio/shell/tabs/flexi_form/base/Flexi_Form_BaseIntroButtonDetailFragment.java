/*
 * Shows an HTML description, passed in the fragment arguments, in a WebView and shows a loading
 * dialog at the start. onCreateView creates the dialog before it calls initView, so the dialog
 * already exists when initView shows it. initView also starts IntroButtonDelayThread with this
 * fragment. onResume sets the title from the "title" argument each time the fragment resumes.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

@SuppressLint({ "NewApi", "ValidFragment" })
public class Flexi_Form_BaseIntroButtonDetailFragment extends AppsRootFragment implements LoadingCancelListener {
	/**
	 * 界面控件
	 */
	private Context context;
	private WebView webView;
	protected LoadingDialog loadingDialog;

	Handler handler = new IntroButtonHandler(this);

	/**
	 * 构造方法
	 */
	public Flexi_Form_BaseIntroButtonDetailFragment() {
	}

	@SuppressLint("ValidFragment")
	public Flexi_Form_BaseIntroButtonDetailFragment(AppsRootFragment fragmentParent, int index) {
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	public void initView(View view) {
		// The "mFlexiForm" argument is cast to String and loaded as HTML, so any other type fails
		// the cast.
		String result = (String) getArguments().get("mFlexiForm");
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(getActivity(), R.string.str_loading));
		webView = (WebView) view.findViewById(R.id.flexiform_detailview);
		webView.loadDataWithBaseURL("", result, "text/html", "UTF-8", "");
		// 启动后台线程
		new IntroButtonDelayThread(this).start();

	}

	@Override
	public void onCancelLoadingDialog() {
		// Called through LoadingCancelListener, and all it does is dismiss the dialog.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_introbutton_detailview, container, false);
		this.context = getActivity();

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume rather than once, so the title is set again whenever the fragment
		// comes back.
		String title = (String) getArguments().get("title");
		setTitle(title);
	}

}

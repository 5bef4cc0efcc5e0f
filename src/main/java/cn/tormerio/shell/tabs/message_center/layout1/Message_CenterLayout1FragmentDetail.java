/*
 * Shows one message-center entry that arrives in the fragment arguments, with buttons to share it
 * as plain text and to delete it. onCreateView reads the arguments, looks up the views and builds
 * a ProgressMessageManager if none was set, then calls initView to fill the text. Delete opens a
 * two-button CommonDialog whose MessageDeleteListener calls back into this fragment's message and
 * messageManager and then pops the navigation stack. onDestroy drops the manager and recycles any
 * held bitmap.
 */
package cn.tormerio.shell.tabs.message_center.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.MessageCenterInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.jiaodaipingtaiO2O.ProgressMessageManager;

@SuppressLint("ValidFragment")
public final class Message_CenterLayout1FragmentDetail extends AppsNormalFragment implements View.OnClickListener {

	/**图片*/
	private Bitmap bitmap;
	/**分享按钮*/
	public Button shareButton;
	/**标题*/
	private TextView titleView;
	/**日期*/
	private TextView dateView;
	/**详情日期*/
	private TextView detailDateView;
	
	/**内容*/
	private TextView bodyView;
	public int maxLines = 3;
	public int displayMode = 1;
	private String title;
	/**
	 * Passed to the ProgressMessageManager constructor; it must be set before onCreateView runs to
	 * have any effect.
	 */
	protected boolean useCache = false;
	private Context context;
	/**
	 * Package-private so MessageDeleteListener can read the id of the message to delete; it stays
	 * null when the argument is absent, and then share and delete do nothing.
	 */
	MessageCenterInfors message;
	/**
	 * Built lazily in onCreateView from context, customizeId and useCache; it stays null if that
	 * constructor throws.
	 */
	protected ProgressMessageManager messageManager;
	/**资源*/
	private Resources resources;

	/**删除*/
	private Button deleteButton;

	@SuppressLint("ValidFragment")
	public Message_CenterLayout1FragmentDetail(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	/**
	 * 初始化数据
	 */
	public final void initView() {
		// Without a message the views keep their layout defaults; this must run after the views
		// are looked up in onCreateView.
		if(message!=null){
			titleView.setText(message.getTitle());
			// The header date is the localized R.string.time label joined with the raw time, while
			// detailDateView shows the bare time.
			dateView.setText(resources.getString(R.string.time)+message.getTime());
			detailDateView.setText(message.getTime());
			bodyView.setText(message.getBody());
		}
	}

	private String customizeId;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 点击返回
		case R.id.show_message_center_relative_base_back_bt:
			getFragmentManager().popBackStack();
			break;
		// 点击分享
		case R.id.show_message_center_mbase_share_bt:
			if (message != null) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, message.getTitle());
				// A message with an empty body is not shared at all, even though it has a title;
				// HTML tags are stripped from the body before sending.
				if(!TextUtils.isEmpty(message.getBody())){
					intent.putExtra(Intent.EXTRA_TEXT, CommonUtils.filterHtmlTag(message.getBody()));
					// The chooser title is the "mTitle" argument, which may be null.
					context.startActivity(Intent.createChooser(intent, title));
				}
			}
			break;
		// 点击删除
		case R.id.show_message_center_mbase_delete_bt:
			if (message != null) {
				CommonDialog dialog = new CommonDialog(getActivity(), 2);
				dialog.show();
				// The dialog's text and listener are set after show(); the left button is confirm
				// and the right button is cancel, matching the listener's handlers.
				dialog.setDialogMessage(R.string.is_delete_message);
				dialog.setDialogLeftButText(R.string.APPS123APN_confirm);
				dialog.setDialogRightButText(R.string.APPS123APN_cancel);
				dialog.setDialogBtClickinterfaceListen(new MessageDeleteListener(this, dialog));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_message_center_layout1_view_detail, container, false);
		context = getActivity();
		resources = context.getResources();
		// The fragment must be created with arguments; getArguments() returning null would throw
		// here. The keys "showcenterInfors", "mTitle" and "CustomizeId" are read exactly as
		// spelled.
		message = (MessageCenterInfors) getArguments().get("showcenterInfors");
		title = getArguments().getString("mTitle");
		customizeId = getArguments().getString("CustomizeId");
		shareButton = (Button) view.findViewById(R.id.show_message_center_mbase_share_bt);
		deleteButton = (Button) view.findViewById(R.id.show_message_center_mbase_delete_bt);
		deleteButton.setOnClickListener(this);
		titleView = (TextView) view.findViewById(R.id.show_message_center_title);
		dateView = (TextView) view.findViewById(R.id.show_message_center_date);
		detailDateView = (TextView) view.findViewById(R.id.show_message_center_detail_date);
		bodyView = (TextView) view.findViewById(R.id.show_message_center_mbase_body);
		shareButton.setOnClickListener(this);
		resources = getResources();
		// A manager set earlier is kept; on a construction failure the field stays null and
		// deletion later fails inside the listener's catch.
		if (messageManager == null) {
			try {
				messageManager = new ProgressMessageManager(context, customizeId, useCache);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Called last, after every view field is assigned, because initView writes into those
		// views.
		initView();
		return view;
	}

	@Override
	public final void onDestroy() {
		// Drops the manager reference so this fragment no longer holds it after destruction.
		if(messageManager != null){
			messageManager = null;
		}
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	

}

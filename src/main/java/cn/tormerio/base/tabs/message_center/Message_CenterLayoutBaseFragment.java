/*
 * Root fragment that lists the push messages of one tab. onCreate makes the adapter; onCreateView
 * gives it a ProgressMessageProvider built from the tab id and sort order, wires click and
 * long-click handlers, registers a receiver for "<tabId>_RECEIVE_MSG" broadcasts and sends a kick
 * broadcast before running the subclass hooks. A delete goes from a confirm dialog to a slide-out
 * animation to a delayed DeleteMessageRunnable. New messages come in through haveNewMessage, which
 * refreshes the list and scrolls to the end that matches the sort order.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.apn.client.ClientInitializer;
import cn.tormerio.apn.client.LogUtil;
import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.apn.client.PushClientManager;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import com.app.util.AppConfig;

/**
 * 消息中心列表的基础布局
 */
public class Message_CenterLayoutBaseFragment extends AppsRootFragment {

	private static final String LOGTAG = LogUtil
			.makeLogTag(Message_CenterLayoutBaseFragment.class);

	/**
	 * Decides both the provider's ordering, passed only when the provider is first built, and
	 * which end of the list the fragment scrolls to.
	 */
	protected boolean accendingOrder = false;
	protected boolean haveDetailView = true;

	public MessageCenterAdapter listAdapter;
	private LayoutInflater layoutInflater;
	public ProgressMessageProvider messProvider;
	Context ctx;
	protected String ServerUrL;
	private String customizeTabID;
	private View mView;
	private BroadcastReceiver messageBroadcastReceiver;
	protected ListView listView;
	/**
	 * These two are read by deleteItemWithAnimationUseLastSelected; the position defaults to 0.
	 */
	public View lastSelectedView = null;
	public int lastSelectedPos = 0;
	TextView swipeHintsView;
	protected String tabTitle;

	/**
	 * Passes status 0 to the provider, whose override also drops that message's progress bar. Any
	 * exception, such as messProvider still being null before onCreateView, is swallowed.
	 */
	final synchronized void haveNewMessage(Long mid) {
		try {
			messProvider.setMessageStatus(mid, 0);
			listAdapter.notifyDataSetChanged();
			if (isAccendingOrder())
				scrollMyListViewToBottom();
			else
				scrollMyListViewToTop();
		} catch (Exception e) {

		}

	}

	private boolean isFirstTime = true;

	private void registerMessageReceiver() {

		// When getCustomizeTabID returns null, string concatenation gives the action
		// "null_RECEIVE_MSG".
		String MESSAGE_RECEIVED_ACTION = getCustomizeTabID()
				+ "_RECEIVE_MSG";
		IntentFilter filter = new IntentFilter();
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		// Drops any earlier receiver before registering the new one, so recreating the view leaves
		// only one registered; a failed unregister is ignored.
		if (messageBroadcastReceiver != null) {
			try {
				getActivity().unregisterReceiver(messageBroadcastReceiver);
			} catch (Exception e) {
			}
		}
		messageBroadcastReceiver = new NewMessageReceiver(this);
		try {
			getActivity().registerReceiver(messageBroadcastReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupLongClick() {
		listView.setLongClickable(true);
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	public void addNarbarView() {
		// nothing here
	}

	public synchronized void deleteItemAfterAnimation(final View v,
			final int position, final AppMessage message) {
		Animation a = AnimationUtils.loadAnimation(getActivity(),
				android.R.anim.slide_out_right);
		// The delete runnable is posted after this same duration, so the row finishes sliding out
		// before its data is removed.
		a.setDuration(500);

		try {
			v.startAnimation(a);
		} catch (Exception e) {
			// If the animation cannot start, a "message deleted" toast is shown instead, and the
			// delayed delete still runs.
			Toast toast = Toast.makeText(getActivity(),
					getString(R.string.APPS123APN_messageDeleted),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
		}

		new Handler().postDelayed(new DeleteMessageRunnable(this, message),
				a.getDuration());
	}

	public synchronized void deleteItemWithAnimation(final View v,
			final int position) {
		final AppMessage message = messProvider.getMessageAtPos(position);
		// Nothing happens for a missing message or for the welcome message, whose key equals the
		// welcome_word string.
		if (message == null
				|| (!TextUtils.isEmpty(message.getmKey()) && message.getmKey()
						.equals(getActivity().getResources().getString(
								R.string.welcome_word)))) {
			return;
		}
		try {
			final CommonDialog cd = new CommonDialog(getActivity(), 2);
			cd.show();
			cd.setDialogMessage(R.string.is_delete_message);
			cd.setDialogLeftButText(R.string.APPS123APN_confirm);
			cd.setDialogRightButText(R.string.APPS123APN_cancel);
			// The dialog listener gets the view, position, message and dialog, and does the
			// animated delete once the user confirms.
			cd.setDialogBtClickinterfaceListen(new DeleteAnimationDialogListener(
					this, v, position, message, cd));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public synchronized void deleteItemWithAnimationUseLastSelected() {
		this.deleteItemWithAnimation(lastSelectedView, lastSelectedPos);
	}

	public String getCustomizeTabID() {
		String mCustomizeTabId = null;
		try {
			// Any failure, such as fragmentInfo being null, makes this return null.
			mCustomizeTabId = fragmentInfo.getCustomizeTabId();
		} catch (Exception e) {

		}
		return mCustomizeTabId;
	}

	protected int getLayout() {
		// Subclasses can override this and getListViewName to use a different layout or list id,
		// both looked up by name.
		return getResources().getIdentifier("fragment_base_message_center_main",
				"layout", getActivity().getPackageName());
	}

	public LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	protected int getListViewName() {
		return getResources().getIdentifier("messageCenterMainListView", "id",
				getActivity().getPackageName());
	}

	protected void init(final View v) {

	}

	protected void initData() {

	}

	protected boolean isAccendingOrder() {
		return accendingOrder;
	}

	public boolean isHaveDetailView() {
		return haveDetailView;
	}

	public void kickStartNotificationService() {
		String kickAction = AppConfig.getInstance().getValue("kickAction",
				null);
		String appID = AppConfig.getInstance().getValue("appID", null);
		// The action is kickAction + "_" + appID; a missing config value shows up as the text
		// "null" in it.
		Intent intent = new Intent(kickAction + "_" + appID);
		getActivity().sendBroadcast(intent);
	}

	protected void launchDetailView(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so the adapter already exists when onCreateView hands it
		// the provider.
		listAdapter = new MessageCenterAdapter(getActivity());
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		View inflaterView = inflater.inflate(getLayout(), container, false);
		listView = (ListView) inflaterView.findViewById(getListViewName());
		swipeHintsView = (TextView) inflaterView
				.findViewById(R.id.swipeHintsView);
		// The first call with the activity creates each singleton; the else branches only fetch
		// the existing instance.
		if (PushClientManager.getInstance() == null)
			PushClientManager.getInstance(getActivity());
		else
			PushClientManager.getInstance();

		if (MessageDatabase.getInstance() == null)
			MessageDatabase.getInstance(getActivity());
		else
			MessageDatabase.getInstance();

		// The provider is kept across view recreation, so the tab id and order it was built with
		// stay fixed.
		if (null == messProvider) {
			messProvider = new ProgressMessageProvider(getActivity(),
					getCustomizeTabID(), isAccendingOrder());
		}

		listAdapter.setMessProvider(messProvider);

		// The ClientInitializer instance is not kept.
		new ClientInitializer(getActivity());
		listView.setAdapter(listAdapter);

		setListViewOnClickListener();
		setupLongClick();

		registerMessageReceiver();

		kickStartNotificationService();
		// Subclass hooks run last, after the list, listeners and receiver are all in place.
		init(inflaterView);
		addNarbarView();
		initData();
		return inflaterView;
	}

	@Override
	public void onDestroy() {
		try {
			// Runs on destroy; an exception, as when no receiver was ever registered, is ignored.
			getActivity().unregisterReceiver(messageBroadcastReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Posts a RefreshRunnable 10 seconds after every start.
		new Handler().postDelayed(new RefreshRunnable(this), 10000);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (isAccendingOrder())
			scrollMyListViewToBottom();
		else
			scrollMyListViewToTop();

		super.onViewCreated(view, savedInstanceState);
	}

	public synchronized void scrollMyListViewToBottom() {
		try {
			// The last row is count - 1; with 5 messages this selects index 4.
			listView.setSelection(listAdapter.getCount() - 1);
		} catch (Exception e) {

		}
	}

	protected synchronized void scrollMyListViewToTop() {
		try {
			listView.setSelection(0);
		} catch (Exception e) {

		}
	}

	protected void setAccendingOrder(boolean accendingOrder) {
		this.accendingOrder = accendingOrder;
	}
	
	/**
	 * Does nothing: the tab id always comes from fragmentInfo through getCustomizeTabID.
	 */
	public void setCustomizeTabID(String tabId) {

	}

	protected void setHaveDetailView(boolean haveDetailView) {
		this.haveDetailView = haveDetailView;
	}

	protected void setListViewOnClickListener() {
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	public void shakeItemAnimation(final View v) {

		Animation a = AnimationUtils.loadAnimation(getActivity(),
				R.drawable.message_center_shake);
		a.setDuration(300);
		v.startAnimation(a);

		// EmptyRunnable runs once the 300 ms shake has finished.
		new Handler().postDelayed(new EmptyRunnable(this), a.getDuration());
	}

}

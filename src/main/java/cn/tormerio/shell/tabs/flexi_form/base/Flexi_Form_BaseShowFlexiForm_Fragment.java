/*
 * Lists the forms this tab has submitted, read from the local message table as outgoing rows of
 * type 3, in a pull-to-refresh list. onRefresh reloads the newest ten. onLoadMore widens the
 * window by ten up to the total. Both hand the new list to the adapter and mark the last page when
 * the loaded size equals getFormCount. Tapping a row opens the detail fragment for that message; a
 * long press asks for delete confirmation through ItemDeleteDialogListener.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.ItemLongClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

/**
 * 表单展示
 */
public class Flexi_Form_BaseShowFlexiForm_Fragment extends AppsRootFragment implements
		OnLoadMoreRefreshListener, ItemClickListener,ItemLongClickListener,LoadingCancelListener{
	Context context;
	FlexiFormItemAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private ArrayList<AppMessage> messages;
	protected LoadingDialog loadingDialog;
	private String tabId; //上个界面传过来的 customizeTabId
	private FlexiForm form;
	/**
	 * Number of rows requested; it starts at 10, grows by 10 on each load more and is capped at
	 * the form count.
	 */
	private int pageSize = 10;
	/**
	 * The adapter's data; after a load it is the same list that getBodyFromMessage stored in
	 * messages.
	 */
	ArrayList<AppMessage> messageList;//获取数据的列表
	/**
	 * The view that was long-pressed, kept for the delete step.
	 */
	View longClickedView = null; // 存储长按的view ,便于删除
	// 播放滑出动画，动画结束后延时执行删除
	static void removeItemWithAnimation(Flexi_Form_BaseShowFlexiForm_Fragment fragment, int position, View view) {
		// Plays a 500 ms slide-out, then posts RemoveItemTask with the same delay so the removal
		// runs as the animation ends; new Handler() needs a Looper on the calling thread.
		Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.slide_out_right);
		animation.setDuration(500L);
		view.startAnimation(animation);
		new Handler().postDelayed(new RemoveItemTask(fragment, position), animation.getDuration());
	}
	// 按 _id 删除一条消息
	static boolean deleteMessageById(Flexi_Form_BaseShowFlexiForm_Fragment fragment, long id) {
		// Runs the delete as raw SQL on the writable database, with the id bound as a string
		// argument.
		return MessageDatabase.getInstance(fragment.context).getWritableDatabase()
				.rawQuery("delete from Message where _id=?", new String[] { String.valueOf(id) }).moveToNext();
	}
	// 初始化UI
	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.showForm_listView_base);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		// The adapter is created in onCreate, which must therefore run before initView.
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.showForm_emptyview_base);
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();		
	}
	// 获取已提交的表单消息，最多 length 条
	public ArrayList<AppMessage> getBodyFromMessage(int length) {
		MessageDatabase database = MessageDatabase.getInstance(context);
		SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
		AppMessage appMessage = null;
		messages = new ArrayList<>();//每次进来都重新获取数据
		Cursor cursor = sqLiteDatabase.rawQuery(
				"select sendDate,status,isIncoming,body,mKey,_id from message where tabID=? and isIncoming=? and mType=? order by _id desc limit 0," + length, new String[] {
						tabId, "0","3" });
		while (cursor.moveToNext()) {
			appMessage = new AppMessage();
			appMessage.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			appMessage.setSendDate(cursor.getLong(cursor
					.getColumnIndex("sendDate")));
			appMessage.setStatus(cursor.getInt(cursor
					.getColumnIndex("status")));
			// isIncoming is stored as a number; any nonzero value means incoming.
			appMessage.setIncoming(cursor.getShort(cursor
					.getColumnIndex("isIncoming")) != 0);
			appMessage.setBody(cursor.getString(cursor
					.getColumnIndex("body")));
			appMessage.setmKey(cursor.getString(cursor
					.getColumnIndex("mKey")));
			messages.add(appMessage);
		}
		if (cursor != null) {
			cursor.close();
		}
		sqLiteDatabase.close();
		return messages;
	}
	public int getFormCount(){
		int count = 0;
		MessageDatabase database = MessageDatabase.getInstance(context);
		SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(
				"select *  from message where tabID=? and isIncoming=? and mType=? ", new String[] {
						tabId, "0","3" });
		// getCount is read only after moveToNext succeeds, so the result stays 0 when nothing
		// matches.
		if(cursor.moveToNext()){
			count = cursor.getCount();
		}
		if (cursor != null) {
			cursor.close();
		}
		sqLiteDatabase.close();
		return count;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// position is used directly as an index into the list from the latest query.
		bundle.putSerializable("NotificationMessage", messages.get(position));
		// The detail fragment reads NotificationMessage, title and customizeTabId from this
		// bundle.
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putString("customizeTabId", tabId);
		AppsFragment fragment = ((AppsFragmentContainerActivity) context).GetCurrentFragment();
		Flexi_Form_BaseSharedDetailFragment detailFragment = new Flexi_Form_BaseSharedDetailFragment();
		fragment.navigationFragment.pushNext(detailFragment , true);
		detailFragment.setArguments(bundle);
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		longClickedView = view;
		// Dialog type 2 gets yes and no buttons; returning true consumes the long press.
		CommonDialog mDialog = new CommonDialog(context, 2);
		mDialog.show();
		mDialog.setDialogMessage(R.string.is_delete_message);
		mDialog.setDialogLeftButText(R.string.str_yes);
		mDialog.setDialogRightButText(R.string.str_no);
		mDialog.setDialogBtClickinterfaceListen(new ItemDeleteDialogListener(
				this,position, mDialog));
		return true;
	}
	@Override
	public void onLoadMore() {
		// With 23 forms, pageSize goes 10 to 20, then 30 is capped to 23, and the last-page check
		// below then matches.
		pageSize += 10;
		if(pageSize>=getFormCount()) pageSize = getFormCount();
		// The old rows are cleared and the adapter notified before the query, so stale rows are
		// not shown in the meantime.
		messageList.clear();
		adapter.notifyDataSetChanged();
		messageList = getBodyFromMessage(pageSize);
		if (messageList != null && messageList.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(messageList);
			// This is the last page when the loaded count equals the total count of matching
			// forms.
			if(messageList.size()==getFormCount()){
				listView.setIsLastPage(true);
			}else{
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
			// The pull indicators are stopped only in the non-empty branch.
			listView.stopRefresh();
			listView.stopLoadMore();
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void onRefresh() {
		messageList.clear();
		adapter.notifyDataSetChanged();
		// Always reloads the newest ten; pageSize is left as it is, so a later load more continues
		// from its previous value.
		messageList = getBodyFromMessage(10);
		if (messageList != null && messageList.size() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			adapter.setCount(messageList);
			if(messageList.size()==getFormCount()){
				listView.setIsLastPage(true);
			}else{
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context must be set before the adapter is built, and the adapter starts with this same
		// messageList instance.
		context = getActivity();
		messageList = new ArrayList<>();//每次进来都重新获取数据
		adapter = new FlexiFormItemAdapter(messageList,context);
		form = new FlexiForm();
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		tabId = getArguments().getString("customizeTabId");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// The layout is inflated without a parent through the activity's inflater.
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_tabs_flexi_form_base_showfrom, null);
		initView(view);
		return view;
	}
	@Override
	public void onResume() {
		// Already loaded rows are reused on resume unless the list is empty or
		// AppsUtils.isNetworkChecked is set; in that case the flag is cleared and onRefresh
		// reloads from the database.
		if(messageList!=null && messageList.size()>0 && !AppsUtils.isNetworkChecked){
			adapter.setCount(messageList);
			if(messageList.size()==getFormCount()){
				listView.setIsLastPage(true);
			}else{
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
		}else {
			if(AppsUtils.isNetworkChecked) AppsUtils.isNetworkChecked = false;
			onRefresh();
		}
		super.onResume();
		setTitle((String) getArguments().get("title"));
		
	};
}

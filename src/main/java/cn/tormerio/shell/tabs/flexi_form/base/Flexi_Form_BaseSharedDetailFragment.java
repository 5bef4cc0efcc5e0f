/*
 * Shows one submitted form in detail. onCreate takes the message from the arguments. onCreateView
 * splits its body into "key:value" lines, loads the replies stored for it, and DrawAutoView turns
 * the first four lines into rows and adds one row per reply. The more button appends the remaining
 * lines and, when pressed again, removes them. detailViews keeps the added rows in order so that
 * everything after the fourth can be taken off from the end. Lines whose value looks like an image
 * get an image row; the others get plain text rows.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.flexi_form.base.view.AppsFlexiFormDetailTextViewImage;

import java.util.ArrayList;

/**
 * 表单详情
 */
public class Flexi_Form_BaseSharedDetailFragment extends AppsRootFragment implements View.OnClickListener {
	private Context context;
	private LinearLayout contentLayout,responseLayout;
	/**
	 * title also goes to each image row; tabId restricts the reply query to this tab.
	 */
	private String title,tabId; //title 上个界面传过来的
	private Button moreButton;
	/**
	 * True while rows after the fourth are shown; onClick flips it.
	 */
	private boolean expanded = false;
	LinearLayout.LayoutParams layoutParams;
	private LinearLayout imageBackground;
	private AppMessage notificationMessage;
	private ArrayList<String> messageLines;
	private ArrayList<AppMessage> messages;
	/**
	 * Content rows in the order they were added; indexes 4 and up are the ones the more button
	 * removes.
	 */
	private ArrayList<AppsFlexiFormBaseView> detailViews;
	// 初始化UI
	public void initView(View view) {
		contentLayout = (LinearLayout) view.findViewById(R.id.flexi_form_content_show);
		responseLayout = (LinearLayout) view.findViewById(R.id.flexi_form_reponse_show);
		imageBackground = (LinearLayout) view.findViewById(R.id.flexi_form_image_bg);
		Bitmap btp_bg = LocalImageStore.getInstance().getBitmap(
				context, "assets/projectinfo/www/css/flexi-detail-bg.png");
		// The background is left as it is when the bundled image cannot be loaded.
		if(btp_bg!=null) imageBackground.setBackgroundDrawable(new BitmapDrawable(btp_bg));
		moreButton = (Button) view.findViewById(R.id.flexi_form_more_content_bt);
		moreButton.setOnClickListener(this);
	}
	// 编辑内容的自动布局
	public void DrawAutoView() {
		if(messageLines!=null && messageLines.size()>0){
			// showcount is capped at 4: seven lines give four rows and a visible more button,
			// three lines give three rows and hide it.
			int showcount = 4;
			if(messageLines.size()>showcount){
				showcount = 4;
			}else{
				showcount = messageLines.size();
			}
			for (int i = 0; i < showcount; i++) {
				String s = messageLines.get(i);
				// Each line is cut at its first colon, so "Size:12:30" gives key "Size" and value
				// "12:30". Every line must contain a colon, because indexOf returns -1 otherwise
				// and substring(0, -1) throws.
				int index = s.indexOf(":");					
				String key = s.substring(0, index);
				String value = s.substring(index+1, s.length());
				if((s.contains(".jpg") || s.contains(".jpeg")) || 
						(s.contains(".png")&&value.startsWith("http://"))){//Image 显示
					AppsFlexiFormDetailTextViewImage view = new AppsFlexiFormDetailTextViewImage(context);
					view.setTitle(title);
					view.SetContentTitle(key, value);
					contentLayout.addView(view,layoutParams);
					detailViews.add(view);
				}else{//Normal 显示
					AppsFlexiFormDetailTextViewName view = new AppsFlexiFormDetailTextViewName(context);
					view.SetContentTitle(key, value);
					contentLayout.addView(view,layoutParams);
					detailViews.add(view);
				}
			}
			if(messageLines.size()>showcount){
				moreButton.setVisibility(View.VISIBLE);
				moreButton.setEnabled(true);
			}else{
				moreButton.setVisibility(View.GONE);
				moreButton.setEnabled(false);
			}
		}
		// One reply row per message that getResponseFromMessage put into messages, showing its
		// body and received date.
		if(messages!=null && messages.size()>0){
			for (int i =0;i<messages.size();i++) {
				AppsFlexiFormDetailTextViewSuggest view = new AppsFlexiFormDetailTextViewSuggest(context);
				AppMessage message =  messages.get(i);
				view.SetContentTitle(message.getBody(), message.getReceivedDate());
				responseLayout.addView(view,layoutParams);
			}
		}
	}
	// 显示内容
	public void ConvertNotificationMessageToShow(AppMessage message){
		// Only outgoing messages are shown; a null or incoming message leaves messageLines empty,
		// and no replies are loaded.
		if(message!=null){
			String msg = message.getBody();
			if(!message.isIncoming()){
				if(!TextUtils.isEmpty(msg)){
					// The body is split on a fixed multi-character separator; the old lines are
					// cleared only when the split yields pieces.
					String[] ss = msg.split("\\#\\^\\*\\+\\#");
					if(ss!=null && ss.length>0){
						messageLines.clear();
						for (int i = 0; i < ss.length; i++) {
							messageLines.add(ss[i]);
						}
					}
				}
				// Replies are loaded even when the body is empty.
				getResponseFromMessage(tabId,message.getmKey());
			}
		}
	}
	
	/**
	 * Clears messages and fills it with incoming replies of type 3 that share this message's mKey
	 * in the given tab, newest first by _id. DrawAutoView reads that field; the only caller
	 * ignores the returned list.
	 */
	public ArrayList<AppMessage> getResponseFromMessage(String tabID,String mKey) {
		MessageDatabase database = MessageDatabase.getInstance(context);
		SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
		AppMessage appMessage = null;
		ArrayList<AppMessage> messageList = new ArrayList<>();
		messages.clear();
		Cursor cursor = sqLiteDatabase.rawQuery(
				"select receivedDate,body from message  where mKey=? and tabID=? and  isIncoming=? and mType=? order by _id desc",
				new String[] { mKey, tabID,"1","3" });
		while (cursor.moveToNext()) {
			appMessage = new AppMessage();
			appMessage.setReceivedDate(cursor.getLong(cursor
					.getColumnIndex("receivedDate")));
			appMessage.setBody(cursor.getString(cursor
					.getColumnIndex("body")));
			messages.add(appMessage);
		}
		if (cursor != null) {
			cursor.close();
		}
		// The cursor and the database handle are both closed once all rows are read.
		sqLiteDatabase.close();
		return messageList;
	}
	@Override
	public void onClick(View v) {
		// Nothing happens unless there are more than four lines.
		if(messageLines!=null && messageLines.size()>4){
			if(!expanded){
				//新增
				for (int i = 4; i < messageLines.size(); i++) {
					String s = messageLines.get(i);
					int index = s.indexOf(":");					
					String key = s.substring(0, index);
					String value = s.substring(index+1, s.length());
					if((s.contains(".jpg") || s.contains(".jpeg") || s.contains(".png"))
							&& value.startsWith("http://")){//Image 显示
						AppsFlexiFormDetailTextViewImage view = new AppsFlexiFormDetailTextViewImage(context);
						view.setTitle(title);
						view.SetContentTitle(key, value);
						contentLayout.addView(view,layoutParams);
						detailViews.add(view);
					}else{//Normal 显示
						AppsFlexiFormDetailTextViewName view = new AppsFlexiFormDetailTextViewName(context);
						view.SetContentTitle(key, value);
						contentLayout.addView(view,layoutParams);
						detailViews.add(view);

					}
				}
				moreButton.setText(context.getResources().getText(R.string.hide));
				expanded = true;
			}else{
				//隐藏
				for(int i=detailViews.size()-1;i>=4;i--){// 前4个默认显示，需要隐藏的从i>=4的位置处开始
					contentLayout.removeView(detailViews.get(i));
					detailViews.remove(detailViews.get(i));
				}
				moreButton.setText(context.getResources().getText(R.string.more_content));
				expanded = false;
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			@SuppressWarnings("hiding") Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_shareddetail, container,
				false);
		// The arguments must carry title and customizeTabId.
		title = (String) getArguments().get("title");
		tabId = getArguments().getString("customizeTabId");
		// The lists are rebuilt each time the view is created, so a recreated view does not repeat
		// rows.
		messageLines = new ArrayList<>();
		detailViews = new ArrayList<>();
		messages = new ArrayList<>();
		// The lists and views must exist before ConvertNotificationMessageToShow fills them and
		// DrawAutoView builds rows from them.
		initView(view);
		expanded = false;
		ConvertNotificationMessageToShow(notificationMessage);
		DrawAutoView();
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		StringBuffer strBf = new StringBuffer();
		// Every added row is laid out with these match-parent width and height parameters.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// NotificationMessage is the Serializable AppMessage that the list fragment puts into the
		// bundle when a row is tapped.
		notificationMessage = (AppMessage) getArguments().get("NotificationMessage");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The title is set on each resume, so it comes back when returning to this page.
		setTitle(title);
	}
}

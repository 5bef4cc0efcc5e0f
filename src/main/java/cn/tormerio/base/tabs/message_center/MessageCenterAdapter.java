/*
 * List adapter for the message center that draws each row from a ProgressMessageProvider, which
 * must be set with setMessProvider before getView runs. When the provider is empty it shows one
 * placeholder row. Each message row shows its status and an optional image attachment, with a
 * download button, progress bar or open button chosen by the status. downloadAttachment and
 * ImageSaveCallback both change the status and then post to an AdapterRefreshHandler, so getView
 * runs again and the row shows the new state.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import com.tormerio.net.ApiClient;
import com.tormerio.net.ImageCache;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter class to handle list data
 */
public final class MessageCenterAdapter extends BaseAdapter {
	
	protected Context context;
	/**
	 * Layout resource ids for rows. All three start as the same resource found by name, and
	 * getView inflates only the incoming and outgoing ones.
	 */
	private int normalCellLayout;
	private int incomingCellLayout;
	private int outgoingCellLayout;
	private LayoutInflater inflater;//获取XML布局文件
	
	ImageCache imageLoader;
    /**
     * Source of messages, statuses, thumbnails and registered progress bars. It is package-visible
     * so the listeners and callbacks can update it.
     */
    ProgressMessageProvider messProvider;
	
	public MessageCenterAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = new ImageCache(this.context);
		// getIdentifier looks the layout up by name in the app's package and returns 0 when no
		// such layout exists.
		int layoutResId = this.context.getResources()
								.getIdentifier("adapter_base_message_center_incoming", "layout", this.context.getPackageName());
		incomingCellLayout = layoutResId;
		outgoingCellLayout = layoutResId;
		normalCellLayout = layoutResId;
	}
	
	@Override
	public int getCount() {
		// Starts at 1 so that an empty or missing provider still gives one row, which getView
		// fills with the placeholder; for example, a provider total of 0 gives a count of 1.
		int totalCount = 1;
		if (getMessProvider() != null) {
			totalCount = getMessProvider().getTotalCount();
			if (totalCount <= 0) {
				totalCount = 1;
			}
		}
		return totalCount;
	}
	
	@Override
	public Object getItem(int index) {
		return null;
	}
	
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// The holder tag on a recycled view tells which kind of row it was built as, so the view
		// is reused only when that kind matches.
		MessageViewHolder holder = null;
		if (convertView != null) {
			holder = (MessageViewHolder)convertView.getTag();
		}
		// For an empty provider, draw the type 0 placeholder row with the no-messages text,
		// inflating it only when the recycled view is not already a placeholder.
		if (getMessProvider().getTotalCount() <= 0) {
			if (holder == null || holder.getType() != 0) {
				holder = new MessageViewHolder();
				holder.setType(0);
				int layoutResId = context.getResources().getIdentifier("adapter_base_message_center_nomessage", "layout", 
						context.getPackageName());
				convertView = inflater.inflate(layoutResId, null);
				holder.bodyLabel = (TextView)convertView.findViewById(R.id.bodyLabel);
				convertView.setTag(holder);
				holder.bodyLabel.setText(context.getResources().getString(R.string.message_center_noMessageForNow));
			}
		} else {
			AppMessage message = getMessProvider().getMessageAtPos(index);
			// With no message at this position, null is returned as the row view.
			if (message == null) {
				convertView = null;
			} else {
				if (message.isIncoming()) { //incoming message
					// Types 1 and 2 look up the same child views; they differ only in the layout
					// resource that is inflated.
					if (holder == null || holder.getType() != 1) {
						holder = new MessageViewHolder();
						convertView = inflater.inflate(incomingCellLayout, null);
						holder.setType(1);
						holder.titleLabel = (TextView)convertView.findViewById(R.id.titleLabel);
						holder.infoLabel = (TextView)convertView.findViewById(R.id.infoLabel);
						holder.bodyLabel = (TextView)convertView.findViewById(R.id.bodyLabel);
						holder.messageReadImage = (ImageView)convertView.findViewById(R.id.messageReadImage);
						holder.statusImage = (ImageView)convertView.findViewById(R.id.statusImage);
						holder.attachmentLayout = (LinearLayout)convertView.findViewById(R.id.attachment_layout);
						holder.thumbnailImage = (ImageView)convertView.findViewById(R.id.thumbnailButton);
						holder.openFileButton = (Button)convertView.findViewById(R.id.openFileButton);
						holder.downloadFileButton = (Button)convertView.findViewById(R.id.downloadFileButton);
						convertView.setTag(holder);
					}
				} else { //outgoing message
					if (holder == null || holder.getType() != 2) {
						holder = new MessageViewHolder();
						convertView = inflater.inflate(outgoingCellLayout, null);
						holder.setType(2);
						holder.titleLabel = (TextView)convertView.findViewById(R.id.titleLabel);
						holder.infoLabel = (TextView)convertView.findViewById(R.id.infoLabel);
						holder.bodyLabel = (TextView)convertView.findViewById(R.id.bodyLabel);
						holder.messageReadImage = (ImageView)convertView.findViewById(R.id.messageReadImage);
						holder.statusImage = (ImageView)convertView.findViewById(R.id.statusImage);
						holder.attachmentLayout = (LinearLayout)convertView.findViewById(R.id.attachment_layout);
						holder.thumbnailImage = (ImageView)convertView.findViewById(R.id.thumbnailButton);
						holder.openFileButton = (Button)convertView.findViewById(R.id.openFileButton);
						holder.downloadFileButton = (Button)convertView.findViewById(R.id.downloadFileButton);
						convertView.setTag(holder);
					}
				}
				try {
					SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
					
					holder.titleLabel.setText(message.getTitle()==null ? 
							context.getResources().getString(R.string.APPS123APN_noTitle) : 
								message.getTitle());
					holder.statusImage.setVisibility(View.VISIBLE);
					// A recycled row may still hold the progress bar of an earlier download. It is
					// detached first because a view can have only one parent, and the bar may be
					// added again below.
					if(holder.progressBar!=null){
						holder.attachmentLayout.removeView(holder.progressBar);
					}
					holder.openFileButton.setVisibility(View.GONE);
					holder.downloadFileButton.setVisibility(View.GONE);
					// The welcome message hides its status icon. The status branches below only
					// set the image, except the last one, so the icon stays hidden.
					if(!TextUtils.isEmpty(message.getmKey()) && message.getmKey().equals(context.getResources().getString(R.string.welcome_word))){
						holder.statusImage.setVisibility(View.INVISIBLE);
					}
					// Status 2 shows the away icon. Status 1 shows the online icon, but only for
					// outgoing messages. Status 3 shows the delete icon, and any other status
					// hides the icon.
					if (message.getStatus() == 2) {
						holder.statusImage.setImageResource(android.R.drawable.presence_away);
					} else if(message.getStatus() == 1 && !message.isIncoming()){
						holder.statusImage.setImageResource(android.R.drawable.presence_online);
					}else if(message.getStatus() == 3){
						holder.statusImage.setImageResource(android.R.drawable.ic_delete);
					} else {
						holder.statusImage.setVisibility(View.INVISIBLE);
					}
					
					String attachmentLink = message.getAttachmentLink();
					// A link made only of spaces counts as no attachment. The height is set back
					// to wrap content because a recycled row may have been collapsed to 0 below.
					if(attachmentLink != null && attachmentLink.trim().length()>0){
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.attachmentLayout.getLayoutParams(); 
						lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						holder.attachmentLayout.setLayoutParams(lp);
						holder.attachmentLayout.setVisibility(View.VISIBLE);
						
						Bitmap bitmap = message.getThumbnail();
						// A missing thumbnail falls back to the broken-file drawable, which is
						// stored on both the message and the provider so later binds can reuse it.
						if(bitmap == null){
							bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.apps123_share_broken_file);
							message.setThumbnail(bitmap);
							MessageCenterAdapter.this.getMessProvider().setThumbnail(message.getId(), bitmap);
						}
						holder.thumbnailImage.setImageBitmap(bitmap);
						
						// The download button appears only for incoming attachments that have no
						// local link, and its listener captures this message's URL and id.
						if(message.isIncoming() && message.getAttachmentLocalLink() == null){//没下载过的incomming message attachment
							holder.downloadFileButton.setVisibility(View.VISIBLE);
							String attachmentUrl = message.getAttachmentLink();
							long messId = message.getId();
							holder.downloadFileButton.setOnClickListener(new AttachmentClickListener(
									MessageCenterAdapter.this, attachmentUrl, messId));
						}
						
						// 2: downloading, 1: downloaded
						if(message.getStatus()==2){
							// Status 2 (downloading) replaces the download button with the
							// progress bar that downloadAttachment registered. The bar is kept in
							// the holder so the next bind of this row can detach it.
							holder.downloadFileButton.setVisibility(View.GONE);
							ProgressBar progressBar = MessageCenterAdapter.this.getMessProvider().findProgressBarById(message.getId());
							holder.progressBar = progressBar;
							if(progressBar != null){
								holder.attachmentLayout.addView(progressBar);
							}
						}else if(message.getStatus()==1){
							// Status 1 (downloaded) shows the open button, wired to the stored
							// local link.
							holder.downloadFileButton.setVisibility(View.GONE);
							holder.openFileButton.setVisibility(View.VISIBLE);
							String localUrl = message.getAttachmentLocalLink();
							holder.openFileButton.setOnClickListener(new OpenFileClickListener(
									MessageCenterAdapter.this, localUrl));
						}
					}else{
						// Without an attachment the area is hidden and its height set to 0, so the
						// row collapses.
						holder.attachmentLayout.setVisibility(View.INVISIBLE);
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.attachmentLayout.getLayoutParams(); 
						lp.height = 0;
						holder.attachmentLayout.setLayoutParams(lp);
					}
					
					holder.infoLabel.setText(formatter.format(new Date(message.getSendDate())));
					holder.bodyLabel.setText(message.getBody());
					holder.bodyLabel.setFocusable(false); 
					holder.bodyLabel.setFocusableInTouchMode(false);
					// Read/Unread
					if(message.isRead()){
						// The unread marker is shown by giving the image a width of 20 pixels and
						// hidden by a width of 0.
						holder.messageReadImage.getLayoutParams().width=0;
					}else{
						holder.messageReadImage.getLayoutParams().width=20;
					}
				} catch (Exception e) {
					// A failure while binding is printed, and the partly filled row is still
					// returned.
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Synchronized on the adapter. The status is set to 2 and the progress bar is registered under
	 * the message id before the refresh, so the redraw finds the bar and shows it in place of the
	 * download button. Only then does the download start, updating that bar and reporting to
	 * ImageSaveCallback.
	 */
	final synchronized void downloadAttachment(String url, long messId) {
		// A Handler created without a Looper argument binds to the calling thread's Looper, so its
		// refreshes run on the thread that started the download.
		final Handler handler = new AdapterRefreshHandler(this);
		final ApiClient api = ApiClient.getInstance(context);
		// 2: downloading
		messProvider.setMessageStatus(messId, 2);
		ProgressBar progressBar = (ProgressBar)inflater.inflate(
				R.layout.fragment_base_message_center_base_operation_progressbar, null);
						
		messProvider.addProgressBar(messId,progressBar);
		handler.sendEmptyMessage(1);
		ImageSaveCallback imageSaveCallback=new ImageSaveCallback(this, messId, handler);
		api.downloadImageFromUrl(url, progressBar, imageSaveCallback);
	}

	public final ProgressMessageProvider getMessProvider() {
		return messProvider;
	}

	public final void setMessProvider(ProgressMessageProvider msgManager) {
		this.messProvider = msgManager;
	}

	public final int getNormalCellLayout() {
		return normalCellLayout;
	}

	public final void setNormalCellLayout(int cellLayout) {
		this.normalCellLayout = cellLayout;
	}

	public final void setIncomingCellLayout(int incomingCellLayout) {
		this.incomingCellLayout = incomingCellLayout;
	}

	public final void setOutgoingCellLayout(int outgoingCellLayout) {
		this.outgoingCellLayout = outgoingCellLayout;
	}
}

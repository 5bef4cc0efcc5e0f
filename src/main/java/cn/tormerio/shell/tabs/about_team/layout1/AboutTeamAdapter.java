/*
 * Fills each list row with one item's picture, title, job title and department email, plus a phone
 * icon that dials that item's number when clicked. getView stores the phone string on the icon's
 * tag and registers the adapter itself as the click listener. onClick reads that tag back to place
 * the call. Rows may be recycled, so every field is set again on each getView call.
 */
package cn.tormerio.shell.tabs.about_team.layout1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.Pagination.AboutTeamVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 关于我们的adapter
 */
public final class AboutTeamAdapter extends AppsListAdapter<AboutTeamVO> implements View.OnClickListener {

	public AboutTeamAdapter(Context context, int resource, int textViewResourceId, List<AboutTeamVO> items) {
		super(context, resource, textViewResourceId, items);
	}

	public AboutTeamAdapter(Context context, int resource, int textViewResourceId, List<AboutTeamVO> items, View defaultImage) {
		super(context, resource, textViewResourceId, items, defaultImage);
	}

	public AboutTeamAdapter(Context context, int textViewResourceId, List<AboutTeamVO> items) {
		super(context, textViewResourceId, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is given; otherwise a new row is inflated with no
		// parent. Either way, every view below is overwritten so no values from the previous item
		// remain.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_about_team_layout1_cell, null);
		}
		
		AboutTeamVO item = items.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
		// A non-empty picture is loaded from its URL with 160 and 120 as the size arguments. An
		// empty or null one clears the view's background instead.
		if (!TextUtils.isEmpty(item.getPicture1())) {
			ImageHelper.setBitmapWithURL(imageView, item.getPicture1(), 160, 120);
		} else {
			imageView.setBackgroundDrawable(null);
		}
		TextView textViewName = (TextView) convertView.findViewById(R.id.textview_name);
		textViewName.setText(item.getTitle());
		
		TextView textViewJob = (TextView) convertView.findViewById(R.id.textview_job_tip);
		
		textViewJob.setText(item.getJobTitle());
		
		TextView textViewEmail = (TextView) convertView.findViewById(R.id.textview_email_tip);
		
		textViewEmail.setText(item.getDepartmentEmail());
		
		ImageView imageViewIcon = (ImageView) convertView.findViewById(R.id.imageView1);
		// The call icon is the same bundled asset on every row, fetched through LocalImageStore.
		imageViewIcon.setImageBitmap(LocalImageStore.getInstance().getBitmap(context ,"assets/projectinfo/www/css/team-btn-tel-01.png"));
		
		// The number rides on the icon's tag so that one shared listener, this adapter, can tell
		// which row's icon was clicked.
		imageViewIcon.setTag(item.getPhone());
		imageViewIcon.setOnClickListener(this);
		return convertView;
	}

	/**
	 * 拨打标签中保存的电话号码
	 */
	@Override
	public final void onClick(View view) {
		// Reads back the tag that getView stored and prefixes "tel:", so a tag of 12345 becomes
		// the URI tel:12345 for an ACTION_CALL intent started from the adapter's context.
		String phoneNum = view.getTag().toString();
		Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
		getContext().startActivity(dialIntent);
	}
}

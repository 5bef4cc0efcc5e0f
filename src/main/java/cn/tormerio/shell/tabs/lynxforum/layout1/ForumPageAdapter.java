/*
 * Binds each PageList in the base adapter's items to a forum row showing the section name, topic
 * count, reply count and a thumbnail. getView inflates a row the first time a position is asked
 * for and stores it in viewCache with a ForumItemHolder tag. On later calls it returns that same
 * cached row, so the convertView it is given is not used.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.vo.nh.ForumInfors.PageList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

/**
 * 应用模板1: ListView Adapter
 */
public final class ForumPageAdapter extends BaseListAdapter<PageList> {
	
	/**
	 * Maps list position to the row built for it; entries are only added, in getView, so each
	 * position keeps its own row.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	/**
	 * Instantiates a new forum list adapter.
	 * 
	 * @param pageListInfos
	 *            the info list
	 * @param context
	 *            context
	 */
	public ForumPageAdapter(List<PageList> pageListInfos, Context context) {
		super(pageListInfos, context);
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ForumItemHolder holder;
		View v;
		// An uncached position gets a fresh inflation; the holder is kept as the view's tag so the
		// else branch reaches the child views without findViewById.
		if (viewCache.get(position) == null) {
			v = LayoutInflater.from(context).inflate(R.layout.adapter_tabs__forum_layout1_view, null);
			holder  = new ForumItemHolder(ForumPageAdapter.this);
					
			holder.imageView = (ImageView) v.findViewById(R.id.imageView);
			holder.forumName = (TextView) v.findViewById(R.id.forumName);
			holder.titleNum = (TextView) v.findViewById(R.id.title_num);
			holder.postNum = (TextView) v.findViewById(R.id.post_num);
			viewCache.put(position, v);
			v.setTag(holder);
		} else {
			v = viewCache.get(position);
			holder = (ForumItemHolder) v.getTag();
		}
		PageList item = items.get(position);
        // An empty section name leaves the row's earlier text in place rather than clearing it.
        if(!TextUtils.isEmpty(item.getSectionName())){
        holder.forumName.setText(item.getSectionName());
        }
         holder.titleNum.setText(String.valueOf(item.getTopicCount()));
		 holder.postNum.setText(String.valueOf(item.getReplyCount()));    
		// 得到小图片
		if (!TextUtils.isEmpty(item.getPic())){
			String url = AppsUtils.dealImageURL(item.getPic(), 160, 120);
			ImageLoadHelper.imageload(context, holder.imageView, url);	
		}else{
			// With no picture only the background drawable is cleared.
			holder.imageView.setBackgroundDrawable(null);

		}
		return v;
	}

}

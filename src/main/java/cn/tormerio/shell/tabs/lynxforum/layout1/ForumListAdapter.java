/*
 * Builds the forum topic rows of a list: for each position it inflates or reuses a row view, then
 * fills it from the ForumListDetail at that position with the title, the filtered content, the
 * counts, the date, a pinned tag, a shortened author name and an avatar. Row views are held in
 * viewCache by position, and each view carries its ViewHolder as its tag so later calls skip
 * findViewById. When an item has no member, the app's own name and icon stand in for the author.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public final class ForumListAdapter extends BaseListAdapter<ForumListDetail> {
    /**
     * Maps a list position to the row view built for it; the view passed in by the list is not
     * used, so each position keeps its own view.
     */
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    ImageLoader imageLoader = ImageLoader.getInstance();

    public ForumListAdapter(List<ForumListDetail> list, Context context) {
        super(list, context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (viewCache.get(position) == null) {
            holder = new ViewHolder(this);
            // Inflated with a null parent, so the root layout parameters of the layout are not
            // applied from the list.
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_tabs_lynxforum_list_view, null);
            holder.image = (ImageView) view.findViewById(R.id.img);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.tag = (TextView) view.findViewById(R.id.tv_tag);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.content = (TextView) view.findViewById(R.id.tv_content);
            holder.watchCount = (TextView) view.findViewById(R.id.tv_watch);
            holder.date = (TextView) view.findViewById(R.id.tv_date);
            holder.commentCount = (TextView) view
                    .findViewById(R.id.tv_comment_num);

            viewCache.put(position, view);
            view.setTag(holder);
        } else {
            view = viewCache.get(position);
            holder = (ViewHolder) view.getTag();
        }
        AppsProjectInfo appInfo = AppsProjectInfo.getInstance(context);
        ForumListDetail listViewItem = items.get(position);
        // Each field is written only when non-empty, so an empty value leaves whatever text the
        // cached row already shows.
        if (!TextUtils.isEmpty(listViewItem.getTitle())) {
            holder.title.setText(listViewItem.getTitle());
        }
        if (!TextUtils.isEmpty(listViewItem.getContent())) {
            holder.content.setText(CommonUtils.filterHtmlTag(CommonUtils
                    .filterHtmlEncoding(listViewItem.getContent())));
        }
        if (!TextUtils.isEmpty(listViewItem.getReplyCount())) {
            holder.commentCount.setText(listViewItem.getReplyCount());
        }
        if (!TextUtils.isEmpty(listViewItem.getReadingTimes())) {
            holder.watchCount.setText(listViewItem.getReadingTimes());
        }
        if (!TextUtils.isEmpty(listViewItem.getCreateDate())) {
            holder.date.setText(listViewItem.getCreateDate());
        }
        boolean isTop = false;
        if (!TextUtils.isEmpty(listViewItem.getTop())) {
            // Boolean.parseBoolean is true only for "true" in any letter case, so values such as
            // "1" leave the tag hidden.
            isTop = Boolean.parseBoolean(listViewItem.getTop());
        }

        if (isTop) {
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        if (listViewItem.getMember() != null && !TextUtils.isEmpty(listViewItem.getMember().getSurname())) {
        	String name = listViewItem.getMember().getSurname();
        	int nameLength = name.length();
        	Log.d("lenyy", nameLength+"");
        	// Names over four characters are cut to three plus an ellipsis: a nine-letter surname
        	// shows as its first three letters and "...", while a four-letter one is shown whole.
        	if(nameLength>4){
        		name = name.substring(0, 3);
        		holder.name.setText(name+"...");
        	}else{
        		holder.name.setText(name);
        	}
            
        	
        } else if (listViewItem.getMember() == null) {
            // Without a member, the app name is shortened by the same rule; a member with an empty
            // surname takes neither path and keeps the row's previous name.
            String name = appInfo.getAppName();
        	int nameLength = name.length();
        	Log.d("lenyy", nameLength+"");
        	if(nameLength>4){
        		name = name.substring(0, 3);
        		holder.name.setText(name+"...");
        	}else{
        		holder.name.setText(name);
        	}
        	
        }
        // Avatar choice: no member gives the app icon, a member with a head portrait loads that
        // image, and a member without one gets the default image.
        if (listViewItem.getMember() == null) {
            holder.image.setBackgroundResource(R.drawable.icon);
        } else if (!TextUtils.isEmpty(listViewItem.getMember().getHeadPortrait())) {
            String url = AppsUtils.dealImageURL(listViewItem.getMember().getHeadPortrait(), 160, 120);
            try {
                // Loaded images are cached in memory and on disk, and info_default shows if
                // loading fails; any exception here is printed and the row is still returned.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnFail(R.drawable.info_default)
                        .cacheOnDisc(true)
                        .build();
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().displayImage(url, holder.image, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.image.setBackgroundResource(R.drawable.info_default);
        }
        return view;
    }
}

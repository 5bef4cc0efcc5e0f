/*
 * Binds list rows that each show two link items side by side: child 0 of a row's entry goes on the
 * left and child 1 on the right. A side is hidden and disabled when its entry is absent. Rows are
 * inflated once and their views are cached in a ViewHolder kept as the view's tag. Every bind
 * attaches fresh Left/RightItemClickListener instances carrying the row position, and these open
 * the link fragment. release empties and drops the data and context.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.vo.nh.PageListChildList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

/***
 * 列表适配器：每行显示左右两个链接项
 */
public final class SQLinkWebInfoTabLayout3Adapter extends
		ListDataAdapter<PageListChildList> {

	/**
	 * The owning fragment; the click listeners read its title info, rowList and navigationFragment
	 * through this reference.
	 */
	final SQLink_Web_Info_TabLayout3Fragment fragment;
	private AsyncImageLoader helper;
	private Context context2;

	/***
	 * 构造函数
	 * 
	 * @param fragment
	 *            所属的Fragment
	 * @param array
	 *            数据源
	 * @param context
	 *            上下文
	 */
	public SQLinkWebInfoTabLayout3Adapter(SQLink_Web_Info_TabLayout3Fragment fragment,
			ArrayList<PageListChildList> array, Context context) {
		super(array, context);
		this.fragment = fragment;
		this.context2 = context;
		this.helper = new AsyncImageLoader();
	}

	/**
	 * The body is empty, so calling this leaves items as it was.
	 */
	@Override
	public void setCount(ArrayList<PageListChildList> items) {
	}

	/**
	 * 重写方法 返回单个数据项
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
			// A new row is inflated and its views are looked up once into a holder; a recycled row
			// takes the holder back from its tag.
			if (convertView == null) {
				holder = new ViewHolder(this);
				convertView = LayoutInflater
						.from(context)
						.inflate(
								R.layout.adapter_tabs_sqlink_web_info_tab_layout1_view,
								null);
				holder.leftLayout = (LinearLayout) convertView
						.findViewById(R.id.sqlink_web_info_layout1_left);
				holder.leftImage = (ImageView) convertView
						.findViewById(R.id.sqlink_web_info_layout1_leftimg);
				holder.leftTitle = (TextView) convertView
						.findViewById(R.id.sqlink_web_info_layout1_lefttextview);
				holder.rightLayout = (LinearLayout) convertView
						.findViewById(R.id.sqlink_web_info_layout1_right);
				holder.rightImage = (ImageView) convertView
						.findViewById(R.id.sqlink_web_info_layout_rightimg);
			
				holder.rightTitle = (TextView) convertView
						.findViewById(R.id.sqlink_web_info_layout_righttext);
				
				convertView.setTag(holder);
			} else {
				 holder = (ViewHolder) convertView.getTag();
			}
		// Each branch below sets both the visibility and the enabled state of each side, because a
		// recycled view may still carry the state of the row it showed before.
		if(items!=null){
			if(position <items.size()){
				if(items.get(position).getPageChildList()!=null){
					if(items.get(position).getPageChildList().size()>0){
						if(items.get(position).getPageChildList().get(0)!=null){
							holder.leftLayout.setVisibility(View.VISIBLE);
							holder.leftLayout.setEnabled(true);
							holder.leftTitle.setText(items.get(position).getPageChildList().get(0).getTitle());
							
							// A non-null but empty picture URL clears the background but keeps the
							// image visible; a null URL also hides it.
							if(items.get(position).getPageChildList().get(0).getPicture1()!=null){
								String iconurl = items .get(position).getPageChildList().get(0).getPicture1();
								holder.leftImage.setVisibility(View.VISIBLE);
								
								if(!TextUtils.isEmpty(iconurl)){
									// Images are requested at 232 by 232.
									ImageHelper.setBitmapWithURL(holder.leftImage, iconurl,232,232);
								}else{
									holder.leftImage.setBackgroundDrawable(null);
								}
								holder.leftTitle.setText(items.get(position).getPageChildList().get(0).getTitle());
							}else{
								holder.leftImage.setBackgroundDrawable(null);
								holder.leftImage.setVisibility(View.INVISIBLE);
							}
							
						}else{
							holder.leftLayout.setVisibility(View.INVISIBLE);
							holder.leftLayout.setEnabled(false);
						}
					}else{
						holder.leftLayout.setVisibility(View.INVISIBLE);
						holder.leftLayout.setEnabled(false);
					}
				}else{
					holder.leftLayout.setVisibility(View.INVISIBLE);
					holder.leftLayout.setEnabled(false);
				}
				
				if(items.get(position).getPageChildList()!=null){
					// The right side needs at least two children, so a one-child row shows only
					// its left item.
					if(items.get(position).getPageChildList().size()>=2){
						if(items.get(position).getPageChildList().get(1)!=null){
							holder.rightLayout.setEnabled(true);
							holder.rightLayout.setVisibility(View.VISIBLE);
							holder.rightTitle.setText(items.get(position).getPageChildList().get(1).getTitle());
							// Unlike the left side, the right side shows its image only when the
							// URL is non-empty, and it also stores the URL as the image's tag.
							if(items.get(position).getPageChildList().get(1).getPicture1()!=null && !TextUtils.isEmpty(items.get(position).getPageChildList().get(1).getPicture1())){

								String iconurl =items.get(position).getPageChildList().get(1).getPicture1();
								holder.rightImage.setVisibility(View.VISIBLE);
								holder.rightImage.setTag(iconurl);
								
								ImageHelper.setBitmapWithURL(holder.rightImage, iconurl,232,232);
								holder.rightTitle.setText(items.get(position).getPageChildList().get(1).getTitle());
						}else{
							holder.rightImage.setBackgroundDrawable(null);
							holder.rightImage.setVisibility(View.INVISIBLE);
						}
						}else{
							holder.rightLayout.setVisibility(View.INVISIBLE);
							holder.rightLayout.setEnabled(false);
						}
					}else{
						holder.rightLayout.setVisibility(View.INVISIBLE);
						holder.rightLayout.setEnabled(false);
					}
				}else{
					holder.rightLayout.setVisibility(View.INVISIBLE);
					holder.rightLayout.setEnabled(false);
				}
			}
		}
			// Listeners are made anew on every bind, so a recycled view reports the position it
			// now shows rather than the one it was inflated for.
			holder.leftLayout.setOnClickListener(new LeftItemClickListener(this, position));
			holder.rightLayout.setOnClickListener(new RightItemClickListener(this, position));
		return convertView;
	}


	@Override
	public void release() {
		// The list is cleared and notified before the reference is dropped, so the list redraws
		// empty; after this, getView's items check skips all binding.
		if (null != items) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
}

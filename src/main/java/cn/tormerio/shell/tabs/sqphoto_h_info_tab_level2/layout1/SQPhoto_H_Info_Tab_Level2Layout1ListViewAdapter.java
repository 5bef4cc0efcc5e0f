/*
 * Adapter for the photo-info list. A row flagged first becomes an auto-scrolling banner ViewPager
 * built from its advertisement list, unless the adapter is in collect-folder mode. Every other row
 * shows a picture, a title and a description. The banner's page is kept in currentPosition and
 * mirrored to the dots and the title by onPageSelected. CarouselHandler advances it, and drag
 * state pauses or resumes that timer. Tapping a banner image sends an ACTION_VIEW intent for its
 * URL.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ShowPageClickCallback;
import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsSQViewPage;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专题信息项目适配器
 */
public class SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter extends ListDataAdapter<SQPageInfo> implements ViewPager.OnPageChangeListener, ShowPageClickCallback {

	// 缓存图片管理类
	private ImageLoader imageLoader = new ImageLoader();
	private TextView titleView;
	//轮播图片
	ArrayList<AppsImageView> imageViews; 	
	private AppsPageControl pageControl;
    private AppsShowPageAdapter pageAdapter;  	
	/**
	 * viewPager, titleView and pageControl point at the views of the banner row built most
	 * recently; CarouselHandler and the page callbacks act on them.
	 */
	AppsSQViewPage viewPager;
	/**
	 * The banner page shown. It survives a rebuild of the banner row, so the carousel resumes
	 * where it was.
	 */
	public int currentPosition = 0;
	private HashMap<String, Object> params = new HashMap<String, Object>();
	//==========缓存列表项的View==========
	HashMap<Integer,View> viewCache = new HashMap<Integer, View>();
	
	// 栏目模式收藏夹，隐藏Ad栏目
	private boolean isCollectFolder = false;
	private final int cellType = 1;
	
	final Handler scrollHandler = new CarouselHandler(this);
	
	public SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter(List<SQPageInfo> items, Context context) {
		super(items, context);
		imageViews = new ArrayList<AppsImageView>();
        pageAdapter = new AppsShowPageAdapter(context, imageViews);
        pageAdapter.setAppsShowImageViewListener(this);
	}

	@Override
	public void didClick(View view, int position) {
		try {
			String url;
			// The advertisement list is read from the first item, where the callbacks keep the
			// banner row; an out-of-range position ends in the catch below.
			if (items.size() > 0) {
				url = items.get(0).getAdvertisementList().get(position).getURL();
				if (!CommonUtils.stringIsEmpty(url) && !url.startsWith("https://")) {
					url = "http://" + url.replaceAll("http://", "");
				}
				LogUtils.e(" == SQPhoto_Info_Tab_Level2Layout1ListViewAdapter == ", url + " |");
				if (!CommonUtils.stringIsEmpty(url)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// get current list data
		final SQPageInfo data = items.get(position);
		View view = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// 如果是第一个位置，则显示AdType广告条
		if (data.isFirst() && !isCollectFolder) {
			view = inflater.inflate(R.layout.adapter_tabs_sqphoto_h_info_tab_level2_layout1_first_cell, null);
			view.setTag(data);
				viewPager = (AppsSQViewPage)view.findViewById(R.id.sqphoto_infor_viewPager);
				titleView = (TextView)view.findViewById(R.id.mbase_frist_textiew);
				viewPager.setOnPageChangeListener(this);
				viewPager.setOnTouchListener(new ParentTouchListener(this, parent));
				// 更改广告条的高度
				int viewPagerHeight = CommonUtils.fitScreenWidth(context, 4/3f);
				pageControl = (AppsPageControl)view.findViewById(R.id.sqphoto_infor_indicate);
				viewPager.getLayoutParams().height = viewPagerHeight;
			
			
			// 赋值
			if (data.getAdvertisementList() != null && data.getAdvertisementList().size() > 0) {
				// The image views are rebuilt from the current advertisement list each time the
				// banner row is bound, one view per entry.
				imageViews.clear();
				for (int i = 0; i < data.getAdvertisementList().size(); i++) {
					AppsImageView imgView = new AppsImageView(context);
					imgView.startLoadImage(data.getAdvertisementList().get(i).getPhotoimage());
					imageViews.add(imgView);
				}
				
			   viewPager.setAdapter(pageAdapter);
			   if (imageViews != null && imageViews.size() > 0) {
					pageControl.setPageSize(imageViews.size());
					pageControl.setCurrentPage(currentPosition);
					// A saved position past the end, such as 4 after the list shrank to 3 entries,
					// resets to 0. Only the in-range case starts the 2000 ms auto-scroll.
					if (currentPosition < data.getAdvertisementList().size()) {
							titleView.setText(data.getAdvertisementList().get(currentPosition).getTitle());//定位到title bar
							viewPager.setCurrentItem(currentPosition);
							scrollHandler.sendEmptyMessageDelayed(1, 2000);
					} else {
						currentPosition = 0;
							titleView.setText(data.getAdvertisementList().get(currentPosition).getTitle());//定位到title bar
							viewPager.setCurrentItem(currentPosition);
					}
				}
			}
		} else {
			// Non-banner rows are cached per position and used again only when the list also
			// passed a convertView; the cached view is returned instead of convertView.
			if (convertView != null && viewCache.get(position) != null) {
				view = viewCache.get(position);
			}else{
				view = inflater.inflate(R.layout.adapter_tabs_sqphoto_h_info_tab_level2_layout1_cell, null);
				viewCache.put(position, view);
			}
			
			view.setTag(data);

			ImageView imageView1;
			TextView titleText, descText;
			
			imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			titleText = (TextView) view.findViewById(R.id.textview_title);
			descText = (TextView) view.findViewById(R.id.textview_desc);
			
			String image = data.getPicture1();
			ImageView imageView = imageView1;

			if (image != null && !image.equals("")) {
				// The view is tagged with its position, and the image is requested at 160 by 120
				// dp converted to pixels.
				imageView.setTag(new Integer(position));
				imageLoader.synLimitedSizeImage(context, image, DisplayUtils.dip2px(context, 160),
						DisplayUtils.dip2px(context, 120), position, imageView, true, new ImageLoadedListener(this));
			} else {
				// Clearing the background keeps a reused cached view from showing an earlier
				// picture when this row has none.
				imageView.setBackgroundDrawable(null);
			}
			
			titleText.setText(data.getTitle());
			descText.setText(data.getBriefDescription());
		}

		return view;
	}

	/**
	 * Drops any pending carousel message, which stops auto-scroll until the banner is bound again
	 * or a drag settles.
	 */
	public void removeViewPager(){
		scrollHandler.removeMessages(1);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// State 2 is ViewPager settling after a drag or fling, so the timer restarts at 2000 ms.
		// State 1 is a user drag, which pauses the timer so the banner does not jump mid-touch.
		if(state == 2){
			scrollHandler.removeMessages(1);
			scrollHandler.sendEmptyMessageDelayed(1, 2000);
		}else if (state == 1){
			scrollHandler.removeMessages(1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		//设置当前位置与滚动小点的一致
		if (pageControl != null) {
			pageControl.setCurrentPage(position);
		}
		currentPosition = position;
		// The bounds check skips the title update when the position lies beyond the first item's
		// advertisement list, for example after that list shrank.
		if (titleView != null && items.get(0).getAdvertisementList().size() > 0 && 
			currentPosition < items.get(0).getAdvertisementList().size()) {
			titleView.setText(items.get(0).getAdvertisementList().get(position).getTitle());
		}
	}
	
	public void setIsCollectFolder(boolean isCollectFolder) {
		this.isCollectFolder = isCollectFolder;
	}
}

/*
 * Shows one branch's detail page: a picture carousel, a short text description and four facility
 * icons, all taken from the CarMemberPageinfoVO passed in the arguments under
 * "carMemberPageinfoVO". onCreateView reads that object, builds the empty URL and image-view lists
 * and the pager adapter, and then initView fills them. The adapter shares the imageViews list, so
 * images added later appear once the adapter is notified. Page changes move the AppsPageControl
 * indicator, and resuming returns to the first picture.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.CarMemberPageinfoVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;

// 会员卡内页
public class CardNoLayout1CompanyDetilFragment extends AppsRootFragment implements OnPageChangeListener,OnClickListener{
	private ViewPager viewPager;
	private ArrayList<AppsFitnessImageView> imageViews;
	private ArrayList<String> picUrls;
	private CarMemberPageinfoVO pageInfo;
	private CardNoLayout1CompanyDetilAdapter adapter;
	private AppsPageControl pageControl;
	private HashMap<String, Object> params = new HashMap<String, Object>();
	private Context context;
	private ImageView backButton;
	private ImageView vipIcon;
	private ImageView wifiIcon;
	private ImageView parkIcon;
	private ImageView wcIcon;
	private TextView contentText;
	private RelativeLayout bottomContent;
	
	/**
	 * Looks up the views and wires the listeners, then fills them from pageInfo. It needs picUrls,
	 * imageViews, adapter and context already set, which onCreateView does first.
	 */
	public void initView(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.car_no_viewPager);
		pageControl = (AppsPageControl) view
				.findViewById(R.id.indicate_linearlayou);
		backButton = (ImageView) view
				.findViewById(R.id.back_select);
		backButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		contentText = (TextView) view.findViewById(R.id.content_text);
		contentText.setSelected(true);
		vipIcon = (ImageView) view.findViewById(R.id.image_vip);
		wifiIcon = (ImageView) view.findViewById(R.id.image_wifi);
		parkIcon = (ImageView) view.findViewById(R.id.image_stop);
		wcIcon = (ImageView) view.findViewById(R.id.image_wc);
		bottomContent = (RelativeLayout) view.findViewById(R.id.bottom_content);
		// The bottom area is sized from the screen width, not from the layout: a screen 1080 px
		// wide gives (int)(1080 × 0.525) = 567 px high.
		int height = (int)((float)AppsFragmentContainerActivity.screenWidth * 0.525f);
		bottomContent.getLayoutParams().height = height;
		
		if (pageInfo != null) {
			if (!TextUtils.isEmpty(pageInfo.getShortDescription())) {
				// HTML entities are filtered first, and tags only if anything remains. An empty
				// description leaves the layout's own text untouched.
				String desc = CommonUtils.filterHtmlEncoding(pageInfo.getShortDescription());
				if(!TextUtils.isEmpty(desc)){
					desc = CommonUtils.filterHtmlTag(desc);
				}
				contentText.setText(desc);
			}

			// Each flag picks one of two drawables for its icon; the vip icon follows
			// isHaveTakeway.
			if (pageInfo.isHaveTakeway()) {
				vipIcon.setBackgroundResource(R.drawable.icon_atm);
			} else {
				vipIcon.setBackgroundResource(R.drawable.icon_atm2);
			}
			if (pageInfo.isHaveWifi()) {
				wifiIcon.setBackgroundResource(R.drawable.icon_wifi);
			} else {
				wifiIcon.setBackgroundResource(R.drawable.icon_wifi2);
			}
			if (pageInfo.isHaveCarpark()) {
				parkIcon.setBackgroundResource(R.drawable.icon_park);
			} else {
				parkIcon.setBackgroundResource(R.drawable.icon_park2);
			}
			if (pageInfo.isHaveWC()) {
				wcIcon.setBackgroundResource(R.drawable.icon_toilet);
			} else {
				wcIcon.setBackgroundResource(R.drawable.icon_toilet2);
			}

			// Only non-empty pictures are kept, in order from pic1 to pic8, so the carousel has
			// between zero and eight pages. With pic2 empty and the rest set, picUrls holds seven
			// URLs.
			if (!TextUtils.isEmpty(pageInfo.getPic1())) {
				picUrls.add(pageInfo.getPic1());
			}
			if (!TextUtils.isEmpty(pageInfo.getPic2())) {
				picUrls.add(pageInfo.getPic2());
			}
			if (!TextUtils.isEmpty(pageInfo.getPic3())) {
				picUrls.add(pageInfo.getPic3());
			}
			if (!TextUtils.isEmpty(pageInfo.getPic4())) {
				picUrls.add(pageInfo.getPic4());
			}
			if (!TextUtils.isEmpty(pageInfo.getPic5())) {
				picUrls.add(pageInfo.getPic5());
			}
			if (!TextUtils.isEmpty(pageInfo.getPic6())) {
				picUrls.add(pageInfo.getPic6());
			}
			if (!TextUtils.isEmpty(pageInfo.getPic7())) {
				picUrls.add(pageInfo.getPic7());
			}
			if (!TextUtils.isEmpty(pageInfo.getPic8())) {
				picUrls.add(pageInfo.getPic8());
			}

		}
 
		if(picUrls != null && picUrls.size() > 0){
			for(int i=0;i<picUrls.size();i++){
				// One view is made per URL, and each starts its image load with its index in
				// picUrls and the shared params map.
				AppsFitnessImageView imageView = new AppsFitnessImageView(context);
				 imageView.startReSizeLoadImageForHp1415(picUrls
				 		.get(i),i ,true,params);
				imageViews.add(imageView);
			}
		}
		 adapter.notifyDataSetChanged();
		 adapter.setCount(imageViews);
		// With no pictures the page control is given size zero and the pager stays empty.
		pageControl.setPageSize(picUrls.size());
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_select:
			navigationFragment.pop();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewGroup = inflater.inflate(
				R.layout.fragment_tabs_cardno_layout1_detil_companyfragment,
				container, false);
		pageInfo = (CarMemberPageinfoVO) getArguments().get("carMemberPageinfoVO");
		picUrls = new ArrayList<String>();
		imageViews = new ArrayList<AppsFitnessImageView>();
		context = this.getActivity();
		adapter = new CardNoLayout1CompanyDetilAdapter(this.getActivity(),imageViews);
		initView(viewGroup);
		return viewGroup;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the indicator in step with the pager's selected page.
		pageControl.setCurrentPage(position);
	}

	@Override
	public void onResume() {
		// Every resume with pictures restarts at the first page, in both the pager and the
		// indicator.
		if(picUrls!=null && picUrls.size()>0){
			viewPager.setCurrentItem(0);
			pageControl.setCurrentPage(0);
		}
		super.onResume();
		/* 隐藏栏目主导航栏 */
		this.showNavigationBar(false);
	}
	
	

}

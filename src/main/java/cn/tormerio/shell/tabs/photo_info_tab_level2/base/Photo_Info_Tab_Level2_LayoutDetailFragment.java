/*
 * Detail screen for one photo-info item: it inflates the detail layout, reads a PageInfo and a
 * show_price flag from its arguments, and fills in the title, an optional rating and price
 * section, and an HTML description shown in a WebView.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 图文资详情界面
 */
public class Photo_Info_Tab_Level2_LayoutDetailFragment extends AppsNormalFragment {
	
	/**上下文**/
	private Context  activity;
	
	
	/**
	 * Passes the parent fragment and the container id through to AppsNormalFragment.
	 */
	public Photo_Info_Tab_Level2_LayoutDetailFragment(AppsRootFragment parentFragment, int containerId){
		super(parentFragment, containerId);
	}
	
	public void initView(View view){
		
		// The arguments must hold a PageInfo under pageinfo, because its title is read without a
		// null check.
		PageInfo pageInfo = (PageInfo)getArguments().getSerializable("pageinfo");
 		boolean  showPriceView=getArguments().getBoolean("show_price");
        TextView title_text = (TextView)view.findViewById(R.id.textview_title);
        title_text.setText(pageInfo.getTitle());
		
        if(pageInfo.getPicture1() != null){
        	String picturePath = pageInfo.getPicture1().trim();
        }
		
		ViewGroup priceView=(ViewGroup)view.findViewById(R.id.priceview);
		// The price section is made visible only when show_price is true; otherwise it keeps the
		// visibility set in the layout.
		if(showPriceView==true){
		     priceView.setVisibility(View.VISIBLE);
			 AppsRatingView  ratingView=(AppsRatingView)priceView.findViewById(R.id.ratingview);
			 ratingView.setRating(pageInfo.getRating1());
			 
			 TextView priceText=(TextView)priceView.findViewById(R.id.textivew_price);
			 priceText.setText(pageInfo.getPrice());
		}
		
		// description
		WebView  webView = (WebView)view.findViewById(R.id.myshow_description);
		// The detail description is loaded into the WebView as UTF-8 HTML.
		webView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");	
	}
	
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			getActivity().findViewById(R.id.sharedButton);
			
			View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_base_detail, container, false);
			activity=getActivity();
			initView(view);
	        return view;
	    }
}

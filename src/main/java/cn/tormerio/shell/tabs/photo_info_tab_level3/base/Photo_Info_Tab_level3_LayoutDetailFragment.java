/*
 * Detail screen for one item: it reads a PageInfo and a show_price flag from the fragment
 * arguments, fills in the title, optionally the rating and price, and renders the item's HTML
 * description in a WebView. onCreateView inflates the layout and passes the root to initView, so
 * the arguments must be set before the fragment is shown.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.annotation.SuppressLint;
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

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_level3_LayoutDetailFragment extends AppsNormalFragment{
	private Context context;


	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_level3_LayoutDetailFragment(AppsRootFragment f, int containerId) {
		super(f, containerId);
	}

	public void initView(View root) {

		// Bundle.getBoolean returns false when show_price is absent, which keeps the price and
		// rating hidden.
		PageInfo page=(PageInfo) getArguments().getSerializable("pageinfo");
		boolean show_pc=getArguments().getBoolean("show_price");
		
		TextView title=(TextView) root.findViewById(R.id.textview_title);
		title.setText(page.getTitle());
		
		String picturestr=page.getPicture1();
		if(picturestr !=null){
			picturestr=picturestr.trim();
		}
		 
		ViewGroup price_rating_view = (ViewGroup) root.findViewById(R.id.priceview);
		// When the flag is false the price view keeps whatever visibility the layout gives it.
		if(show_pc){ //显示价格评分控件
			
			price_rating_view.setVisibility(View.VISIBLE);
			AppsRatingView mRatingView = (AppsRatingView)  //评分
					price_rating_view.findViewById(R.id.ratingview);  
			mRatingView.setRating(page.getRating1());
			
			TextView textivew_price = (TextView) price_rating_view.findViewById(R.id.textivew_price); //价格
			textivew_price.setText(page.getPrice());
		}
	
		WebView webView=(WebView) root.findViewById(R.id.myshow_description);
		// The description is loaded as UTF-8 HTML with an empty base URL and an empty history URL.
		webView.loadDataWithBaseURL("", page.getDetailDescription(), "text/html", "UTF-8","");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rightbutton =getActivity().findViewById(R.id.sharedButton);
		View root=inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level3_base_detail,
				container,false);
		context = getActivity();
		initView(root);
		return root;
	}

}

/*
 * Shows one list item's detail from a PageInfo passed in the fragment arguments: the title in a
 * TextView, an optional rating-and-price block, and the detail description as HTML in a WebView.
 * onCreateView inflates the layout and hands it to initView, which does all the binding, so
 * nothing here fetches data.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.base;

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
public class Photo_Info_Tab_LayoutDetailFragment extends AppsNormalFragment {
	
	private Context context;
	
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_LayoutDetailFragment(AppsRootFragment parent, int containerId) {
		super(parent, containerId);
	}

	public void initView(View v) {
		// The arguments must hold a PageInfo under "pageinfo" and may hold "show_price". The base
		// list fragment's default item click supplies "pageinfo", and when no subclass adds
		// "show_price" through onPutArguments, getBoolean yields false.
		PageInfo pageInfo = (PageInfo) getArguments().getSerializable("pageinfo");
		boolean showPrice = getArguments().getBoolean("show_price");
		TextView mycell_title = (TextView) v.findViewById(R.id.textview_title);
		mycell_title.setText(pageInfo.getTitle());
		String mycell_info = pageInfo.getPicture1();
		if (mycell_info != null && mycell_info.trim().length() > 0) {
		}
		
		ViewGroup vPriceView = (ViewGroup)v.findViewById(R.id.priceview);
		// With the flag off, the price block keeps whatever visibility the layout gives it.
		if(showPrice) {
			vPriceView.setVisibility(View.VISIBLE);
			((AppsRatingView)vPriceView.findViewById(R.id.ratingview)).setRating(pageInfo.getRating1());
			((TextView)vPriceView.findViewById(R.id.textivew_price)).setText(pageInfo.getPrice());
		}
		
		// myshow_description is webview
		WebView myshow_description = (WebView) v.findViewById(R.id.myshow_description);
		// An empty base URL with the HTML MIME type and UTF-8 makes the WebView render the
		// description string itself as a page.
		myshow_description.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View shareButton = getActivity().findViewById(R.id.sharedButton);
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_base_detail, container, false);
		context = getActivity();
		initView(rootView);
		return rootView;
	}
}

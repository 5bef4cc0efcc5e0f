/*
 * Shows one gallery entry's detail screen from the fragment arguments: onCreateView inflates the
 * layout and hands it to initView, which fills the title, shows the rating and price row when
 * asked to, and renders the HTML description in a WebView. The arguments must be set before the
 * view is created, since initView reads them directly.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.base;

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

/**
 * The only constructor takes the root fragment and a container id; the annotation silences Android
 * lint's ValidFragment check, which expects a public no-argument constructor so the framework can
 * recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class Photo_Gallery_Level2_LayoutDetail_Content_Fragment extends AppsNormalFragment {
	private Context context;

	@SuppressLint("ValidFragment")
	public Photo_Gallery_Level2_LayoutDetail_Content_Fragment(AppsRootFragment root, int containerId) {
		super(root, containerId);
	}

	public void initView(View rootView) {

		// The entry is read from the "pageinfo" key, which openDetail in the list fragment fills
		// before pushing this fragment.
		PageInfo Itemhead = (PageInfo) getArguments().getSerializable("pageinfo");
		// Bundle.getBoolean returns false when the key is absent, so without a "show_price" entry
		// the price row keeps the visibility set in the layout.
		boolean isShowPrice = getArguments().getBoolean("show_price");
		// 设置显示标题
		TextView showtitle = (TextView) rootView.findViewById(R.id.textview_title);
		showtitle.setText(Itemhead.getTitle());
		if (Itemhead.getPicture1() != null && Itemhead.getPicture1().trim().length() > 0) {
		}
		//显示评分和价格
		ViewGroup priceview = (ViewGroup) rootView.findViewById(R.id.priceview);
		if (isShowPrice) {
			priceview.setVisibility(View.VISIBLE);
			AppsRatingView ratingview = (AppsRatingView) priceview.findViewById(R.id.ratingview);
			ratingview.setRating(Itemhead.getRating1());
			TextView showprice = (TextView) priceview.findViewById(R.id.textivew_price);
			showprice.setText(Itemhead.getPrice());
		}
		// 初始化详情描述
		// 用webview的方法来进行
		WebView showdetaildesc = (WebView) rootView.findViewById(R.id.myshow_description);
		// The description is passed as an HTML string with an empty base URL and history URL,
		// decoded as UTF-8.
		showdetaildesc.loadDataWithBaseURL("", Itemhead.getDetailDescription(), "text/html", "UTF-8", "");
	}

	/***************************** 
	 * 
	 * 生命周期方法重写 
	 ******************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().findViewById(R.id.sharedButton);
		View rootView;
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_base_content, container, false);
		context = getActivity();
		// 初始化布局组件
		initView(rootView);
		return rootView;
	}
}

/*
 * Builds a home page with a logo, a background and five labelled navigation slots, each opening
 * the tab at the same position in fragmentList. onCreateView reads the server address, then
 * initView styles the views and wires the clicks. After that, initData posts a home page request
 * whose reply is parsed into mHomePageinfor. select pushes the chosen tab and keeps the More
 * fragment, and sendDirect reuses select to reach a tab by index, forwarding tabs past the fifth
 * slot to that More fragment.
 */
package cn.tormerio.shell.home_page.layout2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Home_PageLayout2Fragment extends AppsRootFragment implements View.OnClickListener,
		HttpRequestListener, LoadingCancelListener {

	/**
	 * Created lazily in initData and reused for later requests; this fragment listens for its
	 * replies.
	 */
	HttpRequester request;
	private String customizedTabId;

	protected LoadingDialog loadingDialog;
	private Context mContext;

	private String ServerUrL;
	private HomePageinfor mHomePageinfor;
	private ImageView back_img;
	private String logoImageUrl = "";// logo地址
	private RelativeLayout homePageBgLayout;
	/**
	 * Set only by select when the pushed tab's sysTabName is "More". sendDirect and
	 * MoreFragmentSendTask cast it to AppsMoreFragment, so they rely on that tab having been
	 * opened first.
	 */
	AppsRootFragment moreFragment;

	public Home_PageLayout2Fragment() {
	}

	public Home_PageLayout2Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	/**
	 * 按屏幕适配logo的宽度和高度。
	 */
	public void fitSreemSize(Bitmap bitmap) {
		// The width is the first value from fitting a 230 by 60 size to the screen. The height is
		// the second value from a second fit that starts from that scaled width.
		int imageWidth = 230;
		int[] sizeArrayLogo = CommonUtils.fitSize(getActivity(), (float) imageWidth, 60);
		int imageWidthLimit = sizeArrayLogo[0];
		int[] LimitLogoSize = CommonUtils.fitSize(getActivity(), imageWidthLimit, 60);
		int imageHighLimitLogo = LimitLogoSize[1];
		/**
		 * 控件的大小
		 */
		LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) back_img
				.getLayoutParams();
		// The cast above needs back_img's parent to be a LinearLayout. The bitmap only decides, in
		// initView, whether this method runs at all.
		imageLayoutParams.width = imageWidthLimit;
		imageLayoutParams.height = imageHighLimitLogo;
		back_img.setLayoutParams(imageLayoutParams);
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request only closes the dialog, and mHomePageinfor keeps whatever it held
		// before.
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String data) {
		
		onCancelLoadingDialog();
		JSONObject sub = AppsUtils.subStringToJSONObject(data);
		// A reply that yields no JSON object leaves mHomePageinfor unchanged.
		if (sub != null) {
			mHomePageinfor = AppsUtils.jsonPasonHomePage(sub);
		}

	}

	public void initData() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		// Sends the tab's id plus a fixed jsoncallback name to tabs_getHomePage.action. ServerUrL
		// must already be set, which onCreateView does before calling this.
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		StringBuffer url = new StringBuffer();
		url.append(ServerUrL);
		url.append("/Apps123/tabs_getHomePage.action");
		request.post(this, url.toString(), params);
	}

	public void initView(View contentvView) {
		mContext = getActivity();

		// 背景色
		homePageBgLayout = (RelativeLayout) contentvView.findViewById(R.id.homePageBgLayout);
		BitmapDrawable bd = new BitmapDrawable(AppsDataInfo.getInstance(getActivity())
				.getHomepageBackground());
		homePageBgLayout.setBackgroundDrawable(bd);
        // The dialog is created here, before initData runs, so the reply handlers normally find it
        // non-null.
        loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(getActivity())
				.getAllTabList();

		back_img = (ImageView) contentvView.findViewById(R.id.image_view_logo);
		Bitmap bmpLogo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if (bmpLogo != null) {
			fitSreemSize(bmpLogo);
			BitmapDrawable drawable = new BitmapDrawable(bmpLogo);
			back_img.setBackgroundDrawable(drawable);
		}
		LinearLayout h2 = (LinearLayout) contentvView.findViewById(R.id.homepage2);
		Bitmap bmpMenu = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if (bmpMenu != null) {
			BitmapDrawable drawable = new BitmapDrawable(bmpMenu);
			h2.setBackgroundDrawable(drawable);
		}
		// 设置首页导航的文字颜色
		String color = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity())
				.getHomePageTextColor());
		TextView hp21 = (TextView) contentvView.findViewById(R.id.homepage2_company);
		// Color.parseColor throws on a string it cannot read, so each label gets its own try. A
		// bad value leaves that label's default color.
		try {
			hp21.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		TextView hp22 = (TextView) contentvView.findViewById(R.id.homepage2_rec);
		try {
			hp22.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		TextView hp23 = (TextView) contentvView.findViewById(R.id.homepage2_list);
		try {
			hp23.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		TextView hp24 = (TextView) contentvView.findViewById(R.id.homepage2_class);
		try {
			hp24.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		TextView hp25 = (TextView) contentvView.findViewById(R.id.homepage2_more);
		try {
			hp25.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		// When text is shown, the first five home page tabs title the five labels in order. With
		// three tabs, for example, only the first three labels change and the last two keep their
		// layout text.
		if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {
			final List<AppsFragmentInfo> homePageTabs = AppsDataInfo.getInstance(getActivity())
					.getHomePageTabList();
			if (homePageTabs.size() > 0) {
				hp21.setText(homePageTabs.get(0).getTitle());
			}
			if (homePageTabs.size() > 1) {
				hp22.setText(homePageTabs.get(1).getTitle());
			}
			if (homePageTabs.size() > 2) {
				hp23.setText(homePageTabs.get(2).getTitle());
			}
			if (homePageTabs.size() > 3) {
				hp24.setText(homePageTabs.get(3).getTitle());
			}
			if (homePageTabs.size() > 4) {
				hp25.setText(homePageTabs.get(4).getTitle());
			}
		}

		// These five click areas map to indexes 0 to 4 in onClick.
		contentvView.findViewById(R.id.homepage2_nar1).setOnClickListener(this);
		contentvView.findViewById(R.id.homepage2_nar2).setOnClickListener(this);
		contentvView.findViewById(R.id.homepage2_nar3).setOnClickListener(this);
		contentvView.findViewById(R.id.homepage2_nar4).setOnClickListener(this);
		contentvView.findViewById(R.id.homepage2_nar5).setOnClickListener(this);

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homepage2_nar1:
			select(0);
			break;
		case R.id.homepage2_nar2:
			select(1);
			break;
		case R.id.homepage2_nar3:
			select(2);
			break;
		case R.id.homepage2_nar4:
			select(3);
			break;
		case R.id.homepage2_nar5:
			select(4);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contentvView = inflater.inflate(R.layout.fragment_home_page_layout2, container, false);
		customizedTabId = fragmentInfo.getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initView(contentvView);
		initData();
		return contentvView;
	}

	@Override
	public void select(int nar) {

		// An index past the end of fragmentList does nothing; with four tabs, select(4) is
		// ignored.
		if (nar <= fragmentList.size() - 1) {
			AppsFragmentInfo info = fragmentList.get(nar);
		
			// When LogOutJumpToMember returns true, that call has handled the tap and nothing is
			// pushed.
			if (info != null && AppsUtils.LogOutJumpToMember(getActivity(), info)) {
				
			} else {
				// For a logged-in user, a card-number tab is replaced by the member tab and
				// flagged as coming from the card number. The flag travels to the pushed fragment
				// in the bundle.
				if (info != null && AppsUtils.EnterCarNo(mContext, info) && AppsUtils.isLogin(mContext)) {
					info = AppsUtils.getMemberAppsFragmentInfo(getActivity());
					info.setFromCardNo(true);
				}
				else
				{
					info.setFromCardNo(false);
				}
				Bundle bundle = new Bundle();
				bundle.putString("fragment", info.getClassName());
				bundle.putString("customizedTabId", info.getCustomizeTabId());
				bundle.putString("sysTabName", info.getSysTabName());
				bundle.putString("homePage", info.getHomePage());
				bundle.putString("title", info.getTitle());
				bundle.putInt("index", info.getIndex());
				bundle.putBoolean("isFromCardNo", info.isFromCardNo());
				// The More fragment is kept so that later direct jumps can be forwarded to it.
				if (info.getSysTabName().equals("More")) {
					moreFragment = (AppsRootFragment) super.pushNext(info.getClassName(), true,
							bundle);
				} else {
					super.pushNext(info.getClassName(), true, bundle);
				}
			}
		}

	}
	@Override
	public void sendDirect(String tabId, int index, boolean needJump) {
		
		// Without a jump nothing is pushed. Only an index above 4, with more than five tabs, is
		// passed on to the More fragment that is already open.
		if (!needJump)
		{
			if (index > 4 && fragmentList.size() > 5)
			{
				((AppsMoreFragment) moreFragment).sendDirect(tabId, needJump);
			}
		} else
		{
			// Example with seven tabs: index 6 opens slot 4 (More) and forwards the tab id 50 ms
			// later, while index 2 simply selects slot 2. With exactly five tabs, index 4 selects
			// the fifth tab itself.
			if (fragmentList.size() > index)
			{
				if (index >= 4 && fragmentList.size() > 5)
				{
					// 下面导航显示更多
					select(4);
					// The Handler runs the forwarding on the current thread's looper, after
					// select(4) has stored moreFragment.
					new Handler().postDelayed(new MoreFragmentSendTask(this, tabId, needJump), 50);
				} else
				{
					select(index);
				}
			} 
		}
	}
}

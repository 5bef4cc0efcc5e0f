/*
 * Home page fragment that fills its view from AppsDataInfo (logo, background, menu background, six
 * labels and six icons) and turns taps on six bars into opening the tab at the same position in
 * fragmentList. onCreateView sets up context, adapter and server address, then calls initViews and
 * initData in that order; initData's post comes back through httpRequestDidFinish or
 * httpRequestDidFail, which close the loading dialog, and a parsed response goes into
 * mHomePageinfor. select builds a Bundle from the chosen tab and pushes it, keeping the pushed
 * fragment in moreFragment when the tab is "More". sendDirect routes an index either straight to
 * select or through the More tab, which it reaches via SendDirectRunnable.
 */
package cn.tormerio.shell.home_page.layout9;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsPageShowAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lint's fragment check is silenced because the class also has a constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout9Fragment extends AppsRootFragment implements
		View.OnClickListener, PageClickCallback, HttpRequestListener,
		LoadingCancelListener {
	private RelativeLayout mRelativeLayoutBg;
	protected LoadingDialog loadingDialog;
	private LinearLayout mRelativeLayout;
	private ViewPager viewPager;
	private AppsPageControl appsPageControl;
	private ImageView back_img;
	private AppsPageShowAdapter mAppsPageShowAdapter;
	private ArrayList<AppsImageView> AppsImageViewList;
	private Context mContext;
	private String logoImageUrl = "";
	private final int PAGE_SHOW=1;
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	ArrayList<String> picArry = new ArrayList<String>();
	/**
	 * Read in onCreateView before initData runs, because initData appends the action path to it.
	 */
	private String ServerUrL;
	private ArrayList<String> dataSource = new ArrayList<String>();
	private HomePageinfor mHomePageinfor;
	HttpRequester request;
	/**
	 * Assigned only when select pushes a tab whose sysTabName is "More". sendDirect (with flag
	 * false) and SendDirectRunnable cast it to AppsMoreFragment, so it stays null until that tab
	 * has been opened.
	 */
	AppsRootFragment moreFragment;

	public Home_PageLayout9Fragment() {
		super();
	}

	/**
	 * Used by the host activity to give the fragment its activity and the container it is pushed
	 * into.
	 */
	public Home_PageLayout9Fragment(AppsFragmentActivity context, int containerId) {
		super(context, containerId);

	}

	/**
	 * Taps reported by the page-show adapter arrive here and cause no action.
	 */
	@Override
	public void didClick(View uiviewController, int index) {
	};

	// 计算适配图片大小
	public void fitSreemSize(Bitmap bitmap) {
		// The width is the first value CommonUtils.fitSize returns for a 230 by 60 size. The
		// height is the second value from a second call that is given that width with the same
		// height of 60.
		int[] sizea = CommonUtils.fitSize(getActivity(), 230.0F, 60.0F);
		int[] sizeb = CommonUtils.fitSize(getActivity(), sizea[0], 60.0F);
		// The cast needs back_img's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) back_img
				.getLayoutParams();
		lp.width = sizea[0];
		lp.height = sizeb[1];
		back_img.setLayoutParams(lp);
	}


	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// On failure only the dialog is closed, and mHomePageinfor keeps whatever value it had
		// before.
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester,
			String url, String responseBody) {
		onCancelLoadingDialog();
		// When AppsUtils.subStringToJSONObject yields null, nothing is parsed and mHomePageinfor
		// is left unchanged.
		JSONObject jobj = AppsUtils.subStringToJSONObject(responseBody);
		if (jobj != null) {
			mHomePageinfor = AppsUtils.jsonPasonHomePage(jobj);
		}
	}

	/**
	 * One HttpRequester is created on first use and reused on later calls. Passing this as the
	 * listener sends the result to httpRequestDidFinish or httpRequestDidFail. fragmentInfo and
	 * ServerUrL must already be set.
	 */
	public void initData() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		StringBuffer sb = new StringBuffer();
		sb.append(ServerUrL).append("/Apps123/tabs_getHomePage.action");
		// The dialog is shown only when one has been assigned, matching the null check in
		// onCreancelLoadingDialog's dismiss.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, sb.toString(), params);
	}

	public void initViews(View mainView) {

		back_img = (ImageView) mainView.findViewById(R.id.image_view_logo);
		Bitmap logo = AppsDataInfo.getInstance(mContext)
				.getHomepageLayoutLogo();
		// The logo view is resized and filled only when a logo bitmap exists; otherwise it keeps
		// its layout size.
		if (logo != null) {
			this.fitSreemSize(logo);
			back_img.setBackgroundDrawable(new BitmapDrawable(logo));
		}

		mRelativeLayoutBg = (RelativeLayout) mainView
				.findViewById(R.id.homepage9_bg);
		// Unlike the logo and the menu background, the page background is applied without a null
		// check.
		mRelativeLayoutBg.setBackgroundDrawable(new BitmapDrawable(
				AppsDataInfo.getInstance(getActivity())
						.getHomepageBackground()));
		mRelativeLayout = (LinearLayout) mainView
				.findViewById(R.id.homepage9_icon_relative);
		Bitmap lin = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if (lin != null) {
			mRelativeLayout.setBackgroundDrawable(new BitmapDrawable(lin));
		}
		List< AppsFragmentInfo > tabList = AppsDataInfo
				.getInstance(getActivity()).getAllTabList();
		String mTextColor = AppsDataInfo.getInstance(getActivity())
				.getHomePageTextColor();
		// The configured color string goes through CommonUtils.getTextColor before
		// Color.parseColor.
		mTextColor = CommonUtils.getTextColor(mTextColor);
		TextView mTextView1 = (TextView) mainView
				.findViewById(R.id.homepage9_textView_aboutour1);
		// Color.parseColor throws on a string it cannot parse. Each label catches that on its own,
		// so a bad color leaves that label with its layout default and the method carries on.
		try {
			mTextView1.setTextColor(Color.parseColor(mTextColor));
		} catch (Exception e) {

		}

		TextView mTextView2 = (TextView) mainView
				.findViewById(R.id.homepage9_textView_aboutour2);
		try {
			mTextView2.setTextColor(Color.parseColor(mTextColor));
		} catch (Exception e) {

		}

		TextView mTextView3 = (TextView) mainView
				.findViewById(R.id.homepage9_textView_aboutour3);
		try {
			mTextView3.setTextColor(Color.parseColor(mTextColor));
		} catch (Exception e) {

		}

		TextView mTextView4 = (TextView) mainView
				.findViewById(R.id.homepage9_textView_aboutour4);
		try {
			mTextView4.setTextColor(Color.parseColor(mTextColor));
		} catch (Exception e) {

		}
		TextView mTextView5 = (TextView) mainView
				.findViewById(R.id.homepage9_textView_aboutour5);
		try {
			mTextView5.setTextColor(Color.parseColor(mTextColor));
		} catch (Exception e) {

		}
		TextView mTextView6 = (TextView) mainView
				.findViewById(R.id.homepage9_textView_aboutour6);
		try {
			mTextView6.setTextColor(Color.parseColor(mTextColor));
		} catch (Exception e) {

		}
		// Label n gets the title of home-page tab n-1, and only while text is not hidden. For
		// example, with four home-page tabs, labels 1 to 4 get titles and labels 5 and 6 keep
		// their layout text.
		if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {
			List<AppsFragmentInfo> mhomepageList =AppsDataInfo.getInstance(getActivity())
					.getHomePageTabList();
			if (mhomepageList.size() > 0) {
				mTextView1.setText(mhomepageList.get(0).getTitle());
			}
			if (mhomepageList.size() > 1) {
				mTextView2.setText(mhomepageList.get(1).getTitle());
			}
			if (mhomepageList.size() > 2) {
				mTextView3.setText(mhomepageList.get(2).getTitle());
			}
			if (mhomepageList.size() > 3) {
				mTextView4.setText(mhomepageList.get(3).getTitle());
			}
			if (mhomepageList.size() > 4) {
				mTextView5.setText(mhomepageList.get(4).getTitle());
			}
			if (mhomepageList.size() > 5) {
				mTextView6.setText(mhomepageList.get(5).getTitle());
			}

		}

		// The icon list holds one list of names per tab. Icon n uses the first name of entry n-1.
		// Each of the six blocks checks for a null outer list, an entry at that position and a
		// non-empty entry, and skips the icon if any check fails.
		ImageView mImageView7 = (ImageView) mainView
				.findViewById(R.id.homepage9_img_aboutour1);
		if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 0) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(0).size() > 0) {
					String im = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(0)
							.get(0);
					// The bitmap is looked up in LocalImageStore by the fixed icon folder prefix
					// plus the name.
					Bitmap mBitmap = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/images/icon/"+im);
					mImageView7.setBackgroundDrawable(new BitmapDrawable(
							mBitmap));
				}
			}
		}
		ImageView mImageView8 = (ImageView) mainView
				.findViewById(R.id.homepage9_img_aboutour2);
		if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 1) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(1).size() > 0) {
					String im = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(1)
							.get(0);
					Bitmap mBitmap2 = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/images/icon/"+im);
					mImageView8.setBackgroundDrawable(new BitmapDrawable(
							mBitmap2));
				}
			}
		}
		ImageView mImageView9 = (ImageView) mainView
				.findViewById(R.id.homepage9_img_aboutour3);
		if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 2) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(2).size() > 0) {
					String im = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(2)
							.get(0);
					Bitmap mBitmap3 = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/images/icon/"+im);
					mImageView9.setBackgroundDrawable(new BitmapDrawable(
							mBitmap3));
				}
			}
		}
		ImageView mImageView10 = (ImageView) mainView
				.findViewById(R.id.homepage9_img_aboutour4);
		if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 3) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(3).size() > 0) {
					String im = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(3)
							.get(0);
					Bitmap mBitmap4 = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/images/icon/"+im);
					mImageView10.setBackgroundDrawable(new BitmapDrawable(
							mBitmap4));
				}
			}
		}
		ImageView mImageView11 = (ImageView) mainView
				.findViewById(R.id.homepage9_img_aboutour5);
		if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 4) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(4).size() > 0) {
					String im = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(4)
							.get(0);
					Bitmap mBitmap5 = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/images/icon/"+im);
					mImageView11.setBackgroundDrawable(new BitmapDrawable(
							mBitmap5));
				}
			}
		}
		ImageView mImageView12 = (ImageView) mainView
				.findViewById(R.id.homepage9_img_aboutour6);
		if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 5) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(5).size() > 0) {
					String im = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(5)
							.get(0);
					Bitmap mBitmap7 = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/images/icon/"+im);
					mImageView12.setBackgroundDrawable(new BitmapDrawable(
							mBitmap7));
				}
			}
		}

		// All six bars share this fragment as their listener, and onClick tells them apart by view
		// id.
		mainView.findViewById(R.id.homepage9_bar1).setOnClickListener(this);
		mainView.findViewById(R.id.homepage9_bar2).setOnClickListener(this);
		mainView.findViewById(R.id.homepage9_bar3).setOnClickListener(this);
		mainView.findViewById(R.id.homepage9_bar4).setOnClickListener(this);
		mainView.findViewById(R.id.homepage9_bar5).setOnClickListener(this);
		mainView.findViewById(R.id.homepage9_bar6).setOnClickListener(this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Bar n maps to select(n-1), so the bars always reach only the first six entries of
		// fragmentList.
		switch (v.getId()) {
		case R.id.homepage9_bar1:

			select(0);
			break;
		case R.id.homepage9_bar2:
			select(1);
			break;
		case R.id.homepage9_bar3:
			select(2);
			break;
		case R.id.homepage9_bar4:
			select(3);
			break;
		case R.id.homepage9_bar5:
			select(4);
			break;
		case R.id.homepage9_bar6:
			select(5);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_page_layout9,
				container, false);
		// mContext must be set here before initViews and initData, because both read it.
		mContext = getActivity();
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageShowAdapter = new AppsPageShowAdapter(mContext,
				AppsImageViewList);
		mAppsPageShowAdapter.setAppsImageViewListener(this);
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initViews(v);
		initData();
		return v;
	}

	/***
	 * 进入Fragment
	 */
	@Override
	public void select(int index) {
		// An index past the end of the list returns without navigating; for example, with four
		// tabs, select(5) does nothing.
		if (index > fragmentList.size() - 1)
			return;
		AppsFragmentInfo fr = fragmentList.get(index);
		if (fr != null) {
			// When AppsUtils.LogOutJumpToMember returns true, select stops here and pushes
			// nothing.
			if (AppsUtils.LogOutJumpToMember(getActivity(), fr))
				return;
		}
		
		// When the tab passes AppsUtils.EnterCarNo and the user is logged in, it is replaced by
		// the member tab and flagged as coming from the card number. Otherwise the original tab is
		// flagged false.
		if (fr != null && AppsUtils.EnterCarNo(mContext, fr)
				&& AppsUtils.isLogin(mContext)) {// 是登陆状态
			fr = AppsUtils.getMemberAppsFragmentInfo(getActivity());
			fr.setFromCardNo(true);//会员卡通知，跳转到会员
		} else {
			fr.setFromCardNo(false);
		}

		// Every field the pushed fragment is given travels in this bundle, including the possibly
		// substituted tab and its card flag.
		Bundle bundle = new Bundle();
		bundle.putString("fragment", fr.getClassName());
		bundle.putString("customizedTabId", fr.getCustomizeTabId());
		bundle.putString("sysTabName", fr.getSysTabName());
		bundle.putString("homePage", fr.getHomePage());
		bundle.putString("title", fr.getTitle());
		bundle.putInt("index", fr.getIndex());
		bundle.putBoolean("isFromCardNo", fr.isFromCardNo());

		// The pushed fragment is kept only for the "More" tab, which is what sendDirect and
		// SendDirectRunnable later forward to.
		if (fr.getSysTabName().equals("More")) {
			// 更多
			moreFragment = (AppsRootFragment) super.pushNext(
					fr.getClassName(), true, bundle);
		} else {
			super.pushNext(fr.getClassName(), true, bundle);
		}
	}

	@Override
	public void sendDirect(String customizeTabId, int index, boolean flag) {
		// Index 5 is the sixth bar. With more than six tabs, any index of 5 or above is reached
		// through the More tab: select(5) opens it, and after 50 ms SendDirectRunnable forwards
		// the id to it. For example, with eight tabs and index 6, select(5) runs and then the More
		// fragment receives the id. With exactly six tabs, index 5 is selected directly.
		if (flag) {

			if (fragmentList.size() > index) {
				if (index >= 5 && fragmentList.size() > 6) {
					this.select(5);
					new Handler().postDelayed(new SendDirectRunnable(this,
							customizeTabId, flag), 50);
				} else {
					this.select(index);
				}
			}
		} else {
            // 跳入更多选项卡
			if (index >= 5 && fragmentList.size() > 6) {
				((AppsMoreFragment) moreFragment).sendDirect(
						customizeTabId, flag);
			}
		}
	}
}

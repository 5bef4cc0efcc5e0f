/*
 * Runs a home page with up to five bottom tab slots. onCreate loads the tab list from AppsDataInfo
 * and binds the five slot views (background, image, text) into parallel lists indexed 0 to 4. It
 * then adds one TabHost tab per fragment entry, each an AppsFragmentContainerActivity run through
 * a LocalActivityManager. Tab clicks and pushed tab ids both go through reFreshView and
 * initTabBarBg to highlight an index before switching the TabHost. Ids beyond the fifth entry map
 * to the fifth slot. The tab bar is shown or hidden by animating it or by changing its bottom
 * margin, guarded by animationFinished. Card-number and member-login pages are routed into the
 * current tab's container.
 */
package cn.tormerio.shell.home_page.layout15;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout15FragmentActivity extends AppsTabFragmentContainerActivity implements
		View.OnClickListener, Animation.AnimationListener {
	private LinearLayout mHomePage;
	private TextView mHomePageTextView;
	private ImageView mHomePageImageView;
	private LinearLayout mTwoINfor;
	private TextView mTwoINforTextView;
	private ImageView mTwoINforImageView;
	private LinearLayout mThreeNews;
	private TextView mThreeTextView;
	private ImageView mThreeImageView;
	private LinearLayout mFourCenter;
	private TextView mFourTextView;
	private ImageView mFourImageView;
	private LinearLayout mMoreInfors;
	private ImageView mMoreInforsImageView;
	private TextView mMoreInforsTextView;
	private ArrayList<LinearLayout> mTabLinearLayoutList;

	/** 记录动画是否执行完毕 */
	protected boolean animationFinished = true;
	/** 记录tab是否隐藏 */
	public boolean hideTabBar = true;
	/**
	 * Normal and pressed icons per slot, filled in initViews. Their size decides how many slots
	 * reFreshView, initTabBarBg and initListeners touch.
	 */
	private ArrayList<Bitmap> mNormalList;
	private ArrayList<Bitmap> mPressList;
	private ArrayList<ImageView> mTabNemeImageList;
	private ArrayList<TextView> mTabNemeTextList;
	/** fragment列表 */
	protected List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	/**
	 * Background layouts of the five slots in fixed order 0 to 4, matching the image and text
	 * lists, so one index names the same tab in every list.
	 */
	private ArrayList<LinearLayout> mTabBgList;
	/**
	 * Highlight background that initTabBarBg puts behind the selected slot.
	 */
	private Bitmap bgBitmap;
	/**
	 * -1 means no tab has been picked through select yet, so there is no container to pause.
	 */
	private int previousIndex = -1;
	private int currentIndex = 0;
	// 判断第一次生命周期执行不
	private boolean active1 = false;
	private boolean active2 = false;
	private boolean active3 = false;
	private boolean active4 = false;

	/**
	 * Only the first mNormalList.size() slots are touched. With four icon sets and currentIndex 2,
	 * slot 2 gets bgBitmap, slots 0, 1 and 3 lose their background, and slot 4 is left as it was.
	 */
	private void initTabBarBg(int currentIndex) {
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != currentIndex) {
				setBackground(mTabBgList.get(i), null);
			} else {
				setBackground(mTabBgList.get(i), bgBitmap);
			}
		}
	}

	/**
	 * 登录模块跳转
	 */
	public void CardLogin() {
		// Finds where the car-member tab sits in the full tab list, including entries behind the
		// more slot. If no entry matches, position stays 0 and the in-bar branch runs.
		List<AppsFragmentInfo> appsFragmentInfo = AppsDataInfo.getInstance(Home_PageLayout15FragmentActivity.this)
				.getAllTabWithMoreList();
		int position = 0;
		for (int i = 0; i < appsFragmentInfo.size(); i++) {
			if (appsFragmentInfo.get(i).getCustomizeTabId()
					.equals(AppsUtils.getCarMemberFragmentInfo(Home_PageLayout15FragmentActivity.this)
							.getCustomizeTabId())) {
				position = i;
				break;
			}
		}
		// Positions 5 and up have no slot of their own in the bar, so the switch goes through
		// sendDirectFromTabHost. Otherwise the member page opens inside the current tab's
		// container, and only for a logged-in user.
		if (position >= 5) {
			sendDirectFromTabHost(AppsUtils.getCarMemberFragmentInfo(Home_PageLayout15FragmentActivity.this)
					.getCustomizeTabId());
		} else {
			// lam holds each tab's activity under its tab tag, so the current tag gives the
			// container now on screen.
			AppsFragmentContainerActivity mAppsFragmentContainerActivity = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());
			if (AppsUtils.isLogin(Home_PageLayout15FragmentActivity.this)) {
				AppsFragmentInfo mAppsFragmentInfo = AppsUtils.getAppsFragmentInfo(AppsUtils
						.getMemberAppsFragmentInfo(Home_PageLayout15FragmentActivity.this));
				mAppsFragmentInfo.setFromCardNo(true);
				mAppsFragmentContainerActivity.intCardNo(mAppsFragmentInfo);
			}
		}
	}

	/**
	 * 卡号跳转
	 * 
	 * @param context
	 */
	public void JumpCarNo(Context context) {
		// Same position lookup as CardLogin. A miss leaves position at 0.
		List<AppsFragmentInfo> appsFragmentInfo = AppsDataInfo.getInstance(Home_PageLayout15FragmentActivity.this)
				.getAllTabWithMoreList();
		int position = 0;
		for (int i = 0; i < appsFragmentInfo.size(); i++) {
			if (appsFragmentInfo.get(i).getCustomizeTabId()
					.equals(AppsUtils.getCarMemberFragmentInfo(Home_PageLayout15FragmentActivity.this)
							.getCustomizeTabId())) {
				position = i;
				break;
			}
		}

		if (position >= 5) {
			sendDirectFromTabHost(AppsUtils.getCarMemberFragmentInfo(Home_PageLayout15FragmentActivity.this)
					.getCustomizeTabId());
		} else {
			// Unlike CardLogin, the container comes from the passed context, which must be an
			// AppsFragmentContainerActivity. The car-member page opens whether or not the user is
			// logged in, marked with fromCardNo false.
			AppsFragmentContainerActivity mAppsFragmentContainerActivity = (AppsFragmentContainerActivity) context;
			AppsFragmentInfo mAppsFragmentInfo = AppsUtils.getAppsFragmentInfo(AppsUtils
					.getCarMemberFragmentInfo(Home_PageLayout15FragmentActivity.this));
			mAppsFragmentInfo.setFromCardNo(false);
			mAppsFragmentContainerActivity.intCardNo(mAppsFragmentInfo);
		}
	}

	/**
	 * Acts only when po indexes fragmentList, the entry is non-null and AppsUtils.EnterCarNo
	 * accepts it. The current container is then reset to its root and shown the member page for a
	 * logged-in user, or the car-member page otherwise.
	 */
	public void SwitchCardNoandMemberLoginShow(int po) {
		if (po < fragmentList.size()) {
			AppsFragmentInfo mAppsFragmentInfo = fragmentList.get(po);
			if (mAppsFragmentInfo != null) {
				if (AppsUtils.EnterCarNo(Home_PageLayout15FragmentActivity.this, mAppsFragmentInfo)) {
					AppsFragmentContainerActivity mAppsFragmentContainerActivity = (AppsFragmentContainerActivity) lam
							.getActivity(mHost.getCurrentTabTag());
					if (AppsUtils.isLogin(Home_PageLayout15FragmentActivity.this)) {
						// Class names are compared as strings. When the member page is already the
						// navigation fragment, nothing is pushed again.
						if (!mAppsFragmentContainerActivity.rootFragment.navigationFragment.getClass().getName()
								.equals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment")) {
							mAppsFragmentContainerActivity.rootFragment.popToRoot();
							AppsFragmentInfo mAppsFragmentInfo1 = AppsUtils.getAppsFragmentInfo(AppsUtils
									.getMemberAppsFragmentInfo(Home_PageLayout15FragmentActivity.this));
							mAppsFragmentInfo1.setFromCardNo(true);
							mAppsFragmentContainerActivity.intCardNo(mAppsFragmentInfo1);
						}
					} else {
						// Here the root fragment's own class is checked, not its navigation
						// fragment's.
						if (!mAppsFragmentContainerActivity.rootFragment.getClass().getName()
								.equals("cn.tormerio.shell.tabs.cardno.layout1.CardNoLayout1Fragment")) {
							mAppsFragmentContainerActivity.rootFragment.popToRoot();
							AppsFragmentInfo mAppsFragmentInfo2 = AppsUtils.getAppsFragmentInfo(AppsUtils
									.getCarMemberFragmentInfo(Home_PageLayout15FragmentActivity.this));
							mAppsFragmentInfo2.setFromCardNo(false);
							mAppsFragmentContainerActivity.intCardNo(mAppsFragmentInfo2);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the tab content frame set in initViews, which is null before initViews runs.
	 */
	public FrameLayout getFrameLayout() {
		return tabContentLayout;
	}

	/**
	 * 隐藏Tab
	 */
	public void hideTabBar() {
		// Moves the bar 49 dp down when hideTabBar is true and 49 dp up otherwise. Unlike
		// showOrHideTabBar, it neither flips the flag nor checks animationFinished. The lasting
		// margin is applied in onAnimationEnd.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, DisplayUtils.dip2px(this,
				this.hideTabBar ? 49 : -49));
		animation.setAnimationListener(Home_PageLayout15FragmentActivity.this);
		animation.setFillEnabled(true);
		animation.setDuration(200);
		this.tabLayout.startAnimation(animation);
	}

	public void initLayout() {
		// 添加tab
		try {
			// Each fragmentList entry becomes one tab whose tag and indicator are its index as a
			// string, "0", "1" and so on. Those tags are the keys lam uses, and the extras let the
			// container rebuild the fragment.
			for (int i = 0; i < fragmentList.size(); i++) {
				AppsFragmentInfo appsFragmentInfo = fragmentList.get(i);
				Class<?> activity = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
				Intent intent = new Intent(this, activity);
				intent.putExtra("fragment", appsFragmentInfo.getClassName());
				intent.putExtra("customizedTabId", appsFragmentInfo.getCustomizeTabId());
				intent.putExtra("sysTabName", appsFragmentInfo.getSysTabName());
				intent.putExtra("homePage", appsFragmentInfo.getHomePage());
				intent.putExtra("title", appsFragmentInfo.getTitle());
				intent.putExtra("index", appsFragmentInfo.getIndex());
				intent.putExtra("isFromCardNo", appsFragmentInfo.isFromCardNo());
				mHost.addTab(mHost.newTabSpec("" + i).setIndicator("" + i).setContent(intent));
			}
		} catch (ClassNotFoundException e) {
			// If the container class cannot be loaded, the loop is abandoned and the failure is
			// only logged.
			e.printStackTrace();
		}
	}

	public void initListeners() {
		mHomePage.setOnClickListener(this);
		mTwoINfor.setOnClickListener(this);
		mThreeNews.setOnClickListener(this);
		mFourCenter.setOnClickListener(this);
		// The fifth slot answers clicks only when at least five icon sets were loaded.
		if (mNormalList.size() >= 5) {
			mMoreInfors.setOnClickListener(this);
		}
	}

	public void initViews(Bundle savedInstanceState) {
		mHost = (TabHost) super.findViewById(android.R.id.tabhost);
		widget = (TabWidget) super.findViewById(android.R.id.tabs);
		tabLayout = (LinearLayout) super.findViewById(R.id.tabLayout);
		tabContentLayout = (FrameLayout) super.findViewById(android.R.id.tabcontent);
		// The LocalActivityManager must be created and sent dispatchCreate before mHost.setup,
		// because tabs that launch intents run their activities through it.
		lam = new LocalActivityManager(this, false);
		lam.dispatchCreate(savedInstanceState);
		mHost.setup(lam);

		mNormalList = new ArrayList<Bitmap>();
		mPressList = new ArrayList<Bitmap>();
		mTabNemeImageList = new ArrayList<ImageView>();
		mTabNemeTextList = new ArrayList<TextView>();
		mTabBgList = new ArrayList<LinearLayout>();

		// Views go into the lists in slot order 0 to 4. The icon list must therefore hold at most
		// five entries, or the loops below index past these lists.
		mHomePage = (LinearLayout) findViewById(R.id.home_page_layout);
		mTabBgList.add(mHomePage);
		mTwoINfor = (LinearLayout) findViewById(R.id.two_information_layout);
		mTabBgList.add(mTwoINfor);
		mThreeNews = (LinearLayout) findViewById(R.id.three_information_layout);
		mTabBgList.add(mThreeNews);
		mFourCenter = (LinearLayout) findViewById(R.id.four_information_layout);
		mTabBgList.add(mFourCenter);
		mMoreInfors = (LinearLayout) findViewById(R.id.more_information_layout);
		mTabBgList.add(mMoreInfors);

		mHomePageImageView = (ImageView) findViewById(R.id.home_page_image);
		mTabNemeImageList.add(mHomePageImageView);
		mTwoINforImageView = (ImageView) findViewById(R.id.two_information_image);
		mTabNemeImageList.add(mTwoINforImageView);
		mThreeImageView = (ImageView) findViewById(R.id.three_information_image);
		mTabNemeImageList.add(mThreeImageView);
		mFourImageView = (ImageView) findViewById(R.id.four_information_image);
		mTabNemeImageList.add(mFourImageView);
		mMoreInforsImageView = (ImageView) findViewById(R.id.more_information_image);
		mTabNemeImageList.add(mMoreInforsImageView);

		mHomePageTextView = (TextView) findViewById(R.id.home_page_text);
		mTabNemeTextList.add(mHomePageTextView);
		mTwoINforTextView = (TextView) findViewById(R.id.two_information_textview);
		mTabNemeTextList.add(mTwoINforTextView);
		mThreeTextView = (TextView) findViewById(R.id.three_information_textview);
		mTabNemeTextList.add(mThreeTextView);
		mFourTextView = (TextView) findViewById(R.id.four_information_textview);
		mTabNemeTextList.add(mFourTextView);
		mMoreInforsTextView = (TextView) findViewById(R.id.more_information_textview);
		mTabNemeTextList.add(mMoreInforsTextView);

		mTabLinearLayoutList = new ArrayList<LinearLayout>();
		
		List<List<String>> mTabInitList = AppsDataInfo.getInstance(Home_PageLayout15FragmentActivity.this)
				.getHomePageTabIconsList();
		AppsDataInfo.getInstance(Home_PageLayout15FragmentActivity.this).initTabBar(
				tabLayout, Home_PageLayout15FragmentActivity.this);
		for (int i = 0; i < mTabInitList.size(); i++) {
			// Entry 0 of each icon pair is the normal image and entry 1 the pressed one.
			mNormalList.add(initTabButton(mTabInitList.get(i).get(0)));
			mPressList.add(initTabButton(mTabInitList.get(i).get(1)));
		}
		String fontColor = CommonUtils.getTextColor(AppsDataInfo.getInstance(
				Home_PageLayout15FragmentActivity.this).getTabBarFont());
		for (int i = 0; i < mTabInitList.size(); i++) {
			setBackground(mTabNemeImageList.get(i),
					initTabButton(mTabInitList.get(i).get(0)));
			// Titles come from fragmentList, so loadFragmetList must already have run and must
			// hold at least as many entries as the icon list.
			mTabNemeTextList.get(i).setText(fragmentList.get(i).getTitle());
			try {
				mTabNemeTextList.get(i).setTextColor(Color.parseColor(fontColor));
			} catch (Exception e) {
				// An unparsable font colour is only logged, and the text keeps its default colour.
				e.printStackTrace();
			}
		}
		bgBitmap = AppsDataInfo.getInstance(Home_PageLayout15FragmentActivity.this)
				.getHomepageCurrentTabBarBitmap();

		// Starts with slot 0 shown as selected.
		reFreshView(0);
		initTabBarBg(0);
	}

	public void loadFragmetList() {
		// Clearing first keeps repeated calls from duplicating entries.
		fragmentList.clear();
		List<AppsFragmentInfo> tmpFragmentList = AppsDataInfo.getInstance(
				Home_PageLayout15FragmentActivity.this).getHomePageTabList();
		fragmentList.addAll(tmpFragmentList);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		for (LinearLayout msg : mTabLinearLayoutList) {
			msg.setEnabled(true);
		}
		// A TranslateAnimation only moves what is drawn, so the real position is set here. A
		// bottom margin of -49 dp pushes the bar off the screen edge, and 0 shows it.
		LinearLayout.LayoutParams vll = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		vll.bottomMargin = DisplayUtils.dip2px(this, hideTabBar ? -49 : 0);
		tabLayout.setLayoutParams(vll);
		// Lets the next showOrHideTabBar call through.
		animationFinished = true;

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onClick(View view) {
		// Slots 0 and 1 switch the TabHost right away. Slots 2 to 4 switch only through the check
		// below.
		super.onClick(view);
		int tag = 0;
		if (view == mHomePage) {
			mHost.setCurrentTab(0);

		} else if (view == mTwoINfor) {
			mHost.setCurrentTab(1);
			tag = 1;

		} else if (view == mThreeNews) {
			tag = 2;

		} else if (view == mFourCenter) {
			tag = 3;

		} else if (view == mMoreInfors) {
			tag = 4;
		}
		// A slot past the end of fragmentList is ignored, e.g. slot 4 with three tabs. When
		// LogOutJumpToMember returns true, the icons, background and tab stay as they were.
		if (tag < fragmentList.size()) {
			if (!AppsUtils.LogOutJumpToMember(Home_PageLayout15FragmentActivity.this, fragmentList.get(tag))) {
				reFreshView(tag);
				initTabBarBg(tag);
				mHost.setCurrentTab(tag);
				SwitchCardNoandMemberLoginShow(tag);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_home_page_layout15);
		// Order matters. initViews reads titles from fragmentList, initListeners needs the views
		// that initViews finds, and initLayout adds tabs to the TabHost that initViews set up.
		loadFragmetList();
		initViews(savedInstanceState);
		initListeners();
		initLayout();
		test();
		getVersion();
	}

	@Override
	public void onDestroy() {
		// Drops the lists of tab icon and text views before the base teardown.
		if (mTabNemeImageList != null && mTabNemeImageList.size() > 0) {
			mTabNemeImageList.clear();
			for (int i = 0; i < mTabNemeImageList.size(); i++) {
				mTabNemeImageList.get(i).setBackgroundDrawable(null);
			}
			mTabNemeImageList = null;
		}
		if (mTabNemeTextList != null && mTabNemeTextList.size() > 0) {
			mTabNemeTextList.clear();
			mTabNemeTextList = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// A pending pushed tab id is handled before super.onResume. sendDirectFromTabHost clears
		// it, so it is acted on once.
		String tabID = AppsUtils.pushTabId;
		if (!TextUtils.isEmpty(tabID)) {
			AppsUtils.isDialogShowing = true;
			sendDirectFromTabHost(tabID);
		}
		super.onResume();
	}

	public void reFreshView(int currentIndex) {
		// The selected slot shows its pressed icon, or keeps its current image when that icon is
		// null. Every other slot shows its normal icon. With index 1, slot 1 is pressed and slots
		// 0, 2 and 3 are normal.
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != currentIndex) {
				setBackground(mTabNemeImageList.get(i), mNormalList.get(i));
			} else {
				if (mPressList.get(i) != null) {
					setBackground(mTabNemeImageList.get(i), mPressList.get(i));
				}

			}
		}
	}

	public void select(int id) {
		this.currentIndex = id;
		// RootFragment中onPause
		if (previousIndex != -1) {
			// Before the switch, the container still on screen is paused, except on the very first
			// select.
			AppsFragmentContainerActivity mAppsFragmentContainerActivity = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());
			mAppsFragmentContainerActivity.onContainerPause();
		}

		mHost.setCurrentTab(currentIndex);

		// 记录上一页序号
		previousIndex = currentIndex;

		// A container is resumed here only if its index was selected before. A first visit relies
		// on the activity lifecycle instead. Index 4 has no flag, so it is never resumed from
		// here.
		boolean isFirst = false;
		if (currentIndex == 0) {
			isFirst = active1;
		} else if (currentIndex == 1) {
			isFirst = active2;
		} else if (currentIndex == 2) {
			isFirst = active3;
		} else if (currentIndex == 3) {
			isFirst = active4;
		}

		if (isFirst) {
			AppsFragmentContainerActivity mAppsFragmentContainerActivity = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());
			mAppsFragmentContainerActivity.onContainerResume();
		}
		if (currentIndex == 0) {
			active1 = true;
		} else if (currentIndex == 1) {
			active2 = true;
		} else if (currentIndex == 2) {
			active3 = true;
		} else if (currentIndex == 3) {
			active4 = true;
		}
	}

	@Override
	public void sendDirectFromTabHost(String tabID) {
		List<AppsFragmentInfo> appsFragmentInfo = AppsDataInfo.getInstance(
				Home_PageLayout15FragmentActivity.this).getAllTabWithMoreList();
		boolean hasMore = AppsDataInfo.getInstance(Home_PageLayout15FragmentActivity.this).hasMore();
		int position = 0;
		// Looks up tabID in the full list, entries behind the more slot included. With no match
		// nothing is switched, but the pushed id is still cleared.
		for (int i = 0; i < appsFragmentInfo.size(); i++) {
			if (appsFragmentInfo.get(i).getCustomizeTabId().equals(tabID)) {
				position = i;
				// Entries at 5 or later are shown on the fifth slot, e.g. position 7 highlights
				// slot 4.
				if (position >= 5) {
					reFreshView(4);
					initTabBarBg(4);
				} else {
					reFreshView(position);
					initTabBarBg(position);
				}
				// With a more slot, positions above 4 open tab 4. Without one the raw position is
				// used, so position 6 would select tab 6.
				select(hasMore ? (position > 4 ? 4 : position) : position);
				AppsFragmentContainerActivity mAppsFragmentContainerActivity = (AppsFragmentContainerActivity) lam
						.getActivity(mHost.getCurrentTabTag());
				// The runnable gets the container now on screen plus the original position and id.
				// It runs 500 ms later on this thread's looper.
				Handler mHandler = new Handler();
				mHandler.postDelayed(new PopToRootAndSendMoreRunnable(
						Home_PageLayout15FragmentActivity.this, mAppsFragmentContainerActivity, position, tabID),
						500);
				break;
			}
		}
		AppsUtils.pushTabId = null;
	}

	/**
	 * 显示或隐藏tabbar
	 */
	public void showOrHideTabBar(boolean anim) {
		// Ignored while an animation is running. The flag flips first. Hidden means a bar margin
		// of -49 dp and a content margin of 0; shown means 0 and 49 dp. With anim, the margin is
		// applied in onAnimationEnd; without it, both margins change at once. Tab layouts are
		// disabled while the bar is hidden.
		if (animationFinished) {
			animationFinished = false;
			hideTabBar = !hideTabBar;
			if (anim) {
				TranslateAnimation animation = new TranslateAnimation(0, 0, 0, DisplayUtils.dip2px(this,
						hideTabBar ? 49 : -49));
				animation.setAnimationListener(this);
				animation.setFillEnabled(true);
				animation.setDuration(200);
				tabLayout.startAnimation(animation);
				for (LinearLayout msg : mTabLinearLayoutList) {
					msg.setEnabled(hideTabBar ? false : true);
				}
			} else {
				// 隐藏tab
				LinearLayout.LayoutParams tll = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
				tll.bottomMargin = DisplayUtils.dip2px(this, hideTabBar ? -49 : 0);
				// 内容区域
				RelativeLayout.LayoutParams vll = (RelativeLayout.LayoutParams) tabContentLayout
						.getLayoutParams();
				vll.bottomMargin = DisplayUtils.dip2px(this, hideTabBar ? 0 : 49);
				tabContentLayout.setLayoutParams(vll);
				// 完成隐藏
				tabLayout.setLayoutParams(tll);
				animationFinished = true;
				for (LinearLayout msg : mTabLinearLayoutList) {
					msg.setEnabled(hideTabBar ? false : true);
				}
			}
		}
	}

	public void showTab(String showTab) {
		// "0" sets hideTabBar to true and showOrHideTabBar then flips it to false, so the bar ends
		// up shown at once. If an animation is running, nothing moves and the flag just stays
		// true. Other values only reapply the content params, and a null value throws.
		if (showTab.equals("0")) {
			hideTabBar = true;
			showOrHideTabBar(false);
		} else if (showTab.equals("1")) {
		}
		// 内容区域
		RelativeLayout.LayoutParams vll = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		tabContentLayout.setLayoutParams(vll);

	}

	public void showTabBar() {
		// Shows the bar at once and re-enables the tab layouts, but leaves hideTabBar and the
		// content margin unchanged.
		for (LinearLayout msg : mTabLinearLayoutList) {
			msg.setEnabled(true);
		}
		LinearLayout.LayoutParams vll = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		vll.bottomMargin = DisplayUtils.dip2px(this, 0);
		tabLayout.setLayoutParams(vll);
		animationFinished = true;
	}
}

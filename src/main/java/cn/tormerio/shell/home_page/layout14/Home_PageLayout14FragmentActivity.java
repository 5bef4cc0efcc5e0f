/*
 * Hosts the layout-14 home screen as a TabHost whose tabs are each an embedded
 * AppsFragmentContainerActivity, one per configured home tab, and drives a custom bottom bar of up
 * to five icon-and-label tabs. onCreate must run loadFragmetList, initViews, initListeners and
 * initLayout in that order: the tab list feeds the labels and the tabs, and initViews creates the
 * TabHost and LocalActivityManager that initLayout fills. Clicks and pushed tab ids change the
 * highlight (icon bitmaps plus a background bitmap), switch the tab and may swap the tab's root
 * page between the member centre and the member card. The bar is shown or hidden by changing
 * bottom margins, either at once or after a 200 ms slide.
 */
package cn.tormerio.shell.home_page.layout14;

import android.app.Activity;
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
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模板14，在AppsTabFragmentContainerActivity基础上扩展，控制TabBar
 *
 */
public class Home_PageLayout14FragmentActivity extends
		AppsTabFragmentContainerActivity implements View.OnClickListener,
		Animation.AnimationListener{

	protected boolean animationFinished = true;// 是否允许执行动画，设成false，不允许执行，true为允许
	/**
	 * Whether the bar counts as hidden; showOrHideTabBar flips it before moving the bar, and
	 * onAnimationEnd reads it to choose the final margin.
	 */
	public boolean hideTabBar = true;
	private ImageView mHomePageImageView;
	private ImageView mTwoINforImageView;
	private ImageView mThreeImageView;
	private ImageView mFourImageView;
	private ImageView mMoreInforsImageView;

	private LinearLayout mHomePage;
	private LinearLayout mTwoINfor;
	private LinearLayout mThreeNews;
	private LinearLayout mFourCenter;
	private LinearLayout mMoreInfors;
	private Home_PageLayout14Fragment mHome_PageLayout14Fragment;
	/**
	 * Created empty in initViews and never filled here, so the setEnabled loops over it do nothing
	 * unless entries are added.
	 */
	private ArrayList<LinearLayout> mTabLinearLayoutList;				//tab列表
	private ArrayList<ImageView> mTabNemeImageList;
	private ArrayList<Bitmap> mNormalList;//Tab 的普通状态图片
	private ArrayList<Bitmap> mPressList;//Tab 的点击状态图片
	protected List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();//模板上展示的list集合
	private ArrayList<TextView> mTabNemeTextList;
	private TextView mHomePageTextView;
	private TextView mTwoINforTextView;
	private TextView mThreeTextView;
	private TextView mFourTextView;
	private TextView mMoreInforsTextView;
	
	/**
	 * Stays -1 until the first select call, so select does not pause a container before any tab
	 * has been chosen.
	 */
	private int previousIndex = -1;
	private int currentIndex = 0;

	/**
	 * One flag per tab position 0 to 3, set on the first select of that tab; a later select of the
	 * same tab calls onContainerResume. Position 4 has no flag and is never resumed by select.
	 */
	private boolean active1 = false;
	private boolean active2 = false;
	private boolean active3 = false;
	private boolean active4 = false;
	private Bitmap bgBitmap;

	private ArrayList<LinearLayout> mTabBgList;

	// 初始化布局
	public void initLayout() {
		try {
			// Each tab gets tag and indicator "0", "1", … equal to its list position, so
			// getCurrentTabTag doubles as the key for lam.getActivity.
			for (int i = 0; i < fragmentList.size(); i++) {
				AppsFragmentInfo fragmentInfo = fragmentList.get(i);

				Class<?> cls = Class
						.forName("cn.tormerio.base.AppsFragmentContainerActivity");
				Intent intent = new Intent(Home_PageLayout14FragmentActivity.this,
						cls);
				// These extras tell the embedded container which fragment class to build and how
				// to label it.
				intent.putExtra("fragment", fragmentInfo.getClassName());
				intent.putExtra("customizedTabId",
						fragmentInfo.getCustomizeTabId());
				intent.putExtra("sysTabName", fragmentInfo.getSysTabName());
				intent.putExtra("homePage", fragmentInfo.getHomePage());
				intent.putExtra("title", fragmentInfo.getTitle());
				intent.putExtra("index", fragmentInfo.getIndex());
				intent.putExtra("isFromCardNo",fragmentInfo.isFromCardNo());
				mHost.addTab(mHost.newTabSpec(i + "").setIndicator(i + "")
						.setContent(intent));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	// 初始化控件
	public void initViews(Bundle savedInstanceState) {
		// The TabHost must be set up with this LocalActivityManager before initLayout adds
		// intent-backed tabs; dispatchCreate passes on the saved state first.
		mHost = (TabHost) super.findViewById(android.R.id.tabhost);// 最外层的FrameLayout容器
		widget = (TabWidget) super.findViewById(android.R.id.tabs);// 底部的tab选项容器
		tabLayout = (LinearLayout) super.findViewById(R.id.tabLayout);
		tabContentLayout = (FrameLayout) super
				.findViewById(android.R.id.tabcontent);// 上面的内容容器
		lam = new LocalActivityManager(
				Home_PageLayout14FragmentActivity.this, false);
		lam.dispatchCreate(savedInstanceState);
		mHost.setup(lam);
		mNormalList = new ArrayList<Bitmap>();
		mPressList = new ArrayList<Bitmap>();
		mTabNemeImageList = new ArrayList<ImageView>();
		mTabNemeTextList = new ArrayList<TextView>();
		mTabBgList = new ArrayList<LinearLayout>();
		// The five view lists are parallel and indexed by bar position 0 to 4, so the add order
		// here fixes which view belongs to which tab.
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
		mTabLinearLayoutList=new ArrayList<LinearLayout>();
		//初始化Tab
		List<List<String>> iconList = AppsDataInfo.getInstance(this).getHomePageTabIconsList();

		AppsDataInfo.getInstance(this).initTabBar(tabLayout,this);//初始化Tab

		// Each iconList entry holds the normal image at 0 and the pressed image at 1. Its size
		// fixes how many tabs reFreshView and initTabBarBg touch, so it must not exceed the five
		// views found above.
		for (int i = 0; i < iconList.size(); i++) {
			mNormalList.add(initTabButton(iconList.get(i).get(0)));
			mPressList.add(initTabButton(iconList.get(i).get(1)));
		}
		String fontColor = AppsDataInfo.getInstance(this).getTabBarFont();
		String colorStr = CommonUtils.getTextColor(fontColor);

		for (int j = 0; j < iconList.size(); j++) {
			setBackground(mTabNemeImageList.get(j), initTabButton(iconList.get(j).get(0)));
			// Labels are set only for positions that have a configured fragment; a bar with more
			// icons than tabs keeps those labels empty.
			if(j < fragmentList.size()){
				mTabNemeTextList.get(j).setText(fragmentList.get(j).getTitle());
				try{
					// A colour string Color.parseColor cannot read throws, is caught, and leaves
					// the label in its default colour.
					mTabNemeTextList.get(j).setTextColor(Color.parseColor(colorStr));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		bgBitmap=AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
		// Starts with position 0 highlighted, matching the TabHost's first tab.
		reFreshView(0);
		initTabBarBg(0);
	}

	// 初始化监听器
	public void initListeners() {
		mHomePage.setOnClickListener(this);
		mTwoINfor.setOnClickListener(this);
		mThreeNews.setOnClickListener(this);
		mFourCenter.setOnClickListener(this);
		// The fifth slot only reacts to clicks when five or more icon pairs were loaded.
		if (mNormalList.size() >= 5) {
			mMoreInfors.setOnClickListener(this);
		}
	}


	public void select(final int index) {
		currentIndex = index;
		// Pauses the container of the tab being left, found by the tag that is current before
		// setCurrentTab changes it.
		if (previousIndex != -1) {
			((AppsFragmentContainerActivity) lam.getActivity(mHost
					.getCurrentTabTag())).onContainerPause();
		}

		mHost.setCurrentTab(currentIndex);
		previousIndex = currentIndex;

		boolean active = false;
		if (currentIndex == 0) {
			active = active1;
		} else if (currentIndex == 1) {
			active = active2;
		} else if (currentIndex == 2) {
			active = active3;
		} else if (currentIndex == 3) {
			active = active4;
		}

		// A tab's first visit only sets its flag; only return visits get onContainerResume, after
		// the new tab is current.
		if (active) {
			((AppsFragmentContainerActivity) lam.getActivity(mHost
					.getCurrentTabTag())).onContainerResume();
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

	public void showTab(String visibility) {

		if (visibility.equals("0")) {
			hideTabBar = true;
			showOrHideTabBar(false);
		} else if (visibility.equals("1")) {
		}

		RelativeLayout.LayoutParams fllayoutParams = (RelativeLayout.LayoutParams) tabContentLayout
				.getLayoutParams();
		tabContentLayout.setLayoutParams(fllayoutParams);

	}

	@Override
	// 点击事件
	public void onClick(View v) {
		// A view that matches none of the branches leaves index at 0, which selects the home tab.
		int index = 0;
		super.onClick(v);
		if (v == mHomePage) {
			index = 0;
			mHost.setCurrentTab(index);
		} else if (v == mTwoINfor) {
			index = 1;
			mHost.setCurrentTab(index);

		} else if (v == mThreeNews) {
			index = 2;

		} else if (v == mFourCenter) {
			index = 3;

		} else if (v == mMoreInfors) {
			index = 4;

		}
		// The size check comes first so positions without a fragment skip fragmentList.get.
		// Example: with 3 tabs, clicking the fourth slot gives index 3 ≥ 3, the test
		// short-circuits and the switch runs without calling LogOutJumpToMember. With a fragment,
		// the switch runs only when LogOutJumpToMember returns false.
		if (index >= fragmentList.size()
				|| !AppsUtils.LogOutJumpToMember(this, fragmentList.get(index))) {
			reFreshView(index);
			initTabBarBg(index);
			mHost.setCurrentTab(index);
			SwitchCardNoandMemberLoginShow(index);

			// 如果点击首页，就回到到首页根页面
			if (v == mHomePage && mHome_PageLayout14Fragment != null) {
				mHome_PageLayout14Fragment.popToRoot();
			}

		}

	}

	/**
	 * Puts the pressed bitmap on the selected icon and the normal bitmap on the rest. If the
	 * pressed bitmap is null, the selected icon keeps whatever background it had.
	 */
	public void reFreshView(int index) {
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != index) {
				setBackground(mTabNemeImageList.get(i), mNormalList.get(i));
			} else {
				if (mPressList.get(i) != null) {
					setBackground(mTabNemeImageList.get(i), mPressList.get(i));
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示标识当前Activity为无标题。
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come before setContentView or the window rejects it.
		setContentView(R.layout.activity_home_page_layout14);
		// 加载Fragment List
		loadFragmetList();
		initViews(savedInstanceState);
		initListeners();
		initLayout();
		test();
		getVersion();
		// After initLayout the current tag is "0", so this reads the home container and keeps its
		// root fragment for onClick's popToRoot.
		Activity activiy = lam.getActivity(mHost.getCurrentTabTag());
		AppsFragmentContainerActivity ab = (AppsFragmentContainerActivity) activiy;
		if (activiy != null) {
			mHome_PageLayout14Fragment = (Home_PageLayout14Fragment) ab.rootFragment;
		}
	}

	// 获取fragmentList Fragment集合
	public void loadFragmetList() {
		// Cleared before refilling so a repeated load does not append the tab list twice.
		fragmentList.clear();
		List<AppsFragmentInfo> tabList =AppsDataInfo.getInstance(this).getHomePageTabList();
		fragmentList.addAll(tabList);
	}

	/**
	 * 显示或者隐藏底部的tabBar
	 * 
	 * @param isAnimation 是否显示动画
	 */
	public void showOrHideTabBar(boolean isAnimation) {
		// Calls that arrive while a slide is running are dropped; the flag reopens in
		// onAnimationEnd, or at once in the branch without animation.
		if (animationFinished) {
			animationFinished = false;
			hideTabBar = !hideTabBar;
			if (isAnimation) {
				// hideTabBar has just been flipped, so true means hiding: the bar slides 49dp
				// down, otherwise 49dp up. The slide only moves what is drawn; onAnimationEnd sets
				// the margin that keeps the bar in place.
				TranslateAnimation translateAnimation = new TranslateAnimation(
						0, 0, 0, DisplayUtils.dip2px(this,
								hideTabBar ? 49 : -49));
				translateAnimation
						.setAnimationListener(Home_PageLayout14FragmentActivity.this);
				translateAnimation.setFillEnabled(true);
				translateAnimation.setDuration(200);
				tabLayout.startAnimation(translateAnimation);
				for (LinearLayout tabLinearLayout : mTabLinearLayoutList) {
					tabLinearLayout.setEnabled(!hideTabBar);
				}
			} else {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout
						.getLayoutParams();
				// Hiding pushes the bar 49dp below the bottom and gives the content a zero margin;
				// showing puts the bar back and gives the content a 49dp bottom margin to clear
				// it.
				layoutParams.bottomMargin = DisplayUtils.dip2px(this,
						hideTabBar ? -49 : 0);
				RelativeLayout.LayoutParams fllayoutParams = (RelativeLayout.LayoutParams) tabContentLayout
						.getLayoutParams();
				fllayoutParams.bottomMargin = DisplayUtils.dip2px(this,
						hideTabBar ? 0 : 49);
				tabContentLayout.setLayoutParams(fllayoutParams);
				tabLayout.setLayoutParams(layoutParams);
				animationFinished = true;
				for (LinearLayout tabLinearLayout : mTabLinearLayoutList) {
					tabLinearLayout.setEnabled(!hideTabBar);
				}
			}
		}
	}
	//隐藏Tab栏
	public void hideTabBar(){
		// Slides the bar without flipping hideTabBar or closing the gate, so the direction and the
		// final margin set in onAnimationEnd follow the current flag.
		TranslateAnimation translateAnimation;
		translateAnimation= new TranslateAnimation(
                0, 0, 0, DisplayUtils.dip2px(this,
                        hideTabBar ? 49 : -49));
		translateAnimation
                .setAnimationListener(Home_PageLayout14FragmentActivity.this);
		translateAnimation.setFillEnabled(true);
		translateAnimation.setDuration(200);
		tabLayout.startAnimation(translateAnimation);
	}
	public void hideTabBar_Oto(){
		// Hides the bar at once without touching hideTabBar or animationFinished: bar margin
		// -49dp, content margin 0.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout
                .getLayoutParams();
		layoutParams.bottomMargin = DisplayUtils.dip2px(this,
                -49);
		RelativeLayout.LayoutParams fllayoutParams = (RelativeLayout.LayoutParams) tabContentLayout
                .getLayoutParams();
		fllayoutParams.bottomMargin = DisplayUtils.dip2px(this,
                0);
		tabContentLayout.setLayoutParams(fllayoutParams);
		tabLayout.setLayoutParams(layoutParams);
		for (LinearLayout tabLinearLayout : mTabLinearLayoutList) {
			tabLinearLayout.setEnabled(false);
		}
	}
	//显示Tab栏
	public void showTabBar(){
		for (LinearLayout tabLinearLayout : mTabLinearLayoutList) {
			tabLinearLayout.setEnabled(true);
		}

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout
				.getLayoutParams();
		// Only the bar's margin changes; the content keeps its current bottom margin. The
		// animation gate is reopened.
		layoutParams.bottomMargin = DisplayUtils.dip2px(this,0);

		tabLayout.setLayoutParams(layoutParams);
		animationFinished = true;
	}
	public void showTabBar_Oto(){
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout
				.getLayoutParams();
		layoutParams.bottomMargin = DisplayUtils.dip2px(this,
				0);
		RelativeLayout.LayoutParams fllayoutParams = (RelativeLayout.LayoutParams) tabContentLayout
				.getLayoutParams();
		// Content gets a 49dp bottom margin so it ends above the restored bar.
		fllayoutParams.bottomMargin = DisplayUtils.dip2px(this,49);
		tabContentLayout.setLayoutParams(fllayoutParams);
		tabLayout.setLayoutParams(layoutParams);
		for (LinearLayout tabLinearLayout : mTabLinearLayoutList) {
			tabLinearLayout.setEnabled(false);
		}
	}

	public FrameLayout getFrameLayout() {
		return tabContentLayout;
	}

	// 从tabhost中发送消息
	@Override
	public void sendDirectFromTabHost(String customizedTabId) {

		// This local list is the full tab list, including tabs past the bottom bar, and hides the
		// field of the same name.
		List<AppsFragmentInfo> fragmentList = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();
		int item = -1;
		boolean hasMore = AppsDataInfo.getInstance(this).hasMore();
		for (int i = 0; i < fragmentList.size(); i++) {
			// Only the first tab whose id matches is handled, because of the break below.
			if (fragmentList.get(i).getCustomizeTabId()
					.equals(customizedTabId)) {
				item = i;
				// Positions 5 and up have no slot of their own and are shown as the fifth, "more",
				// slot. Example: a match at position 7 highlights slot 4.
				if (i >= 5) {
					reFreshView(4);
					initTabBarBg(4);
				} else {
					reFreshView(item);
					initTabBarBg(item);
				}

				// With hasMore, positions above 4 select tab 4; without it the raw position is
				// selected.
				if (hasMore) {
					if (i > 4) {
						select(4);
					} else {
						select(i);
					}
				} else {
					select(i);
				}

				final AppsFragmentContainerActivity myactivity = (AppsFragmentContainerActivity) lam
						.getActivity(mHost.getCurrentTabTag());
				final int nextItem = item;
				final String token = customizedTabId;
				// After 500 ms, PopToRootRunnable gets the current container together with the
				// original position and tab id, not the clamped slot.
				Handler handler = new Handler();
				handler.postDelayed(new PopToRootRunnable(this, myactivity,
						nextItem, token), 500);

				break;
			}
		}
		// The pending push id is cleared whether or not a tab matched.
		AppsUtils.pushTabId = null;
	}

	/**
	 * 从四个按钮状态跳到个人中心or从个人中心跳到四个按钮显示
	 *
	 * @param index
	 *            fragment的list集合的index
	 */

	public void SwitchCardNoandMemberLoginShow(int index) {

		if (index < fragmentList.size()) {
			// 获取当前index对应的fragmentInfo
			AppsFragmentInfo fi = fragmentList.get(index);
			// Runs only for tabs AppsUtils.EnterCarNo accepts; the page the current container
			// shows then depends on the login state.
			if (fi != null && AppsUtils.EnterCarNo(this, fi)) {
				AppsFragmentContainerActivity myactivity = (AppsFragmentContainerActivity) lam
						.getActivity(mHost.getCurrentTabTag());
				if (AppsUtils.isLogin(this)) {

					// The check compares the class name as a string, so renaming that fragment
					// class would make this reload each time. When it differs, the stack is popped
					// to root and the member page is loaded with fromCardNo true.
					if (!myactivity.rootFragment.navigationFragment.getClass().getName()
							.equals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment")) {
						myactivity.rootFragment.popToRoot();
						AppsFragmentInfo fi2 = AppsUtils.getAppsFragmentInfo(AppsUtils
								.getMemberAppsFragmentInfo(this));
						fi2.setFromCardNo(true);
						myactivity.intCardNo(fi2);
					}
				} else {
					// When logged out, the root fragment is checked against the card class, and if
					// it is not that class the card page is loaded with fromCardNo false.
					if (!myactivity.rootFragment.getClass().getName()
							.equals("cn.tormerio.shell.tabs.cardno.layout1.CardNoLayout1Fragment")) {
						myactivity.rootFragment.popToRoot();
						AppsFragmentInfo fi2 = AppsUtils.getAppsFragmentInfo(AppsUtils
								.getCarMemberFragmentInfo(this));
						fi2.setFromCardNo(false);
						myactivity.intCardNo(fi2);
					}
				}

			}

		}

	}

	// 直接跳转到个人中心或者会员卡页面
	public void CardLogin() {
		AppsFragmentContainerActivity myactivity;
		// 判断会员卡是否在主界面下面
		List<AppsFragmentInfo> fragmentList = AppsDataInfo.getInstance(
				Home_PageLayout14FragmentActivity.this).getAllTabWithMoreList();
		// If no tab matches the member card id, index stays 0 and the card is treated as sitting
		// in the bottom bar.
		int index = 0;

		// 获取当会员卡的所极在位置
		for (int i = 0; i < fragmentList.size(); i++) {
			if (fragmentList.get(i).getCustomizeTabId()
					.equals(AppsUtils.getCarMemberFragmentInfo(Home_PageLayout14FragmentActivity.this).getCustomizeTabId())) {
				index = i;
				break;
			}
		}
		// 当会员卡的位置在四个按钮下面的时候，不在跳转到四个按钮，直接跳到more界面
		if (index >= 5) {
			String token = AppsUtils.getCarMemberFragmentInfo(Home_PageLayout14FragmentActivity.this).getCustomizeTabId();
			sendDirectFromTabHost(token);
		} else {// 在四个按钮中
			myactivity = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());
			// Logged-out users get no change here.
			if (AppsUtils.isLogin(Home_PageLayout14FragmentActivity.this)) {

				// 跳转到个人中心

				AppsFragmentInfo fi_Member = AppsUtils
						.getAppsFragmentInfo(AppsUtils.getMemberAppsFragmentInfo(Home_PageLayout14FragmentActivity.this));
				fi_Member.setFromCardNo(true);// 如果该FragmentInfo是直接跳转到个人中心，其isFromCardNo属性为true
				myactivity.intCardNo(fi_Member);
			}

		}
	}

	public void JumpCarNo(Context context) {

		// 会员卡跳到会员卡页面
		// 判断会员卡是否在主界面下面
		List<AppsFragmentInfo> fragmentList = AppsDataInfo.getInstance(
				Home_PageLayout14FragmentActivity.this).getAllTabWithMoreList();
		int index = 0;

		// 获取当会员卡的所极在位置
		for (int i = 0; i < fragmentList.size(); i++) {
			if (fragmentList.get(i).getCustomizeTabId()
					.equals(AppsUtils.getCarMemberFragmentInfo(Home_PageLayout14FragmentActivity.this).getCustomizeTabId())) {
				index = i;
				break;
			}
		}
		// 当会员卡的位置在四个按钮下面的时候，不在跳转到四个按钮，直接跳到more界面
		if (index >= 5) {
			String token = AppsUtils.getCarMemberFragmentInfo(Home_PageLayout14FragmentActivity.this).getCustomizeTabId();
			sendDirectFromTabHost(token);
		} else {// 在四个按钮中
			// The caller must pass an AppsFragmentContainerActivity as context or the cast throws;
			// the card page is loaded into it with fromCardNo false.
			AppsFragmentContainerActivity myactivity1 = (AppsFragmentContainerActivity) context;
			AppsFragmentInfo fi_Member = AppsUtils
					.getAppsFragmentInfo(AppsUtils.getCarMemberFragmentInfo(Home_PageLayout14FragmentActivity.this));
			fi_Member.setFromCardNo(false);
			myactivity1.intCardNo(fi_Member);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Tab layouts are enabled after every slide, even one that hid the bar.
		for(LinearLayout tabLinearLayout : mTabLinearLayoutList){
			tabLinearLayout.setEnabled(true);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		// Fixes the bar at its final position: -49dp when hidden, 0 when shown, since the
		// translation ends when the animation does.
		layoutParams.bottomMargin = DisplayUtils.dip2px(this, hideTabBar?-49:0);
		tabLayout.setLayoutParams(layoutParams);
		animationFinished = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onResume() {
		String token = AppsUtils.pushTabId;
		String ids = "tabID";
		// ids holds a non-empty literal, so each resume routes AppsUtils.pushTabId through
		// sendDirectFromTabHost, which then clears it.
		if (!TextUtils.isEmpty(ids)) {
			AppsUtils.isDialogShowing = true;
			sendDirectFromTabHost(token);
		}
		super.onResume();
	}

	// 释放
	@Override
	public void onDestroy() {
		// Drops the lists of tab views so the activity stops holding them before the base class is
		// destroyed.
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
	/**
	 * Only the selected slot's container gets bgBitmap as background; the other slots are cleared
	 * to null. Example: index 2 puts bgBitmap on the third container only.
	 */
	private void initTabBarBg(int index){
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != index) {
				setBackground(mTabBgList.get(i),null);
			} else {
					setBackground(mTabBgList.get(i), bgBitmap);
			}
		}
	}
}

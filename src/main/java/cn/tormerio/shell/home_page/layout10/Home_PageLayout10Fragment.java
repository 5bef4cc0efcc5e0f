/*
 * Home page that shows up to nine menu cells, each bound by position to one entry of the home tab
 * list from AppsDataInfo. onCreateView stores the context, inflates the layout, and calls initView
 * to find views, apply the background, logo and menu background and fill each cell's title, icon
 * and text colour, then initListeners to route cell clicks to onClick. onClick turns the tapped
 * cell into a tab index and pushes that tab's fragment with a bundle of its fields. select and
 * sendDirect navigate by index in the inherited fragmentList, where targets at index 8 or beyond
 * are reached through slot 8 when there are more than nine tabs, using the fragment kept in
 * moreFragment.
 */
package cn.tormerio.shell.home_page.layout10;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.ViewFinder;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * Has a no-argument constructor and one that passes the container activity and container view id
 * up to AppsRootFragment.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout10Fragment extends AppsRootFragment implements View.OnClickListener {

	/**
	 * Set only by select when the chosen tab's sysTabName is "More"; sendDirect casts it to
	 * AppsMoreFragment to pass on targets at index 8 and above, and it stays null until such a tab
	 * has been selected.
	 */
	AppsRootFragment moreFragment;
	
	public Home_PageLayout10Fragment() {

	}

	public Home_PageLayout10Fragment(AppsFragmentActivity fragmentContainerActivity, int containerId) {
		super(fragmentContainerActivity, containerId);
	}

	/**
	 * 根据Url进入系统内置的浏览器
	 * 
	 * @param url
	 */
	public void OpenUrl(String url) {
		// Sends the URL as an ACTION_VIEW intent, so whichever installed activity handles that URI
		// opens it; the URL string is parsed as given.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	private Context mContext;
	private RelativeLayout homePageBgLayout;
	private RelativeLayout homePageMenuBgLayout;
	private ImageView homePageLogoImageView;

	private RelativeLayout menuLayout1;
	private RelativeLayout menuLayout2;
	private RelativeLayout menuLayout3;
	private RelativeLayout menuLayout4;
	private RelativeLayout menuLayout5;
	private RelativeLayout menuLayout6;
	private RelativeLayout menuLayout7;
	private RelativeLayout menuLayout8;
	private RelativeLayout menuLayout9;
	private ImageView menuImageView1;
	private ImageView menuImageView2;
	private ImageView menuImageView3;
	private ImageView menuImageView4;
	private ImageView menuImageView5;
	private ImageView menuImageView6;
	private ImageView menuImageView7;
	private ImageView menuImageView8;
	private ImageView menuImageView9;
	private TextView menuTextView1;
	private TextView menuTextView2;
	private TextView menuTextView3;
	private TextView menuTextView4;
	private TextView menuTextView5;
	private TextView menuTextView6;
	private TextView menuTextView7;
	private TextView menuTextView8;
	private TextView menuTextView9;

	/**
	 * Sizes the logo view from a 230 by 60 default: the first fitSize call supplies the width, the
	 * second call gets that width back with 60 and only its height is kept. The layout params are
	 * cast to LinearLayout.LayoutParams, so the logo view's parent must be a LinearLayout or the
	 * cast throws.
	 */
	public void fitSreemSize(Bitmap bitmap) {
		int defalutWidth = 230;
		int defalutHeigh = 60;
		int[] gridImageSize1 = CommonUtils.fitSize(getActivity(), defalutWidth,defalutHeigh);
		int sWidth = gridImageSize1[0];
		gridImageSize1 = CommonUtils.fitSize(getActivity(), sWidth,defalutHeigh);
		int sHeigh = gridImageSize1[1];
		
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) homePageLogoImageView.getLayoutParams();
		params.width = sWidth;
		params.height = sHeigh;
		homePageLogoImageView.setLayoutParams(params);
		
	}

	/**
	 * 初始化监听器
	 */
	public void initListeners() {
		// All nine cells share this fragment as listener; onClick tells them apart by comparing
		// the clicked view with each field.
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
		menuLayout3.setOnClickListener(this);
		menuLayout4.setOnClickListener(this);
		menuLayout5.setOnClickListener(this);
		menuLayout6.setOnClickListener(this);
		menuLayout7.setOnClickListener(this);
		menuLayout8.setOnClickListener(this);
		menuLayout9.setOnClickListener(this);
	}

	/**
	 * 初始化View数据，并加载图片
	 * 
	 * @param view
	 */
	@SuppressWarnings({ "deprecation", "rawtypes" })
	public void initView(View view) {
		// 获取控件
		homePageBgLayout = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.homePageBgLayout, null);
		homePageMenuBgLayout = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.homePageMenuBgLayout,null);
		homePageLogoImageView = ViewFinder.defaultFactory().findImageViewById(view, R.id.homePageLogoImageView);

		// The menu cells get this fragment as the finder's third argument while the two background
		// layouts above get null.
		menuLayout1 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout1, this);
		menuLayout2 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout2, this);
		menuLayout3 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout3, this);
		menuLayout4 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout4, this);
		menuLayout5 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout5, this);
		menuLayout6 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout6, this);
		menuLayout7 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout7, this);
		menuLayout8 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout8, this);
		menuLayout9 = ViewFinder.defaultFactory().findRelativeLayoutById(view, R.id.menuLayout9, this);
		menuImageView1 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView1);
		menuImageView2 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView2);
		menuImageView3 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView3);
		menuImageView4 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView4);
		menuImageView5 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView5);
		menuImageView6 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView6);
		menuImageView7 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView7);
		menuImageView8 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView8);
		menuImageView9 = ViewFinder.defaultFactory().findImageViewById(view, R.id.menuImageView9);
		menuTextView1 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView1);
		menuTextView2 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView2);
		menuTextView3 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView3);
		menuTextView4 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView4);
		menuTextView5 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView5);
		menuTextView6 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView6);
		menuTextView7 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView7);
		menuTextView8 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView8);
		menuTextView9 = ViewFinder.defaultFactory().findTextViewById(view, R.id.menuTextView9);

		// 全局背景图
		homePageBgLayout.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		
		// The logo is resized and applied only when a logo bitmap exists; otherwise the logo view
		// keeps its layout size and background.
		Bitmap homepageLogoBackgroud = AppsDataInfo.getInstance(getActivity()).getHomepageLayoutLogo();
		// 首页Logo
		if (homepageLogoBackgroud != null) {
			fitSreemSize(homepageLogoBackgroud);
			homePageLogoImageView.setBackgroundDrawable(new BitmapDrawable(homepageLogoBackgroud));
		}

		Bitmap homepageMenuBackgroud = AppsDataInfo.getInstance(getActivity()).getHomepageMenuBackground();
		// 菜单背景底部
		if (homepageMenuBackgroud != null) {
			homePageMenuBgLayout.setBackgroundDrawable(new BitmapDrawable(homepageMenuBackgroud));
		}

		// menuIcons is a raw list running parallel to pageTabList: element i is itself a list
		// whose first entry names the normal icon and second the selected icon. It must hold at
		// least as many elements as pageTabList, because menuIcons.get(i) is called for every tab
		// index.
		List menuIcons = AppsDataInfo.getInstance(getActivity()).getHomePageTabIconsList();
		List<AppsFragmentInfo> pageTabList = AppsDataInfo.getInstance(getActivity())
				.getHomePageTabList();
		Log.e("menuIcons", menuIcons + " |");
		// Tabs are matched to cells by position: index 0 fills cell 1 up to index 8 filling cell
		// 9, and any tab at index 9 or later matches no branch and is skipped. Cells past the end
		// of the list keep the layout's default text and images.
		for (int i = 0; i < pageTabList.size(); i++) {
			boolean isTextHidden = AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden();
			AppsFragmentInfo entity = pageTabList.get(i);
			String normalIcon = "";
			String selectedIcon = "";
			List icon = (List) menuIcons.get(i);
			// A shorter icon list leaves the names at their empty defaults, e.g. a one-element
			// list sets only the normal icon name.
			if (icon.size() > 0) {
				normalIcon = (String) icon.get(0);
			}
			if (icon.size() > 1) {
				selectedIcon = (String) icon.get(1);
			}
			// Icon names are resolved under the assets path projectinfo/www/images/icon/ through
			// LocalImageStore.
			Bitmap normal = LocalImageStore.getInstance().getBitmap(getActivity(),
					"assets/projectinfo/www/images/icon/" + normalIcon);
			LocalImageStore.getInstance().getBitmap(getActivity(),
					"assets/projectinfo/www/images/icon/" + selectedIcon);
			
			// The same configured colour is applied to every cell; CommonUtils.getTextColor
			// converts it to the string given to Color.parseColor.
			String textColor = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
			
			// Each branch shows the title only when home page text is not hidden, always sets the
			// normal icon as the image background, and applies the text colour; Color.parseColor
			// throws IllegalArgumentException on an unknown colour string, and the empty catch
			// then leaves the default colour.
			if (i == 0) {
				if (!isTextHidden) {
					menuTextView1.setText(entity.getTitle());     // 菜单一的文字
				}
				menuImageView1.setBackgroundDrawable(new BitmapDrawable(normal));  // 菜单一的图标
				try {
					menuTextView1.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 1) {
				if (!isTextHidden) {
					menuTextView2.setText(entity.getTitle());
				}
				menuImageView2.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView2.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 2) {
				if (!isTextHidden) {
					menuTextView3.setText(entity.getTitle());
				}
				menuImageView3.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView3.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 3) {
				if (!isTextHidden) {
					menuTextView4.setText(entity.getTitle());
				}
				menuImageView4.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView4.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 4) {
				if (!isTextHidden) {
					menuTextView5.setText(entity.getTitle());
				}
				menuImageView5.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView5.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 5) {
				if (!isTextHidden) {
					menuTextView6.setText(entity.getTitle());
				}
				menuImageView6.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView6.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 6) {
				if (!isTextHidden) {
					menuTextView7.setText(entity.getTitle());
				}
				menuImageView7.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView7.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 7) {
				if (!isTextHidden) {
					menuTextView8.setText(entity.getTitle());
				}
				menuImageView8.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView8.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 8) {
				if (!isTextHidden) {
					menuTextView9.setText(entity.getTitle());
				}
				menuImageView9.setBackgroundDrawable(new BitmapDrawable(normal));
				try {
					menuTextView9.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * menuLayout1-9的事件监听
	 */
	@Override
	public void onClick(View view) {
		// The tab list is read again on each click, so a tap uses the current list rather than the
		// one initView saw.
		List<AppsFragmentInfo> pageTabList = AppsDataInfo
				.getInstance(getActivity()).getHomePageTabList();
		AppsFragmentInfo fragmentList = null;
		// Cell 1 reads index 0 without a size check, so it expects at least one tab; every other
		// cell first checks its index against the list size.
		if (view == menuLayout1) {
			fragmentList = pageTabList.get(0);
		} else if (view == menuLayout2) {
			// Cells without a tab do nothing, e.g. with 5 tabs tapping cell 7 returns because 6 <
			// 5 is false.
			if(1 < pageTabList.size())
				fragmentList = pageTabList.get(1);
			else 
				return;
		} else if (view == menuLayout3) {
			if(2 < pageTabList.size())
				fragmentList = pageTabList.get(2);
			else 
				return;
		} else if (view == menuLayout4) {
			if(3 < pageTabList.size())
				fragmentList = pageTabList.get(3);
			else 
				return;
		} else if (view == menuLayout5) {
			if(4 < pageTabList.size())
				fragmentList = pageTabList.get(4);
			else 
				return;
		} else if (view == menuLayout6) {
			if(5 < pageTabList.size())
				fragmentList = pageTabList.get(5);
			else 
				return;
		} else if (view == menuLayout7) {
			if(6 < pageTabList.size())
				fragmentList = pageTabList.get(6);
			else 
				return;
		} else if (view == menuLayout8) {
			if(7 < pageTabList.size())
				fragmentList = pageTabList.get(7);
			else 
				return;
		} else if (view == menuLayout9) {
			if(8 < pageTabList.size())
				fragmentList = pageTabList.get(8);
			else 
				return;
		}
		
		// Navigation happens only when AppsUtils.LogOutJumpToMember returns false for the tab; the
		// bundle copies the tab's class name, ids, title and index for the pushed fragment. Unlike
		// select, no isFromCardNo flag is put in this bundle.
		if (fragmentList != null && !AppsUtils.LogOutJumpToMember(getActivity(), fragmentList)) {
			Bundle bundle = new Bundle();
			bundle.putString("fragment", fragmentList.getClassName());
			bundle.putString("customizedTabId", fragmentList.getCustomizeTabId());
			bundle.putString("sysTabName", fragmentList.getSysTabName());
			bundle.putString("homePage", fragmentList.getHomePage());
			bundle.putString("title", fragmentList.getTitle());
			bundle.putInt("index", fragmentList.getIndex());
			super.pushNext(fragmentList.getClassName(), true, bundle);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mContext is stored here before initView runs, and select later passes it to AppsUtils.
		mContext = getActivity();
		// initView must run before initListeners, because the listeners attach to the cell fields
		// that initView assigns.
		View view = inflater.inflate(R.layout.fragment_home_page_layout10, container, false);
		// 界面控件初始化
		initView(view);
		// 初始化界面控件事件
		initListeners();

		return view;
	}

	/**
	 * 选择指定index的页面
	 */
	@Override
	public void select(int index) {
		// 检查index是否越界
		if (index <= fragmentList.size() - 1) {
			// fragmentList is the inherited list the container activity supplies through
			// setFragmentList, and the check above lets through only indices no greater than size
			// - 1, e.g. with 10 tabs index 9 passes and 10 is ignored.
			AppsFragmentInfo fragmentInfo = fragmentList.get(index);
			if (fragmentInfo != null && !AppsUtils.LogOutJumpToMember(getActivity(), fragmentInfo)) {
				// 卡片编号且已登录时，改为会员页面
				if (fragmentInfo != null && AppsUtils.EnterCarNo(mContext, fragmentInfo)) {
					if(AppsUtils.isLogin(mContext)){
						fragmentInfo = AppsUtils.getMemberAppsFragmentInfo(getActivity());
						fragmentInfo.setFromCardNo(true);
					}else{
						fragmentInfo.setFromCardNo(false);
					}
				}else{
					fragmentInfo.setFromCardNo(false);
				}
				Bundle bundle = new Bundle();
				bundle.putString("fragment", fragmentInfo.getClassName());
				bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
				bundle.putString("sysTabName", fragmentInfo.getSysTabName());
				bundle.putString("homePage", fragmentInfo.getHomePage());
				bundle.putString("title", fragmentInfo.getTitle());
				bundle.putInt("index", fragmentInfo.getIndex());
				bundle.putBoolean("isFromCardNo", fragmentInfo.isFromCardNo());
				// 判断是否点击的是更多
				if (fragmentInfo.getSysTabName().equals("More")) {
					moreFragment = (AppsRootFragment) super.pushNext(fragmentInfo.getClassName(), true, bundle);
				} else {
					super.pushNext(fragmentInfo.getClassName(), true, bundle);
				}
			}
		}
	}
	
	
	/**
	 * Two modes: with isFromNormal false the target is only forwarded to the More fragment, and
	 * with isFromNormal true the target index is selected here, going through the More tab first
	 * when needed.
	 */
	@Override
	public void sendDirect(String targetCustomizedTabId,int targetIndex,boolean isFromNormal) {
		
		if(!isFromNormal){
			// Forwarding happens only for index 8 or above when there are more than nine tabs;
			// every other call in this mode does nothing.
			if(targetIndex>=8&&fragmentList.size()>9){
				((AppsMoreFragment)moreFragment).sendDirect(targetCustomizedTabId,isFromNormal);
			}
			return;
		}
		
		// Targets past the end of the list are ignored. With 12 tabs, target 10 selects slot 8
		// (More) and posts the follow-up; with exactly 9 tabs, target 8 fails size > 9 and is
		// selected directly.
		if(fragmentList.size()>targetIndex){
			if(targetIndex>=8&&fragmentList.size()>9){
				select(8);
				Handler mHandler = new Handler();
				Runnable mRunnable = new DelayedSendDirectRunnable(this,targetCustomizedTabId,isFromNormal);
				// DelayedSendDirectRunnable is posted on this thread's handler and runs 50 ms
				// later, after select(8) has returned.
				mHandler.postDelayed(mRunnable, 50);
			}else{
				select(targetIndex);
			}
		}
	}
}

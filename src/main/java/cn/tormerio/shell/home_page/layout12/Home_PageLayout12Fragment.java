/*
 * Builds a home screen with a background image, a logo, a menu strip and five menu buttons, all
 * styled from the AppsDataInfo singleton, and turns taps on the five button containers into tab
 * navigation. onCreateView inflates the layout and hands it to initViews, and each tap goes
 * through onClick to select. select resolves an entry of the inherited fragmentList and pushes its
 * class with a Bundle of that entry's fields. When the entry's sysTabName is "More", the pushed
 * fragment is kept in moreFragment, which sendDirect and SendDirectRunnable later use to reach
 * tabs past the fifth slot.
 */
package cn.tormerio.shell.home_page.layout12;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

@SuppressLint("ValidFragment")
public class Home_PageLayout12Fragment extends AppsRootFragment implements
        View.OnClickListener {
    private Context mContext;
    private ImageView image_logo;
    /**
     * Set only by select when the pushed tab is "More", so it stays null until then; sendDirect
     * and SendDirectRunnable cast it to AppsMoreFragment.
     */
    AppsRootFragment moreFragment;
    public Home_PageLayout12Fragment() {
    }

    /**
     * Passes the hosting activity and container id to AppsRootFragment; the activity builds this
     * fragment with R.id.fragment_content.
     */
    public Home_PageLayout12Fragment(AppsFragmentActivity app, int containerId) {
        super(app, containerId);
    }

    /**
     * 根据屏幕大小设置logo的宽与高（以135x50为基准）
     *
     * @param bitmap
     */
    public void fitSreemSize(Bitmap bitmap) {
        // The width comes from fitting the 135x50 base to the screen. The height comes from
        // fitting that width x 50 again and keeping only the second value.
        int[] fitSize = CommonUtils.fitSize(getActivity(), 135, 50);
        int width = fitSize[0];
        int height = CommonUtils.fitSize(getActivity(), width, 50)[1];

        // The cast requires the logo's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_logo.getLayoutParams();
        params.width = width;
        params.height = height;
        image_logo.setLayoutParams(params);
    }

    public void initViews(View v) {

        ImageView image_background = (ImageView) v.findViewById(R.id.imageView_background);
        image_background.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo
                .getInstance(getActivity()).getHomepageBackground()));

        image_logo = (ImageView) v.findViewById(R.id.homepage12_imageView_logo);

        Bitmap logoBitmap = AppsDataInfo.getInstance(getActivity())
                .getHomepageLayoutLogo();
        // The logo is resized and drawn only when a logo bitmap is configured; otherwise the view
        // keeps its layout size.
        if (logoBitmap != null) {
            fitSreemSize(logoBitmap);// 根据屏幕大小，设置图片的宽与高
            image_logo.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
        }

        LinearLayout linearLayout = (LinearLayout) v
                .findViewById(R.id.imageView3);
        Bitmap menuBackground = AppsDataInfo.getInstance(getActivity())
                .getHomepageMenuBackground();
        if (menuBackground != null) {
            linearLayout.setBackgroundDrawable(new BitmapDrawable(
                    menuBackground));
        }

        Log.i("Home_PageLayout12Fragment", "tabList:" + AppsDataInfo.getInstance(getActivity()).getHomePageTabList());


        // One color string is shared by all five buttons.
        String textColor = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());

        /**
         * Home Page Layout12 Menu
         */
        Button button_btn1 = (Button) v.findViewById(R.id.button_btn1);
        // Color.parseColor throws on a malformed or null string. The empty catch leaves that
        // button's layout color in place and lets the rest of setup continue.
        try {
            button_btn1.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
        }
        Button button_btn2 = (Button) v.findViewById(R.id.button_btn2);
        try {
            button_btn2.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
        }
        Button button_btn3 = (Button) v.findViewById(R.id.button_btn3);
        try {
            button_btn3.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
        }
        Button button_btn4 = (Button) v.findViewById(R.id.button_btn4);
        try {
            button_btn4.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
        }
        Button button_btn5 = (Button) v.findViewById(R.id.button_btn5);
        try {
            button_btn5.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
        }
        // Titles come from getHomePageTabList and fill the buttons in order. With fewer than five
        // tabs the later buttons keep their layout text; for example, three tabs set only btn1 to
        // btn3.
        if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {
            List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
            if (tabs.size() > 0) {
                button_btn1.setText(tabs.get(0).getTitle());
            }

            if (tabs.size() > 1) {
                button_btn2.setText(tabs.get(1).getTitle());
            }

            if (tabs.size() > 2) {
                button_btn3.setText(tabs.get(2).getTitle());
            }

            if (tabs.size() > 3) {
                button_btn4.setText(tabs.get(3).getTitle());
            }

            if (tabs.size() > 4) {
                button_btn5.setText(tabs.get(4).getTitle());
            }
        }
        // Clicks are taken on the enclosing containers, not on the Button views, and onClick maps
        // each container to an index.
        v.findViewById(R.id.button_btn1_linearlayout1).setOnClickListener(this);
        v.findViewById(R.id.button_btn1_linearlayout2).setOnClickListener(this);
        v.findViewById(R.id.button_btn1_linearlayout3).setOnClickListener(this);
        v.findViewById(R.id.button_btn1_linearlayout4).setOnClickListener(this);
        v.findViewById(R.id.button_btn1_linearlayout5).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Container N maps to index N-1 of fragmentList, which the activity fills from
        // getAllTabWithMoreList. That list can differ from the list that supplies the button
        // titles.
        switch (v.getId()) {
            case R.id.button_btn1_linearlayout1:
                select(0);
                break;
            case R.id.button_btn1_linearlayout2:
                select(1);
                break;
            case R.id.button_btn1_linearlayout3:
                select(2);
                break;
            case R.id.button_btn1_linearlayout4:
                select(3);
                break;
            case R.id.button_btn1_linearlayout5:
                select(4);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored before initViews runs so that select can pass it to the AppsUtils checks.
        mContext = getActivity();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_page_layout12,
                container, false);
        initViews(view);
        return view;
    }

    @Override
    public void select(int index) {

        // Out-of-range taps do nothing. With three entries, index 4 gives 4 > 2 and returns, and
        // an empty list rejects every index.
        if (index > fragmentList.size() - 1) {
            return;
        }
        AppsFragmentInfo fragmentInfo = fragmentList.get(index);
        if (fragmentInfo != null) {
            // When LogOutJumpToMember returns true, the tap has been handled there and nothing is
            // pushed.
            if (AppsUtils.LogOutJumpToMember(getActivity(), fragmentInfo)) {
                return;
            }
        }
        /**
         * 需要绑定卡号且已登录时，改为进入会员页
         */
        if (fragmentInfo != null && AppsUtils.EnterCarNo(mContext, fragmentInfo)
                && AppsUtils.isLogin(mContext)) {
            // The tapped tab is replaced by the member tab and flagged with isFromCardNo, so the
            // pushed fragment receives that flag in its arguments.
            fragmentInfo = AppsUtils
                    .getMemberAppsFragmentInfo(getActivity());
            fragmentInfo.setFromCardNo(true);
        } else {
            fragmentInfo.setFromCardNo(false);
        }
        // The Bundle carries the chosen entry's fields under fixed keys to pushNext.
        Bundle args = new Bundle();
        args.putString("fragment", fragmentInfo.getClassName());
        args.putString("customizedTabId",
                fragmentInfo.getCustomizeTabId());
        args.putString("sysTabName", fragmentInfo.getSysTabName());
        args.putString("homePage", fragmentInfo.getHomePage());
        args.putString("title", fragmentInfo.getTitle());
        args.putInt("index", fragmentInfo.getIndex());
        args.putBoolean("isFromCardNo", fragmentInfo.isFromCardNo());

            // Only the fragment pushed for the More tab is kept, so moreFragment refers to the
            // latest More page opened.
            if (fragmentInfo.getSysTabName()
                    .equals("More")) {
                moreFragment = (AppsRootFragment) super
                        .pushNext(fragmentInfo.getClassName(), true, args);
            } else {
                super.pushNext(fragmentInfo.getClassName(), true, args);
            }
        }

    @Override
    public void sendDirect(String customTabId, int tabSequence, boolean popBack) {
        // Without popBack, only a sequence of 4 or above with more than five entries does
        // anything, and it forwards directly to moreFragment. Lower sequences are left alone.
        if (!popBack) {
            if (tabSequence >= 4 &&  fragmentList.size()>5) {
                ((AppsMoreFragment) moreFragment).sendDirect(customTabId,
                        popBack);
            }
        } else {
            if (fragmentList.size() > tabSequence) {
                // For example, with eight entries and sequence 6, select(4) opens the More slot,
                // and 50 ms later SendDirectRunnable forwards the id to moreFragment. With exactly
                // five entries, sequence 4 is selected directly.
                if (tabSequence >= 4 && fragmentList.size()>5) {
                    select(4);
                    new Handler().postDelayed(new SendDirectRunnable(this, customTabId, popBack), 50);
                } else {
                    select(tabSequence);
                }
            }
        }
    }

}

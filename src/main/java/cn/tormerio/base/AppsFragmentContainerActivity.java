/*
 * Concrete fragment container. onCreate applies the two-argument base setup with the
 * activity_base_container layout, stores the screen size in static fields and then runs init().
 * init reads the root fragment's class name and tab data from the intent extras, builds that class
 * reflectively, hands it this activity through setCurrentFragmentActivity and pushes it into
 * R.id.fragment_content with the same values as arguments; intCardNo repeats these steps from an
 * AppsFragmentInfo. When the container is embedded in a parent AppsFragmentActivity, the parent
 * becomes its title listener. Back presses go to the base back(), and resume or pause can be
 * forwarded to currentFragment.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.reflect.Method;

public class AppsFragmentContainerActivity extends
        AppsFragmentActivity {

    /**
     * These fields are static, so they are shared by every instance and overwritten by each
     * container's onCreate; they hold the default display's size in pixels at that moment.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * 初始化
     */
    public void init() {

        // These reads sit outside the try, so an intent without extras throws here. Missing keys
        // give null strings, 0 for index and false for isFromCardNo.
        String fragmentClassName = this.getIntent().getExtras().getString("fragment");
        String customizedTabId = this.getIntent().getExtras().getString("customizedTabId");
        String sysTabName = this.getIntent().getExtras().getString("sysTabName");
        String homePage = this.getIntent().getExtras().getString("homePage");
        String title = this.getIntent().getExtras().getString("title");
        index = getIntent().getExtras().getInt("index");
        boolean isFromCardNo = this.getIntent().getExtras().getBoolean("isFromCardNo");
        // 初始化 FragmentInfo 对象。
        initFragmentInfo(customizedTabId, fragmentClassName, title, sysTabName, homePage);
        // 动态创建 Class
        Class rootFragmentClass;
        try {
            // The named class must extend AppsRootFragment and have a public no-argument
            // constructor. If lookup, construction or the cast fails, the error is printed and
            // rootFragment keeps its earlier value, which is null on first creation.
            rootFragmentClass = Class.forName(fragmentClassName);
            rootFragment = (AppsRootFragment) rootFragmentClass.newInstance();
            // Looked up by name with an AppsFragmentActivity parameter type. If this or any later
            // step fails, rootFragment is already assigned but the fragment is not pushed.
            Method method = ReflectUtils.getDeclaredMethod(rootFragment, "setCurrentFragmentActivity",
                            AppsFragmentActivity.class);
            method.invoke(rootFragment, this);
            Bundle arguments = new Bundle();
            arguments.putString("fragment", fragmentClassName);
            arguments.putString("customizedTabId", customizedTabId);
            arguments.putString("sysTabName", sysTabName);
            arguments.putString("homePage", homePage);
            arguments.putString("title", title);
            arguments.putInt("index", index);
            arguments.putBoolean("isFromCardNo", isFromCardNo);
            rootFragment.setBundle(arguments);
            rootFragment.pushRoot(R.id.fragment_content, true, arguments);
            // getParent is non-null only when this activity is embedded in another. That parent
            // must be an AppsFragmentActivity, otherwise the cast throws and is caught below.
            Activity possibleActivity = this.getParent();
            if (possibleActivity != null) {
                AppsFragmentActivity activity = (AppsFragmentActivity) possibleActivity;
                this.setFragmentContainerActivityListener(activity);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the root fragment from an info object instead of intent extras, replacing
     * rootFragment, index and the stored fragmentInfo fields with the new values.
     */
    public void intCardNo(AppsFragmentInfo fragmentInfo) {
        String fragmentClassName = fragmentInfo.getClassName();
        String customizedTabId = fragmentInfo.getCustomizeTabId();
        String sysTabName = fragmentInfo.getSysTabName();
        String homePage = fragmentInfo.getHomePage();
        String title = fragmentInfo.getTitle();
        index = fragmentInfo.getIndex();
        boolean isFromCardNo = fragmentInfo.isFromCardNo();
        // 初始化 FragmentInfo 对象。
        initFragmentInfo(customizedTabId, fragmentClassName, title, sysTabName, homePage);
        // 动态创建 Class
        Class rootFragmentClass;
        try {
            rootFragmentClass = Class.forName(fragmentClassName);
            rootFragment = (AppsRootFragment) rootFragmentClass.newInstance();
            Method method = ReflectUtils.getDeclaredMethod(rootFragment, "setCurrentFragmentActivity",
                            AppsFragmentActivity.class);
            method.invoke(rootFragment, this);
            Bundle arguments = new Bundle();
            arguments.putString("fragment", fragmentClassName);
            arguments.putString("customizedTabId", customizedTabId);
            arguments.putString("sysTabName", sysTabName);
            arguments.putString("homePage", homePage);
            arguments.putString("title", title);
            arguments.putBoolean("isFromCardNo", isFromCardNo);
            arguments.putInt("index", index);
            rootFragment.setBundle(arguments);
            rootFragment.pushRoot(R.id.fragment_content, true, arguments);
            Activity possibleActivity = this.getParent();
            if (possibleActivity != null) {
                AppsFragmentActivity activity = (AppsFragmentActivity) possibleActivity;
                this.setFragmentContainerActivityListener(activity);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 标签跳转
    public void sendDirect(String customizedId) {
        // Tab switching happens only when a homePage extra was supplied; sendDirectFromNormalTab
        // is an empty hook here.
        if (homePage != null) {
            sendDirectFromNormalTab(customizedId);
        }
    }

    /** 当前tab切换去哪个 */
    public void sendDirectFromNormalTab(String customizedId) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the base two-argument overload, which sets the layout and finds the bar views
        // before init() runs.
        super.onCreate(savedInstanceState, R.layout.activity_base_container);
        screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the title is set after the language has been reapplied.
        super.initTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The back key goes to back(), which pops the fragment stack, or shows the exit prompt at
        // the root.
        super.back();
    }

    /**
     * Calls the current fragment's onResume directly; nothing happens while no fragment has been
     * set.
     */
    public void onContainerResume() {
        if (this.currentFragment != null) {
            currentFragment.onResume();
        }
    }

    public void onContainerPause() {
        if (this.currentFragment != null) {
            currentFragment.onPause();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}

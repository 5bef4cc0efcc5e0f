/*
 * Shows a member's coupons in one pull-to-refresh list with two tabs, usable and unusable, and
 * loads each tab page by page from the server. Each tab keeps its own accumulated list, last page
 * number and last-page flag. The adapter is bound to one shared list that is refilled from
 * whichever tab is shown. Taps on the tabs, pull gestures and onResume go through
 * SettingSelectStatus, onRefresh or onLoadMore to one of two request methods. httpRequestDidFinish
 * and httpRequestDidFail tell the tab apart by comparing the request URL.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.Integral;
import cn.tormerio.base.vo.nh.IntegralVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CardNoLayout1FragmentSimpleCoupon extends AppsNormalFragment
        implements HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

    /**
     * Pull-to-refresh list bound to the adapter; it and the empty view are toggled so only one is
     * visible once data or a failure arrives.
     */
    protected AppsRefreshListView mListView;
    protected AppsEmptyView mAppsEmptyView;
    protected Context mContext;
    protected TextView mUserBt;
    protected TextView mUnUserBt;

    private BroadcastReceiver refreshReceiver;

    protected Boolean mOpenCache = false;
    protected LoadingDialog loadingDialog;
    HttpRequester request;

    private SimpleCouponAdapter mMemberLayout1SimpleCouponAdapter;
    /**
     * The only list the adapter sees; it holds a copy of the usable or unusable list, never both,
     * and is cleared and refilled on every tab switch or response.
     */
    private ArrayList<Integral> IntegralList;
    private IntegralVo mIntegralVo;

    private String usableCouponsUrl;
    private String unusableCouponsUrl = null;
    private String ServerUrL;

    /**
     * Tab identifiers compared against status and the argument of SettingSelectStatus.
     */
    static int Can_Use = 0, Can_Not_Use = 1;
    /**
     * Selects the tab used by onResume, onLoadMore, onRefresh and httpRequestDidFail; starts on
     * the usable tab.
     */
    int status = Can_Use;
    /**
     * Page numbers as reported by the last parsed response of each tab; onLoadMore asks for this
     * value plus one.
     */
    protected int mUsecurrent = 1;
    protected int mCanNotUsecurrent = 1;
    /**
     * Pages accumulated per tab, so switching tabs can redisplay them without a new request.
     */
    private ArrayList<Integral> mUseIntegralList;
    private ArrayList<Integral> mCanNotUseIntegralList;
    /**
     * Per-tab flags set when the accumulated list reaches the server's total count; they stop
     * onLoadMore and set the list's last-page state.
     */
    private boolean mUseisLastPage;
    private boolean mCanNotUseisLastPage;

    private TextView mLinearLayoutUserLine;
    private TextView mLinearLayoutCanNotUserLine;
    /**
     * Public flags that make the next SettingSelectStatus for that tab reload page 1 even if the
     * tab already has data; each flag is cleared when used.
     */
    public boolean isUserRefreash = false;
    public boolean isCan_Not_User_Refreash = false;

    public CardNoLayout1FragmentSimpleCoupon() {
    }

    public CardNoLayout1FragmentSimpleCoupon(AppsRootFragment fragment, int containerId) {
        super(fragment, containerId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The shared list must exist before the adapter is built on it, and the per-tab lists
        // before any response can be added to them.
        IntegralList = new ArrayList<Integral>();
        mUseIntegralList = new ArrayList<Integral>();
        mCanNotUseIntegralList = new ArrayList<Integral>();
        mMemberLayout1SimpleCouponAdapter = new SimpleCouponAdapter(IntegralList, mContext);
        // The receiver is registered here and unregistered in onDestroy, so it lives as long as
        // the fragment, not only while its view exists.
        RegisterReeiverBoast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_simple_coupon, container, false);
        // Decides whether a successful response is also written to CacheManager; read on every
        // view creation.
        mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
        loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
        // Both URLs are built before any request, since the response handlers match the returned
        // URL string against these exact values.
        unusableCouponsUrl = new StringBuffer().append(ServerUrL).append("/Apps123/mctab_getMemberCouponByPager.action")
                .toString();
        usableCouponsUrl = new StringBuffer().append(ServerUrL).append("/Apps123/mctab_getSimpleCouponToMemberCoupon.action")
                .toString();
        iniView(view);
        return view;
    }

    /**
     * ini view
     * 
     * @param view
     */
    protected void iniView(View view) {

        mLinearLayoutUserLine = (TextView) view.findViewById(R.id.usereable_line);
        mLinearLayoutCanNotUserLine = (TextView) view.findViewById(R.id.unusereable_line);
        mUserBt = (TextView) view.findViewById(R.id.usereable);
        mUnUserBt = (TextView) view.findViewById(R.id.unuserable);

        mListView = (AppsRefreshListView) view.findViewById(R.id.level2_layout4_listView);
        // Kept hidden until a response or a cached tab list fills it.
        mListView.setVisibility(View.INVISIBLE);
        // Pull-to-load and pull-to-refresh call back into onLoadMore and onRefresh through the
        // listener set below.
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setDividerHeight(0);
        mListView.setAdapter(mMemberLayout1SimpleCouponAdapter);
        mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.level2_layout4_emptyview_base);
        mListView.setOnItemClickListener(this);
        mListView.setRefreshListViewListener(this);

        mUserBt.setOnClickListener(new CanUseClickListener(this));
        mUnUserBt.setOnClickListener(new CanNotUseClickListener(this));
    }

    /**
     * Shows the usable or unusable coupons, reloading them when empty or a refresh is pending
     * 
     * @param selected
     */
    @SuppressWarnings("deprecation")
    public void SettingSelectStatus(int selected) {
        // The selected tab's underline gets the highlight colour and the other underline loses its
        // background.
        if (selected == Can_Use) {

            mLinearLayoutUserLine.setBackgroundColor(mContext.getResources().getColor(R.color.car_no_simple_coupon_color));
            mLinearLayoutCanNotUserLine.setBackgroundDrawable(null);

            // A request for page 1 is sent when the tab has no data yet or a refresh was flagged;
            // otherwise the stored pages are shown with no network call. Example: returning to a
            // tab holding 20 coupons with its flag false redisplays those 20 items.
            if (!(mUseIntegralList.size() > 0) || isUserRefreash) {
                if (isUserRefreash) {
                    isUserRefreash = false;
                }
                onRefreshUseed(1);
            } else {
                mAppsEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                // The adapter is notified while the shared list is empty, then the list is
                // refilled from the tab's store and handed to setCount.
                IntegralList.clear();
                mMemberLayout1SimpleCouponAdapter.notifyDataSetChanged();
                IntegralList.addAll(mUseIntegralList);
                mMemberLayout1SimpleCouponAdapter.setCount(IntegralList);

                // The last-page state is restored from the tab's own flag, because the list view's
                // state may still belong to the other tab.
                if (mUseisLastPage) {
                    mListView.setIsLastPage(true);
                } else {
                    mListView.setIsLastPage(false);
                    mListView.setPullLoadEnable(true);
                }
            }
        } else {
            // 已停用
            mLinearLayoutCanNotUserLine.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.car_no_simple_coupon_color));
            mLinearLayoutUserLine.setBackgroundDrawable(null);

            // Same rule as the usable branch, using the unusable tab's list, flag and page 1
            // request.
            if (!(mCanNotUseIntegralList.size() > 0) || isCan_Not_User_Refreash) {

                if (isCan_Not_User_Refreash) {
                    isCan_Not_User_Refreash = false;
                }

                onRefreshCanNotUse(1);
            } else {
                mAppsEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                IntegralList.clear();
                mMemberLayout1SimpleCouponAdapter.notifyDataSetChanged();
                IntegralList.addAll(mCanNotUseIntegralList);
                mMemberLayout1SimpleCouponAdapter.setCount(IntegralList);

                if (mCanNotUseisLastPage) {
                    mListView.setIsLastPage(true);
                } else {
                    mListView.setIsLastPage(false);
                    mListView.setPullLoadEnable(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so returning to the fragment either redisplays or reloads
        // the current tab.
        SettingSelectStatus(status);
        super.onResume();
        setTitle(mContext.getResources().getString(R.string.e_coupons));
    }

    @Override
    public void httpRequestDidFinish(HttpRequester requester, String urlString, String response) {

        // Spinners and the loading dialog are stopped first, so they end even when the response is
        // empty or cannot be parsed.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        onCancelLoadingDialog();

        // An empty response leaves both tab lists and the visible list untouched.
        if (TextUtils.isEmpty(response))
            return;

        if (urlString.equals(usableCouponsUrl)) {
            try {
                if (mOpenCache) {
                    CacheManager.defaultManager().saveAndClear(mContext, unusableCouponsUrl,
                            fragmentInfo.getCustomizeTabId(), response, 1);
                }
                // Any parse failure is caught below; the list is still rebuilt from what the tab
                // had already stored.
                JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);
                mIntegralVo = jsonObject != null ? IntegralVo.createFromJSON(jsonObject) : null;
                if (mIntegralVo != null) {
                    mUsecurrent = mIntegralVo.getCurrent();
                    // A page 1 response replaces the stored list, and later pages append to it, so
                    // a refresh never duplicates items.
                    if (mUsecurrent == 1) {
                        mUseIntegralList.clear();
                    }
                    if (mIntegralVo != null && mIntegralVo.getIntegrallist() != null
                            && mIntegralVo.getIntegrallist().size() > 0) {
                        mUseIntegralList.addAll(mIntegralVo.getIntegrallist());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            IntegralList.clear();
            mMemberLayout1SimpleCouponAdapter.notifyDataSetChanged();
            if (mUseIntegralList.size() > 0) {
                IntegralList.addAll(mUseIntegralList);
            }

            // The tab counts as finished only when a response parsed and the stored items reach
            // the server's count. Example: count 25 with 10 items stored keeps loading enabled;
            // after 25 items, the last-page flag is set.
            if (mIntegralVo == null || IntegralList.size() <= 0 || IntegralList.size() < mIntegralVo.getCount()) {
                mUseisLastPage = false;
                mListView.setIsLastPage(false);
                mListView.setPullLoadEnable(true);
            } else {
                mUseisLastPage = true;
                mListView.setIsLastPage(true);
            }
            // With nothing to show, the list is hidden and the empty view's message is shown
            // instead.
            if (IntegralList != null && IntegralList.size() > 0) {
                mAppsEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mMemberLayout1SimpleCouponAdapter.setCount(IntegralList);

            } else {
                mAppsEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mAppsEmptyView.setEmptyContentShow();
            }
        } else if (urlString.equals(unusableCouponsUrl)) {
            try {
                if (mOpenCache) {
                    CacheManager.defaultManager().saveAndClear(mContext, unusableCouponsUrl,
                            fragmentInfo.getCustomizeTabId(), response, 1);
                }
                JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);
                mIntegralVo = jsonObject != null ? IntegralVo.createFromJSON(jsonObject) : null;
                if (mIntegralVo != null) {
                    // As on the usable tab, page 1 clears the store before new items are appended.
                    mCanNotUsecurrent = mIntegralVo.getCurrent();
                    if (mCanNotUsecurrent == 1) {
                        mCanNotUseIntegralList.clear();
                    }

                    if (mIntegralVo != null && mIntegralVo.getIntegrallist() != null
                            && mIntegralVo.getIntegrallist().size() > 0) {
                        mCanNotUseIntegralList.addAll(mIntegralVo.getIntegrallist());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            IntegralList.clear();
            mMemberLayout1SimpleCouponAdapter.notifyDataSetChanged();
            if (mCanNotUseIntegralList.size() > 0) {
                IntegralList.addAll(mCanNotUseIntegralList);
            }

            // Same last-page rule as the usable tab, applied against this tab's stored items.
            if (mIntegralVo == null || IntegralList.size() <= 0 || IntegralList.size() < mIntegralVo.getCount()) {
                mCanNotUseisLastPage = false;
                mListView.setIsLastPage(false);
                mListView.setPullLoadEnable(true);
            } else {
                mCanNotUseisLastPage = true;
                mListView.setIsLastPage(true);
            }
            if (IntegralList != null && IntegralList.size() > 0) {
                mAppsEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mMemberLayout1SimpleCouponAdapter.setCount(IntegralList);

            } else {
                mAppsEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mAppsEmptyView.setEmptyContentShow();
            }
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester requester, String urlString) {

        mListView.stopLoadMore();
        mListView.stopRefresh();
        onCancelLoadingDialog();

        // On failure the shared list falls back to what the requested tab already holds; any URL
        // other than the usable one is treated as the unusable tab.
        IntegralList.clear();
        mMemberLayout1SimpleCouponAdapter.notifyDataSetChanged();
        if (urlString.equals(usableCouponsUrl)) {
            if (mUseIntegralList.size() > 0) {
                IntegralList.addAll(mUseIntegralList);
            }
        } else {
            if (mCanNotUseIntegralList.size() > 0) {
                IntegralList.addAll(mCanNotUseIntegralList);
            }
        }

        if (IntegralList != null && IntegralList.size() > 0) {
            mAppsEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mMemberLayout1SimpleCouponAdapter.setCount(IntegralList);

            // The last-page state comes from status, not from the failed URL, so it reflects the
            // tab currently selected.
            if (status == Can_Use) {
                if (mUseisLastPage) {
                    mListView.setIsLastPage(true);
                } else {
                    mListView.setIsLastPage(false);
                    mListView.setPullLoadEnable(true);
                }
            } else {
                if (mCanNotUseisLastPage) {
                    mListView.setIsLastPage(true);
                } else {
                    mListView.setIsLastPage(false);
                    mListView.setPullLoadEnable(true);
                }

            }
        } else {
            // A tab with no stored items shows the empty view after a failed request.
            mAppsEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mAppsEmptyView.setEmptyContentShow();

        }

    }

    @Override
    public void onLoadMore() {
        // Nothing is requested once the current tab is on its last page; otherwise the next page
        // after the last one received is requested.
        if (status == Can_Use) {
            if (mUseisLastPage == false) {
                onRefreshUseed(mUsecurrent + 1);
            }
        } else {
            if (mCanNotUseisLastPage == false) {
                onRefreshCanNotUse(mCanNotUsecurrent + 1);
            }
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts the current tab from page 1, which clears its store when
        // the response arrives.
        if (status == Can_Use) {
            onRefreshUseed(1);
        } else {
            onRefreshCanNotUse(1);
        }
    }

    protected void onRefreshUseed(int current) {

        // One requester is created lazily and shared by both tabs; responses come back through
        // httpRequestDidFinish or httpRequestDidFail.
        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("current", String.valueOf(current));
        map.put("memberId", (String) PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5));
        map.put("customizeTabId", AppsUtils.getCarMemberFragmentInfo(mContext).getCustomizeTabId());
        map.put("jsoncallback", "apps123callback");
        if (loadingDialog != null) {
            // Shown before posting and dismissed by onCancelLoadingDialog in both result
            // callbacks.
            loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
        }
        // The URL passed here is what httpRequestDidFinish compares to decide which tab the
        // response belongs to.
        request.post(this, usableCouponsUrl, map);
    }

    protected void onRefreshCanNotUse(int current) {

        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("current", String.valueOf(current));
        map.put("memberId", (String) PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5));
        map.put("customizeTabId", AppsUtils.getCarMemberFragmentInfo(mContext).getCustomizeTabId());
        map.put("jsoncallback", "apps123callback");
        // Besides the URL, this extra status parameter is the only difference from the
        // usable-coupon request.
        map.put("status", "1");
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
        }
        request.post(this, unusableCouponsUrl, map);
    }

    @Override
    public void onCancelLoadingDialog() {
        // Called from both HTTP callbacks and as the dialog's cancel listener, so it tolerates a
        // dialog that was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        unRegisterReeiverBoast();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bd = new Bundle();
        // The position indexes the shared list, so the detail screen receives the coupon of the
        // tab currently displayed.
        bd.putSerializable("id", IntegralList.get(position).getId());
        CardNoLayout1FragmentSimpleCouponDetail simpleCouponDetailFragment = new CardNoLayout1FragmentSimpleCouponDetail();
        simpleCouponDetailFragment.setArguments(bd);
        navigationFragment.pushNext(simpleCouponDetailFragment, true);
    }

    public void RegisterReeiverBoast() {
        if (refreshReceiver == null)
            refreshReceiver = new RefreshReceiver(this);
        // The broadcast action is made unique per app by appending the project's appID to a fixed
        // prefix.
        String refreshService = "simpleCopon" + AppsProjectInfo.getInstance(mContext).appID;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(refreshService);
        // Registered on the activity context, so it must be unregistered in onDestroy on the same
        // context.
        mContext.registerReceiver(refreshReceiver, intentFilter);
    }

    public void unRegisterReeiverBoast() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is caught and printed.
            mContext.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

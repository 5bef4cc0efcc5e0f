/*
 * Root fragment of the eighth home-page layout: it shows a logo, background images and four
 * tappable labels, and opens the tab behind each tap. onCreateView reads the server address first,
 * then initView builds the screen from cached AppsDataInfo settings, and initData posts a
 * home-page request whose reply httpRequestDidFinish parses. Taps go through onClick to select,
 * which fills a Bundle and pushes the next fragment. sendDirect routes a tab by index, opening
 * indexes 0 to 2 directly and sending later tabs through the More page that select keeps in
 * moreFragment.
 */
package cn.tormerio.shell.home_page.layout8;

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
public class Home_PageLayout8Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener,LoadingCancelListener {

	private String customizedTabId;// 客户化TabID
	/**
	 * Set only when select pushes a tab whose sysTabName is "More"; sendDirect and
	 * MoreFragmentSend cast it to AppsMoreFragment to forward a tab id.
	 */
	AppsRootFragment moreFragment;

	private TextView homepage8_company, homepage8_rec, homepage8_list,
			homepage_more;
	private RelativeLayout homepage8_bg;
	HttpRequester request;
	private String ServerUrL;
	private HomePageinfor mHomePageinfor;

	private ImageView back_logo;
	private String logoImageUrl = "";
	protected LoadingDialog loadingDialog;
	private Context mContext;

	public Home_PageLayout8Fragment() {
		super();
	}

	public Home_PageLayout8Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	/**
	 * Size comes from CommonUtils.fitSize: the width is element 0 for a 230 by 60 box, and the
	 * height is element 1 of a second call made with that width.
	 */
	public void fitSreemSize(Bitmap bitmap) {
		int w = CommonUtils.fitSize(getActivity(), 230, 60)[0];
		int h = CommonUtils.fitSize(getActivity(), w, 60)[1];
		// The cast requires the logo's parent in the layout to be a LinearLayout.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) back_logo
				.getLayoutParams();
		linearParams.width = w;
		linearParams.height = h;
		back_logo.setLayoutParams(linearParams);
	}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequest, String url) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequest,
			String url, String callback) {
		onCancelLoadingDialog();
		// AppsUtils cuts the callback string down to a JSON object; if that gives null,
		// mHomePageinfor keeps its old value.
		JSONObject jsonObject = AppsUtils.subStringToJSONObject(callback);
		if (jsonObject != null) {// json String 转成 json对象
			mHomePageinfor = AppsUtils.jsonPasonHomePage(jsonObject);

		}

	}

	public void initData() {

		// One requester is created lazily and reused by later calls.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", this.fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");

		// ServerUrL must already be set, as onCreateView does before this runs; StringBuffer would
		// otherwise append the text "null".
		String urlStr = new StringBuffer().append(ServerUrL)
				.append("/Apps123/tabs_getHomePage.action").toString();
		request.post(this, urlStr, params);

	}

	public void initView(View view) {
		// 获得上下文
		mContext = getActivity();
		// Passing this as the cancel listener makes cancelling the dialog call
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		AppsDataInfo.getInstance(getActivity()).getAllTabList();
		back_logo = (ImageView) view.findViewById(R.id.image_view_logo);
		Bitmap logoBitmap = AppsDataInfo.getInstance(mContext)
				.getHomepageLayoutLogo(); // 获得图片
		// Without a cached logo bitmap, the logo keeps its layout size and background.
		if (logoBitmap != null) {
			// 设置logo大小
			fitSreemSize(logoBitmap);
			// 设置logo
			back_logo.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
		}

		LinearLayout homepage8 = (LinearLayout) view.findViewById(R.id.homepage8);

		Bitmap bottom = AppsDataInfo.getInstance(mContext)
				.getHomepageMenuBackground(); // 获得图片
		if (bottom != null) {
			BitmapDrawable draw = new BitmapDrawable(bottom);
			homepage8.setBackgroundDrawable(draw);
		}

		// 背景图片
		homepage8_bg = (RelativeLayout) view.findViewById(R.id.homepage_bg_img);
		Bitmap tupian = AppsDataInfo.getInstance(mContext).getHomepageBackground(); // 获得图片
		if (tupian != null) {
			BitmapDrawable draw1 = new BitmapDrawable(tupian);
			homepage8_bg.setBackgroundDrawable(draw1);
		}
		String textColor = AppsDataInfo
				.getInstance(getActivity())
				.getHomePageTextColor();
		// The four try blocks below swallow a color string that Color.parseColor rejects, so each
		// label then keeps its layout color.
		textColor = CommonUtils.getTextColor(textColor);
		homepage8_company = (TextView) view.findViewById(R.id.homepage8_company);
		try {
			homepage8_company.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		homepage8_rec = (TextView) view.findViewById(R.id.homepage8_rec);
		try {
			homepage8_rec.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		homepage8_list = (TextView) view.findViewById(R.id.homepage8_list);
		try {
			homepage8_list.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		homepage_more = (TextView) view.findViewById(R.id.homepage8_more);
		try {
			homepage_more.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		// Labels take titles from the first four home-page tabs in order; with only two tabs, the
		// third and fourth labels keep their layout text.
		if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {
			List<AppsFragmentInfo> fragmentinfor = AppsDataInfo.getInstance(
					getActivity()).getHomePageTabList();
			if (fragmentinfor.size() > 0) {
				homepage8_company
						.setText(fragmentinfor.get(0).getTitle());
			}
			if (fragmentinfor.size() > 1) {
				homepage8_rec
						.setText(fragmentinfor.get(1).getTitle());
			}
			if (fragmentinfor.size() > 2) {
				homepage8_list
						.setText(fragmentinfor.get(2).getTitle());
			}
			if (fragmentinfor.size() > 3) {
				homepage_more
						.setText(fragmentinfor.get(3).getTitle());
			}
		}
		// The four nav areas all go to onClick, which maps them to indexes 0 to 3.
		view.findViewById(R.id.homepage8_nar1).setOnClickListener(this);
		view.findViewById(R.id.homepage8_nar2).setOnClickListener(this);
		view.findViewById(R.id.homepage8_nar3).setOnClickListener(this);
		view.findViewById(R.id.homepage8_nar4).setOnClickListener(this);

	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homepage8_nar1:
			select(0);
			break;
		case R.id.homepage8_nar2:
			select(1);
			break;
		case R.id.homepage8_nar3:
			select(2);
			break;
		case R.id.homepage8_nar4:
			select(3);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_home_page_layout8,
				container, false);
		this.customizedTabId = this.fragmentInfo.getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initView(root);
		initData();// 获取数据
		return root;
	}

	@Override
	public void select(int index) {
		// Indexes past the end of fragmentList are ignored; with three entries, select(3) does
		// nothing because 3 <= 2 is false.
		if (index <= fragmentList.size() - 1) {
			AppsFragmentInfo fragmentInfo = fragmentList.get(index);
			// 是否退出登录登录
			if(fragmentInfo != null && AppsUtils.LogOutJumpToMember(getActivity(), fragmentInfo)){
				return ;
			}
			// 输入会员卡号是否跳转
			if (fragmentInfo!=null&&AppsUtils.EnterCarNo(mContext, fragmentInfo)) {
				if (AppsUtils.isLogin(mContext)) {
					fragmentInfo = AppsUtils.getMemberAppsFragmentInfo(getActivity());
					fragmentInfo.setFromCardNo(true);
				} else {
					fragmentInfo.setFromCardNo(false);
				}
			} else {
				fragmentInfo.setFromCardNo(false);
			}

			// The Bundle carries the tab's class name, ids, title, index and card-number flag to
			// the pushed fragment.
			Bundle _bundle = new Bundle();
			_bundle.putString("fragment", fragmentInfo.getClassName());// 发送下个Fragment的名称——className
			_bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
			_bundle.putString("sysTabName", fragmentInfo.getSysTabName());
			_bundle.putString("homePage", fragmentInfo.getHomePage());
			_bundle.putString("title", fragmentInfo.getTitle());// 发送下个Fragment的标题
			_bundle.putInt("index", fragmentInfo.getIndex());// 发送下个Fragment是第几个tab项
			_bundle.putBoolean("isFromCardNo", fragmentInfo.isFromCardNo());//是否从会员卡号跳转
			// Only a "More" tab keeps its pushed fragment, so later sendDirect calls can reach it.
			if (fragmentInfo.getSysTabName().equals("More")) {
				// 为More页面
				moreFragment = (AppsRootFragment) super.pushNext(
						fragmentInfo.getClassName(), true, _bundle);
			} else {
				super.pushNext(fragmentInfo.getClassName(), true, _bundle);
			}

		}
	}

	@Override
	public void sendDirect(String tabId, int index, boolean checkTabExists) {
		// Without the existence check nothing is reselected; only an index of 3 or more in a list
		// of over four tabs is forwarded to the More page.
		if (checkTabExists == false) {
			if (index < 3 || fragmentList.size() <= 4) {
				// 当选中的tab在"更多"之前时，不做任何处理
			} else {
				((AppsMoreFragment) moreFragment).sendDirect(tabId,
						checkTabExists);
			}

		} else {
			// With six tabs, index 2 selects directly, while index 5 selects the More slot at 3
			// and then forwards the id; with four tabs, index 5 fails the size check and nothing
			// happens.
			if (fragmentList.size() > index) {
				if (index < 3 || fragmentList.size() <= 4) {
					this.select(index);
				} else {
					this.select(3);
					// The 50 ms delay lets select(3) run before moreFragment is used.
					new Handler().postDelayed(new MoreFragmentSend(this,
							tabId, checkTabExists), 50);
				}
			}

		}
	}
}

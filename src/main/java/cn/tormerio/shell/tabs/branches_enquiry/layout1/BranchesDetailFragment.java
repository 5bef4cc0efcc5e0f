/*
 * Shows a single branch: its picture, name, phone, address, four amenity icons and an HTML
 * description. onCreateView reads the branch and the screen title from the arguments bundle, which
 * must be set before the view is created. It then loads each icon bitmap and passes the branch to
 * showBranch, which fills the views and shows or hides each icon from the branch's flags. onResume
 * applies the title each time the fragment resumes.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;

/**
 * 分店查询之分店详情
 */
@SuppressLint("ValidFragment")
public class BranchesDetailFragment extends AppsNormalFragment {

	private Context context;
	
	protected ImageLoader bitmapHelper;
	
	private AppsImageView descriptionImage;
	
	private TextView titleView;
	
	private TextView phoneView;
	
	private TextView addressView;
	
	private ImageView wifiIcon;
	
	private ImageView wcIcon;
	
	private ImageView atmIcon;
	
	private ImageView parkingIcon;
	
	private BranchesInfors branch;
	
	private WebView descriptionWebView;
	
	/**
	 * Passed to the picture loader; nothing is put into it here.
	 */
	HashMap<String, Object> imageParams = new HashMap<String, Object>();
	
	private Resources resources;

	private String title;

	@SuppressLint("ValidFragment")
	public BranchesDetailFragment(AppsRootFragment parentFragment,
			int customizeTabId) {
		super(parentFragment, customizeTabId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().findViewById(R.id.sharedButton);
		// 获取布局文件
		View view = inflater.inflate(
				R.layout.fragment_tabs_branches_enquiry_layout1_detail_view, container,
				false);
		
		context = getActivity();
		// The keys "mShowBranchesInfors" and "title" must match the sender's. If the branch is
		// null, showBranch is skipped and the views keep their layout defaults.
		branch = (BranchesInfors) getArguments().get("mShowBranchesInfors");
		title = (String) getArguments().get("title");
		resources = context.getResources();
		bitmapHelper = new ImageLoader();
		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		descriptionImage = (AppsImageView) view.findViewById(R.id.branchse_layout1_description_image);
		// The picture's height comes from the screen width, scaled by CommonUtils.fitScreenWidth
		// with a fixed factor, so the image keeps its proportions across devices.
		int screenHeight = CommonUtils.fitScreenWidth(getActivity(), 2.1333334f);
		descriptionImage.getLayoutParams().height = screenHeight;
		titleView = (TextView) view.findViewById(R.id.branchse_layout1_description_title);
		phoneView = (TextView) view.findViewById(R.id.branchse_layout1_phone);
		addressView = (TextView) view.findViewById(R.id.branchse_layout1_address);
		Bitmap titleBg = LocalImageStore.getInstance().getBitmap(context, "assets/picture/branches_icon_bg.png");
		View titleBgLayout = view.findViewById(R.id.linbranches_bg);
		titleBgLayout.setBackgroundDrawable(new BitmapDrawable(titleBg));
		
		wifiIcon = (ImageView) view.findViewById(R.id.branchse_layout1_wifi);
		// Each icon first tries the skin directory's images folder and falls back to the bundled
		// asset when that returns null. For a skin path S, the first try is
		// S/images/icon-wifi.png. The other three icons repeat this pattern with their own file
		// names.
		String wifiIconPath =  AppsDataInfo.getInstance(context).getSkinPath() + "/images/icon-wifi.png";
		Bitmap wifiBg = LocalImageStore.getInstance().getBitmap(context, wifiIconPath);
		if (wifiBg == null) {
			wifiBg = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-wifi.png");
		}
		wifiIcon.setBackgroundDrawable(new BitmapDrawable(wifiBg));
		
		wcIcon = (ImageView) view.findViewById(R.id.branchse_layout1_wc);
		String wcIconPath =  AppsDataInfo.getInstance(context).getSkinPath() + "/images/icon-wc.png";
		Bitmap wcBg = LocalImageStore.getInstance().getBitmap(context, wcIconPath);
		if (wcBg == null) {
			wcBg = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-wc.png");
		}
		wcIcon.setBackgroundDrawable(new BitmapDrawable(wcBg));
		
		atmIcon = (ImageView) view.findViewById(R.id.branchse_layout1_atm);
		String atmIconPath =  AppsDataInfo.getInstance(context).getSkinPath() + "/images/icon-atm.png";
		Bitmap atmBg = LocalImageStore.getInstance().getBitmap(context, atmIconPath);
		if (atmBg == null) {
			atmBg = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-atm.png");
		}
		atmIcon.setBackgroundDrawable(new BitmapDrawable(atmBg));
		
		parkingIcon = (ImageView) view.findViewById(R.id.branchse_layout1_p);
		String parkingIconPath =  AppsDataInfo.getInstance(context).getSkinPath() + "/images/icon-p.png";
		Bitmap parkingBg = LocalImageStore.getInstance().getBitmap(context, parkingIconPath);
		if (parkingBg == null) {
			parkingBg = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-p.png");
		}
		parkingIcon.setBackgroundDrawable(new BitmapDrawable(parkingBg));
		
		descriptionWebView = (WebView) view.findViewById(R.id.branchse_layout1_description);
		if(branch!=null){
			showBranch(branch);
		}
		return view;
	}

	public void onResume() {
		super.onResume();
		// Set in onResume rather than onCreateView, so the title is applied again each time the
		// fragment returns to the foreground.
		setTitle(title);
	}
	
	/**
	 * Depends on onCreateView having found the views and resources. After that, it can be called
	 * again to redraw with another branch.
	 */
	public void showBranch(BranchesInfors mBranches) {
		if(mBranches != null){
			descriptionImage.startReSizeLoadImage(mBranches.getPic1(), 0, true, imageParams);
			titleView.setText(mBranches.getBranchName());
			// The field value is appended to a localized label prefix taken from resources.
			phoneView.setText(resources.getString(R.string.phone_title) + mBranches.getPhone());
			addressView.setText(resources.getString(R.string.adress_title) + mBranches.getAddress());
			
			// Each flag maps to VISIBLE or GONE, and GONE frees the icon's space. The ATM icon
			// follows the credit-card flag, and the parking icon follows the car-park flag.
			if (mBranches.getHaveWifi()) {
				wifiIcon.setVisibility(View.VISIBLE);
			} else {
				wifiIcon.setVisibility(View.GONE);
			}
			
			if (mBranches.getHaveWC()) {
				wcIcon.setVisibility(View.VISIBLE);
			} else {
				wcIcon.setVisibility(View.GONE);
			}
			
			if (mBranches.isAllowCreditcard()) {
				atmIcon.setVisibility(View.VISIBLE);
			} else {
				atmIcon.setVisibility(View.GONE);
			}
			
			if (mBranches.isHaveCarpark()) {
				parkingIcon.setVisibility(View.VISIBLE);
			} else {
				parkingIcon.setVisibility(View.GONE);
			}
			
			// The description is rendered as UTF-8 HTML with no base URL, so relative links and
			// image paths inside it have nothing to resolve against.
			descriptionWebView.loadDataWithBaseURL(null, mBranches.getShortDescription(), "text/html", "utf-8", null);
		}
		
	}
}

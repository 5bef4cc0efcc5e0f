/*
 * Shows one branch's details: a header image, name, phone, address, four facility icons and an
 * HTML description. onCreateView inflates the layout and sizes the header image. It loads each
 * icon bitmap from the skin folder, with an asset fallback, and then, if the arguments carry a
 * branch, passes it to showBranch to fill the views. The page title also comes from the arguments
 * and is applied in onResume. showBranch reads the view fields set up in onCreateView, so it must
 * not be called before the view exists.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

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

@SuppressLint("ValidFragment")
public class Branches_layout3_DetailFragment extends AppsNormalFragment {

	private Context context;
	private TextView titleText;
	private TextView phoneText;
	private TextView addressText;
	private ImageView wifiIcon;
	private ImageView wcIcon;
	private ImageView atmIcon;
	private ImageView parkingIcon;
	private WebView descriptionView;
	private AppsImageView descriptionImage;

	protected ImageLoader helper;
	/**
	 * Image cache given to the header AppsImageView on every showBranch call; it lives as long as
	 * this fragment, so repeated calls share it.
	 */
	HashMap<String, Object> imageCache = new HashMap<String, Object>();
	private Resources resources;
	/**
	 * Both are read from the arguments in onCreateView: the branch under "mShowBranchesInfors" and
	 * the title under "title".
	 */
	private BranchesInfors branchInfo;
	private String pageTitle;
	
	@SuppressLint("ValidFragment")
	public Branches_layout3_DetailFragment(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View btnRight = getActivity().findViewById(R.id.sharedButton);
		final View rootView = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_view, container, false);
		context=getActivity();
		branchInfo = (BranchesInfors) getArguments().get("mShowBranchesInfors");
		pageTitle = (String) getArguments().get("title");
		resources = context.getResources();
		helper = new ImageLoader();
		LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		descriptionImage = (AppsImageView) rootView.findViewById(R.id.branchse_layout3_description_image);
		// The header image height comes from CommonUtils.fitScreenWidth with this factor, and the
		// existing layout params object is changed in place rather than replaced.
		int height = CommonUtils.fitScreenWidth(getActivity(), 2.1333334f);
		ViewGroup.LayoutParams localLayoutParams = descriptionImage.getLayoutParams();
		localLayoutParams.height = height;
		titleText = (TextView) rootView.findViewById(R.id.branchse_layout3_description_title);
		phoneText = (TextView) rootView.findViewById(R.id.branchse_layout3_phone);
		addressText = (TextView) rootView.findViewById(R.id.branchse_layout3_address);
		wifiIcon = (ImageView) rootView.findViewById(R.id.branchse_layout3_wifi);
		// Each facility icon is looked up first under the skin path from AppsDataInfo, and under
		// the bundled asset path only if that gives no bitmap; the next three icons repeat this
		// pattern.
		String wifiImage = AppsDataInfo.getInstance(context).getSkinPath()+ "/images/icon-wifi.png";
		Bitmap localBitmap1 = LocalImageStore.getInstance().getBitmap(context, wifiImage);
		if(localBitmap1 == null){
			localBitmap1 = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-wifi.png");
		}
		wifiIcon.setBackgroundDrawable(new BitmapDrawable(localBitmap1));
		wcIcon = (ImageView) rootView.findViewById(R.id.branchse_layout3_wc);
		String wcImage = AppsDataInfo.getInstance(context).getSkinPath()+ "/images/icon-wc.png";
		Bitmap localBitmap2 = LocalImageStore.getInstance().getBitmap(context, wcImage);
		if(localBitmap2 == null){
			localBitmap2 = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-wc.png");
		}
		wcIcon.setBackgroundDrawable(new BitmapDrawable(localBitmap2));
		atmIcon = (ImageView) rootView.findViewById(R.id.branchse_layout3_atm);
		String atmImage = AppsDataInfo.getInstance(context).getSkinPath()+ "/images/icon-atm.png";
		Bitmap localBitmap3 = LocalImageStore.getInstance().getBitmap(context,atmImage);
		if(localBitmap3 == null){
			localBitmap3 = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-atm.png");
		}
		atmIcon.setBackgroundDrawable(new BitmapDrawable(localBitmap3));
		parkingIcon = (ImageView) rootView.findViewById(R.id.branchse_layout3_p);
		String parkingImage = AppsDataInfo.getInstance(context).getSkinPath()+ "/images/icon-p.png";
		Bitmap localBitmap4 = LocalImageStore.getInstance().getBitmap(context,parkingImage);
		if(localBitmap4 == null){
			localBitmap4 = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/icon-p.png");
		}
		parkingIcon.setBackgroundDrawable(new BitmapDrawable(localBitmap4));
		descriptionView = (WebView) rootView.findViewById(R.id.branchse_layout3_description);
		// The background for the whole detail container comes from a single asset, with no skin
		// lookup.
		Bitmap localBitmap5 = LocalImageStore.getInstance().getBitmap(context,"assets/picture/branches_icon_bg.png");
		(rootView.findViewById(R.id.branches_layout3_detail)).setBackgroundDrawable(new BitmapDrawable(localBitmap5));
		
		// With no branch in the arguments, the views keep their layout defaults and only the title
		// is set later.
		if (branchInfo != null) {
			showBranch(branchInfo);
		}
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Setting the title here rather than in onCreateView reapplies it each time the fragment
		// resumes.
		setTitle(pageTitle);
	}

	/**
	 * Fills the detail views from a branch; a null branch leaves them unchanged.
	 */
	public void showBranch(BranchesInfors branch) {
		if (branch != null) {
			descriptionImage.startReSizeLoadImage(branch.getPic1(), 0, true, imageCache);
			titleText.setText(branch.getBranchName());
			// The phone and address lines are the localized label string followed directly by the
			// value, with no separator added here.
			phoneText.setText(resources.getString(R.string.phone_title)+ branch.getPhone());
			addressText.setText(resources.getString(R.string.adress_title)+ branch.getAddress());
			// Each facility icon is shown or set to GONE from one flag, and GONE rather than
			// INVISIBLE means a missing facility takes no layout space; the ATM icon follows
			// isAllowCreditcard.
			if (branch.getHaveWifi()) {
				wifiIcon.setVisibility(View.VISIBLE);
			} else {
				wifiIcon.setVisibility(View.GONE);
			}
			if (branch.getHaveWC()) {
				wcIcon.setVisibility(View.VISIBLE);
			} else {
				wcIcon.setVisibility(View.GONE);
			}
			if (branch.isAllowCreditcard()) {
				atmIcon.setVisibility(View.VISIBLE);
			} else {
				atmIcon.setVisibility(View.GONE);
			}
			if (branch.isHaveCarpark()) {
				parkingIcon.setVisibility(View.VISIBLE);
			} else {
				parkingIcon.setVisibility(View.GONE);
			}
			// With a null base URL the WebView loads the description as about:blank, so relative
			// links or image paths inside it have nothing to resolve against; the HTML is declared
			// as UTF-8.
			descriptionView.loadDataWithBaseURL(null, branch.getShortDescription(),"text/html", "utf-8", null);
		}
	}
}

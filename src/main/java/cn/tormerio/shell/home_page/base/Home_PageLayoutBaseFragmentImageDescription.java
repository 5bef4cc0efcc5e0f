/*
 * Inflates one text view and fills it by parsing the mHomaPageArrays string argument as HTML. With
 * no arguments or an empty string, the view keeps its layout text. onResume sets the title each
 * time the fragment comes back.
 */
package cn.tormerio.shell.home_page.base;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 首页广告位的文字大图：显示广告的文字说明（参数mHomaPageArrays）
 */
public class Home_PageLayoutBaseFragmentImageDescription extends AppsNormalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_image_description, container, false);
		TextView descriptionView = (TextView) view.findViewById(R.id.home_page_base_description);
		// The null check lets this fragment be shown without any argument bundle.
		String text = getArguments() == null ? null : getArguments().getString("mHomaPageArrays");
		if (!CommonUtils.stringIsEmpty(text)) {
			// 后台编辑的说明可能带html标签
			descriptionView.setText(Html.fromHtml(text));
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.Information));
	}
}

/*
 * Gives each row one image that fills the width, is 240 pixels high and is center-cropped, loaded
 * from the item's URL through ImageLoadHelper.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.vo.ImgConnBean;

import java.util.List;

/**
 * 商家图片列表的适配器：每项一张图
 */
final class ShopImageAdapter extends BaseListAdapter<ImgConnBean> {

	ShopImageAdapter(List<ImgConnBean> list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is an ImageView; otherwise a new one is created.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// The 240 is raw pixels, not dp, so the row's height on screen changes with the display
		// density. The params are set again on every call.
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoadHelper.imageload(context, imageView, items.get(position).getImageURL());
		return imageView;
	}
}

/*
 * Fills one comment row from a CommentVoBean with the commenter's name, a star rating, the spend
 * per person, the comment text and its date. A view passed in for reuse is filled in place instead
 * of inflating a new row.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.CommentVoBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 商家点评列表：点评人、星级、人均、内容、时间
 */
final class ShopCommentAdapter extends BaseListAdapter<CommentVoBean> {

	ShopCommentAdapter(List<CommentVoBean> list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated against the parent for its layout params but is not attached,
		// because the list adds it itself.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.adapter_base_product_level3_layout1_shop_comment_item, parent, false);
		// The stars use only the first character of the trimmed rating string: "4.5" gives '4' and
		// four lit stars, while a null or empty rating gives '0'. The price line reads "￥" plus
		// the value plus "/人".
		CommentVoBean comment = items.get(position);
		((TextView) view.findViewById(R.id.comment_member_name)).setText(comment.getCommentator());
		((AppsRatingView) view.findViewById(R.id.comment_star)).setRating(
				TextUtils.isEmpty(comment.getRating()) ? '0' : comment.getRating().trim().charAt(0));
		((TextView) view.findViewById(R.id.comment_price)).setText("￥" + comment.getCapitaConsumption() + "/人");
		((TextView) view.findViewById(R.id.comment_content)).setText(comment.getComment());
		((TextView) view.findViewById(R.id.comment_date)).setText(comment.getCreateDate());
		return view;
	}
}

/*
 * List adapter that renders member balance records, with one row per record showing its creation
 * date, detail text and a signed amount. Rows reuse inflated views through a ViewHolder kept in
 * the view tag. The record type decides whether the amount comes from the score or the money
 * field, and the operate code picks the sign and color.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CarMemberMoneyRecordVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class MoneyRecordAdapter extends BaseListAdapter<CarMemberMoneyRecordVO> {
	private Resources resources;

	public MoneyRecordAdapter(List<CarMemberMoneyRecordVO> items, Context context) {
		super(items, context);
		resources = context.getResources();
	}

	@Override
	public final int getCount() {
		// The row count is the size of the items list handed to the base class.
		return this.items.size();
	}

	@Override
	public final CarMemberMoneyRecordVO getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public final View getView(int position, View contentView, ViewGroup viewGroup) {
		ViewHolder viewHold;
		// A null contentView means there is no recycled row, so the layout is inflated, the three
		// text views are looked up once and the holder is stored as the tag; otherwise the holder
		// from the earlier inflation is read back.
		if (contentView == null) {
			viewHold = new ViewHolder(this);
			contentView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_member_layout1_view_code_pre, null);
			viewHold.numText = (TextView) contentView.findViewById(R.id.car_no_code_integration_time_num);
			viewHold.timeText = (TextView) contentView.findViewById(R.id.car_no_code_integration_time);
			viewHold.titleText = (TextView) contentView.findViewById(R.id.car_no_code_integration_title);
			contentView.setTag(viewHold);
		} else {
			viewHold = (ViewHolder)contentView.getTag();
		}
		viewHold.timeText.setText(items.get(position).getCreateDate());
		viewHold.titleText.setText(items.get(position).getDetail());
		// Type "2" marks a points record shown from getScore; any other type, null included, is
		// treated as stored value and shown from getMoney. For example, type "2", operate "1" and
		// score 10 show "+10".
		if ("2".equals(items.get(position).getType())) {//积分
			// Only operate "1" counts as income with a plus sign; any other value, null included,
			// is shown as an expense with a minus sign in green.
			if ("1".equals(items.get(position).getOperate())) {//1表示收入，否则为支出
				viewHold.numText.setText("+" + items.get(position).getScore());
			} else {
				viewHold.numText.setTextColor(context.getResources().getColor(R.color.green));
				viewHold.numText.setText("-" + items.get(position).getScore());
			}
		} else {//储值
			// Stored-value income is drawn red, and expenses green.
			if ("1".equals(items.get(position).getOperate())) {//1表示收入，否则为支出
				viewHold.numText.setText("+" + items.get(position).getMoney());
				viewHold.numText.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				viewHold.numText.setTextColor(context.getResources().getColor(R.color.green));
				viewHold.numText.setText("-" + items.get(position).getMoney());
			}
		}
		return contentView;
	}
}

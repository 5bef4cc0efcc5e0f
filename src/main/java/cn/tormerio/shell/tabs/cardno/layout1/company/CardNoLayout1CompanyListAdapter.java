/*
 * Fills each branch row with the branch name, address and phone from a CarMemberPageinfoVO, and
 * makes the whole row open that branch's detail page through a CompanyClickListener.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CarMemberPageinfoVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/** 会员卡分店列表：名称、地址、电话，点击进入分店详情 */
public final class CardNoLayout1CompanyListAdapter extends BaseListAdapter<CarMemberPageinfoVO> {

	public CardNoLayout1CompanyListAdapter(List<CarMemberPageinfoVO> items, Context context) {
		super(items, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent once per recycled slot; later calls for other
			// positions only rewrite its texts.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_cardno_layout1_company, null);
		}
		CarMemberPageinfoVO branch = items.get(position);
		((TextView) convertView.findViewById(R.id.company_name)).setText(branch.getBranchName());
		((TextView) convertView.findViewById(R.id.company_address)).setText(branch.getAddress());
		((TextView) convertView.findViewById(R.id.company_phone)).setText(branch.getPhone());
		// A new listener is attached on every bind because a recycled view may have shown another
		// branch; the listener captures this position's branch object.
		convertView.setOnClickListener(new CompanyClickListener(this, branch));
		return convertView;
	}
}

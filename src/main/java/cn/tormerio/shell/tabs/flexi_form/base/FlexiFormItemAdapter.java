/*
 * Renders each AppMessage in the flexi form message list as a row showing its body, its send date
 * and its reply status. getView reuses the recycled row when one is passed in, turns the body's
 * delimited fields into backslash-separated text, formats the send date, and colors the status
 * label by the message status. The row id is simply the list position.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

//////////////////////////////////////////////////
// 类功能：灵活表单留言列表的适配器
//////////////////////////////////////////////////
@SuppressLint("ResourceAsColor")
public final class FlexiFormItemAdapter extends ListDataAdapter<AppMessage> 
{
	////////////////////////////////////////////////////////////////
	// 构造函数
	public FlexiFormItemAdapter(List<AppMessage> items, Context context) {
		super(items, context);
	}

	////////////////////////////////////////////////////////////////
	// 获取Item的索引
	@Override
	public final long getItemId(int position) {
		return position;
	}

	////////////////////////////////////////////////////////////////
	// 获取Item的视图
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent only when there is no recycled view, so later
			// calls for the same row slot reuse convertView and skip inflation.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_flexi_form_base_showfrom_item, null);
		}

		TextView content = (TextView) convertView.findViewById(R.id.flexi_showForm_item_base_content);

		// 替换表单内容
		String[] message = this.items.get(position).getBody().split("\\#\\^\\*\\+\\#");
		
		// The split pattern escapes every symbol, so it matches the literal five-character
		// separator "#^*+#". A body that has no separator yields a single field, which is shown
		// unchanged.
		StringBuffer buffer = new StringBuffer();
		
		// Fields are joined with one backslash character, with none after the last field. For
		// example, "a#^*+#b#^*+#c" becomes a\b\c.
		for(int i=0;i<message.length;i++){
			if(i == message.length-1){
				buffer.append(message[i]);
			}
			else{
				buffer.append(message[i]).append("\\");
			}
			
		}
		
		content.setText(buffer.toString());
		//设置date
		((TextView) convertView.findViewById(R.id.flexi_showForm_item_base_date))
				.setText(DateUtils.getLongFromString(this.items.get(position).getSendDate()));
		TextView isCommingText = (TextView) convertView.findViewById(R.id.flexi_showForm_item_bae_iscoming);
		// Status 10 shows the replied label in green. Any other status shows the no-reply label in
		// red.
		if(this.items.get(position).getStatus() == 10){
			isCommingText.setText(this.context.getResources().getString(R.string.respone));
			isCommingText.setTextColor(Color.parseColor("#2d9c0c"));
		}else{
			isCommingText.setTextColor(Color.parseColor("#FF0000"));
			isCommingText.setText(this.context.getResources().getString(R.string.no_reply));
		}
		
		return convertView;
	}
}

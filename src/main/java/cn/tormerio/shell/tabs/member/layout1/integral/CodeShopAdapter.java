/*
 * Binds each coupon item to a row showing its title, score and picture, and gives the row's
 * exchange button a listener that opens the item's detail screen. Rows are cached by position, and
 * each bind also copies the member record and shop code from static fields of
 * MemberLayout1FragmentCodeShop so the listener can read them from the adapter.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.vo.nh.CouponListItem;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public final class CodeShopAdapter extends BaseListAdapter<CouponListItem> {
	/**
	 * Keyed by list position. The recycled view passed to getView is not used, so each position
	 * inflates its row once and keeps it for the adapter's lifetime.
	 */
	HashMap<Integer,View> viewCache=new HashMap<Integer,View>();
	
	MicroMallMemberVo memberVo;
	String codeStr;
	
	public CodeShopAdapter(List<CouponListItem> items, Context context) {
		super(items, context);
		
	}
	
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		CodeShopViewHolder holder;
		View retView = null;
		if(viewCache.get(position) == null ){
			holder = new CodeShopViewHolder(this);
			retView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_view_code_shop, null);
			holder.picture = (ImageView)retView.findViewById(R.id.imageView);
			holder.nameView = (TextView)retView.findViewById(R.id.textview_name);
			holder.changeView=(TextView)retView.findViewById(R.id.tv_changecode);
			holder.codeView=(TextView)retView.findViewById(R.id.textview_code);
			holder.changeButton = (TextView)retView.findViewById(R.id.tv_changecode);
			viewCache.put(position, retView);
			retView.setTag(holder);
		}else{
			retView = viewCache.get(position);
			holder = (CodeShopViewHolder)retView.getTag();
		}
		CouponListItem mCodeShopItem = items.get(position);
		// An empty title leaves the row's existing text in place.
		if(!mCodeShopItem.getTitle().equals("")){
			holder.nameView.setText(mCodeShopItem.getTitle());
		}
		holder.codeView.setText(String.valueOf(mCodeShopItem.getScore()));
		
		// With no picture URL, the image's background is cleared instead of loading an image.
		if (!TextUtils.isEmpty(mCodeShopItem.getPicture1())) {
			String picture = mCodeShopItem.getPicture1();
			ImageLoadHelper.imageload(context, holder.picture, picture);
		} else {
			holder.picture.setBackgroundDrawable(null);
		}
		// Refreshed on every bind, so a click sends the values from the most recent getView call.
		memberVo = MemberLayout1FragmentCodeShop.memberVo;
		codeStr = MemberLayout1FragmentCodeShop.shopCode;
       holder.changeButton.setOnClickListener(new CodeShopItemClickListener(this,mCodeShopItem));
		return retView;
	}
	

	

}

/*
 * Binds picture groups to list rows that show two cells each, taking entry 0 of each item's inner
 * picture list for the left cell and entry 1 for the right. getView inflates a row or reuses a
 * recycled one through its DetailViewHolder tag. It fills the title and starts the image load for
 * each present entry, hides the missing ones, and attaches click listeners that read items and
 * fragment back from this adapter at tap time. release empties and drops the list and the context.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVOList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

public final class PhotoDetailAdapter extends ListDataAdapter<Photo_Gallery_FirstPictureVOList> {
	final Photo_Gallery_Level2_Layout1_Detail_Fragment fragment;
	public PhotoDetailAdapter(Photo_Gallery_Level2_Layout1_Detail_Fragment fragment,List<Photo_Gallery_FirstPictureVOList> Photo_Gallery_FirstPictureVOLists,Context context) {
		super(Photo_Gallery_FirstPictureVOLists, context);
		this.fragment = fragment;
	}

	HashMap<String, Object> attributes = new HashMap<String, Object>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;   
        if (convertView == null) {
        	holder = new DetailViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_level2_layout1__detail_cell,null);
	        holder.image = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_image_view);
	        holder.title = (TextView) convertView.findViewById(R.id.photo_gallery_level2_layout1_detail_text_view);
	        
	        holder.image2 = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_image2_view);
	        holder.title2 = (TextView) convertView.findViewById(R.id.photo_gallery_level2_layout1_detail_text2_view);
	        
	        holder.container1 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level2_layout1_detail_relative1);
	        holder.container2 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level2_layout1_detail_relative2);
	        // The holder stays on the row as its tag, so the else branch gets the same views back
	        // when the list recycles this row.
	        convertView.setTag(holder);
        }else{
        	holder = (DetailViewHolder)convertView.getTag();
        }
        // A position outside the list skips binding, leaving whatever a recycled row last showed.
        if(items != null && position < items.size()) {
        // The left cell needs a non-null list with a non-null entry 0; otherwise its container is
        // made INVISIBLE, which keeps its space so the right cell does not shift.
        if(items.get(position).getmPhoto_Gallery_FirstPictureVOList()!=null && items.get(position).getmPhoto_Gallery_FirstPictureVOList().size()>0 && items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0)!=null){
        	holder.container1.setVisibility(View.VISIBLE);
			holder.title.setText(items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getTitle());
	        if(!TextUtils.isEmpty(items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getPictureURL())){
	        	String imageUrl = items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getPictureURL();
	        	holder.image.setVisibility(View.VISIBLE);
	        	holder.image.startLoadImage( imageUrl);
			}else {
				// Without a URL the image view is cleared and hidden so a recycled row does not
				// keep the previous row's picture.
				holder.image.setBackgroundDrawable(null);
				holder.image.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.container1.setVisibility(View.INVISIBLE);
			
		}if(items.get(position).getmPhoto_Gallery_FirstPictureVOList()!=null && items.get(position).getmPhoto_Gallery_FirstPictureVOList().size()>=2 && items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1)!=null){
        	holder.container2.setVisibility(View.VISIBLE);
			holder.title2.setText(items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getTitle());
	        if(!TextUtils.isEmpty(items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getPictureURL())){
	        	String imageUrl = items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getPictureURL();
	        	holder.image2.setVisibility(View.VISIBLE);
	        	holder.image2.startLoadImage( imageUrl);
			}else {
				holder.image2.setBackgroundDrawable(null);
				holder.image2.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.container2.setVisibility(View.INVISIBLE);
		}
        }
		// New listeners are set on every bind so they carry the current position even when the row
		// view is reused.
		holder.container1.setOnClickListener(new DetailFirstClickListener(this, position));
		holder.container2.setOnClickListener(new DetailSecondClickListener(this, position));

    	return convertView;
	}

    @Override
    public void release(){
        if(items != null) {
            items.clear();
            notifyDataSetChanged();
            items = null;
        }
        context = null ;
    }
}

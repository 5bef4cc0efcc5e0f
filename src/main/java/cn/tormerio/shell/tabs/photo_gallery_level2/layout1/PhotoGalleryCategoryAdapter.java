/*
 * Binds category groups to list rows that show two cells each. Entry 0 of each item's page child
 * list fills the left cell and entry 1 the right, with the category name as title and the category
 * picture as image. getView inflates or reuses a row through its CategoryViewHolder tag and hides
 * cells with no entry. It also attaches click listeners that set the fragment's pageChild and open
 * the detail page. release empties and drops the list and the context.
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
import cn.tormerio.base.vo.nh.PageChildList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoGalleryCategoryAdapter extends ListDataAdapter<PageChildList> {
	final Photo_Gallery_Level2Layout1Fragment fragment;
	public PhotoGalleryCategoryAdapter(Photo_Gallery_Level2Layout1Fragment fragment,ArrayList<PageChildList> items, Context context) {
		super(items, context);
		this.fragment = fragment;
	}

	HashMap<String, Object> attributes = new HashMap<String, Object>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;   
        if (convertView == null) {
        	holder = new CategoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_level2_layout1_cell,null);
	        holder.image = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_level2_layout1_image_view);
	        holder.title = (TextView) convertView.findViewById(R.id.photo_gallery_level2_layout1_text_view);
	        
	        holder.image2 = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_level2_layout1_image2_view);
	        holder.title2 = (TextView) convertView.findViewById(R.id.photo_gallery_level2_layout1_text2_view);
	        
	        holder.container1 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level2_layout1_relative1);
	        holder.container2 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level2_layout1_relative2);
	        // Storing the holder as the tag lets the else branch reuse the found views for
	        // recycled rows.
	        convertView.setTag(holder);
        }else{
        	holder = (CategoryViewHolder)convertView.getTag();
        }
        // An out-of-range position skips binding and leaves the row as it was last drawn.
        if(items != null && position < items.size()) {
        // The left cell needs a non-null list with a non-null entry 0; INVISIBLE rather than GONE
        // keeps a missing left cell's space, so the right cell stays in its column.
        if(items.get(position).getPageChildList()!=null && items.get(position).getPageChildList().size()>0 && items.get(position).getPageChildList().get(0)!=null){
        	holder.container1.setVisibility(View.VISIBLE);
			holder.title.setText(items.get(position).getPageChildList().get(0).getCategory());
	        if(!TextUtils.isEmpty(items.get(position).getPageChildList().get(0).getCategoryPicture())){
	        	String imageUrl = items.get(position).getPageChildList().get(0).getCategoryPicture();
	        	holder.image.setVisibility(View.VISIBLE);
	        	holder.image.startLoadImage( imageUrl);
			}else {
				// Clearing and hiding the image keeps a reused row from showing an earlier
				// category picture when this entry has no URL.
				holder.image.setBackgroundDrawable(null);
				holder.image.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.container1.setVisibility(View.INVISIBLE);
			
		}if(items.get(position).getPageChildList()!=null && items.get(position).getPageChildList().size()>=2 && items.get(position).getPageChildList().get(1)!=null){
        	holder.container2.setVisibility(View.VISIBLE);
			holder.title2.setText(items.get(position).getPageChildList().get(1).getCategory());
	        if(!TextUtils.isEmpty(items.get(position).getPageChildList().get(1).getCategoryPicture())){
	        	String imageUrl = items.get(position).getPageChildList().get(1).getCategoryPicture();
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
		// Listeners are recreated on each bind so they hold this row's position rather than the
		// one the view was first built for.
		holder.container1.setOnClickListener(new CategoryFirstClickListener(this, position));
		holder.container2.setOnClickListener(new CategorySecondClickListener(this, position));

    	return convertView;
	}

    @Override
    public void release(){
        if(items != null) {
            items.clear();
            // The list view is told the data changed while items is empty, before the field is set
            // to null.
            notifyDataSetChanged();
            items = null;
        }
        context = null ;
    }
}

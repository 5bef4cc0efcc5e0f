/*
 * A compound view that inflates the base_match_image layout into itself and keeps a reference to
 * the AppsImageView that layout contains.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsBaseView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class AppsMatchImageView  extends AppsBaseView{

	private AppsImageView imageView;
	private Context context;
	private View contentView;
	/**
	 * Built once when the class loads, from the external storage directory plus /appuser.
	 */
	public static  final String storagePath = Environment.getExternalStorageDirectory()+"/appuser";
	public AppsMatchImageView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	 public  AppsMatchImageView(Context context, AttributeSet attrs){
	        super(context, attrs);
	        this.context = context;
	        initViews();
	    }
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With a null root, the inflated root's layout_ attributes are not applied, so the params
		// below decide its size.
		contentView = inflater.inflate(R.layout.base_match_image, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addView(contentView, params);
		
		// The cast holds only if apps_match_image_view in that layout is an AppsImageView.
		imageView = (AppsImageView)contentView.findViewById(R.id.apps_match_image_view);
		 
	}
	
}

/*
 * Form cell that acts as an entry button: it shows a form label, and a tap on its layout opens the
 * intro detail fragment with the form's description and label. initView must run before
 * SetFlexiFormValue, because initView inflates the view and assigns titleView and layout. Before
 * navigating, onClick calls SavemDefaultlmap and HideAllViewKeyboard on the current fragment by
 * reflection.
 */
package cn.tormerio.shell.tabs.flexi_form.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormBaseView;
import cn.tormerio.shell.tabs.flexi_form.base.Flexi_Form_BaseIntroButtonDetailFragment;

import java.lang.reflect.Method;

///////////////////////////////////////////////////////////////////
// 类功能：入口类型表单格
///////////////////////////////////////////////////////////////////
public class AppsFlexiFormIntroButtonView extends AppsFlexiFormBaseView implements View.OnClickListener
{
	/** 灵活表单内容 */
	private FlexiForm introForm;
	
	private TextView titleView;
	
	/** 根视图 */
	private View rootView;
	
	private LinearLayout detailLayout;
	
	private Context context;
	
	/** fragment界面 */
	public RelativeLayout layout;
	
	/**
	 * This constructor leaves introForm null, so SetFlexiFormValue must run before any tap or any
	 * call to SetTitleContent.
	 */
	public AppsFlexiFormIntroButtonView(Context context)
	{
		super(context);
		this.context = context;
	}
	
	public AppsFlexiFormIntroButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.introForm = new FlexiForm();
	}
	
	@Override
	public void SetFlexiFormValue(FlexiForm flexiForm) 
	{
		this.introForm = flexiForm;
		this.SetTitleContent(this.introForm.getInputLabel());
	}

	/**
	 * The text is read from introForm's label, so introForm must already be set. The title
	 * argument does not change what is shown.
	 */
	public void SetTitleContent(String title)
	{
		// 设置标题
		this.titleView.setText(this.introForm.getInputLabel());
	}
	
	public void initView(int layoutType)
	{
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_introbutton_view, null);
		
		this.titleView = (TextView) this.rootView.findViewById(R.id.flexi_form_intr_bt_title);
		this.detailLayout = (LinearLayout) this.rootView.findViewById(R.id.flexi_form_intr_bt_detail);
		this.layout = (RelativeLayout) this.rootView.findViewById(R.id.flexiform_fragment);
		
		this.layout.setOnClickListener(this);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		this.addView(this.rootView, params);
	}

	@Override
	public void onClick(View v) 
	{
		if(this.layout == v)
		{
			Bundle bundle = new Bundle();
			bundle.putString("mFlexiForm", this.introForm.getFormDesc());
			bundle.putString("title",this.introForm.getInputLabel());
			// The context must be an AppsFragmentContainerActivity, or this cast throws.
			AppsFragment fragment = ((AppsFragmentContainerActivity) this.context).GetCurrentFragment();
			try {
				// Each reflective call has its own try block. A null method is skipped, and an
				// exception is printed without stopping the second call or the navigation.
				Method method = ReflectUtils.getDeclaredMethod(fragment, "SavemDefaultlmap");
				if(method != null)
					method.invoke(fragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Method method = ReflectUtils.getDeclaredMethod(fragment,"HideAllViewKeyboard");
				if(method != null)
					method.invoke(fragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The detail fragment receives its bundle under the keys "mFlexiForm" and "title". The
			// bundle is attached after pushNext.
			Flexi_Form_BaseIntroButtonDetailFragment newFragment = new Flexi_Form_BaseIntroButtonDetailFragment();
			fragment.navigationFragment.pushNext(newFragment, true);
			newFragment.setArguments(bundle);
		}
		
	}
	
}

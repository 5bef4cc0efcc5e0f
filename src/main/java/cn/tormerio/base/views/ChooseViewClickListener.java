package cn.tormerio.base.views;

import android.view.View;

/**
 * @ClassName: ChooseViewClickListener
 * @Description: 类别选择条左右箭头的点击监听
 */
public interface ChooseViewClickListener {

	/** 左边箭头点击 */
	public void leftImageClick(View view);

	/** 右边箭头点击 */
	public void RigthImageClick(View view);
}

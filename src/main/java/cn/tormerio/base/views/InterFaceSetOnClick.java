package cn.tormerio.base.views;

/**
 * @ClassName: InterFaceSetOnClick
 * @Description: 通用对话框按钮的点击监听
 */
public interface InterFaceSetOnClick {

	/** 左边(确定)按钮 */
	public void setOnleftClick();

	/** 右边(取消)按钮 */
	public void setOnRightClick();

	/** 单个按钮 */
	public void setOnDiaLogLeftandRightClick();

	public void setOnDiaLogLeftClick();
}

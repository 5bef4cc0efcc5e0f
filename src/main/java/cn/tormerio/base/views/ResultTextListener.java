package cn.tormerio.base.views;

/**
 * @ClassName: ResultTextListener
 * @Description:显示Txt
 */
public interface ResultTextListener {
	
	/**
	 * @Title: ShowTextHit 
	 * @Description: 显示提示信息
	 */
	public void ShowTextHit();
	
	/**
	 * @Title: hideTextHit 
	 * @Description: 隐藏提示信息
	 */
	public void hideTextHit();
	
	/**
	 * @Title: ShowResult 
	 * @Description: 显示结果
	 */
	public void ShowResult();

}

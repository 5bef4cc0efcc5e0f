package cn.tormerio.base.views;

/**
 * @ClassName: ChoiceValueListener
 * @Description: 选择监听
 */
public interface ChoiceValueListener {
	
	/**
	 * @Title: chioceValue 
	 * @Description: 根据position 选择值
	 * @param @param position 
	 * @return void
	 */
	public void chioceValue(int position);
}

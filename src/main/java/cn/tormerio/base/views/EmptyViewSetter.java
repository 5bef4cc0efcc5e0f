package cn.tormerio.base.views;

import android.view.View;

/**
 * @ClassName: EmptyViewSetter
 * @Description: 设定空View接口
 */
public interface EmptyViewSetter {
	
	 /**
     * @Title: setEmptyView
     * @Description: 设定内容为空的View
     * @param emptyView 空View
     */
    void setEmptyView(View emptyView);
    
    /**
     * Takes the same view as setEmptyView. Implementers decide how the two differ.
     */
    void setEmptyViewInternal(View emptyView);
    
}

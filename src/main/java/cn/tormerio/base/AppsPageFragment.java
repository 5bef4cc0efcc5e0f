/*
 * Turns a paging map with "current", "count" and "pageCount" entries into page numbers, treating a
 * -1 result from CommonUtils.objToInt as invalid. filterPageInfo writes the shared currentPage and
 * totalPages fields, while the two other filter methods only return values.
 */
package cn.tormerio.base;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.LogUtils;

import java.util.Map;

/** 处理分页逻辑的Fragment
 */
public class AppsPageFragment  extends  AppsNormalFragment{
	/** 当前页*/
	protected int currentPage=0;
	/** 总页数*/
	protected int totalPages=0;
	/** 标记*/
	protected boolean pageFlag=true;
	
	public AppsPageFragment() {
	}

	public AppsPageFragment(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}
	
	/**
	 * 过滤有效的当前页信息
	 * @param dic
	 * @return
	 */
	public Integer filterCurrentPageInfo(Map<String,Object> dic){
		Integer page=0;
		if(dic==null){
			page=0;
		}else{
			page=CommonUtils.objToInt(dic.get("current"));
			// An invalid current page becomes 0.
			page=(page==-1)?0:page;
		}
		return page;
	}
	
	/**
	 * 过滤总页数和当前页信息
	 * @param dic
	 */
	public void filterPageInfo(Map<String,Object> dic){
		if(dic==null){
			return ;
		}else{
			Integer count = CommonUtils.objToInt(dic.get("count"));
			Integer current = CommonUtils.objToInt(dic.get("current"));
			Integer pageCount = CommonUtils.objToInt(dic.get("pageCount"));
			// Checking for a zero pageCount prevents division by zero, and on invalid input
			// totalPages keeps its previous value.
			if(count!=-1&&pageCount!=-1&&pageCount!=0){
				// This is ceiling division: count 25 with pageCount 10 gives 25/10 = 2, and since
				// 25%10 is not 0 the result is 3.
				if(count%pageCount==0){
					totalPages=count/pageCount;
				}else{
					totalPages=count/pageCount+1;
				}
			}
			// The current page is not validated against totalPages.
			if(current!=-1){
				currentPage=current;
			}
			
			LogUtils.e("PageInfo","("+currentPage+","+totalPages+")");
			return;
		}
	}
	
	/**
	 * 过滤有效的总页数
	 * @param dic
	 * @return
	 */
	public Integer filterTotalPageInfo(Map<String,Object> dic){
		Integer page=0;
		if(dic==null){
			page=0;
		}else{
			Integer count = CommonUtils.objToInt(dic.get("count"));
			Integer pageCount = CommonUtils.objToInt(dic.get("pageCount"));
			// Uses the same rule as filterPageInfo, but invalid input returns 0 instead of keeping
			// a stored value.
			if(count!=-1&&pageCount!=-1&&pageCount!=0){
				if(count%pageCount==0){
					page=count/pageCount;
				}else{
					page=count/pageCount+1;
				}
				return page;
			}else{
				return 0;
			}
		}
		return page;
	}
	
	
}

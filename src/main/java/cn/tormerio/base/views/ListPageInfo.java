/*
 * Holds one flag telling whether a paged list has reached its last page; the flag starts false.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: ListPageInfo
 * @Description: 列表的分页状态
 */
final class ListPageInfo {

	/** 是否最后一页 */
	private boolean lastPage;

	boolean isLastPage() {
		return lastPage;
	}

	void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}
}

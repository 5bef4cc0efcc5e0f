/*
 * Groups the lists for one offer listing: advertisements, branch categories, hot products and
 * recommended branches. Unlike the value objects beside it, it does not implement VO. Each list is
 * null until its setter runs, and it is stored and returned as the same ArrayList instance.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.CodeShopSortInfos;

import java.util.ArrayList;

public class OtoBean {
	private ArrayList<OtoAdvertise> advertise;
	private ArrayList<CodeShopSortInfos> branchCategory;
	/**
	 * buttomAddvertise uses the same OtoAdvertise type as advertise, so only the field tells the
	 * two sets apart.
	 */
	private ArrayList<OtoAdvertise> buttomAddvertise;
	private ArrayList<OtoHotAppProduct> hotAppProduct;
	private ArrayList<GroupShopBean> recommendBranch;

	public ArrayList<OtoAdvertise> getAdvertise() {
		return advertise;
	}

	public ArrayList<CodeShopSortInfos> getBranchCategory() {
		return branchCategory;
	}

	public ArrayList<OtoAdvertise> getButtomAddvertise() {
		return buttomAddvertise;
	}

	public ArrayList<OtoHotAppProduct> getHotAppProduct() {
		return hotAppProduct;
	}

	public ArrayList<GroupShopBean> getRecommendBranch() {
		return recommendBranch;
	}

	public void setAdvertise(ArrayList<OtoAdvertise> advertise) {
		this.advertise = advertise;
	}

	public void setBranchCategory(ArrayList<CodeShopSortInfos> branchCategory) {
		this.branchCategory = branchCategory;
	}

	public void setButtomAddvertise(ArrayList<OtoAdvertise> buttomAddvertise) {
		this.buttomAddvertise = buttomAddvertise;
	}

	public void setHotAppProduct(ArrayList<OtoHotAppProduct> hotAppProduct) {
		this.hotAppProduct = hotAppProduct;
	}

	public void setRecommendBranch(ArrayList<GroupShopBean> recommendBranch) {
		this.recommendBranch = recommendBranch;
	}

}

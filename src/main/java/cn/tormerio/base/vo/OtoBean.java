package cn.tormerio.base.vo;

import java.util.ArrayList;

public class OtoBean {
	private ArrayList<OtoAdvertise> advertise;
	private ArrayList<OtoBranchCategory> branchCategory;
	private ArrayList<OtoAdvertise> buttomAddvertise;
	private ArrayList<OtoHotAppProduct> hotAppProduct;
	private ArrayList<OtoRecommendBranch> recommendBranch;

	public ArrayList<OtoAdvertise> getAdvertise() {
		return advertise;
	}

	public ArrayList<OtoBranchCategory> getBranchCategory() {
		return branchCategory;
	}

	public ArrayList<OtoAdvertise> getButtomAddvertise() {
		return buttomAddvertise;
	}

	public ArrayList<OtoHotAppProduct> getHotAppProduct() {
		return hotAppProduct;
	}

	public ArrayList<OtoRecommendBranch> getRecommendBranch() {
		return recommendBranch;
	}

	public void setAdvertise(ArrayList<OtoAdvertise> advertise) {
		this.advertise = advertise;
	}

	public void setBranchCategory(ArrayList<OtoBranchCategory> branchCategory) {
		this.branchCategory = branchCategory;
	}

	public void setButtomAddvertise(ArrayList<OtoAdvertise> buttomAddvertise) {
		this.buttomAddvertise = buttomAddvertise;
	}

	public void setHotAppProduct(ArrayList<OtoHotAppProduct> hotAppProduct) {
		this.hotAppProduct = hotAppProduct;
	}

	public void setRecommendBranch(ArrayList<OtoRecommendBranch> recommendBranch) {
		this.recommendBranch = recommendBranch;
	}

}

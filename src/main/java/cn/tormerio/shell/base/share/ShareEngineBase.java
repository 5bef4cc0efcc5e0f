package cn.tormerio.shell.base.share;

/**
 * 分享引擎的共同父类：记录引擎类型（1 微信，2 腾讯微博，3 新浪微博），子类实现退出登录。
 */
public abstract class ShareEngineBase {
	/** 引擎类型 */
	private int engineType;

	protected final void setEngineType(int engineType) {
		this.engineType = engineType;
	}

	/** 退出（清除授权） */
	public abstract void exit();
}

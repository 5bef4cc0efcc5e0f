/*
 * Callbacks a share engine reports through: authorization cancelled, failed, succeeded or not
 * attempted, sharing available, and share success or failure.
 */
package cn.tormerio.shell.base.share;

public interface ShareListener{
	void oauthDidAuthorizeCancel();

	void oauthDidAuthorizeError(Object obj);

	void oauthDidAuthorizeSuccess(Object obj);

	void oauthDidNotAuthorize();

	void uCanShareHere();

	void uShareSuccess();

	void uShareFail();
}

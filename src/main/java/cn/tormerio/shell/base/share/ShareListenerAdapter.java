/*
 * No-op implementation of all seven ShareListener callbacks, so a caller can subclass it and
 * override only the events it needs.
 */
package cn.tormerio.shell.base.share;

public class ShareListenerAdapter implements ShareListener{
	@Override
	public void oauthDidAuthorizeCancel() {

	}

	@Override
	public void oauthDidAuthorizeError(Object obj) {

	}

	@Override
	public void oauthDidAuthorizeSuccess(Object obj) {
	}

	@Override
	public void oauthDidNotAuthorize() {
	}

	@Override
	public void uCanShareHere() {
	}

	@Override
	public void uShareSuccess() {
	}

	@Override
	public void uShareFail() {
	}

}

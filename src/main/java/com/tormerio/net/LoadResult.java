/*
 * Carries the outcome of a load to a callback: a status (0 on failure, 1 on success in the image
 * task), a message, two payload objects, two numeric codes and a JSON string.
 */
package com.tormerio.net;

public final class LoadResult {

	public int		status			= 0;
	public String	message;
	/**
	 * The two codes are public fields with no accessors, so they are read and written directly.
	 */
	public int		resultCode		= 0;
	public int		extraCode		= 0;
	public Object	object;
	public Object	object2;
	private String	jsonObj;

	public final String getJsonObj() {
		return jsonObj;
	}

	public final String getMessage() {
		return message;
	}

	public final Object getObject() {
		return object;
	}

	public final Object getObject2() {
		return object2;
	}

	public final int getStatus() {
		return status;
	}

	public final void setJsonObj(final String jsonObj) {
		this.jsonObj = jsonObj;
	}

	public final void setMessage(final String message) {
		this.message = message;
	}

	public final void setObject(final Object object) {
		this.object = object;
	}

	public final void setObject2(final Object object2) {
		this.object2 = object2;
	}

	public final void setStatus(final int status) {
		this.status = status;
	}
}

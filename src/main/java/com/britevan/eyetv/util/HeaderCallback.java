/*
 * A callback pair that receives response or error text together with the HTTP headers.
 */
package com.britevan.eyetv.util;

import org.apache.http.Header;

public interface HeaderCallback {

	public abstract void onSuccess(String response, Header[] headers);

	public abstract void onFailure(String error, Header[] headers);

}

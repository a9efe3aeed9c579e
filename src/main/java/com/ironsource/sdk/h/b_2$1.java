/*
 * Relays each outcome to the wrapped callback; on success it then passes the resource name to the
 * owner's field d with a DownloadCallback around this object.
 */
package com.ironsource.sdk.h;

import app.sdk.download.callback.DownloadCallback;
import com.ironsource.sdk.g.e_2;

public final class b_2$1 implements com.ironsource.sdk.k.c_2 {

	public com.ironsource.sdk.k.c_2 a;
	public b_2 b;

	public b_2$1(final b_2 owner, final com.ironsource.sdk.k.c_2 resourceCallback) {

		this.b = owner;
		this.a = resourceCallback;
	}

	@Override
	public final void a(c_2 resource) {

		this.a.a(resource);
		// After forwarding the result, hand the resource name to the owner's downloader
		try {
			// Exceptions here are printed and swallowed, after the wrapped callback has already
			// been told of success.
			this.b.d.a(resource.getName(), new DownloadCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void a(c_2 resource, e_2 error) {
		// The error path only forwards and never calls the owner.
		this.a.a(resource, error);
	}
}

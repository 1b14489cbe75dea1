/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.util;

import java.net.URL;

public class HttpLaunchable {
	private final URL url;

	public HttpLaunchable(URL url) {
		this.url = url;
	}

	public URL getURL() { return url; }
	public String toString() { return "HttpLaunchable[" + url + "]"; }
}

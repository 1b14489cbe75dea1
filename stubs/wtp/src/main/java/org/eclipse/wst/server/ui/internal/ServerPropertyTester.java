/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.wst.server.core.IServerAttributes;

/** The serverType property of a server: its type id equals the value, or starts with it when the value ends in '*'. */
public class ServerPropertyTester extends PropertyTester {
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		IServerAttributes server = (IServerAttributes) receiver;
		String id = server.getServerType() == null ? null : server.getServerType().getId();
		String v = String.valueOf(expectedValue);
		return id != null && (v.endsWith("*") ? id.startsWith(v.substring(0, v.length() - 1)) : id.equals(v));
	}
}

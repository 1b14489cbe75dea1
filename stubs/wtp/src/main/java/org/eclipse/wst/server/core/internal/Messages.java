/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

public class Messages {
	public static String publishingModule = "Publishing {0}";
	public static String errorPublishing = "Could not publish to the server.";
}

/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.wst.server.ui.internal.view.servers;

public class ModuleServer {
}

/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.jst.server.core;

import org.eclipse.wst.server.core.IModule;

public interface IWebModule {
	String getContextRoot();
	IModule[] getModules();
	String getURI(IModule module);
}

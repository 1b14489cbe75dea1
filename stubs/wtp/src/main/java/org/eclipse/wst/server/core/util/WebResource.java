/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.util;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;

public class WebResource implements IModuleArtifact {
	private final IModule module;
	private final IPath path;

	public WebResource(IModule module, IPath path) {
		this.module = module;
		this.path = path;
	}

	public IModule getModule() { return module; }
	public IPath getPath() { return path; }
	public String toString() { return "WebResource[" + module + ", " + path + "]"; }
}

/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

import org.eclipse.wst.server.core.IModuleArtifact;

/** Turns what the user selected into a module artifact to run on a server; registered with moduleArtifactAdapters. */
public abstract class ModuleArtifactAdapterDelegate {
	public abstract IModuleArtifact getModuleArtifact(Object obj);
}

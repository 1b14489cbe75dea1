/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.wst.server.core.IModuleType;

/** A module a server still lists whose project is gone. */
public class DeletedModule extends Module {
	public DeletedModule(String id, String name, IModuleType type) {
		super(id, name, type, null);
	}

	public boolean exists() { return false; }
}

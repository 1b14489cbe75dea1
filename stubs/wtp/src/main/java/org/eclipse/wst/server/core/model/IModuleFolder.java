/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

public interface IModuleFolder extends IModuleResource {
	IModuleResource[] members();
}

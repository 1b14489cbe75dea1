/*
 * Provides static entry points that build a DTRTManagerImpl for a project, optionally together
 * with an assembly project.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;

public final class DTRTManagerFactory {

	private DTRTManagerFactory() {
		// private constructor
	}

	/**
	 * Any IllegalArgumentException declared here comes from the DTRTManagerImpl constructor.
	 */
	public static IDTRTManager createManager(IProject project) throws IllegalArgumentException {
		return new DTRTManagerImpl(project);
	}

	public static IDTRTManager createManager(IProject assemblyProject, IProject project) throws IllegalArgumentException {
		return new DTRTManagerImpl(assemblyProject, project);
	}

}

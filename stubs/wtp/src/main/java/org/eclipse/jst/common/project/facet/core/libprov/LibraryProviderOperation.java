/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class LibraryProviderOperation {
	public abstract void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException;
}

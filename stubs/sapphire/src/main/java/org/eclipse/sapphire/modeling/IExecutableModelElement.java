/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IExecutableModelElement extends IModelElement
{
    Status execute( IProgressMonitor monitor );
}

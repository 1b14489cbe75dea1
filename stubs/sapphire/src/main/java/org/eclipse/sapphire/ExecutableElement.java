/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

/** An element that is an operation: execute() carries it out. */
public interface ExecutableElement extends Element
{
    Status execute( ProgressMonitor monitor );
}

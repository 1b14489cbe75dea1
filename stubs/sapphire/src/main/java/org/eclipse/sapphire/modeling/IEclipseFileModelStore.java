/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.core.resources.IFile;

public interface IEclipseFileModelStore
{
    IFile getEclipseFile();
}

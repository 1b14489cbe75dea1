/*
 * Declares a source of structured file models for reading: getModelForRead may fail with a
 * CoreException or IOException, and dispose ends the provider's use.
 */
package oracle.eclipse.tools.common.services.dependency.structuredmodel;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Supplies structured models of files for reading.
 */
public interface IModelProvider
{
    IStructuredModel getModelForRead( IFile file ) throws CoreException, IOException;

    void dispose();
}

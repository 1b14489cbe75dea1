/*
 * Creates the runtime-debug classpath container for a requested container path, passing that path
 * straight to the constructor.
 */
package oracle.eclipse.tools.adf.rtdebug;

import oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainerFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;

public class OepeRTDebugClasspathContainerFactory extends AbstractOepeClasspathContainerFactory {
    
    public IClasspathContainer create(final IPath idPath) {
        return new OepeRTDebugClasspathContainer(idPath);
    }
    
}

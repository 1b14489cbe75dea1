package oracle.eclipse.tools.application.common.services.appservices;

import java.net.URL;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A resolved resource bundle together with the workspace file that backs it.
 */
public interface IBundleResource
{
    public IFile getUnderlyingResource();

    /**
     * Loads the bundle content as a standard ResourceBundle.
     */
    public ResourceBundle loadBundle();

    /**
     * Adds key and value to the file corresponding to the 
     * best-matching file of the given resource bundle.
     * 
     * @param key
     * @param value
     * @param monitor
     * @return
     */
    public IStatus addKey(String key, String value, IProgressMonitor monitor);

    public URL getBestMatchURL();

}

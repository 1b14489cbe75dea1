package oracle.eclipse.tools.webtier.common.services.appservices;

import java.net.URL;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A single property bundle file, with loading and key addition.
 */
public interface IBundleResource
{
  /**
   * The workspace file that backs this bundle.
   */
  public IFile getUnderlyingResource();

  /**
   * Load the actual resourceBundle.
   * Can be very long operation.
   * @return
   */
  public ResourceBundle loadBundle();
  
  /**
   * Add a key to the bundle.
   * Does not have to execute in background.
   * If the value exists, this call has no effect.
   * 
   * @param key
   * @param value
   * @param monitor
   * @return
   */
  public IStatus addKey(final String key, final String value, final IProgressMonitor monitor);
  
  /**
   * Gets the URL that most closely matches the locale provided
   * 
   * @return PropertiesPath
   */
  public URL getBestMatchURL();

}

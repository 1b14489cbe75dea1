package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Validates a specific object.
 */
public interface IObjectValidator
{
  /**
   * Validates the specified object.
   * @param context The context the validation runs in.
   * @param object The object to be validated.
   * @param monitor A progress monitor. 
   * @return A status
   * @throws Exception Thrown in case of errors.
   */
  IStatus validate(OEPEContextImpl context, IObject object, IProgressMonitor monitor) throws Exception;
}

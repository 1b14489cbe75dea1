package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IObjectValidator
{
  /**
   * Called only by OEPEContextImpl.validate after its disposed and label checks; any exception
   * thrown here is logged and turned into an error status.
   */
  IStatus validate(OEPEContextImpl context, IObject object, IProgressMonitor monitor) throws Exception;
}

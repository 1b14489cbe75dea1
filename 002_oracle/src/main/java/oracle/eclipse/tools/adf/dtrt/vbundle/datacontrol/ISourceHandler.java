/*
 * Contract for a handler of one data-control source: it vets a structure command, loads the
 * structure of an adapter data control, creates a data control, updates built structures, and is
 * released by dispose().
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;

import org.eclipse.core.runtime.IProgressMonitor;

interface ISourceHandler
{
  public void dispose();
  
  /**
   * Refuses the command by throwing before any work is done.
   */
  public void assertExecution(IStructureCommand cmd) throws Exception;
  
  public StructureDef loadStructure(JUDTAdapterDataControl adapterdc) throws Exception;
  
  public IDataControl createDataControl(CreateDataControlCommand cmd, 
                                        IProgressMonitor monitor) throws Exception;

  /**
   * Brings the structures built from the command's source up to date with the source.
   */
  public void updateStructure(UpdateStructureCommand cmd, IProgressMonitor monitor) throws Exception;
  
}

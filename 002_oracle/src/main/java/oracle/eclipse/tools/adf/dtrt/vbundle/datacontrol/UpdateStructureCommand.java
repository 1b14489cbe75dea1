/*
 * Updates a data control structure by handing the work to one source handler per data control type
 * that matches the structure source. assertExecution builds and checks these handlers and stores
 * them in a list. run relies on that list and calls updateStructure on each handler in order.
 * dispose empties the list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

public class UpdateStructureCommand extends DataControlCommand implements IUpdateStructureCommand {
  private List<ISourceHandler> handlers;

  public UpdateStructureCommand(IDataControlContext context) {
    super(context);
  }

  @Override
  public void dispose() {
    if (handlers != null){
      handlers.clear();
      handlers = null;
    }
    
    super.dispose();
  }

  @Override
  public UpdateStructureCommand clone(){
    // The clone copies only the structure source; handlers are rebuilt when it is asserted.
    return new UpdateStructureCommand(getCommandStack()).setStructureSource(getStructureSource());
  }

  @Override
  public UpdateStructureCommand setStructureSource(IStructure.IStructureSource structureSource){
    return (UpdateStructureCommand) super.setStructureSource(structureSource); 
  }
  
  public String getLabel() {
     return Messages.updateStructure;
  }

  @Override
  protected void assertExecution(MultiStatus status) throws Exception {
    // Clearing first means a failed check leaves no handlers from an earlier call.
    handlers = null;

    //load source types...
    List<DataControlType> types = DataControlType.getTypes(false, getStructureSource());
    // No matching types means there is nothing to update, so the check fails here.
    DTRTUtil.assertTrue(!types.isEmpty(), Messages.unknownDataControlSource);

    //initialize handlers and assert
    handlers = new ArrayList<ISourceHandler>(types.size());
    for (DataControlType dataControlType : types){
      ISourceHandler handler = dataControlType.createHandler(getStructureSource());
      DTRTUtil.assertTrue(handler != null, Messages.unknownDataControlHandlerForSource);
      // A handler is added to the list only after its own check passes.
      handler.assertExecution(this);
      handlers.add(handler);
    }

    // The superclass checks run only after every handler has been built and checked.
    super.assertExecution(status);
  }

  @Override
  protected List<? extends IObject> run(IProgressMonitor monitor) throws Exception {
    assert handlers != null;
    assert !handlers.isEmpty();

    // There is one work unit per handler, so three handlers give three units, each reported
    // through a submonitor of one.
    ProgressMonitorUtil.beginTask(monitor, handlers.size());
    for (ISourceHandler handler : handlers){
      handler.updateStructure(this, ProgressMonitorUtil.submon(monitor, 1));
    }
    ProgressMonitorUtil.done(monitor);

    // Nothing is returned as changed objects.
    return Collections.emptyList();
  }
}

/*
 * Creates the page definition for one task flow activity. setActivity must be called before
 * execution. assertExecution then checks that the activity is valid, a manager exists and no page
 * definition or file exists yet. doExecute points the manager's bound source at the activity, asks
 * it for the page definition, then configures the web application for ADF bindings. The created
 * facade is reported as affected until undo, which is refused.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class CreateTaskFlowActivityPageDefinitionCommand extends ContextCommandImpl implements
    ICreateTaskFlowActivityPageDefinitionCommand {
  /**
   * Set only through setActivity, which checkExecuted guards.
   */
  private Object _activity;
  private IPageDefinition _pageDefinition;

  public CreateTaskFlowActivityPageDefinitionCommand(ITaskFlowContext context) {
    super(context);
  }

  @Override
  public void dispose() {
    _pageDefinition = null;
    _activity = null;
    super.dispose();
  }

  public String getLabel() {
    return Messages.createPageDefinition;
  }

  public List<? extends IObject> getAffectedObjects() {
    // After undo, or when no page definition was obtained, the list is empty.
    return getLastOperation() != ICommand.CommandOperation.UNDO && _pageDefinition != null ? Collections.singletonList(_pageDefinition) : Collections.<IObject> emptyList();
  }

  @Override
  public CreateTaskFlowActivityPageDefinitionCommand setActivity(Object activity) throws IllegalStateException {
    // Called before the field is assigned, so an executed command keeps its activity.
    checkExecuted();
    _activity = activity;
    return this;
  }

  public Object getActivity() {
    return _activity;
  }

  @Override
  public CreateTaskFlowActivityPageDefinitionCommand clone() {
    // The command stack is this command's task flow context, so the copy runs against the same
    // context with the same activity.
    return new CreateTaskFlowActivityPageDefinitionCommand((ITaskFlowContext)getCommandStack()).setActivity(_activity);
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception {
    // Checked before the superclass assertions, which makes a missing activity the first failure
    // reported.
    DTRTUtil.assertTrue(getActivity() != null, Messages.activityAttrCannotBeNull);
    super.assertExecution(multiStatus);
    ITaskFlowContext taskFlowContext = (ITaskFlowContext)getCommandStack();
    DTRTUtil.assertTrue(taskFlowContext.isValidBoundSourceActivity(_activity), Messages.invalidCommandActivity);
    DTRTUtil.assertTrue(DTRTvContextUtil.getManager(taskFlowContext) != null, Messages.invalidContext);
    IPageDefinition pageDefinition = taskFlowContext.getPageDefinition(_activity);
    DTRTUtil.assertTrue(pageDefinition == null, NLS.bind(Messages.pageDefinitionExists, DTRTvContextUtil.getManager(taskFlowContext).getBoundSource()));
    // The lookup above is asserted null, so this is called with a null page definition.
    DTRTUtil.assertTrue(taskFlowContext.getAccessibleFile(pageDefinition) == null, NLS.bind(Messages.pageDefinitionCannotBeRecreated, DTRTvContextUtil.getManager(taskFlowContext).getBoundSource()));
  }

  protected void doExecute(final IProgressMonitor monitor) throws Exception {
    ITaskFlowContext context = (ITaskFlowContext)getCommandStack();
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    // The bound source must be set first because getPageDefinition reads it; passing true asks the
    // manager to create the page definition.
    manager.setBoundSource(BoundSourceUtil.createTaskFlowBoundSource(context.getTaskFlow(), _activity));
    PageDefinition adfPageDefinition = manager.getPageDefinition(true);
    if (adfPageDefinition != null) {
      // The facade is fetched back from the context instead of being wrapped here.
      _pageDefinition = context.getPageDefinition(_activity);
    }
    // Runs even when no page definition was returned.
    WebApplication.configureForADFBindings(DTRTvContextUtil.getManager(context), true);
  }

  protected void assertUndo(MultiStatus multiStatus) throws Exception {
    throw new IllegalStateException("Page definition creation cannot be undone");
  }

  protected void doUndo(IProgressMonitor monitor) throws Exception {
    throw new IllegalStateException("Page definition creation cannot be undone");
  }

  /**
   * Redo leaves the existing page definition in place.
   */
  protected void doRedo(IProgressMonitor monitor) throws Exception {
    // No need to do anything.
  }
}

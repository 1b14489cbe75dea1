/*
 * Builds a contribution item around an action that, when run, asks a SelectionOperationHandler for
 * a command built from the latest selection and executes it. ActionFactory is a fluent builder: a
 * handler must be set before build, while text and image are optional. The returned item forwards
 * selection changes and observable requests to its DataBoundCommandAction. That action stores the
 * last selection and lazily creates observables for its enabled and visible properties. Running
 * the action moves focus to the owning tool bar first, then creates and executes the command
 * inside the default realm.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;

import org.eclipse.core.databinding.observable.Observables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.databinding.util.JFaceProperties;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Factory for creating a selection contribution item whose action executes the command created
 * by a SelectionOperationHandler.
 * 
 */
public class ActionFactory {
  protected String text;
  protected ImageDescriptor imageDesc;
  private SelectionOperationHandler operationHandler;


  /**
   * Throws AssertionError when no handler has been set. When text is set, it is used as both the
   * label and the tool tip.
   */
  public ISelectionContributionItem build() {
    if (operationHandler == null) {
      throw new AssertionError("valueRunnable and command must both be set");
    }
    final DataBoundCommandAction commandAction = new DataBoundCommandAction(operationHandler);
    if (text != null) {
      commandAction.setText(text);
      commandAction.setToolTipText(text);
    }
    if (imageDesc != null) {
      commandAction.setImageDescriptor(imageDesc);
    }
    final DataBoundCommandActionContribution dataBoundCommandActionContribution =
        new DataBoundCommandActionContribution(commandAction);
    // Refreshes the item from the action's current properties before it is returned.
    dataBoundCommandActionContribution.update();
    return dataBoundCommandActionContribution;
  }

  public ActionFactory handler(SelectionOperationHandler operationHandler) {
    this.operationHandler = operationHandler;
    return this;
  }

  public ActionFactory image(ImageDescriptor imageDesc) {
    this.imageDesc = imageDesc;
    return this;
  }

  public ActionFactory text(String text) {
    this.text = text;
    return this;
  }

  public static class DataBoundCommandActionContribution extends ActionContributionItem implements
      ISelectionContributionItem {
    public DataBoundCommandActionContribution(DataBoundCommandAction action) {
      super(action);
    }

    /**
     * Only stores the new selection on the action; a command is built from it when the action
     * runs.
     */
    public void selectionChanged(SelectionChangedEvent event) {
      ((DataBoundCommandAction) getAction()).setSelection(event.getSelection());
    }

    /**
     * The tool tip goes to the action rather than being kept on the item.
     */
    @Override
    public void setToolTipText(String toolTipText) {
      ((DataBoundCommandAction) getAction()).setToolTipText(toolTipText);
    }

    @Override
    public IObservableValue getEnabled() {
      return ((DataBoundCommandAction) getAction()).getEnabled();
    }

    @Override
    public IObservableValue getVisible() {
      return ((DataBoundCommandAction) getAction()).getVisible();
    }

    @Override
    public void setSelection(ISelection newSelection) {
      ((DataBoundCommandAction) getAction()).setSelection(newSelection);
    }

    @Override
    public IObservableValue getNumChildren() {
      // A new constant observable holding 0 is returned on each call.
      return Observables.constantObservableValue(0, Integer.class);
    }

  }

  /**
   * An Action that exposes its enabled and visible state as observable values and executes the
   * command created by its operation handler for the current selection when run.
   * 
   */
  public static class DataBoundCommandAction extends Action {

    /**
     * The last selection passed in. It stays null until setSelection is called and is handed to
     * the handler unchanged.
     */
    ISelection selection;
    SelectionOperationHandler operationHandler;
    private IObservableValue enabledObservable;
    private IObservableValue visibleObservable;

    /**
     * Creates a new DataBoundCommandAction
     * 
     * @param operationHandler creates and executes the command for the current selection.
     */
    public DataBoundCommandAction(SelectionOperationHandler operationHandler) {
      this.operationHandler = operationHandler;
    }

    public void setSelection(ISelection selection) {
      this.selection = selection;
    }

    public IObservableValue getEnabled() {
      // Created on the first request and cached, so every caller shares one observable.
      if (enabledObservable == null) {
        enabledObservable = JFaceProperties.value(IAction.class, "enabled", "enabled").observe(this);
      }
      return enabledObservable;
    }

    public IObservableValue getVisible() {
      if (visibleObservable == null) {
        // Observes the visible property but listens for "enabled" change events, so it refreshes
        // when enabled changes.
        visibleObservable = JFaceProperties.value(IAction.class, "visible", "enabled").observe(this);
      }
      return visibleObservable;
    }

    public void runWithEvent(final Event event) {

      // The command is built when the realm runs the runnable, using the selection stored at that
      // moment.
      Realm.getDefault().exec(new Runnable() {

        @Override
        public void run() {
          try {
            // Shift focus to the tool bar before running the action so that the previously
            // focused control commits its edits
            Widget widget = event.widget;
            // The focus shift applies only when the event came from a ToolItem that is still
            // alive, and it is skipped if the tool bar already has focus. Any exception here is
            // swallowed so that the command still runs.
            if (widget instanceof ToolItem && !widget.isDisposed()) {
              final ToolBar toolBar = ((ToolItem) widget).getParent();
              if (widget.getDisplay().getFocusControl() != toolBar) {
                toolBar.forceFocus();
              }
            }
          } catch (Exception e) {
            // ignored
          }
          final ICommand command = operationHandler.createHandlerCommand(selection);
          // A null command means there is nothing to execute for this selection.
          if (command != null) {
            operationHandler.execute(command);
          }
        }

      });
    }
  }
}

/*
 * Shows time zones in a filterable tree selection dialog and hands data binding to a
 * TimeZoneDialogCreationAdvisor. When the tree viewer is created, the dialog marks the advisor's
 * UI as initialized and gives it an observable of the single tree selection. After the contents
 * are built, doBindData binds the advisor to the dialog's message and sets the initial selection
 * from the intermediate model. The selection validator accepts a selection only when every node
 * passes TimeZoneNodeValidator, and closing the dialog disposes the advisor.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNode;
import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNodeComparator;
import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNodeContentProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNodeLabelProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNodeValidator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.PatternFilter;

public class TimeZoneDialog 
  extends ElementTreeSelectionDialog
{
  /**
   * The content provider is stateless enough to be shared by every dialog instance as a static.
   */
  private static final TimeZoneNodeContentProvider CONTENT_PROVIDER =
    new TimeZoneNodeContentProvider();
  private final TimeZoneDialogCreationAdvisor _advisor;

  /**
   * Creates the advisor around the caller's context and user model, then builds the dialog with
   * it.
   */
  public static TimeZoneDialog getDialog(DataBindingContext context,
                                         IObservableValue userModel, 
                                         Shell parent)
  {
    TimeZoneDialogCreationAdvisor advisor =
      new TimeZoneDialogCreationAdvisor(context, userModel);
    return new TimeZoneDialog(parent, advisor);
  }

  public TimeZoneDialog(Shell parent,
                           TimeZoneDialogCreationAdvisor advisor) {
    super(parent, new TimeZoneNodeLabelProvider(), CONTENT_PROVIDER);
    _advisor = advisor;
    setComparator(new TimeZoneNodeComparator());
    setTitle(_advisor.getTitle());
    setInput(TimeZoneNodeContentProvider.getRootElement());
    setAllowMultiple(_advisor.getAllowMultipleSelection());
    // Returns the first non-OK status in selection order; an empty selection passes with OK.
    setValidator(new ISelectionStatusValidator()
      {
        private final IStatus OK_STATUS = new Status(Status.OK, "org.eclipse.ui", 0, "", null);
        private final IValidator _validator = new TimeZoneNodeValidator();
        
        public IStatus validate(Object[] selection) {
          for (Object value : selection) {
            IStatus status = _validator.validate(value);
            if (!status.isOK()) {
              return status;
            }
          }
          return OK_STATUS;
        }
      });
  }

  @Override
  protected Label createMessageArea(Composite composite) {
    // Don't allow message to appear
    return null;
  }

  @Override
  protected Control createContents(Composite parent) {
    // super.createContents builds the dialog area and tree first, so the selection model exists
    // before doBindData binds the advisor.
    Control control = super.createContents(parent);
    doBindData();
    return control;
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    Control createdDialogArea = super.createDialogArea(parent);

    return _advisor.createEditingArea((Composite)createdDialogArea);
  }

  /**
   * ElementTreeSelectionDialog calls this hook; it swaps the plain tree for a FilteredTree so the
   * user can type to narrow the time zones.
   */
  protected TreeViewer doCreateTreeViewer(Composite parent, int style)
  {    
    FilteredTree filteredTree = 
      new FilteredTree(parent, style, new TimeZoneNodeFilter(), true);
    
    TreeViewer treeViewer = filteredTree.getViewer();
    
    // Mark the UI as initialized before hooking up the selection model.
    _advisor.setUiInitialized();

    IObservableValue selectionModel = 
      ViewersObservables.observeSingleSelection(treeViewer);
    _advisor.getSelectionModel().setStateModel(selectionModel);

    return treeViewer;
  }
  
  /**
   * Only leaf TimeZoneNodes can be selected or match the filter text. A branch never matches by
   * its own label, so it stays visible only when PatternFilter's parent check finds a matching
   * child.
   */
  private static final class TimeZoneNodeFilter extends PatternFilter {
    @Override
    public boolean isElementSelectable(Object element) {
      if (element instanceof TimeZoneNode) {
        TimeZoneNode node = (TimeZoneNode)element;
        return node.isLeaf();
      }
      return false;
    }
    @Override
    protected boolean isLeafMatch(Viewer viewer, Object element) {
      if (!(element instanceof TimeZoneNode)) {
        return false;
      }
      TimeZoneNode node = (TimeZoneNode)element;
      if (!node.isLeaf()) {
        return false;
      }
      // Matches against the text the viewer actually shows, taken from its label provider.
      String labelText = 
        ((ILabelProvider)((StructuredViewer)viewer).getLabelProvider()).getText(node);
      return wordMatches(labelText);
    }
  }

  /**
   * The status updater is empty, so the advisor's status changes have no effect here apart from
   * the message shown through the observable.
   */
  protected void doBindData()
  {
    // The dialog's message serves as the message observable.
    _advisor.bindData(new AbstractObservableValue() {
      protected void doSetValue(Object value) {
        setMessage((String)value);
      }
      protected Object doGetValue() {
        return getMessage();
      }
      public Object getValueType() {
        return String.class;
      }
    }, new AbstractDialogEditorCreationAdvisor.IStatusUpdater() {
      public void updateStatus(IStatus status) {
      }
    });
    // A null intermediate value is replaced with an empty selection.
    Object selection = _advisor.getIntermediateModel().getStateModel().getValue();
    setInitialSelection(selection != null ? selection : StructuredSelection.EMPTY);
  }
  
  /**
   * The advisor is disposed before the dialog closes, whether the dialog was confirmed or
   * cancelled.
   */
  @Override
  public boolean close() {
    _advisor.dispose();
    return super.close();
  }

  /**
   * The base dialog computes its result first; then the advisor computes its own.
   */
  @Override
  protected void computeResult() {
    super.computeResult();
    _advisor.computeResult();
  }
}

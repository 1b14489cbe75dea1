/*
 * Runs a modal dialog in which the user picks one type from a filterable flat list and enters an
 * id, and the pair is validated before it is written back to a create command. Subclasses supply
 * the title, message, candidate types, the default id for a type and whether that id may be
 * edited. Edits go to a clone of the passed command: each selection or text change stores the type
 * or id in fields, then updateButtonsAndErrorText copies them into the clone and asks the context
 * whether it can execute. Only okPressed copies the clone's id and type back into the original
 * command.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public abstract class CreatableTypeDialog
  extends TrayDialog
{

  private IOEPEExecutableContext context;
  /**
   * The caller's command, left untouched until OK is pressed.
   */
  private ICreateCommand originalCommand;
  private List<IDescribable> types;

  private Label errorLabel;
  /**
   * Working clone that receives the current type and id whenever they are validated and is handed
   * to the context for checking.
   */
  private ICreateCommand command;
  private IDescribable type;
  /**
   * Current id text, or null while the field is empty.
   */
  private String id;

  private Class<? extends IObject> baseType;

  private static class Messages {
    public static String idLabel;

    static {
      NLS.initializeMessages(CreatableTypeDialog.class.getName(), Messages.class);
    }
  }

  public CreatableTypeDialog(Shell parentShell, IOEPEExecutableContext context,
      ICreateCommand command, Class<? extends IObject> baseType) {
    super(parentShell);

    // The context and base type are assigned before addCreatableTypes so overrides called from
    // this constructor can use getContext and getBaseType; subclass fields are not yet initialized
    // at that point.
    this.context = context;
    this.originalCommand = command;
    this.baseType = baseType;

    this.types = new ArrayList<IDescribable>();
    addCreatableTypes(this.types);
    Collections.sort(this.types, DTRTUtil.COMPARATOR);

    this.command = this.originalCommand.clone();

    // Seeds the selection and id from the passed command, so a command that already has values
    // opens with them shown.
    this.type = command.getType();
    this.id = command.getObjectId();

    setBlockOnOpen(true);
  }

  // getters for sub-class
  protected IOEPEExecutableContext getContext() {
    return this.context;
  }

  protected final Class<? extends IObject> getBaseType() {
    return this.baseType;
  }

  protected abstract String getTitle();

  protected abstract String getMessage();

  protected abstract void addCreatableTypes(List<IDescribable> creatableTypes);

  protected abstract String computeUniqueId(String label, IDescribable type);

  protected abstract boolean canModifyId(IDescribable type);

  // various overrides
  @Override
  public final boolean close() {
    this.context = null;
    this.command = null;
    this.originalCommand = null;

    return super.close();
  }

  @Override
  protected final void configureShell(Shell newShell) {
    super.configureShell(newShell);

    newShell.setText(getTitle());
    applyContextHelp(newShell);
  }

  protected void applyContextHelp(Control control) {
    // no-op
  }

  @Override
  protected final void okPressed() {
    // Copies from the working command rather than from the fields, so the original receives the
    // last validated values; OK is only enabled after validation succeeds.
    this.originalCommand.setObjectId(this.command.getObjectId()).setType(this.command.getType());

    super.okPressed();
  }

  // main logic

  @Override
  protected final Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);

    Label instructionLabel = new Label(composite, SWT.NONE);
    instructionLabel.setText(getMessage());

    // Single selection; the content provider below reports no children, so the tree shows a flat
    // list.
    FilteredTree filteredTree = new FilteredTree(composite, SWT.SINGLE | SWT.BORDER, new PatternFilter(), true);
    final TreeViewer treeViewer = filteredTree.getViewer();
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.heightHint = 250;
    gd.widthHint = 310;
    treeViewer.getTree().setLayoutData(gd);

    Composite textComposite = new Composite(composite, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(textComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(textComposite);
    final Text text = DTRTUIUtil.createTextRow(null, textComposite, Messages.idLabel, SWT.NONE);

    this.errorLabel = new Label(textComposite, SWT.WRAP);
    GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(this.errorLabel);
    // The error label spans both columns of the id row.
    gridData.horizontalSpan = 2;
    gridData.verticalSpan = 2;
    this.errorLabel.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_RED));

    treeViewer.setContentProvider(new ITreeContentProvider() {
      public void dispose() {
        // no-op
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // no-op
      }

      public Object[] getElements(Object inputElement) {
        // Always returns the sorted types list, whatever the input.
        return CreatableTypeDialog.this.types.toArray();
      }

      public Object getParent(Object element) {
        return null;
      }

      public boolean hasChildren(Object element) {
        return false;
      }

      public Object[] getChildren(Object parentElement) {
        return null;
      }
    });
    treeViewer.setLabelProvider(new DescribableLabelProvider().setFilteredTree(filteredTree));
    treeViewer.setInput(this.types);
    // Selection and id are set before any listener is attached, so they trigger no validation
    // here; createButtonBar does that once the OK button exists.
    if (this.type != null) {
      treeViewer.setSelection(new StructuredSelection(this.type), true);
    }
    if (this.id != null) {
      text.setText(this.id);
    }

    treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      // autopopulate the ID name when we select the type
      public void selectionChanged(SelectionChangedEvent event) {
        CreatableTypeDialog.this.type = (IDescribable) DTRTUIUtil.getFirstElement(event.getSelection());

        // The id is overwritten only when the field is empty or still holds the last computed
        // value, so a typed id survives a type change. Example: picking type A fills A's computed
        // id; picking B then replaces it, but if the user had edited the text, picking B keeps
        // that text and only revalidates.
        if (CreatableTypeDialog.this.type != null
            && (DTRTUtil.isEmpty(text.getText()) || DTRTUtil.equals(text.getText(), text.getData("computed")))) {
          String computed = computeUniqueId(DTRTUtil.getLabel(CreatableTypeDialog.this.type), CreatableTypeDialog.this.type);

          text.setData("computed", computed);
          // setText notifies the modify listener below, which stores the id and revalidates.
          text.setText(computed);
          // Enablement changes only here, so the field keeps the state left by the last
          // auto-filled type.
          text.setEnabled(canModifyId(CreatableTypeDialog.this.type));
        }
        else {
          updateButtonsAndErrorText();
        }
      }
    });
    treeViewer.addDoubleClickListener(new IDoubleClickListener() {
      // complete the current action when you double click on an item
      public void doubleClick(DoubleClickEvent event) {
        Button okButton = getButton(OK);
        // Double-click accepts only when OK is enabled, i.e. the current pair last validated.
        if (okButton != null && okButton.isEnabled()) {
          okPressed();
        }
      }
    });
    text.addModifyListener(new ModifyListener() {
      // keep the entered id in sync with the text field
      public void modifyText(ModifyEvent e) {
        String value = ((Text) e.widget).getText();
        // Empty text becomes null so it compares equal to a command with no id.
        CreatableTypeDialog.this.id = DTRTUtil.isEmpty(value) ? null : value;

        updateButtonsAndErrorText();
      }
    });

    treeViewer.getTree().setFocus();

    return composite;
  }

  @Override
  protected final Control createButtonBar(Composite parent) {
    Control control = super.createButtonBar(parent);
    // Dialog builds the dialog area before the button bar, so earlier calls find no OK button;
    // this first call sets the initial OK state and error text.
    updateButtonsAndErrorText();
    return control;
  }

  // updates the error text and button enablement
  private void updateButtonsAndErrorText() {
    Button okButton = getButton(OK);
    
    // Before the button bar exists nothing is updated, not even the working command.
    if (okButton!=null)
    {
      // The working command holds the last values that were validated. Only the untouched state with
      // no type clears the error text and disables OK; any other state is validated.
      if (this.type == null && DTRTUtil.equals(this.type, this.command.getType())
          && DTRTUtil.equals(this.id, this.command.getObjectId())) {
        if (this.type==null) {
          // initial state
          this.errorLabel.setText("");
          okButton.setEnabled(false);
        }
      }
      else {
        // update the command with the current information and check for errors to see if we can enable the button
        this.command.setType(this.type).setObjectId(this.id);
  
        // The context's execute command is replaced by the working clone before checking; a non-OK
        // status disables OK and shows its message.
        IStatus status = this.context.setExecuteCommand(this.command).canExecute();
        this.errorLabel.setText(status.isOK() ? "" : getStatusMessage(status));
        okButton.setEnabled(status.isOK());
      }
    }
  }

  private String getStatusMessage(IStatus status) {
    // use the message of the innermost status
    return DTRTUtil.getLeafStatus(status).getMessage();
  }

}

/*
 * A blocking, resizable dialog that shows a collection of ITypedDescribables in a filtered
 * single-selection tree and returns the one the user picks. Selection changes store the first
 * selected element as the result when it is an ITypedDescribable and clear it otherwise. Each
 * change then updates the OK button so it is enabled only while a result is held. Subclasses can
 * attach context help to the shell through applyContextHelp. close drops the input collection but
 * keeps the result, so getResult still works after open returns.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.TypedDescribableContentProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * TypedDescribableSelectionDialog allows someone to display a list of ITypedDescribables for selection
 *
 * @param <T> the ITypedDescribable type
 */
public class TypedDescribableSelectionDialog<T extends ITypedDescribable> extends TrayDialog
{
  /** Creates an instance of TypedDescribableSelectionDialog
   * @param shell a Shell
   * @param typedDescribables a Collection of ITypedDescribable objects
   * @param title the dialog title
   * @param message the message
   */
  public TypedDescribableSelectionDialog(Shell shell, 
                                    Collection<? extends T> typedDescribables,
                                    String title,
                                    String message)
  {
    super(shell);
    // These null and non-empty checks run only when assertions are enabled; otherwise a null
    // collection is passed on to the tree as its input.
    assert typedDescribables != null;
    assert !typedDescribables.isEmpty();
    this.typedDescribables = typedDescribables;
    this.title = title;
    this.message = message;
    // SHELL_TRIM gives a title bar, close, minimize and maximize buttons, and a resizable border.
    setShellStyle(SWT.SHELL_TRIM);
    // open waits until the dialog closes, so the caller can read getResult right after it returns.
    setBlockOnOpen(true);
  }

  /**@see org.eclipse.jface.window.Window#close()*/
  @Override
  public final boolean close()
  {
    // Only the input is released; the chosen result stays readable after closing.
    typedDescribables = null;
    return super.close();
  }

  /**
   * Gets the T selected by the user.
   * @return the T instance or null if none selected
   */
  public T getResult()
  {
    return typedDescribable;
  }

  @Override
  protected final void configureShell(Shell newShell)
  {
    super.configureShell(newShell);
    newShell.setText(getTitle());
    // The shell is handed to the subclass hook; the default hook adds nothing.
    applyContextHelp(newShell);
  }

  /**
   * Allows for the application of context help specific to the subclass.
   * @param control the Control
   */
  protected void applyContextHelp(Control control)
  {
    // default implementation does nothing
  }

  @Override
  protected final Control createDialogArea(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);
    DTRTUIUtil.applyGrabAllGridData(composite);
    
    // add the message if not empty
    String message = getMessage();
    // No label is created when DTRTUtil.isEmpty reports the message as empty, so the tree sits at
    // the top.
    if (!DTRTUtil.isEmpty(message))
    {
      Label messageLabel = new Label(composite, SWT.WRAP);
      DTRTUIUtil.applyGrabHorizontallyGridData(messageLabel);
      messageLabel.setText(getMessage());
    }
    
    // create the filtered tree viewer
    FilteredTree filteredTree = new FilteredTree(composite, 
      SWT.SINGLE | SWT.BORDER, new PatternFilter(), true);
    TreeViewer treeViewer = filteredTree.getViewer();
    // set a layout data onto the tree
    GridData gd = new GridData(GridData.FILL_BOTH);
    // These hints set the tree's preferred size (250 high, 310 wide) that the dialog's starting
    // size is computed from, while FILL_BOTH lets it grow.
    gd.heightHint = 250;
    gd.widthHint = 310;
    treeViewer.getTree().setLayoutData(gd);
    treeViewer.setContentProvider(new TypedDescribableContentProvider());
    treeViewer.setLabelProvider(new DescribableLabelProvider()
      {
        @Override
        protected Image doGetImage(Object element)
        {
          Image image = super.doGetImage(element);
          if (image == null)
          {
            // Elements without their own image fall back to a folder icon only when they are
            // IDescriptors; other elements stay without an image.
            image = element instanceof IDescriptor ? DTRTUIUtil.getImage(ImageManager.FOLDER_IMAGE_DATA) : null;
          }
          return image;
        }
      }.setFilteredTree(filteredTree));
    // Level 2 shows the top-level items already expanded, so their direct children are visible
    // when the dialog opens.
    treeViewer.setAutoExpandLevel(2);
    treeViewer.setInput(typedDescribables);
    treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
      {
        @SuppressWarnings("unchecked")
        @Override
        public void selectionChanged(SelectionChangedEvent event)
        {
          // The result is cleared first, so an empty selection or a non-ITypedDescribable element
          // leaves it null and disables OK.
          typedDescribable = null;
          Object object = DTRTUIUtil.getFirstElement(event.getSelection());
          if (object instanceof ITypedDescribable)
          {
            // Because T is erased at runtime, this cast is checked only against ITypedDescribable.
            typedDescribable = (T)object;
          }
          updateButtons();
        }
      });
    treeViewer.addDoubleClickListener(new IDoubleClickListener()
      {
        @Override
        public void doubleClick(DoubleClickEvent event)
        {
          // A double-click only refreshes the OK enablement; it does not close the dialog.
          updateButtons();
        }
      });
    treeViewer.getTree().setFocus();
    return composite;
  }

  @Override
  protected final Control createButtonBar(Composite parent)
  {
    // The dialog area is built before the button bar, so the OK button first exists here;
    // updateButtons then disables it because nothing is selected yet.
    Control result = super.createButtonBar(parent);
    updateButtons();
    return result;
  }

  /**
   * Updates button enablement.
   */
  protected void updateButtons()
  {
    Button okButton = getButton(IDialogConstants.OK_ID);
    // getButton returns null while the button bar has not been created yet, which the null check
    // covers.
    if (okButton != null)
    {
      okButton.setEnabled(typedDescribable != null);
    }
  }
  
  private String getTitle()
  {
    return title;
  }

  private String getMessage()
  {
    return message;
  }

  private Collection<? extends T> typedDescribables;
  private String title;
  private String message;
  private T typedDescribable;
}

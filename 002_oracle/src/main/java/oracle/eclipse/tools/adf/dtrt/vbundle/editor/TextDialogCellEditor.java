/*
 * Provides a cell editor made of a single-line text field and a toolbar button that opens a dialog
 * for the same value. The button's listener raises a shared one-element flag while the dialog is
 * open. focusLost reads that flag so that moving focus into the dialog neither commits nor closes
 * the edit. When a model observable is given, JFace data binding ties the text to it on every
 * modification.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

class TextDialogCellEditor  extends CellEditor {
  private Text text;

  /**
   * Shared flag returned by addBindButton; element 0 is true only while the dialog is open.
   */
  private boolean[] inBindDialog;

  public static boolean[] addBindButton(final Composite parent,
                                         final DialogCreationStrategy dialogCreationStrategy,
                                         final IObservableValue modelObservable, int buttonStyle) {
    ToolBar toolBar= DialogWidgetAdapter.INSTANCE.createToolBar(parent, buttonStyle);
    GridData tbData= new GridData (SWT.END,
                                   SWT.CENTER,
                                   false,
                                   false);
    toolBar.setLayoutData(tbData);
    // set the background explicitly to match the parent
    toolBar.setBackground(parent.getBackground());
    // A one-element array lets the anonymous listener change a flag the caller keeps, since a
    // captured local variable must be final.
    final boolean[] ret= new boolean[] {false};
    ToolItem toolItem=
      dialogCreationStrategy.createToolItem(toolBar, DialogWidgetAdapter.INSTANCE);
    toolItem.addSelectionListener(new SelectionAdapter() {
        public void widgetDefaultSelected(SelectionEvent e) {
          widgetSelected(e);
        }
        public void widgetSelected(SelectionEvent e) {
          ret[0] = true;
          // openDialog runs inside the listener, and the finally block clears the flag even if the
          // dialog throws.
          try {
            dialogCreationStrategy.openDialog(parent, modelObservable);
          }
          finally {
            ret[0] = false;
          }
        }
      });
    return ret;
  }


  public TextDialogCellEditor(final Composite parent,
                               final DialogCreationStrategy dialogCreationStrategy,
                               final IObservableValue modelObservable) {
    this(parent, SWT.NONE, dialogCreationStrategy, modelObservable);
  }


  public TextDialogCellEditor(final Composite parent,
                               final int style,
                               final DialogCreationStrategy dialogCreationStrategy,
                               final IObservableValue modelObservable) {
    super(parent, style);
    // The CellEditor superclass constructor has already called createControl, so text and its
    // parent composite exist here. The toolbar becomes the composite's second column.
    inBindDialog= addBindButton(text.getParent(), dialogCreationStrategy, modelObservable,
                                 SWT.FLAT);

    if (modelObservable != null) {
      DataBindingContext dataBindingContext= new DataBindingContext();
      IObservableValue target = SWTObservables.observeText(text, SWT.Modify);
      dataBindingContext.bindValue(target, modelObservable);
    }
  }

  @Override
  protected Control createControl(final Composite parent) {
    Composite composite= DialogWidgetAdapter.INSTANCE.createComposite(parent, SWT.NONE);
    // Two columns with zero spacing place the text field and the toolbar side by side.
    GridLayoutFactory.fillDefaults().spacing(0, 0).numColumns(2).applyTo(composite);
    DTRTUIUtil.applyGrabHorizontallyGridData(composite);
    text= DialogWidgetAdapter.INSTANCE.createText(composite, null, SWT.SINGLE);
    DTRTUIUtil.applyGrabHorizontallyGridData(text).widthHint= 100;
    // The editor listens to the text field's focus itself, which is why
    // dependsOnExternalFocusListener returns false.
    text.addFocusListener(new FocusAdapter() {
        @Override
        public void focusLost(final FocusEvent e) {
          TextDialogCellEditor.this.focusLost();
        }
      });

    // set the background explicitly to match the text
    composite.setBackground(text.getBackground());
    return composite;
  }

  @Override
  protected boolean dependsOnExternalFocusListener() {
    return false;
  }


  @Override
  protected void focusLost() {
    // don't terminate the edit while the bind dialog is open
    if ((inBindDialog == null || !inBindDialog[0]) && isActivated()) {
      // The current text is applied before deactivating, so leaving the field commits the edit.
      fireApplyEditorValue();
      deactivate();
    }
  }

  @Override
  protected Object doGetValue() {
    return text.getText();
  }

  @Override
  protected void doSetFocus() {
    if (text != null && !text.isDisposed()) {
      text.selectAll();
      text.setFocus();
    }
  }

  @Override
  protected void doSetValue(final Object value) {
    // The value must be a String or null, because any other type fails the cast.
    text.setText((String)value);
  }

}

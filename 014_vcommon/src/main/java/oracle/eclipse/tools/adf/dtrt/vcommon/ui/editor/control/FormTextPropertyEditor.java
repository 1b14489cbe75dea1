package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractDialogPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.WidgetValueProperty;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FormTextPropertyEditor extends AbstractDialogPropertyEditor
{
  private FormText formText;
  private FormToolkit toolkit;
  private boolean isInitialized;
    
  /**
   * Creates a set of UI controls suitable for filling in a FormText field 
   * 
   * @param parent            The parent composite where the controls shall be created.
   * @param toolkit           The forms toolkit to use when creating new controls.
   * @param creationStrategy  The creation strategies for the dialogs used to edit the
   *                          underlying string property.
   */
  public FormTextPropertyEditor(Composite parent, final FormToolkit toolkit, List<DialogCreationStrategy> creationStrategy)
  {
    // The superclass constructor calls create() before toolkit is assigned; the isInitialized flag
    // holds create back until toolkit is set.
    super( parent, creationStrategy, FormsWidgetAdapter.INSTANCE, true );
    
    this.toolkit = toolkit;
    
    isInitialized = true;
    create( parent );
    // Buttons are only made if the strategies given to the constructor are not empty; see
    // createDialogButtons.
    createDialogButtons();
  }

  /**
   * Set the list of dialog creation strategies once all the dialogs to be defined have been
   * created.
   */
  public void setDialogCreationStrategies(List<DialogCreationStrategy> creationStrategies)
  {
    // Only swaps in the list. Buttons are not made here, so createDialogButtons must be called
    // again for them to appear.
    this.strategies = Collections.unmodifiableList( creationStrategies );
  }
  
  @Override
  protected void createDialogButtons()
  {
    // defer the dialog buttons creation until the dialog creation strategies are set.
    if( !strategies.isEmpty() )
    {
      super.createDialogButtons();
    }
  }

  @Override
  public void create(Composite parent)
  {
    if( isInitialized )
    {
      super.create(parent);
    }
  }
  
  @Override
  protected Control createControl( Composite parent )
  {
    Composite editor = getWidgetAdapter().createComposite( parent );
    // Two columns with no margins or spacing; the second column leaves room for dialog buttons.
    GridLayout layout = new GridLayout( 2, false );
    layout.marginHeight = 0;
    layout.verticalSpacing = 0;
    layout.marginWidth = 0;
    layout.horizontalSpacing = 0;
    editor.setLayout( layout );

    int style = SWT.SINGLE;
    if( mustEditWithDialog() )
    {
      // When editing has to go through a dialog, the field itself is not editable.
      style |= SWT.READ_ONLY;
    }
    Control bindingControl = createBindingControl( editor, style );
    GridData gridData = new GridData( SWT.FILL, SWT.END, true, false );
    bindingControl.setLayoutData( gridData );

    return editor;
  }

  /**
   * This subclass hook method creates only the binding control. This is used by
   * subclasses that have different construction patterns (e.g. window open
   * button, etc.).
   * 
   * @param parent    The receiving parent.
   * @param style     The style for the form text.
   * 
   * @return The created form text.
   */
  protected Control createBindingControl( Composite parent, int style )
  {
    formText = DTRTUIUtil.createFormText( toolkit, parent, style );
    return formText;
  }

  /**
   * See super class.
   */
  @Override
  public Control getBindingControl()
  {
    return formText;
  }
  
  public IObservableValue getObservableValue(int event)
  {
    // The event argument is ignored, and each call returns a new observable.
    return new FormTextTextProperty().observe(formText);
  }
  
  @Override
  protected void doSetFocus()
  {
    formText.setFocus();
  }
  
  private static class FormTextTextProperty extends WidgetValueProperty
  {
    @Override
    public Object getValueType()
    {
        return String.class;
    }

    @Override
    protected Object doGetValue( Object source )
    {
        // The value is only ever written to the form text
        return null;
    }

    @Override
    protected void doSetValue( Object source, Object value )
    {
      // Text that is not empty is parsed as markup with URLs expanded, so it must be well-formed
      // form-text markup; null becomes plain empty text.
      boolean hasTags = ( value != null && !( (String) value ).isEmpty() );
      ( (FormText) source ).setText( value == null ? "" : (String) value, hasTags, hasTags );
      ( (FormText) source ).getParent().getParent().layout( true, true );
    }
  }
}

package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class EnhancedTextPropertyEditor extends TextPropertyEditor
{
  private int widgetStyle;
  private boolean isInitialized;
	
  /**
   * Creates a set of UI controls suitable for filling in a string value.
   * 
   * @param parent        The parent composite where the controls shall be created.
   * @param widgetAdapter The widget adapter to use when creating new controls.
   * @param widgetStyle   The style for the text widget
   */
  public EnhancedTextPropertyEditor( Composite parent, WidgetAdapter widgetAdapter, int widgetStyle )
  {
    super( parent, widgetAdapter );
    
    this.widgetStyle = widgetStyle;

    // The superclass constructor calls create() before widgetStyle is set, so create is blocked
    // until this flag is true and then runs it here once.
    isInitialized = true;
    create( parent );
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
	protected Control createControl(Composite parent)
	{
	  // widgetStyle is only valid here because create() is held back until the constructor has set
	  // it.
	  text = getWidgetAdapter().createText( parent, null, widgetStyle );
    
    setUpTextFocusListener(text);
    
    return text;
	}
}

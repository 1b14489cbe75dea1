/*
 * Forms widget adapter, shared through INSTANCE, that creates read-only text fields without the
 * toolkit border and leaves other text fields unchanged.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class EnhancedFormWidgetAdapter extends FormsWidgetAdapter
{
  public static final EnhancedFormWidgetAdapter INSTANCE = new EnhancedFormWidgetAdapter();

  @Override
  public Text createText( Composite parent, String value, int style )
  {
    // The toolkit's border style is shared state, so it is saved here and restored in finally even
    // if creation throws; otherwise controls created later by the toolkit would also lose their
    // border.
    int oldBorderStyle = getToolkit().getBorderStyle();
    try
    {
      // Read-only text fields are created without a border.
      if( ( style & SWT.READ_ONLY ) != 0 )
      {
        getToolkit().setBorderStyle( SWT.NONE );        
      }
      
      return super.createText( parent, value, style );
    }
    finally
    {
      // Restore the previous border style
      if( ( style & SWT.READ_ONLY ) != 0 )
      {
        getToolkit().setBorderStyle( oldBorderStyle );        
      }
    }
  }
}

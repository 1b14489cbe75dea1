/*
 * Provides one shared widget adapter that builds SWT controls for dialogs, using a FormToolkit
 * whose colors follow the system widget colors. The static block creates the colors on the default
 * display, marks them shared, wraps them in the toolkit and only then creates INSTANCE, because
 * the private constructor reads DIALOG_TOOLKIT. Buttons, combos and text fields are built straight
 * with SWT, while composites go through the toolkit.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class DialogWidgetAdapter
  extends AbstractWidgetAdapter
{
  private static final DialogColors DIALOG_COLORS;
  private static final FormToolkit DIALOG_TOOLKIT;
  public static final DialogWidgetAdapter INSTANCE;
  
  static
  {
    DIALOG_COLORS = new DialogColors( Display.getDefault() );
    // Marking the colors shared keeps a toolkit dispose from disposing them, since one set serves
    // every use of INSTANCE.
    DIALOG_COLORS.markShared();
    DIALOG_TOOLKIT = new FormToolkit( DIALOG_COLORS );
    
    INSTANCE = new DialogWidgetAdapter();
  }
  
  private DialogWidgetAdapter()
  {
    super( DIALOG_TOOLKIT );
  }
  
  /**
   * Left empty, so parents passed in are not adapted.
   */
  @Override
  public void adaptParent(final Composite parent)
  {
  }

  public Button createButton(final Composite parent, final String text, final int style)
  {
    final Button button = new Button( parent, style );

    if (text != null) button.setText( text );
    
    return button;
  }
  
  public Combo createCombo(final Composite parent, final int style)
  {
    final Combo combo = new Combo( parent, style );

    return combo;
  }
  
  public Composite createComposite(final Composite parent)
  {
    return this.getToolkit().createComposite( parent );
  }
  
  public Composite createComposite(Composite parent, int style)
  {
    return this.getToolkit().createComposite( parent, style );
  }

  public Text createText(final Composite parent, final String value)
  {
    return createText( parent, value, SWT.SINGLE );
  }
  
  public Text createText(final Composite parent, final String value, final int style)
  {
    // SWT.BORDER is always OR-ed in, so a caller's style only adds to a bordered field.
    final Text text = new Text( parent, style | SWT.BORDER );

    if (value != null) text.setText( value );

    return text;
  }
  
  private static final class DialogColors
    extends FormColors
  {
    public DialogColors(final Display display)
    {
      super( display );
    }
    
    /**
     * Replaces the form defaults with the system widget background and foreground, then builds the
     * color table and border color from them.
     */
    protected void initialize()
    {
      this.background = this.display.getSystemColor( SWT.COLOR_WIDGET_BACKGROUND );
      this.foreground = this.display.getSystemColor( SWT.COLOR_WIDGET_FOREGROUND );
      this.initializeColorTable();
      this.updateBorderColor();
    }
  }
}

package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Widget Adapter is an interface for wrapping basic SWT objects that a particular editor or viewer may want to
 * customize. The implementation of this adapter is a basis of utility extension of
 * <code>PropertyEditor</code>.
 */
public interface WidgetAdapter
{
  /**
   * Adapt an SWT widget parent (can be a wrapper Composite for this adapter).
   * Implementation is supposed to set LayoutData 
   * @param parent a parent object
   */
  public void adaptParent(Composite parent);
  
  /**
   * Create a toolbar parent
   * @param cmp a parent of created component
   * @param style a style to be used
   * @return a toolbar object
   */
  public ToolBar createToolBar(Composite cmp, int style);
  
  /**
   * Create a tool item for parent toolbar
   * @param toolBar
   * @param style
   * @return a tool item object
   */
  public ToolItem createToolItem(ToolBar toolBar, int style);
  
  /**
   * Create a tool item for parent toolbar at the given position
   * @param toolBar
   * @param style
   * @param pos
   * @return a tool item object
   */
  public ToolItem createToolItem(ToolBar toolBar, int style, int pos);
  
  /**
   * Create a button component with specified parent and styles
   * @param cmp a parent of created component
   * @param style a style to be used
   * @param text a text for the button
   * @return a button object
   */
  public Button createButton(Composite cmp, String text, int style);
  
  /**
   * Create a simple composite with parent and proper styles
   * @param cmp an intended parent of this composite
   * @return a created composite
   */
  public Composite createComposite(Composite cmp);
  
  /**
   * A style-aware version of a simple composite
   * @param cmp an intended parent of this composite
   * @param style a style to use
   * @return a created composite
   */
  public Composite createComposite(Composite cmp, int style);
  
  /**
   * Create a separator line
   * @param cmp a parent of a created separator
   * @return a compisite representing separator line
   */
  public Composite createCompositeSeparator(Composite cmp);
  
  /**
   * Create a simple left-aligned label
   * @param cmp a parent of this label
   * @param value an intended value of label
   * @param style a style to apply
   * @return a crated label object
   */
  public Label createLabel(Composite cmp, String value, int style);
  
  /**
   * Create simple left-aligned label
   * @param cmp a parent for label
   * @param value an intended value for label
   * @return a created label object
   */
  public Label createLabel(Composite cmp, String value);
  
  /**
   * Create a simple text field
   * @param parent a parent
   * @param value a value to use for widget creation
   * @return a text object
   */
  public Text createText(Composite parent, String value);
  
  
  /**
   * Create a simple section object
   * @param parent a parent
   * @param style a style value
   * @return a section object
   */
  public Section createSection(Composite parent, int style);
  
  /**
   * A style-aware version of <code>createText(Composite, String)</code>
   * @param parent a parent
   * @param value a value for text
   * @param style a style 
   * @return a text object
   */
  public Text createText(Composite parent, String value, int style);
  
  /**
   * Create a relevant Hyperlink manager for a widget adapter
   * @return a hyperlink manager instance
   */
  public HyperlinkGroup getHyperlinkGroup();
  
  /**
   * Create a combobox input control
   * @param parent the parent object
   * @param style a style
   * @return a control instance
   */
  public Combo createCombo(Composite parent, int style);
}

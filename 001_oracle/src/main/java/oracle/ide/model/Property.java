package oracle.ide.model;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.runner.DebuggeeData;

import org.eclipse.swt.graphics.Image;

/**
 * A named property with a debuggee value, an optional icon and an optional
 * expression that yields the value.
 */
@SuppressWarnings("restriction")
public class Property extends DebuggeeDataDecorator {
  
  /**
   * May be null when built with the icon-only constructor.
   */
  private final String _expression; // The expression leading to the value
  private final DebuggeeData _value;         // our value
  private final String _valueString;// The evaluated String value 
  private final Image _icon;
  private final String _propertyName;
    
  /**
   * Creates a property without an icon.
   *
   * @param propertyName the name of the property
   * @param value The value of this property
   * @param expression An expression yielding this value
   */
  public Property(String propertyName,
                         DebuggeeData value,
                         String expression) {
    // No icon; getIcon then returns null.
    this(propertyName, value, null, expression);  
  }
  
  public Property(String propertyName,
                         DebuggeeData value,
                         Image icon) {
    this(propertyName, value, icon, null);    
  }
  
  public Property(String propertyName,
                          DebuggeeData value,
                          Image icon,
                          String expression) {
    super(value);
    _value = value;
    // The value string is worked out once here; a null value shows as the text "null", and later
    // changes in the debuggee are not reflected.
    _valueString = _value != null ? DebuggerEvaluatorUtils.evaluateString(value) : "null";
    _propertyName = propertyName;
    _expression = expression;
    _icon = icon;    
  }
  
  public String getShortLabel() {
    return _propertyName;
  }
  
  /**
   * The evaluated value, not the name, so the tooltip inherited from the decorator may differ from
   * the short label.
   */
  public String getLongLabel() {
    return _valueString;
  }

  public DebuggeeData getValueData() {
    return _value;
  }
  
  public String getExpression() {
    return _expression;
  }

  public String getPropertyName() {
    return _propertyName;
  }

  public Image getIcon() {
    return _icon;
  }
  
  /**
   * Gives the raw debuggee value, which may be null.
   */
  public Object getData() {
    return getValueData(); 
  }
}

/*
 * Holds the component type chosen for a variable and whether that component is enabled. Each
 * setter records the old value, stores the new one, then reports the change through the
 * superclass's firePropertyChange. ComponentType fixes a localized label per kind, plus flags for
 * input and multi-value components. Selecting a type by name resolves it through the enum before
 * the same event path runs.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.application.common.services.variables.AbstractModelObject;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.webtier.common.services.Messages;

/**
 * Support class for representing various JSF component types for variables
 * 
 */
public class ComponentGenerationInfo extends AbstractModelObject
{

  private static final long serialVersionUID = -4300843292276815954L;

  // types (and subtypes) of component for scalars and arrays
  public static enum ComponentType {
    /**
     * Arguments are label, accepts-input and holds-many-values; for example CheckboxGroup is
     * (true, true) and Label is (false, false).
     */
    Textbox(Messages.ComponentGenerationInfo_TextField, true, false),
    MultiLineTextbox(Messages.ComponentGenerationInfo_TextArea, true, false),
    PasswordField(Messages.ComponentGenerationInfo_PasswordField, true, false),
    Label(Messages.ComponentGenerationInfo_Label, false, false),
    Checkbox(Messages.ComponentGenerationInfo_Checkbox, true, false),
    CheckboxGroup(Messages.ComponentGenerationInfo_CheckboxGroup, true, true),
    RadioButtonGroup(Messages.ComponentGenerationInfo_RadiobuttonGroup, true, false),
    SingleSelectList(Messages.ComponentGenerationInfo_SingleSelectList, true, false),
    SingleSelectMenu(Messages.ComponentGenerationInfo_Menu, true, false),
    MultiSelectList(Messages.ComponentGenerationInfo_MultiSelectList, true, true),
    Image(Messages.ComponentGenerationInfo_Image, false, false),
    Link(Messages.ComponentGenerationInfo_Link, false, false),
    MultiSelectMenu(Messages.ComponentGenerationInfo_MultiSelectMenu, true, true);

    private ComponentType (String displayName, boolean isInputType, boolean isMultiValueComponent)
    {
      _label = displayName;
      _isInputType = isInputType;
      _isMulti = isMultiValueComponent;
    }

    private boolean _isInputType;
    private boolean _isMulti;
    private String _label;

    public boolean isInputType()
    {
      return _isInputType;
    }

    public boolean isMultiValueType()
    {
      return _isMulti;
    }
    public String getDisplayName ()
    {
        return _label;
    }

    // component types are constant, so listeners are never notified
    public void addPropertyChangeListener (PropertyChangeListener listener)
    {
    }

    public void addPropertyChangeListener (String propertyName, PropertyChangeListener listener)
    {
    }

    public void removePropertyChangeListener (PropertyChangeListener listener)
    {
    }

    public void removePropertyChangeListener (String propertyName, PropertyChangeListener listener)
    {
    }
  };

  /**
   * Starts as the constructor argument and is not checked for null.
   */
  private ComponentType _component;
  /**
   * Stored inverted, so the default false means a new instance is enabled.
   */
  private boolean _disabled = false;

  /**
   * The enabled property name below is private, so outside code can only refer to this one by
   * constant.
   */
  public static final String PROP_COMPONENT_TYPE = "componentType"; // PropertyChangeEvent property name for
  // componentType changes
  private static final String PROP_COMPONENT_ENABLED = "enabled"; //$NON-NLS-1$ // PropertyChangeEvent property name for enabled
  // changes

  public ComponentGenerationInfo (ComponentType comp)
  {
    _component = comp;
  }

  /**
   * @return the component
   */
  public ComponentType getComponentType ()
  {
    return _component;
  }

  /**
   * @param component
   *          the component to set
   */
  public void setComponentType (ComponentType component)
  {
    ComponentType oldValue = _component;
    _component = component;
    // Fired after the field is updated, so a listener reading getComponentType sees the new value.
    firePropertyChange (PROP_COMPONENT_TYPE, oldValue, component);
  }

  public void setComponentType (String componentTypeName)
  {
    // The name must match a constant exactly, such as "Textbox"; valueOf throws
    // IllegalArgumentException for an unknown name, and no event fires then.
    setComponentType (ComponentType.valueOf (componentTypeName));
  }

  /**
   * @return whether the component is enabled
   */
  public boolean isEnabled ()
  {
    return !_disabled;
  }

  /**
   * @param enabled
   *          whether the component is enabled
   */
  public void setEnabled (boolean enabled)
  {
    // The old value is converted out of the inverted field before it is overwritten.
    boolean oldValue = !_disabled;
    _disabled = !enabled;
    firePropertyChange (PROP_COMPONENT_ENABLED, oldValue, enabled);
  }

  public String toString ()
  {
    // A null component type makes this throw NullPointerException through getDisplayName.
    return "" + "compType = " + _component.getDisplayName() + ", enabled = " + !_disabled; //$NON-NLS-1$ //$NON-NLS-2$
  }
}

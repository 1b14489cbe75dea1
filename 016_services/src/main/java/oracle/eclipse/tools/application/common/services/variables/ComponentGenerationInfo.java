package oracle.eclipse.tools.application.common.services.variables;

import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.application.common.services.Messages;

/**
 * Simple model for an "Input Component" to generate.
 */
public class ComponentGenerationInfo extends AbstractModelObject 
{

  private static final long serialVersionUID = -4300843292276815954L;

  /** Controls what style of component to generate for input field */
  public enum ComponentType
  {
    /**
     * The two flags are: whether the component takes input, and whether it holds several values.
     */
    Textbox(
        Messages.ComponentGenerationInfo_TextField,
        true, false
    ),
    MultiLineTextbox(
        Messages.ComponentGenerationInfo_TextArea,
        true, false
    ),
    PasswordField(
        Messages.ComponentGenerationInfo_PasswordField,
        true, false
    ),
    /**
     * Label, Image and Link are output-only, so they are not input types.
     */
    Label(
        Messages.ComponentGenerationInfo_Label,
        false, false
    ),
    Checkbox(
        Messages.ComponentGenerationInfo_Checkbox,
        true, false
    ),
    /**
     * Only CheckboxGroup, MultiSelectList and MultiSelectMenu are multi-value types.
     */
    CheckboxGroup(
        Messages.ComponentGenerationInfo_CheckboxGroup,
        true, true
    ),
    RadioButtonGroup(
        Messages.ComponentGenerationInfo_RadiobuttonGroup,
        true, false
    ),
    SingleSelectList(
        Messages.ComponentGenerationInfo_SingleSelectList,
        true, false
    ),
    SingleSelectMenu(
        Messages.ComponentGenerationInfo_Menu,
        true, false
    ),
    MultiSelectList(
        Messages.ComponentGenerationInfo_MultiSelectList,
        true, true
    ),
    Image(
        Messages.ComponentGenerationInfo_Image,
        false, false
    ),
    Link(
        Messages.ComponentGenerationInfo_Link,
        false, false
    ),
    MultiSelectMenu(
        Messages.ComponentGenerationInfo_MultiSelectMenu,
        true, true
    );
    
    private boolean _isInputType;
    private boolean _isMulti;
    
    private String _label;
    
    ComponentType(String displayName, boolean isInputType, boolean isMultiValueComponent)
    {
      _label = displayName;
      _isInputType = isInputType;
      _isMulti   = isMultiValueComponent;
    }
    
    /** Is this associated with input field type or not */
    public boolean isInputType()
    {
      return _isInputType;
    }
    
    /** Does this work with single or multivalue fields */
    public boolean isMultiValueType()
    {
      return _isMulti;
    }
    
    /**
     * Provide human-readable name for this type
     * @return name string (translated)
     */
    public String getDisplayName()
    {
      return _label;
    }

    /**
     * These listener methods do nothing; enum constants fire no property changes.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) 
    {

    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) 
    {

    }

    public void removePropertyChangeListener(PropertyChangeListener listener) 
    {

    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) 
    {

    }
  };
  
  private ComponentType _component;  

  /**
   * Stored inverted so a new instance starts enabled with no explicit initialisation.
   */
  private boolean _disabled = false;
  
  /**
   * Property name used in change events for the component type.
   */
  public static final String PROP_COMPONENT_TYPE = "componentType"; //$NON-NLS-1$
  private static final String PROP_COMPONENT_ENABLED = "enabled"; //$NON-NLS-1$
  
  
  public ComponentGenerationInfo(ComponentType comp)
  {
    _component = comp;
  }
  
  /** Type of component to generate */ 
  public ComponentType getComponentType()
  {
    return _component;
  }

  /** Set type of component to generate */  
  public void setComponentType(ComponentType component)
  {
    ComponentType oldValue = _component;
    _component = component;
    // The event carries both old and new values; firing it is left to the superclass, which may
    // skip it when they are equal.
    firePropertyChange( PROP_COMPONENT_TYPE, oldValue, component);
  }
  
  /** Set type of component to generate */  
  public void setComponentType(String componentTypeName)
  {
    // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
    // null.
    setComponentType( ComponentType.valueOf(componentTypeName));
  }
  
  /** Return if this component will be used when generating Page */
  public boolean isEnabled()
  {
    return !_disabled;
  }

  /** Set if this component will be used when generating Page */
  public void setEnabled(boolean enable)
  {
    // The old value is the enabled state rather than the stored disabled flag, so events report in
    // enabled terms.
    boolean oldValue = !_disabled;
    _disabled = !enable;
    firePropertyChange(PROP_COMPONENT_ENABLED, oldValue, enable);    
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    // Throws NullPointerException if the component type was never set.
    builder.append("compType = ").append(_component.getDisplayName()).append(", enabled = ").append(!_disabled);  //$NON-NLS-1$ //$NON-NLS-2$
    
    return builder.toString();
  }

}

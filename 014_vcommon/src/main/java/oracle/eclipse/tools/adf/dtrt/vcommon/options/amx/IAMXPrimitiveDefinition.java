package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

/**
 * A definition for a list item with support for setting a comboBox or iconValue.
 */
public interface IAMXPrimitiveDefinition {


    /**
     * Name of the UI component used to render this item.
     */
    String getComponent();

    void setComponent(String component);

    /**
     * Set the value object associated with this model element.
     *
     * @param valueObject the value object
     */
    void setValueObject(Object valueObject);

    Object getValueObject();

    /**
     * Applies the pending component and value choices.
     */
    void commit();
}

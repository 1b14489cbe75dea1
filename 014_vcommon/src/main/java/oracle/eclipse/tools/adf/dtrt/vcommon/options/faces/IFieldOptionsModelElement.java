/*
 * Adds an ordered list of value-binding elements, one per form field, which
 * IFormOptionsModelElement inherits.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util.ValueBindingPropertyListener;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;

public interface IFieldOptionsModelElement {
    public static final ElementType TYPE = new ElementType(IFieldOptionsModelElement.class);

    /**
     * Changes to this list are reported to ValueBindingPropertyListener, the same listener the
     * table's Columns list uses, so form fields and table columns react alike.
     */
    @Type(base = IValueBindingModelElement.class)
    @Label(standard = "fields")
    @Listeners(ValueBindingPropertyListener.class)
    public static final ListProperty PROP_FIELDS = new ListProperty(TYPE, "Fields");
    
    
    ElementList<IValueBindingModelElement> getFields();
}

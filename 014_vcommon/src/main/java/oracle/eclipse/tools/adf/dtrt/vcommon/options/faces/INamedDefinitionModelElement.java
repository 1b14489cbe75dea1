/*
 * Models one named definition with a full name and a short name, the list of components that may
 * present it, and the id of the component chosen by default.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

public interface INamedDefinitionModelElement extends Element {
    public static final ElementType TYPE = new ElementType(INamedDefinitionModelElement.class);
    
    public static final ValueProperty PROP_FULL_NAME = new ValueProperty(TYPE, "FullName");
    public static final ValueProperty PROP_NAME = new ValueProperty(TYPE, "Name");
    
    @Type(base = IComponentModelElement.class)
    public static final ListProperty PROP_AVAILABLE_COMPONENTS = new ListProperty(TYPE, "AvailableComponents");
    
    /**
     * Kept as plain text. Nothing declared here ties this id to the Id of an entry in
     * AvailableComponents, so this model does not catch a mismatch between them.
     */
    public static final ValueProperty PROP_DEFAULT_COMPONENT_ID = new ValueProperty(TYPE, "DefaultComponentId");
    
    
    Value<String> getFullName();
    void setFullName( String fullName );
    
    Value<String> getName();
    void setName( String id );
    
    ElementList<IComponentModelElement> getAvailableComponents();
    Value<String> getDefaultComponentId();
    void setDefaultComponentId( String defaultComponentId );
}

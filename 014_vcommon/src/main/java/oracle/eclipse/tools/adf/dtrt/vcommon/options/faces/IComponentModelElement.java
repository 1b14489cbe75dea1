/*
 * Describes one UI component as a Sapphire model element with a name, an id and a read flag;
 * INamedDefinitionModelElement holds these in its AvailableComponents list.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;

public interface IComponentModelElement extends Element {
    public static final ElementType TYPE = new ElementType(IComponentModelElement.class);
    
    public static final ValueProperty PROP_NAME = new ValueProperty(TYPE, "Name");
    public static final ValueProperty PROP_ID = new ValueProperty(TYPE, "Id");
    
    /**
     * Stored as text but typed as Boolean, so the String setter takes the textual form; when
     * unset, isRead reports false.
     */
    @Type(base = Boolean.class)
    @DefaultValue(text="false")
    public static final ValueProperty PROP_READ = new ValueProperty(TYPE, "Read");
    
    Value<String> getName();
    void setName( String value );
    
    Value<String> getId();
    void setId( String value );
    
   Value<Boolean> isRead();
   void setRead( String value );  
   void setRead( Boolean value );
}

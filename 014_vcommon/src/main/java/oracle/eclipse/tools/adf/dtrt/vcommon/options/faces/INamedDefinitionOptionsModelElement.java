/*
 * Supplies the NamedDefs list of named definitions, which ITableFormOptionsModelElement inherits,
 * so both table options and form options carry it.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;

public interface INamedDefinitionOptionsModelElement {
    
    public static final ElementType TYPE = new ElementType(INamedDefinitionOptionsModelElement.class);
    
    @Type(base = INamedDefinitionModelElement.class)
    public static final ListProperty PROP_NAMED_DEFS = new ListProperty(TYPE, "NamedDefs");
    
    
    ElementList<INamedDefinitionModelElement> getNamedDefs();
}

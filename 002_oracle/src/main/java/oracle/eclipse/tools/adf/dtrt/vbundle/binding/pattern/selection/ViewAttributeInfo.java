/*
 * Presents an accessor as an attribute definition. The name, full name and properties are
 * delegated to the wrapped accessor, while the data control comes from the parent structure.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.Hashtable;

import oracle.adfdt.model.meta.AbstractAttributeDefinition;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;

public class ViewAttributeInfo extends AbstractAttributeDefinition {
    private final AccessorDefinition _accessorDef;

    public ViewAttributeInfo(AccessorDefinition accessorDef,
                             StructureDefinition parent) {
        super(parent);
        this._accessorDef = accessorDef;
    }

    public String getJavaTypeString() {
        // No Java type is reported for the accessor.
        return null;
    }

    public DataControlDefinition getDataControlDefinition() {
        // With no parent, null is returned. Otherwise the parent is cast to StructureDefinition to
        // reach its data control.
        if (getDefinitionParent() != null) {
            return ((StructureDefinition) getDefinitionParent()).getDataControlDefinition();
        }
        return null;
    }

    @Override
    public String getName() {
        return _accessorDef.getName();
    }

    @Override
    public String getFullName() {
        return _accessorDef.getFullName();
    }

    @Override
    public Object getProperty(String propertyName) {
        return _accessorDef.getProperty(propertyName);
    }

    @Override
    public Hashtable getProperties() {
        return _accessorDef.getProperties();

    }
}

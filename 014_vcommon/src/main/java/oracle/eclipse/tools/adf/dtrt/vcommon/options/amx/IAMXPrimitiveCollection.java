package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

import java.util.Collection;
import java.util.List;

/**
 * Interface for a collection of items managed by the AMX options model elements
 */
public interface IAMXPrimitiveCollection {

    /**
     * Replaces the whole item list.
     */
    void setItems(List<IAMXPrimitiveDefinition> itemsList);

    List<? extends IAMXPrimitiveDefinition> getItems();

    /**
     * The definitions an item may be bound to.
     */
    Collection<Object> getDefinitions();

    /**
     * Sets the value object of the given item from a chosen display value.
     */
    void setNewValueObject(IAMXPrimitiveDefinition field, String newValue);

    String getDefinitionDisplayName(Object item);

    /**
     * Answer a list of all definition names associated within the collection.
     *
     * @return a list of all definition names associated within the collection.
     */
    List<String> getDefinitionNames();
    
    /**
     * Tells whether the items changed since the collection was built.
     */
    boolean isCollectionChanged();
}

package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A holder for feature data with the node for each matching value and the feature that was searched for.
 */
public interface IFeatureData<T>
{
    /**
     * @return the feature that was searched for.
     */
    EStructuralFeature getFeature();
    
    /**
     * Answer the found feature data with the node of each value.
     */
    <T> List<FeatureData.ValueHolder<T>> getValues();
    
    /**
     * Answer the typed values as the specific java value types.
     * <p>
     * The returned list is unmodifiable.
     * 
     * @return the only values contained with no node information
     */
    <T> List<T> getOnlyValues();    
}

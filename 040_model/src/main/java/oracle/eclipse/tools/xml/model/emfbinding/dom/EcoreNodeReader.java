package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Node;

/**
 * EcoreNodeReader reads feature values from nodes using the feature meta data as the means for locating, interpreting,
 * validating, and converting values.
 */
public interface EcoreNodeReader
{
    /**
     * Identity sentinel: compare with ==, since it equals nothing else.
     */
    public static final Object INVALID_VALUE = new Object();

    /**
     * Retrieve the typed value.
     * 
     * @param ownerNode
     *            the node to inspect.
     * @param feature
     *            the structural definition of the value to match.
     * @return the value
     */
    public Object getValue(Node ownerNode, EStructuralFeature feature);

    /**
     * Retrieve the typed value.
     * 
     * @param ownerNode
     *            the node to inspect.
     * @param feature
     *            the structural definition of the value to match.
     * @return a valid object value or INVALID_VALUE for failed parsing.
     */
    public Object getValue(Node ownerNode, EStructuralFeature feature, ConversionResult result);

    /**
     * Retrieve the raw values from the owner under the given feature.
     * 
     * @param ownerNode
     *            the owner node to inspect
     * @param feature
     *            the feature meta data used to locate and extract the field data.
     * @return the field data or the empty list if it is not set.
     */
    public List<String> getRawValues(Node ownerNode, EStructuralFeature feature);

    /**
     * Retrieve the feature data.
     * <p>
     * 
     * @param ownerNode
     *            the owner node to inspect
     * @param feature
     *            the feature meta data used to locate and extract the field data.
     * @return the feature data or the empty list if it is not set.
     */
    public <T> IFeatureData<T> getFeatureData(Node ownerNode, EStructuralFeature feature, ConversionResult result);

    /**
     * Retrieve the raw value from the owner under the given feature.
     * <p>
     * 
     * @param ownerNode
     *            the owner node to inspect
     * @param feature
     *            the feature meta data used to locate and extract the field data.
     * @return the field data or the empty string if it is not set.
     */
    public String getRawValue(Node ownerNode, EStructuralFeature feature);

    /**
     * Return true if the feature has a value.
     * 
     * @param ownerNode
     *            the owner
     * @param feature
     *            the structural feature to inspect
     * @return true if the feature has a value, false otherwise.
     */
    public boolean isSet(Node ownerNode, EStructuralFeature feature);
}

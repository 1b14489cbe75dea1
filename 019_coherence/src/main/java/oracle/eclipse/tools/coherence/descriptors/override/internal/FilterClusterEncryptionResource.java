/*
 * Provides the resource for a cluster encryption filter item. Every binding is anchored at one
 * fixed filter path under cluster-config/filters. Filter class and name map to child elements of
 * that path. Store, key alias and password map by position to the param-value of the first three
 * init-params. Six other settings go through InitParamValueBinding keyed by a parameter name, and
 * the id maps to an attribute.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IFilter;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterClusterEncryption;
import oracle.eclipse.tools.coherence.descriptors.override.IFilterGeneric;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class FilterClusterEncryptionResource extends ListItemResource {

	/**
	 * All bindings share this one parent path, so every instance of this resource reads and writes
	 * the same filter element.
	 */
	private static final String PATH_PARENT = "cluster-config/filters/filter(3)"; //$NON-NLS-1$
	/**
	 * Store, alias and password are chosen by init-param position, so reordering those entries
	 * changes which value each property shows.
	 */
	private static final String PATH_STORE = "init-params/init-param(1)/param-value"; //$NON-NLS-1$
	private static final String PATH_KEY_ALIAS = "init-params/init-param(2)/param-value"; //$NON-NLS-1$
	private static final String PATH_KEY_PASSWORD = "init-params/init-param(3)/param-value"; //$NON-NLS-1$

	/**
	 * Package-private, so other classes in this package can use the same attribute name.
	 */
	final static String PATH_ID = "id"; //$NON-NLS-1$

	/**
	 * These are parameter names handed to InitParamValueBinding, unlike the three positional paths
	 * above.
	 */
	private final static String STORE_TYPE = "storeType"; //$NON-NLS-1$
	private final static String STORE_PASSWORD = "storePassword"; //$NON-NLS-1$
	private final static String TRANSFORMATION = "transformation"; //$NON-NLS-1$
	private final static String SHARED_KEY_TYPE = "sharedKeyType"; //$NON-NLS-1$
	private final static String SHARED_KEY_SIZE = "sharedKeySize"; //$NON-NLS-1$
	private final static String ASYMMETRIC_FILTER_CLASS_NAME = "asymmetricFilterClassName"; //$NON-NLS-1$

	public FilterClusterEncryptionResource(XmlResource parent, ListItem item) {
		super(parent, item);

		this.item = item;
	}

	@Override
	protected PropertyBinding createBinding(Property property) {
		final PropertyDef definition = property.definition();
		PropertyBinding binding = null;

		if (definition == IFilter.PROP_FILTER_CLASS) {
			// Both filter-class and filter-name are children of the shared parent path.
			binding = new ListItemValueBinding("filter-class", PATH_PARENT); //$NON-NLS-1$
		} else if (definition == IFilter.PROP_FILTER_NAME) {
			binding = new ListItemValueBinding("filter-name", PATH_PARENT); //$NON-NLS-1$
		} else if (definition == IFilterClusterEncryption.PROP_STORE) {
			binding = new ListItemValueBinding(PATH_STORE, PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_KEY_ALIAS) {
			binding = new ListItemValueBinding(PATH_KEY_ALIAS, PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_PASSWORD) {
			binding = new ListItemValueBinding(PATH_KEY_PASSWORD, PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_STORE_TYPE) {
			binding = new InitParamValueBinding(STORE_TYPE , PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_STORE_PASSWORD) {
			binding = new InitParamValueBinding(STORE_PASSWORD, PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_TRANSFORMATION) {
			binding = new InitParamValueBinding(TRANSFORMATION , PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_SHARED_KEY_TYPE) {
			binding = new InitParamValueBinding(SHARED_KEY_TYPE , PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_SHARED_KEY_SIZE) {
			binding = new InitParamValueBinding(SHARED_KEY_SIZE , PATH_PARENT);
		} else if (definition == IFilterClusterEncryption.PROP_ASYMMETRIC_FILTER_CLASS_NAME) {
			binding = new InitParamValueBinding(ASYMMETRIC_FILTER_CLASS_NAME , PATH_PARENT);
		} else if (definition == IFilterGeneric.PROP_ID) {
			// The id is bound through ListItemAttrBinding rather than through a child element.
			binding = new ListItemAttrBinding(PATH_ID);
		}

		// A property not matched above gets a null binding.
		return binding;
	}
}

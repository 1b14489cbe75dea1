/*
 * Provides the resource behind a single init-param list item. It first uses the XML element found
 * by the superclass. When asked to create one, it builds the item's path from its id under the
 * parent's element. Description, param-name, param-type and param-value are each bound to a child
 * element under that id-based path.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IConfigurableCacheListItemInitParam;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ConfigurableCacheListItemInitParamResource extends ListItemResource {

	private static final String PATH_PARAM_NAME = "param-name"; //$NON-NLS-1$
	private static final String PATH_PARAM_TYPE = "param-type"; //$NON-NLS-1$
	private static final String PATH_PARAM_VALUE = "param-value"; //$NON-NLS-1$
	private static final String PATH_DESCRIPTION = "description"; //$NON-NLS-1$

	/**
	 * NLS.bind fills in {0} with the item id; for example, id "p1" gives
	 * "init-params/init-param(p1)".
	 */
	private static final String PATH_PARENT_ID = "init-params/init-param({0})"; //$NON-NLS-1$

	public ConfigurableCacheListItemInitParamResource(XmlResource parent, ListItem item) {
		super(parent, item);
	}

	@Override
	public XmlElement getXmlElement(boolean createIfNecessary) {
		// The superclass lookup takes priority; the path below is used only when nothing is found
		// and creation is requested.
		XmlElement xmlElement = super.getXmlElement(createIfNecessary);

		if (xmlElement != null) {
			return xmlElement;
		}

		if (createIfNecessary) {
			String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
			XmlElement parentXmlElement = parent().getXmlElement();

			return OverrideDomUtil.getChildElement(parentXmlElement, parentPath, createIfNecessary);
		} else {
			// When creation is not requested and the superclass finds nothing, the item has no XML
			// element.
			return null;
		}
	}

	/**
	 * Each binding rebuilds the parent path from the item id at the time the binding is created.
	 * Properties other than these four get a null binding.
	 */
	@Override
	protected PropertyBinding createBinding(Property property) {
		final PropertyDef definition = property.definition();
		PropertyBinding binding = null;

		if (definition == IConfigurableCacheListItemInitParam.PROP_DESCRIPTION) {
			final String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
			binding = new ListItemValueBinding(PATH_DESCRIPTION, parentPath);
		} else if (definition == IConfigurableCacheListItemInitParam.PROP_PARAM_NAME) {
			final String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
			binding = new ListItemValueBinding(PATH_PARAM_NAME, parentPath);
		} else if (definition == IConfigurableCacheListItemInitParam.PROP_PARAM_TYPE) {
			final String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
			binding = new ListItemValueBinding(PATH_PARAM_TYPE, parentPath);
		} else if (definition == IConfigurableCacheListItemInitParam.PROP_PARAM_VALUE) {
			final String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
			binding = new ListItemValueBinding(PATH_PARAM_VALUE, parentPath);
		}

		return binding;
	}
}

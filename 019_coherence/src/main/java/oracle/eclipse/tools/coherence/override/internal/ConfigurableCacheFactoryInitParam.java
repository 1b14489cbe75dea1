/*
 * Represents one init-param entry, backed by a ListItem. It reads and writes the param-name,
 * param-type, param-value and description children through ListItemHelper. Reads and node lookups
 * use the generic "init-params/init-param" path. Writes build an id-qualified path that selects
 * this item's own element. The list controller can replace the item, so every operation goes
 * through the current item field.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class ConfigurableCacheFactoryInitParam extends ConfigurableCacheFactoryInitParamStub
	implements IListItemService, IModelElementForXml
{
	private static final String PATH_PARAM_NAME = "param-name";
	private static final String PATH_PARAM_TYPE = "param-type";
	private static final String PATH_PARAM_VALUE = "param-value";
	private static final String PATH_DESCRIPTION = "description";
	/**
	 * Generic location of entries; PATH_PARENT_ID is the same path with {0} replaced by the item's
	 * id.
	 */
	private static final String PATH_PARENT = "init-params/init-param";
	private static final String PATH_PARENT_ID = "init-params/init-param({0})";

	/**
	 * Replaced by setListItem when the controller swaps two entries, after which all reads and
	 * writes go to the new item.
	 */
	private ListItem item;

	public ConfigurableCacheFactoryInitParam(final IModelParticle parent, final ModelProperty property,
		final ListItem item)
	{
		super(parent, property);

		this.item = item;

		// An item without an XML element yet is not registered with the store.
		if (item.getXmlElement() != null)
		{
			((ModelStoreForXml) getModel().getModelStore()).registerModelElement(item.getXmlElement().getDomNode(), this);
		}
	}

	public ListItem getListItem()
	{
		return this.item;
	}

	public void setListItem(final ListItem item)
	{
		this.item = item;
	}

	public XmlElement getXmlElement()
	{
		// Returns the item's current element without creating one.
		return this.item.getXmlElement();
	}

	public XmlElement getXmlElement(final boolean createIfNecessary)
	{
		return ListItemHelper.getXmlElement(this, this.item, PATH_PARENT, createIfNecessary);
	}

	public XmlNode getXmlNode(ModelProperty property)
	{
		property = property.refine(this);

		if (property == PROP_DESCRIPTION)
		{
			return ListItemHelper.getChildXmlElement(this, this.item, PATH_DESCRIPTION, PATH_PARENT, false);
		}
		else if (property == PROP_PARAM_NAME)
		{
			return ListItemHelper.getChildXmlElement(this, this.item, PATH_PARAM_NAME, PATH_PARENT, false);
		}
		else if (property == PROP_PARAM_TYPE)
		{
			return ListItemHelper.getChildXmlElement(this, this.item, PATH_PARAM_TYPE, PATH_PARENT, false);
		}
		else if (property == PROP_PARAM_VALUE)
		{
			return ListItemHelper.getChildXmlElement(this, this.item, PATH_PARAM_VALUE, PATH_PARENT, false);
		}
		// Any other property falls back to the entry's own element, and no element is created.
		return getXmlElement(false);
	}

	@Override
	protected void doRemove()
	{
		// The edit check runs before the XML is removed.
		validateEdit();

		ListItemHelper.doRemove(this, this.item);
	}

	@Override
	protected String readDescription()
	{
		return ListItemHelper.readPath(this.item, PATH_DESCRIPTION);
	}

	@Override
	protected String readParamName()
	{
		return ListItemHelper.readPath(this.item, PATH_PARAM_NAME);
	}

	@Override
	protected String readParamType()
	{
		return ListItemHelper.readPath(this.item, PATH_PARAM_TYPE);
	}

	@Override
	protected String readParamValue()
	{
		return ListItemHelper.readPath(this.item, PATH_PARAM_VALUE);
	}

	@Override
	protected void writeDescription(final String value)
	{
		// The path names this entry by id: if getId returned 2, the path would be
		// "init-params/init-param(2)".
		final String parentPath = NLS.bind(PATH_PARENT_ID, this.item.getId());

		ListItemHelper.writePath(this, this.item, value, PATH_DESCRIPTION, parentPath);
	}

	@Override
	protected void writeParamName(final String value)
	{
		final String parentPath = NLS.bind(PATH_PARENT_ID, this.item.getId());

		ListItemHelper.writePath(this, this.item, value, PATH_PARAM_NAME, parentPath);
	}

	@Override
	protected void writeParamType(final String value)
	{
		final String parentPath = NLS.bind(PATH_PARENT_ID, this.item.getId());

		ListItemHelper.writePath(this, this.item, value, PATH_PARAM_TYPE, parentPath);
	}

	@Override
	protected void writeParamValue(final String value)
	{
		final String parentPath = NLS.bind(PATH_PARENT_ID, this.item.getId());

		ListItemHelper.writePath(this, this.item, value, PATH_PARAM_VALUE, parentPath);
	}

}

/*
 * Maps a simple cache service entry of the override XML onto the model, reading and writing only
 * its service-type and service-component children through ListItemHelper, with the filter list
 * built by ServiceGeneric. The constructor registers the item's DOM node with the XML model store,
 * and removal validates the edit before the helper deletes the item.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/**
 * Simple cache service element backed by a list item of the override file.
 */
public class ServiceSimpleCache extends ServiceSimpleCacheStub implements IListItemService,
	IModelElementForXml
{
    private final static String PATH_PARENT = "cluster-config/services/service";
    private ListItem item;

    public ServiceSimpleCache(final IModelParticle parent, final ModelProperty property, final ListItem item)
    {
        super(parent, property);
        this.item = item;
        ((ModelStoreForXml<?>) getModel().getModelStore()).registerModelElement(item.getXmlElement().getDomNode(), this);
    }

    @Override
    public ListItem getListItem()
    {
        return item;
    }

    public XmlElement getXmlElement()
    {
        return item.getXmlElement();
    }

    @Override
    public XmlElement getXmlElement(final boolean createIfNecessary)
    {
        // Unlike the no-argument getXmlElement, this resolves through the helper with the parent
        // path and can create the element when asked.
        return ListItemHelper.getXmlElement(this, item, PATH_PARENT, createIfNecessary);
    }

    public XmlNode getXmlNode(final ModelProperty property)
    {
        // Refined so the identity checks against the PROP_ constants match this element's
        // properties; only the two child elements have nodes of their own.
        final ModelProperty refined = property.refine(this);
        if (refined == PROP_SERVICE_TYPE)
        {
            return ListItemHelper.getChildXmlElement(this, item, "service-type", PATH_PARENT, false);
        }
        else if (refined == PROP_SERVICE_COMPONENT)
        {
            return ListItemHelper.getChildXmlElement(this, item, "service-component", PATH_PARENT, false);
        }
        // Any other property, including the filter list, resolves to the service element without
        // creating it.
        return getXmlElement(false);
    }

    @Override
    protected void doRemove()
    {
        validateEdit();
        ListItemHelper.doRemove(this, item);
    }

    @Override
    protected ModelElementList<IFilterName> initUseFilters()
    {
        return ServiceGeneric.genericInitUseFilters(this, item);
    }

    @Override
    protected String readServiceComponent()
    {
        return ListItemHelper.readPath(item, "service-component");
    }

    @Override
    protected String readServiceType()
    {
        return ListItemHelper.readPath(item, "service-type");
    }

    @Override
    protected void writeServiceComponent(final String serviceComponent)
    {
        // Writes pass the parent path as well, while reads use only the item.
        ListItemHelper.writePath(this, item, serviceComponent, "service-component", PATH_PARENT);
    }

    @Override
    protected void writeServiceType(final String serviceType)
    {
        ListItemHelper.writePath(this, item, serviceType, "service-type", PATH_PARENT);
    }

}

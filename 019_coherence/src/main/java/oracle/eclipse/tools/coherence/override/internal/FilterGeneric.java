/*
 * Backs one filter entry of the cluster configuration XML with a model element whose storage is a
 * ListItem. Filter class and filter name are read and written as child elements through
 * ListItemHelper, and PATH_PARENT is passed along whenever the entry may have to be created. The
 * init-params list is built by a custom list controller that adds init-param children under an
 * init-params container. It creates that container on first insert and deletes it once its last
 * child is removed. The constructor registers the item's DOM node with the XML model store, so
 * that node maps back to this element.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IFilter;
import oracle.eclipse.tools.coherence.override.IInitParam;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * Supplies the storage half of FilterGenericStub: the stub caches values and fires notifications,
 * while this class turns each read, write and removal into XML access on the item.
 */
public class FilterGeneric extends FilterGenericStub implements IListItemService, IModelElementForXml
{
    /**
     * Parent path handed to ListItemHelper so that writes and lookups with creation enabled know
     * where a missing filter entry belongs.
     */
    private static final String PATH_PARENT  = "cluster-config/filters/filter";

    /**
     * Package-visible so FilterGzip can address the same filter-class and filter-name children.
     */
    static  final String        PATH_FILTER_CLASS = "filter-class";
    static  final String        PATH_FILTER_NAME = "filter-name";

    /**
     * Built from TYPE so that the init-params path below resolves names in this element type's XML
     * namespace.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(
            TYPE);

    private static final XmlPath PATH_INIT_PARAMS = new XmlPath("init-params", NAMESPACE_RESOLVER);



    /**
     * The list entry whose XML element holds this filter's children; every read, write and remove
     * goes through it.
     */
    private ListItem item;

    /**
     * item.getXmlElement() must be non-null here, because getDomNode() is called on it during
     * registration.
     */
    public FilterGeneric(IModelParticle parent, ModelProperty parentProperty, ListItem item)
    {
        super(parent, parentProperty);

        this.item = item;

        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement(item.getXmlElement().getDomNode(), this);
    }

    public ListItem getListItem()
    {
        return this.item;
    }

    public XmlElement getXmlElement()
    {
        return this.item.getXmlElement();
    }

    /**
     * With createIfNecessary set, the helper may create the entry under PATH_PARENT; otherwise the
     * result can be absent.
     */
    public XmlElement getXmlElement(final boolean createIfNecessary)
    {
        return ListItemHelper.getXmlElement(this, this.item, PATH_PARENT, createIfNecessary);
    }

    /**
     * refine maps the property to this element type's own instance, which lets the identity checks
     * below match it; any other property falls back to the whole entry, without creating it.
     */
    public XmlNode getXmlNode(ModelProperty property)
    {
        property = property.refine(this);

        if (property == PROP_FILTER_CLASS)
        {

            return ListItemHelper.getChildXmlElement(this, this.item, PATH_FILTER_CLASS, PATH_PARENT, false);
        }
        else if (property == PROP_FILTER_NAME)
        {

            return ListItemHelper.getChildXmlElement(this, this.item, PATH_FILTER_NAME, PATH_PARENT, false);
        }

        return getXmlElement(false);
    }

    @Override
    protected void doRemove()
    {

        // Checks that the model is editable before any XML is touched.
        validateEdit();
        ListItemHelper.doRemove(this, item);
    }

    @Override
    protected String readFilterClass()
    {

        String strFilterClass = ListItemHelper.readPath(this.item, PATH_FILTER_CLASS);

        return strFilterClass;
    }

    @Override
    protected String readFilterName()
    {

        String strFilterName = ListItemHelper.readPath(this.item, PATH_FILTER_NAME);

        return strFilterName;
    }

    @Override
    protected void writeFilterClass(String filterClass)
    {
        // Passes PATH_PARENT so the helper can create the filter entry before it writes a value
        // into an item that does not exist yet.
        ListItemHelper.writePath(this, this.item, filterClass, PATH_FILTER_CLASS, PATH_PARENT);
    }

    @Override
    protected void writeFilterName(String filterName)
    {
        ListItemHelper.writePath(this, this.item, filterName, PATH_FILTER_NAME, PATH_PARENT);
    }

    @Override
    protected ModelElementList<IInitParam> initInitParams() 
    {
        return genericInitInitParams(this, this.item);
    }

    /**
     * Static and parameterised by model and item, so it uses no instance state; the returned list
     * is wired to a controller that reads and writes init-param elements under the item.
     */
    protected static final ModelElementList<IInitParam> genericInitInitParams(final IFilter model,
            final ListItem item)
    {
        final ModelElementList<IInitParam> initParams = new ModelElementList<IInitParam>(model, PROP_INIT_PARAMS);
        // One mapping serves two purposes: its values are the element names the controller treats
        // as list members, and createNewElement looks up the child name for a new entry in it.
        final Map<ModelElementType, String> typeToElementName = Collections.singletonMap(IInitParam.TYPE, "init-param");
        final ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>(typeToElementName.values())
        {
            @Override
            protected IInitParam wrap(final XmlElement element)
            {
                return new InitParam(getList(), PROP_INIT_PARAMS, element);
            }

            @Override
            public IInitParam createNewElement(final ModelElementType type)
            {
                validateEdit();

                // Any type other than IInitParam.TYPE yields null here.
                final String elementName = typeToElementName.get(type);
                // Passing true creates the init-params container on the first insert, so an empty
                // filter can receive parameters.
                final XmlElement entity = getParentXmlElement(true).addChildElement(elementName);

                return wrap(entity);
            }

            // Returns null when the item has no XML element; with createIfNecessary false it also
            // returns null when there is no init-params child yet.
            protected XmlElement getParentXmlElement(final boolean createIfNecessary)
            {
                XmlElement parent = item.getXmlElement();

                if (parent != null)
                {
                    parent = (XmlElement) parent.getChildNode(PATH_INIT_PARAMS, createIfNecessary);
                }

                return parent;
            }

            // After a removal, drops an init-params container left with no children, so deleting
            // the last parameter leaves no empty wrapper in the document.
            public void handleElementRemovedEvent()
            {
                final XmlElement base = item.getXmlElement();

                if (base != null)
                {
                    final XmlElement parent = (XmlElement) base.getChildNode(PATH_INIT_PARAMS, false);

                    if (parent != null)
                    {
                        if (parent.isEmpty())
                        {
                            base.removeChildNode(PATH_INIT_PARAMS);
                        }
                    }
                }
            }
        };

        // The controller is initialised with the owning model and property first, and then bound
        // to the list that it serves.
        controller.init(model, PROP_INIT_PARAMS, initParams, new String[0]);
        initParams.init(controller);

        return initParams;
    }


}

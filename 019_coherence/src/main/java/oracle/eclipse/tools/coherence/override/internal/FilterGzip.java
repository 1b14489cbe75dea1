/*
 * Models a gzip filter entry in the cluster configuration XML, stored in a ListItem and registered
 * with the XML model store like FilterGeneric. Filter class and name use FilterGeneric's child
 * paths, under a parent path that carries an index. Strategy and level are the param-value of the
 * init-params entries at indexes 1 and 2. Buffer length is found by parameter name through
 * ListItemHelper's init-param methods. Each read or write hook delegates to the helper with the
 * matching path, and the stub base class decides when these hooks run.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class FilterGzip extends FilterGzipStub implements IListItemService, IModelElementForXml
{
    /**
     * Unlike FilterGeneric, this parent path carries an index, so creation and lookup target one
     * specific filter entry.
     */
    private static final String PATH_PARENT  = "cluster-config/filters/filter(1)";

    // *** INIT-PARAM ***
    private static final String PATH_STRATEGY  = "init-params/init-param(1)/param-value";
    /**
     * Strategy and level depend on the order of the init-param entries, not on their names;
     * reordering the parameters in the XML swaps which value each property sees.
     */
    private static final String PATH_LEVEL  = "init-params/init-param(2)/param-value";

    // *** AS INIT-PARAM ***
    private static final String BUFFER_LENGTH = "buffer-length";


    /**
     * The list entry that backs this element; all paths below resolve relative to its XML element.
     */
    private ListItem item;

    /**
     * Registers the item's DOM node with the XML model store; item.getXmlElement() must be
     * non-null at this point.
     */
    public FilterGzip(IModelParticle parent, ModelProperty parentProperty, ListItem item)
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

    public XmlElement getXmlElement(final boolean createIfNecessary)
    {
        return ListItemHelper.getXmlElement(this, this.item, PATH_PARENT, createIfNecessary);
    }

    /**
     * Each property maps to its own child node without creating it; unmatched properties fall back
     * to the filter entry itself.
     */
    public XmlNode getXmlNode(ModelProperty property)
    {
        property = property.refine(this);

        if (property == PROP_FILTER_CLASS)
        {
            return ListItemHelper.getChildXmlElement(this, this.item, FilterGeneric.PATH_FILTER_CLASS, PATH_PARENT, false);
        }

        else if (property == PROP_FILTER_NAME)
        {
            return ListItemHelper.getChildXmlElement(this, this.item, FilterGeneric.PATH_FILTER_NAME, PATH_PARENT, false);
        }

        else if (property == PROP_LEVEL)
        {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_LEVEL, PATH_PARENT, false);
        }

        else if (property == PROP_STRATEGY)
        {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_STRATEGY, PATH_PARENT, false);
        }

        else if (property == PROP_BUFFER_LENGTH)
        {
            // Buffer length uses the init-param lookup keyed by name, not a positional path, so
            // its place among the parameters does not matter.
            return ListItemHelper.getInitParamChildXmlElement(this, this.item, BUFFER_LENGTH, PATH_PARENT, false);
        }

        return getXmlElement(false);
    }

    @Override
    protected void doRemove()
    {
        // Checks editability before the helper removes the entry from the XML.
        validateEdit();
        ListItemHelper.doRemove(this, item);
    }

    @Override
    protected String readFilterClass()
    {
        String strFilterClass = ListItemHelper.readPath(this.item, FilterGeneric.PATH_FILTER_CLASS);

        return strFilterClass;
    }

    @Override
    protected String readFilterName()
    {
        String strFilterName = ListItemHelper.readPath(this.item, FilterGeneric.PATH_FILTER_NAME);

        return strFilterName;
    }

    @Override
    protected String readLevel()
    {
        // An absent level element reaches the stub as whatever readPath returns, and the stub
        // wraps that in a Value.
        String strLevel = ListItemHelper.readPath(this.item, PATH_LEVEL);

        return strLevel;
    }

    @Override
    protected String readStrategy()
    {
        String strStrategy = ListItemHelper.readPath(this.item, PATH_STRATEGY);

        return strStrategy;
    }

    @Override
    protected void writeFilterClass(final String filterClass)
    {
        ListItemHelper.writePath(this, this.item, filterClass, FilterGeneric.PATH_FILTER_CLASS, PATH_PARENT);
    }

    @Override
    protected void writeFilterName(final String filterName)
    {
        ListItemHelper.writePath(this, this.item, filterName, FilterGeneric.PATH_FILTER_NAME, PATH_PARENT);
    }

    @Override
    protected void writeLevel(final String level)
    {
        ListItemHelper.writePath(this, this.item, level, PATH_LEVEL, PATH_PARENT);
    }

    @Override
    protected void writeStrategy(final String strategy)
    {
        ListItemHelper.writePath(this, this.item, strategy, PATH_STRATEGY, PATH_PARENT);
    }

    @Override
    protected String readBufferLength()
    {
        // Reads the buffer length by parameter name, independent of where it sits among the
        // init-param entries.
        String strBufferLength = ListItemHelper.readInitParamPath(this.item, BUFFER_LENGTH);

        return strBufferLength;
    }

    @Override
    protected void writeBufferLength(final String value)
    {
        // Passes PATH_PARENT so the write can create the filter entry when needed, with the
        // parameter keyed by the buffer-length name.
        ListItemHelper.writeInitParamPath(this, this.item, value, BUFFER_LENGTH, PATH_PARENT);
    }


}

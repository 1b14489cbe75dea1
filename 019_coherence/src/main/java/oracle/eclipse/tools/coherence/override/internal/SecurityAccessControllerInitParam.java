/*
 * Backs one access-controller init-param model element with a ListItem, turning each property read
 * or write into a ListItemHelper call on a child element named after the property. The label is
 * kept differently, as a meta comment on the item's own XML element rather than as a child. Writes
 * address the parent element by PATH_PARENT plus the item id in parentheses when the item has one.
 * The backing item can be replaced, which lets the list controller trade items between two
 * elements.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class SecurityAccessControllerInitParam extends SecurityAccessControllerInitParamStub implements IListItemService, IModelElementForXml {

    private static final String      PATH_PARAM_NAME  = "param-name";
    private static final String      PATH_PARAM_TYPE  = "param-type";
    private static final String      PATH_PARAM_VALUE = "param-value";
    private static final String      PATH_DESCRIPTION = "description";
    /**
     * Meta comment key for the label, not a child element path.
     */
    private static final String      PATH_PARAM_LABEL = "parameter-label";

    /**
     * Parent path given to ListItemHelper; for an item with id 2 the writers pass
     * access-controller/init-params/init-param(2).
     */
    private static final String      PATH_PARENT      = "access-controller/init-params/init-param";

    private ListItem                 item;

    public SecurityAccessControllerInitParam(IModelParticle parent, ModelProperty parentProperty, ListItem item) {
        super( parent, parentProperty );
        this.item = item;
        // Only an item that already has an XML element is registered with the XML model store,
        // mapping that DOM node to this element.
        if (item.getXmlElement() != null) {
            ((ModelStoreForXml)getModel().getModelStore()).registerModelElement( item.getXmlElement().getDomNode(), this );
        }

    }

    @Override
    public ListItem getListItem() {
        return this.item;
    }

    /**
     * Replaces the backing item without registering its DOM node again; cached values keep the old
     * text until a refresh.
     */
    public void setListItem(ListItem item) {
        this.item = item;
    }

    public XmlElement getXmlElement() {
        return this.item.getXmlElement();
    }

    @Override
    public XmlElement getXmlElement(boolean createIfNecessary) {
        // Unlike the no-argument overload, this resolves the element through PATH_PARENT and
        // passes createIfNecessary on to ListItemHelper.
        return ListItemHelper.getXmlElement( this, this.item, PATH_PARENT, createIfNecessary );
    }

    public XmlNode getXmlNode(ModelProperty property) {
        // Refined first so the identity checks below match the constants; any property not listed,
        // the label included, maps to the item's element without creating it.
        property = property.refine( this );
        if (property == PROP_DESCRIPTION) {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_DESCRIPTION, PATH_PARENT, false );
        }
        if (property == PROP_PARAM_NAME) {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_PARAM_NAME, PATH_PARENT, false );
        }
        if (property == PROP_PARAM_TYPE) {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_PARAM_TYPE, PATH_PARENT, false );
        }
        if (property == PROP_PARAM_VALUE) {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_PARAM_VALUE, PATH_PARENT, false );
        }
        return getXmlElement( false );
    }

    @Override
    protected void doRemove() {
        validateEdit();
        ListItemHelper.doRemove( this, this.item );
    }

    @Override
    protected String readDescription() {
        return ListItemHelper.readPath( this.item, PATH_DESCRIPTION );
    }

    @Override
    protected String readParamName() {
        return ListItemHelper.readPath( this.item, PATH_PARAM_NAME );
    }

    @Override
    protected String readParamType() {
        return ListItemHelper.readPath( this.item, PATH_PARAM_TYPE );
    }

    @Override
    protected String readParamValue() {
        return ListItemHelper.readPath( this.item, PATH_PARAM_VALUE );
    }

    @Override
    protected void writeDescription(String value) {
        String id = this.item.getId();
        // Same parent-path rule as every writer here: the id, when present, is appended in
        // parentheses.
        String parentPath = (id == null ? PATH_PARENT : PATH_PARENT + "(" + id + ")");
        ListItemHelper.writePath( this, this.item, value, PATH_DESCRIPTION, parentPath );
    }

    @Override
    protected void writeParamName(String value) {
        String id = this.item.getId();
        String parentPath = (id == null ? PATH_PARENT : PATH_PARENT + "(" + id + ")");
        ListItemHelper.writePath( this, this.item, value, PATH_PARAM_NAME, parentPath );
    }

    @Override
    protected void writeParamType(String value) {
        String id = this.item.getId();
        String parentPath = (id == null ? PATH_PARENT : PATH_PARENT + "(" + id + ")");
        ListItemHelper.writePath( this, this.item, value, PATH_PARAM_TYPE, parentPath );
    }

    @Override
    protected void writeParamValue(String value) {
        String id = this.item.getId();
        String parentPath = (id == null ? PATH_PARENT : PATH_PARENT + "(" + id + ")");
        ListItemHelper.writePath( this, this.item, value, PATH_PARAM_VALUE, parentPath );
    }

    @Override
    protected String readParamLabel() {
        XmlElement element = this.item.getXmlElement();
        // Null when the item has no XML element yet, and no element is created to find out.
        if (element != null) {
            return element.getMetaCommentText( PATH_PARAM_LABEL );
        }
        return null;
    }

    @Override
    protected void writeParamLabel(String value) {
        String id = this.item.getId();
        String parentPath = (id == null ? PATH_PARENT : PATH_PARENT + "(" + id + ")");
        // Clearing never creates the element: a null value only removes the meta comment from an
        // existing element, while a non-null value fetches the element with creation requested
        // before setting the comment.
        if (value == null) {
            XmlElement xmlElement = ListItemHelper.getXmlElement( this, this.item, parentPath, false );
            if (xmlElement != null) {
                xmlElement.setMetaCommentText( PATH_PARAM_LABEL, null );
            }
        } else {
            XmlElement xmlElement = ListItemHelper.getXmlElement( this, this.item, parentPath, true );
            xmlElement.setMetaCommentText( PATH_PARAM_LABEL, value );
        }
    }
}

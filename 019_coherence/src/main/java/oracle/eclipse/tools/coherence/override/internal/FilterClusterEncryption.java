/*
 * Backs the cluster encryption filter model element with the XML of a ListItem, sending every
 * property read and write through ListItemHelper. Filter class, filter name, store, key alias and
 * key password use fixed child paths, the last three addressed by init-param position. The
 * remaining settings are init-params found by their name. The constructor registers this element
 * with the XML model store against the item's DOM node. getXmlNode picks the backing node for each
 * property and falls back to the filter element itself.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/***********************************************************************
 * <p>
 * FilterClusterEncryption class maps the cluster encryption filter
 * of the cluster configuration onto its list item.
 * </p>
 * 
 **********************************************************************/
public class FilterClusterEncryption extends FilterClusterEncryptionStub implements IListItemService, IModelElementForXml {

    /**
     * Passed as the parent path to every helper call that locates or writes XML, together with the
     * item.
     */
    private static final String PATH_PARENT = "cluster-config/filters/filter(3)";
    /**
     * Store, key alias and key password are reached by the init-param's position in the path (1,
     * 2, 3), not by its name. Reordering the init-params in the XML therefore changes which value
     * each of these properties sees.
     */
    private static final String PATH_STORE = "init-params/init-param(1)/param-value";
    private static final String PATH_KEY_ALIAS = "init-params/init-param(2)/param-value";
    private static final String PATH_KEY_PASSWORD = "init-params/init-param(3)/param-value";

    // init-params
    private static final String STORE_TYPE = "storeType";
    /**
     * These names, along with STORE_TYPE above, go to ListItemHelper's init-param methods, which
     * find an init-param by this name instead of by position.
     */
    private static final String STORE_PASSWORD = "storePassword";
    private static final String TRANSFORMATION = "transformation";
    private static final String SHARED_KEY_TYPE = "sharedKeyType";
    private static final String SHARED_KEY_SIZE = "sharedKeySize";
    private static final String ASYMMETRIC_FILTER_CLASS_NAME = "asymmetricFilterClassName";

    /**
     * Set once in the constructor; every read, write, lookup and removal below goes through this
     * item.
     */
    private ListItem item;

    /**
     * The item and its XML element must be non-null, since both are dereferenced to register the
     * DOM node with the model store.
     */
    public FilterClusterEncryption(IModelParticle parent, ModelProperty parentProperty, ListItem item) {
        super(parent, parentProperty);
        this.item = item;
        ((ModelStoreForXml)this.getModel().getModelStore()).registerModelElement(
                item.getXmlElement().getDomNode(), this);
    } // end of FilterClusterEncryption constructor

    @Override
    public ListItem getListItem() {
        return item;
    } // end of getListItem

    /**
     * Returns the item's element directly, without using PATH_PARENT.
     */
    public XmlElement getXmlElement() {
        return item.getXmlElement();
    } // end of getXmlElement

    /**
     * Delegates to the helper with PATH_PARENT and passes createIfNecessary through, unlike the
     * no-argument overload above.
     */
    @Override
    public XmlElement getXmlElement(boolean createIfNecessary) {
        return ListItemHelper.getXmlElement(this, item, PATH_PARENT, createIfNecessary);
    } // end of getXmlElement

    public XmlNode getXmlNode(ModelProperty property) {
        // Refining against this element comes before the identity comparisons with the PROP_
        // constants below.
        property = property.refine(this);

        // Fixed-path properties use getChildXmlElement, and name-keyed init-params use
        // getInitParamChildXmlElement; every lookup here passes false for creation.
        if (property == PROP_FILTER_CLASS) {
            return ListItemHelper.getChildXmlElement(this, item, "filter-class", PATH_PARENT, false);
        }
        if (property == PROP_FILTER_NAME) {
            return ListItemHelper.getChildXmlElement(this, item, "filter-name", PATH_PARENT, false);
        }
        if (property == PROP_STORE) {
            return ListItemHelper.getChildXmlElement(this, item, PATH_STORE, PATH_PARENT, false);
        }
        if (property == PROP_KEY_ALIAS) {
            return ListItemHelper.getChildXmlElement(this, item, PATH_KEY_ALIAS, PATH_PARENT, false);
        }
        if (property == PROP_PASSWORD) {
            return ListItemHelper.getChildXmlElement(this, item, PATH_KEY_PASSWORD, PATH_PARENT, false);
        }
        if (property == PROP_ASYMMETRIC_FILTER_CLASS_NAME) {
            return ListItemHelper.getInitParamChildXmlElement(this, item, ASYMMETRIC_FILTER_CLASS_NAME, PATH_PARENT, false);
        }
        if (property == PROP_SHARED_KEY_SIZE) {
            return ListItemHelper.getInitParamChildXmlElement(this, item, SHARED_KEY_SIZE, PATH_PARENT, false);
        }
        if (property == PROP_SHARED_KEY_TYPE) {
            return ListItemHelper.getInitParamChildXmlElement(this, item, SHARED_KEY_TYPE, PATH_PARENT, false);
        }
        if (property == PROP_STORE_PASSWORD) {
            return ListItemHelper.getInitParamChildXmlElement(this, item, STORE_PASSWORD, PATH_PARENT, false);
        }
        if (property == PROP_STORE_TYPE) {
            return ListItemHelper.getInitParamChildXmlElement(this, item, STORE_TYPE, PATH_PARENT, false);
        }
        if (property == PROP_TRANSFORMATION) {
            return ListItemHelper.getInitParamChildXmlElement(this, item, TRANSFORMATION, PATH_PARENT, false);
        }

        // Any property not matched above, for example one not declared in the stub, maps to the
        // filter element itself, again without creating it.
        return this.getXmlElement(false);
    } // end of getXmlNode

    @Override
    protected void doRemove() {
        // validateEdit runs first, so the helper's removal is reached only if it returns normally.
        validateEdit();
        ListItemHelper.doRemove(this, item);
    } // end of doRemove

    @Override
    protected String readFilterClass() {
        // Reads pass only the item and a relative path, while the matching writes also pass this
        // element and PATH_PARENT.
        return ListItemHelper.readPath(item, "filter-class");
    } // end of readFilterClass

    @Override
    protected String readFilterName() {
        return ListItemHelper.readPath(item, "filter-name");
    } // end of readFilterName

    @Override
    protected String readStore() {
        return ListItemHelper.readPath(item, PATH_STORE);
    } // end of readStore

    @Override
    protected String readKeyAlias() {
        return ListItemHelper.readPath(item, PATH_KEY_ALIAS);
    } // end of readKeyAlias

    @Override
    protected String readPassword() {
        // Reads the third positional init-param, unlike readStorePassword, which looks up the
        // init-param named storePassword.
        return ListItemHelper.readPath(item, PATH_KEY_PASSWORD);
    } // end of readPassword

    @Override
    protected void writeFilterClass(String filterClass) {
        ListItemHelper.writePath(this, item, filterClass, "filter-class", PATH_PARENT);
    } // end of writeFilterClass

    @Override
    protected void writeFilterName(String filterName) {
        ListItemHelper.writePath(this, item, filterName, "filter-name", PATH_PARENT);
    } // end of writeFilterName

    @Override
    protected void writeStore(String store) {
        ListItemHelper.writePath(this, item, store, PATH_STORE, PATH_PARENT);
    } // end of writeStore

    @Override
    protected void writeKeyAlias(String keyAlias) {
        ListItemHelper.writePath(this, item, keyAlias, PATH_KEY_ALIAS, PATH_PARENT);
    } // end of writeKeyAlias

    @Override
    protected void writePassword(String password) {
        ListItemHelper.writePath(this, item, password, PATH_KEY_PASSWORD, PATH_PARENT);
    } // end of writePassword

    @Override
    protected String readAsymmetricFilterClassName() {
        // Found by init-param name, so this value does not depend on where the init-param sits
        // among its siblings.
        return ListItemHelper.readInitParamPath(item, ASYMMETRIC_FILTER_CLASS_NAME);
    } // end of readAsymmetricFilterClassName

    @Override
    protected String readSharedKeySize() {
        return ListItemHelper.readInitParamPath(item, SHARED_KEY_SIZE);
    } // end of readSharedKeySize

    @Override
    protected String readSharedKeyType() {
        return ListItemHelper.readInitParamPath(item, SHARED_KEY_TYPE);
    } // end of readSharedKeyType

    @Override
    protected String readStorePassword() {
        return ListItemHelper.readInitParamPath(item, STORE_PASSWORD);
    } // end of readStorePassword

    @Override
    protected String readStoreType() {
        return ListItemHelper.readInitParamPath(item, STORE_TYPE);
    } // end of readStoreType

    @Override
    protected String readTransformation() {
        return ListItemHelper.readInitParamPath(item, TRANSFORMATION);
    } // end of readTransformation

    @Override
    protected void writeAsymmetricFilterClassName(String value) {
        // Name-keyed writes pair with the name-keyed reads above, using the same constant for each
        // property.
        ListItemHelper.writeInitParamPath(this, item, value, ASYMMETRIC_FILTER_CLASS_NAME, PATH_PARENT);
    } // end of writeAsymmetricFilterClassName

    @Override
    protected void writeSharedKeySize(String value) {
        ListItemHelper.writeInitParamPath(this, item, value, SHARED_KEY_SIZE, PATH_PARENT);
    } // end of writeSharedKeySize

    @Override
    protected void writeSharedKeyType(String value) {
        ListItemHelper.writeInitParamPath(this, item, value, SHARED_KEY_TYPE, PATH_PARENT);
    } // end of writeSharedKeyType

    @Override
    protected void writeStorePassword(String value) {
        ListItemHelper.writeInitParamPath(this, item, value, STORE_PASSWORD, PATH_PARENT);
    } // end of writeStorePassword

    @Override
    protected void writeStoreType(String value) {
        ListItemHelper.writeInitParamPath(this, item, value, STORE_TYPE, PATH_PARENT);
    } // end of writeStoreType

    @Override
    protected void writeTransformation(String value) {
        // Uses the same TRANSFORMATION name as readTransformation and the lookup in getXmlNode, so
        // all three reach the same init-param.
        ListItemHelper.writeInitParamPath(this, item, value, TRANSFORMATION, PATH_PARENT);
    } // end of writeTransformation
}

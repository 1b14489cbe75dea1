/*
 * Concrete optimistic-cache service element backed by a single ListItem, an XML entry whose writes
 * are given the parent path cluster-config/services/service. Service type and service component
 * are direct child elements of that entry. The remaining properties are param-value elements of
 * init-param children chosen by position. Every read and write goes through ListItemHelper.
 * Request and guardian timeouts each keep their number and unit in one shared element, which the
 * helper reads and writes part by part. The constructor registers the entry's DOM node with the
 * XML model store, mapping that node back to this element.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.override.IFilterName;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class ServiceOptimisticCache extends ServiceOptimisticCacheStub implements IListItemService, IModelElementForXml {

    /**
     * Passed with every ListItemHelper write and node lookup, together with the item.
     */
    private static final String PATH_PARENT = "cluster-config/services/service";

    /**
     * Each path picks an init-param by its position in parentheses, so the stored init-params must
     * keep this order; for example, the serializer is read from the second one.
     */
    static final String PATH_REQUEST_TIMEOUT = "init-params/init-param(1)/param-value";
    static final String PATH_SERIALIZER = "init-params/init-param(2)/param-value";
    static final String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(3)/param-value";
    static final String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(4)/param-value";
    static final String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(5)/param-value";

    private ListItem item;

    /**
     * The item must already have an XML element, because its DOM node is registered with the model
     * store here during construction.
     */
    public ServiceOptimisticCache(IModelParticle parent, ModelProperty parentProperty, ListItem item) {
        super(parent, parentProperty);

        this.item = item;

        ((ModelStoreForXml)getModel().getModelStore()).registerModelElement(item.getXmlElement().getDomNode(), this);
    }

    public ListItem getListItem() {
        return this.item;
    }

    public XmlElement getXmlElement() {
        return this.item.getXmlElement();
    }

    /**
     * With createIfNecessary set, the helper may create the entry using PATH_PARENT; with it
     * clear, only an existing element is returned.
     */
    public XmlElement getXmlElement(boolean createIfNecessary) {
        return ListItemHelper.getXmlElement(this, this.item, PATH_PARENT, createIfNecessary);
    }

    /**
     * Maps each property to the node that holds its text, without creating anything. Number and
     * unit properties share one node, and any property not listed falls back to the entry's own
     * element.
     */
    public XmlNode getXmlNode(ModelProperty property) {
        property = property.refine(this);

        if (property == PROP_SERVICE_TYPE) {
            return ListItemHelper.getChildXmlElement(this, this.item, "service-type", PATH_PARENT, false);
        }
        else if (property == PROP_SERVICE_COMPONENT) {
            return ListItemHelper.getChildXmlElement(this, this.item, "service-component", PATH_PARENT, false);
        }
        else if (property == PROP_REQUEST_TIMEOUT || property == PROP_REQUEST_TIMEOUT_UNIT) {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_REQUEST_TIMEOUT, PATH_PARENT, false);
        }
        else if (property == PROP_SERIALIZER) {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_SERIALIZER, PATH_PARENT, false);
        }
        else if (property == PROP_GUARDIAN_TIMEOUT || property == PROP_GUARDIAN_TIMEOUT_UNIT) {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, false);
        }
        else if (property == PROP_SERVICE_FAILURE_POLICY) {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_SERVICE_FAILURE_POLICY, PATH_PARENT, false);
        }
        else if (property == PROP_MEMBER_LISTENER_CLASS_NAME) {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT, false);
        }

        return getXmlElement(false);
    }

    @Override
    protected void doRemove() {
        validateEdit();
        ListItemHelper.doRemove(this, this.item);
    }

    @Override
    protected ModelElementList<IFilterName> initUseFilters() {
        return ServiceGeneric.genericInitUseFilters(this, this.item);
    }

    @Override
    protected String readServiceComponent() {
        return ListItemHelper.readPath(this.item, "service-component");
    }

    @Override
    protected String readServiceType() {
        return ListItemHelper.readPath(this.item, "service-type");
    }

    @Override
    protected void writeServiceComponent(String serviceComponent) {
        ListItemHelper.writePath(this, this.item, serviceComponent, "service-component", PATH_PARENT);
    }

    @Override
    protected void writeServiceType(String serviceType) {
        ListItemHelper.writePath(this, this.item, serviceType, "service-type", PATH_PARENT);
    }

    @Override
    protected String readSerializer() {
        return ListItemHelper.readPath(this.item, PATH_SERIALIZER);
    }

    @Override
    protected void writeSerializer(String serializer) {
        ListItemHelper.writePath(this, this.item, serializer, PATH_SERIALIZER, PATH_PARENT);
    }

    @Override
    protected String readRequestTimeout() {
        // The flag picks the part of the shared element: true returns the number and false returns
        // the unit, as the paired unit reader shows.
        return ListItemHelper.readPathNumberWithUnit(this.item, PATH_REQUEST_TIMEOUT, true);
    }

    @Override
    protected String readRequestTimeoutUnit() {
        return ListItemHelper.readPathNumberWithUnit(this.item, PATH_REQUEST_TIMEOUT, false);
    }

    @Override
    protected void writeRequestTimeout(String value) {
        // The defaults for both number and unit are read from the value properties and passed with
        // true, so the helper writes only the number part of the shared element, with the unit
        // default on hand.
        NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout().getDefaultText(), getRequestTimeoutUnit().getDefaultText());
        ListItemHelper.writePathNumberWithUnit(this, this.item, value, PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true);
    }

    @Override
    protected void writeRequestTimeoutUnit(String value) {
        // Same defaults as the number writer, but the false flag makes the helper write the unit
        // part of the shared element.
        NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout().getDefaultText(), getRequestTimeoutUnit().getDefaultText());
        ListItemHelper.writePathNumberWithUnit(this, this.item, value, PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false);
    }

    @Override
    protected String readGuardianTimeout() {
        return ListItemHelper.readPathNumberWithUnit(this.item, PATH_GUARDIAN_TIMEOUT, true);
    }

    @Override
    protected String readGuardianTimeoutUnit() {
        return ListItemHelper.readPathNumberWithUnit(this.item, PATH_GUARDIAN_TIMEOUT, false);
    }

    @Override
    protected void writeGuardianTimeout(String value) {
        // Guardian timeout works like the request timeout: the defaults come from both value
        // properties and true selects the number part.
        NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout().getDefaultText(), getGuardianTimeoutUnit().getDefaultText());
        ListItemHelper.writePathNumberWithUnit(this, this.item, value, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true);
    }

    @Override
    protected void writeGuardianTimeoutUnit(String value) {
        // Passing false writes the unit part of the shared guardian-timeout element.
        NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout().getDefaultText(), getGuardianTimeoutUnit().getDefaultText());
        ListItemHelper.writePathNumberWithUnit(this, this.item, value, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false);
    }

    @Override
    protected String readMemberListenerClassName() {
        return ListItemHelper.readPath(this.item, PATH_MEMBER_LISTENER_CLASS_NAME);
    }

    @Override
    protected String readServiceFailurePolicy() {
        return ListItemHelper.readPath(this.item, PATH_SERVICE_FAILURE_POLICY);
    }

    @Override
    protected void writeMemberListenerClassName(String value) {
        // Stores the listener class name in the fifth init-param's param-value through the same
        // path-based helper as the other text properties.
        ListItemHelper.writePath(this, this.item, value, PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT);
    }

    @Override
    protected void writeServiceFailurePolicy(String value) {
        ListItemHelper.writePath(this, this.item, value, PATH_SERVICE_FAILURE_POLICY, PATH_PARENT);
    }
}

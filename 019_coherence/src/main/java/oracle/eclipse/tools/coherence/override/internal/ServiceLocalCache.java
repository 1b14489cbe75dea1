/*
 * Backs a local cache service entry with one list item's XML element. Reads and writes of its
 * type, component and two lock parameters go through ListItemHelper at fixed paths. The
 * constructor registers the element with the XML model store, and removal and filter lists use the
 * same shared helpers as the other service kinds.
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

public class ServiceLocalCache extends ServiceLocalCacheStub implements
		IListItemService, IModelElementForXml{

	private final static String PATH_PARENT = "cluster-config/services/service";

	/**
	 * Positional parameters: init-param(1) holds lock enforcement and init-param(2) holds lock
	 * wait for this service kind, while the same slots hold other settings elsewhere. The index is
	 * the only link between property and node.
	 */
	final static String PATH_LOCK_ENFORCE = "init-params/init-param(1)/param-value";
	final static String PATH_LOCK_WAIT = "init-params/init-param(2)/param-value";
	
	private ListItem item;

	public ServiceLocalCache(IModelParticle parent, ModelProperty property,
			ListItem item)

	{
		super(parent, property);
		// Stored before the registration below, which reads the item's element to tie its DOM node
		// to this model element.
		this.item = item;
		((ModelStoreForXml) getModel().getModelStore()).registerModelElement(
				item.getXmlElement().getDomNode(), this);
	}

	@Override
	public ListItem getListItem() {
		return item;
	}

	public XmlElement getXmlElement() {
		return item.getXmlElement();

	}

	@Override
	public XmlElement getXmlElement(boolean createIfNecessary) {
		return ListItemHelper.getXmlElement(this, item, PATH_PARENT,
				createIfNecessary);
	}

	public XmlNode getXmlNode(ModelProperty property) {
		// Refined so the identity checks match this type's constants; properties that match none
		// fall back to the service element, and no lookup creates nodes.
		property = property.refine(this);
		if (property == PROP_SERVICE_TYPE) {
			return ListItemHelper.getChildXmlElement(this, item,
					"service-type", PATH_PARENT, false);
		} else if (property == PROP_SERVICE_COMPONENT) {
			return ListItemHelper.getChildXmlElement(this, item,
					"service-component", PATH_PARENT, false);
		} else if (property == PROP_LOCK_ENFORCE) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_LOCK_ENFORCE, PATH_PARENT, false);
		} else if (property == PROP_LOCK_WAIT){
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_LOCK_WAIT, PATH_PARENT, false);
		} else {
			return getXmlElement(false);
		}
	}

	@Override
	protected void doRemove() {
		// Runs the edit check before removing, so a failing check leaves the item in place.
		validateEdit();
		ListItemHelper.doRemove(this, item);
	}

	@Override
	protected ModelElementList<IFilterName> initUseFilters() {
		return ServiceGeneric.genericInitUseFilters(this, item);
	}
	
	@Override
	protected String readServiceComponent() {
		return ListItemHelper.readPath(item, "service-component");
	}

	@Override
	protected String readServiceType() {
		return ListItemHelper.readPath(item, "service-type");
	}

	@Override
	protected void writeServiceComponent(final String serviceComponent) {
		ListItemHelper.writePath(this, item, serviceComponent,
				"service-component", PATH_PARENT);
	}

	@Override
	protected void writeServiceType(final String serviceType) {
		ListItemHelper.writePath(this, item, serviceType,
				"service-type", PATH_PARENT);
	}

	@Override
	protected String readLockEnforce(){
		// Both lock settings are plain strings, read and written without any unit handling.
		return ListItemHelper.readPath(item, PATH_LOCK_ENFORCE);
	}
	
	@Override
	protected String readLockWait() {
		return ListItemHelper.readPath(item, PATH_LOCK_WAIT);
	}
	
	@Override
	protected void writeLockEnforce(final String value){
		ListItemHelper.writePath(this, item, value, PATH_LOCK_ENFORCE, PATH_PARENT);
	}
	
	@Override
	protected void writeLockWait(final String value){
		ListItemHelper.writePath(this, item, value, PATH_LOCK_WAIT, PATH_PARENT);
	}
	
}

/*
 * Base model element for the simple cache service. It caches each property in a field, loads it
 * lazily through the abstract read methods, and sends edits through the abstract write methods
 * that subclasses bind to XML. All access is serialized on the shared model lock. Each setter
 * forces a refresh to learn the stored value, writes only when the new value differs, then
 * refreshes again so listeners hear of the change. remove() runs the subclass removal and then
 * informs the parent.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceSimpleCache;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;

public abstract class ServiceSimpleCacheStub extends ModelElement implements IServiceSimpleCache {

	/**
	 * A null field means not loaded yet; refreshProperty fills it on a forced refresh.
	 */
	private Value<String> serviceComponent = null;
	private Value<String> serviceType = null;
	private ModelElementList<IFilterName> useFilters = null;

	public ServiceSimpleCacheStub(IModelParticle parent, ModelProperty property) {
		super(TYPE, parent, property);
	}

	// *** ServiceComponent ***

	protected abstract String readServiceComponent();

	public Value<String> getServiceComponent() {
		synchronized (model) {
			if (this.serviceComponent == null) {
				refresh(PROP_SERVICE_COMPONENT, true);
			}
			return this.serviceComponent;
		}
	}

	public void setServiceComponent(String value) {
		synchronized (model) {
			// An empty string becomes null, so clearing a field and passing null behave alike.
			if ((value != null) && value.equals("")) {
				value = null;
			}

			value = PROP_SERVICE_COMPONENT.decodeKeywords(value);

			// The forced refresh reloads the stored value, so the comparison below uses what the
			// file holds now and not a stale cache.
			refresh(PROP_SERVICE_COMPONENT, true);

			if (!equal(this.serviceComponent.getText(false), value)) {
				validateEdit();
				writeServiceComponent(value);
				// A non-forced refresh rebuilds the cached value and notifies listeners, since an
				// old value exists by now.
				refresh(PROP_SERVICE_COMPONENT, false);
			}
		}
	}

	protected abstract void writeServiceComponent(String value);

	// *** ServiceType ***

	protected abstract String readServiceType();

	public Value<String> getServiceType() {
		synchronized (model) {
			if (this.serviceType == null) {
				refresh(PROP_SERVICE_TYPE, true);
			}
			return this.serviceType;
		}
	}

	public void setServiceType(String value) {
		synchronized (model) {
			if ((value != null) && value.equals("")) {
				value = null;
			}

			value = PROP_SERVICE_TYPE.decodeKeywords(value);

			refresh(PROP_SERVICE_TYPE, true);

			if (!equal(this.serviceType.getText(false), value)) {
				validateEdit();
				writeServiceType(value);
				refresh(PROP_SERVICE_TYPE, false);
			}
		}
	}

	protected abstract void writeServiceType(String value);

	// *** UseFilters ***

	public ModelElementList<IFilterName> getUseFilters() {
		synchronized (model) {
			if (this.useFilters == null) {
				refresh(PROP_USE_FILTERS, true);
			}
			return this.useFilters;
		}
	}

	protected abstract ModelElementList<IFilterName> initUseFilters();

	@SuppressWarnings("unchecked")
	protected void refreshProperty(ModelProperty property, boolean force) {
		synchronized (model) {
			property = property.refine(this);

			boolean propertyEnabledStatusChanged;

			if (property == PROP_SERVICE_COMPONENT) {
				// Unloaded values are left alone unless forced, so nothing is read for a property
				// no one has asked for.
				if ((this.serviceComponent != null) || force) {
					final Value<String> oldValue = this.serviceComponent;

					final String val = readServiceComponent();

					this.serviceComponent = new Value<String>(this, PROP_SERVICE_COMPONENT, PROP_SERVICE_COMPONENT
							.encodeKeywords(val));
					this.serviceComponent.init();

					propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_COMPONENT);

					// On first load there is no old value and no notification; when the new value
					// equals the old one, the old instance is kept, and listeners hear nothing
					// unless the enabled status changed.
					if (oldValue != null) {
						if (this.serviceComponent.equals(oldValue)) {
							this.serviceComponent = oldValue;
						}

						if ((this.serviceComponent != oldValue) || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_SERVICE_COMPONENT);
						}
					}
				}
			} else if (property == PROP_SERVICE_TYPE) {
				if ((this.serviceType != null) || force) {
					final Value<String> oldValue = this.serviceType;

					final String val = readServiceType();

					this.serviceType = new Value<String>(this, PROP_SERVICE_TYPE, PROP_SERVICE_TYPE.encodeKeywords(val));
					this.serviceType.init();

					propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_TYPE);

					if (oldValue != null) {
						if (this.serviceType.equals(oldValue)) {
							this.serviceType = oldValue;
						}

						if ((this.serviceType != oldValue) || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_SERVICE_TYPE);
						}
					}
				}
			} else if (property == PROP_USE_FILTERS) {
				propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_USE_FILTERS);

				// The list is built once, on the first forced refresh, and is refreshed in place
				// afterwards.
				if ((this.useFilters == null) && force) {
					this.useFilters = initUseFilters();
				}

				if (this.useFilters != null) {
					final boolean notified = ((ModelElementList<?>) this.useFilters).refresh();

					// The list refresh reports whether it already notified, and a separate
					// notification goes out only for an enabled-status change it did not cover.
					if (!notified && propertyEnabledStatusChanged) {
						notifyPropertyChangeListeners(PROP_USE_FILTERS);
					}
				}
			}
		}
	}

	public void remove() {
		synchronized (model) {
			validateEdit();
			doRemove();
		}

		// The parent is notified after the lock is released: a list parent is told an element was
		// removed, and any other parent refreshes the property that holds this element.
		final IModelParticle parent = getParent();

		if (parent != null) {
			if (parent instanceof ModelElementList<?>) {
				((ModelElementList<?>) parent).handleElementRemovedEvent();
			} else {
				((IModelElement) parent).refresh(getParentProperty());
			}
		}
	}

	protected abstract void doRemove();

}

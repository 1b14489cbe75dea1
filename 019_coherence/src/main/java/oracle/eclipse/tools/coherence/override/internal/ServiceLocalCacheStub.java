/*
 * Abstract model element for a local-cache service that keeps lazily loaded Value wrappers for
 * lock enforce, lock wait, service component and service type, plus a list of filter names.
 * Reading and writing the stored text, building the filter list and removing the stored entry are
 * all left to subclasses through abstract hooks. Getters fill a null field through
 * refresh(property, true), and refreshProperty is where that field gets set. Setters reload the
 * field, compare it with the new text and write only on a difference, then refresh again so
 * listeners see the change. Every access locks on the shared model object, so edits to any element
 * of the same model run one at a time.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceLocalCache;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

public abstract class ServiceLocalCacheStub extends ModelElement implements IServiceLocalCache {

    /**
     * Each cached field stays null until first requested; refreshProperty leaves a null field
     * untouched unless it is asked to ensure loading.
     */
    private Value<Boolean> lockEnforce = null;
    private Value<Long> lockWait = null;
    private Value<String> serviceComponent = null;
    private Value<String> serviceType = null;
    private ModelElementList<IFilterName> useFilters = null;

    public ServiceLocalCacheStub(IModelParticle parent, ModelProperty parentProperty) {
        super(TYPE, parent, parentProperty);
    }

    protected abstract String readLockEnforce();

    /**
     * Returns the cached value, loading it on the first call; later calls return the same instance
     * until a refresh builds a different value.
     */
    public Value<Boolean> getLockEnforce() {
        synchronized (this.model) {
            if (this.lockEnforce == null) {
                refresh(PROP_LOCK_ENFORCE, true);
            }

            return this.lockEnforce;
        }
    }

    /**
     * An empty string is turned into null, so "" clears the property just as null does, before
     * keyword decoding maps display keywords to stored text.
     */
    public void setLockEnforce(String keyword) {
        synchronized (this.model) {
            if (keyword != null && keyword.equals("")) {
                keyword = null;
            }

            keyword = PROP_LOCK_ENFORCE.decodeKeywords(keyword);
            // Reloads from storage first, so the comparison below uses the current stored text
            // rather than a stale cached value.
            refresh(PROP_LOCK_ENFORCE, true);

            // Writing only on a difference means that setting the same text twice causes no edit
            // check, no write and no event; for example, setting "" when nothing is stored
            // compares null with null and stops here.
            if (!equal(this.lockEnforce.getText(false), keyword)) {
                validateEdit();
                writeLockEnforce(keyword);
                // The second refresh rebuilds the field from what was just written and fires the
                // change event.
                refresh(PROP_LOCK_ENFORCE, false);
            }
        }
    }

    protected abstract void writeLockEnforce(String value);

    /**
     * A non-null Boolean is turned into text by the serialization service and then takes the
     * String path, so it gets the same empty-to-null handling and no-op check; null clears the
     * property.
     */
    public void setLockEnforce(Boolean value) {
        setLockEnforce(value != null
                ? this.service(ValueSerializationService.class).encode(PROP_LOCK_ENFORCE, value) : null);
    }

    protected abstract String readLockWait();

    public Value<Long> getLockWait() {
        synchronized (this.model) {
            if (this.lockWait == null) {
                refresh(PROP_LOCK_WAIT, true);
            }

            return this.lockWait;
        }
    }

    public void setLockWait(String keyword) {
        synchronized (this.model) {
            if (keyword != null && keyword.equals("")) {
                keyword = null;
            }

            keyword = PROP_LOCK_WAIT.decodeKeywords(keyword);
            refresh(PROP_LOCK_WAIT, true);

            if (!equal(this.lockWait.getText(false), keyword)) {
                validateEdit();
                writeLockWait(keyword);
                refresh(PROP_LOCK_WAIT, false);
            }
        }
    }

    protected abstract void writeLockWait(String value);

    /**
     * Same route as the Boolean setter, with the Long encoded to text for the lock-wait property.
     */
    public void setLockWait(Long value) {
        setLockWait(value != null
                ? this.service(ValueSerializationService.class).encode(PROP_LOCK_WAIT, value) : null);
    }

    protected abstract String readServiceComponent();

    public Value<String> getServiceComponent() {
        synchronized (this.model) {
            if (this.serviceComponent == null) {
                refresh(PROP_SERVICE_COMPONENT, true);
            }

            return this.serviceComponent;
        }
    }

    public void setServiceComponent(String keyword) {
        synchronized (this.model) {
            if (keyword != null && keyword.equals("")) {
                keyword = null;
            }

            keyword = PROP_SERVICE_COMPONENT.decodeKeywords(keyword);
            refresh(PROP_SERVICE_COMPONENT, true);

            if (!equal(this.serviceComponent.getText(false), keyword)) {
                validateEdit();
                writeServiceComponent(keyword);
                refresh(PROP_SERVICE_COMPONENT, false);
            }
        }
    }

    protected abstract void writeServiceComponent(String value);

    protected abstract String readServiceType();

    public Value<String> getServiceType() {
        synchronized (this.model) {
            if (this.serviceType == null) {
                refresh(PROP_SERVICE_TYPE, true);
            }

            return this.serviceType;
        }
    }

    public void setServiceType(String keyword) {
        synchronized (this.model) {
            if (keyword != null && keyword.equals("")) {
                keyword = null;
            }

            keyword = PROP_SERVICE_TYPE.decodeKeywords(keyword);
            refresh(PROP_SERVICE_TYPE, true);

            if (!equal(this.serviceType.getText(false), keyword)) {
                validateEdit();
                writeServiceType(keyword);
                refresh(PROP_SERVICE_TYPE, false);
            }
        }
    }

    protected abstract void writeServiceType(String value);

    /**
     * The list is created once by initUseFilters on first access, and the same list object is
     * returned from then on.
     */
    public ModelElementList<IFilterName> getUseFilters() {
        synchronized (this.model) {
            if (this.useFilters == null) {
                refresh(PROP_USE_FILTERS, true);
            }

            return this.useFilters;
        }
    }

    protected abstract ModelElementList<IFilterName> initUseFilters();

    @Override
    protected void refreshProperty(ModelProperty property, boolean ensureLoaded) {
        synchronized (this.model) {
            // The identity checks below compare against this type's property constants, so the
            // incoming property is first refined for this element.
            property = property.refine(this);

            if (property == PROP_LOCK_ENFORCE) {
                // A property that was never loaded and is not being forced is skipped, so
                // refreshing untouched properties never reads storage.
                if (this.lockEnforce != null || ensureLoaded) {
                    Value<Boolean> oldValue = this.lockEnforce;
                    String val = readLockEnforce();
                    // encodeKeywords turns stored text back into its keyword form, which is the
                    // reverse of decodeKeywords in the setter.
                    this.lockEnforce = new Value<Boolean>(this, PROP_LOCK_ENFORCE, PROP_LOCK_ENFORCE.encodeKeywords(val));
                    this.lockEnforce.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOCK_ENFORCE);

                    // On first load oldValue is null, so no event fires. Later, an equal new value
                    // is swapped for the old instance so that callers keep the identical object.
                    // An event then fires only if the value really changed or the enabled status
                    // flipped.
                    if (oldValue != null) {
                        if (this.lockEnforce.equals(oldValue)) {
                            this.lockEnforce = oldValue;
                        }

                        if (this.lockEnforce != oldValue || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(PROP_LOCK_ENFORCE);
                        }
                    }
                }
            }
            else if (property == PROP_LOCK_WAIT) {
                if (this.lockWait != null || ensureLoaded) {
                    Value<Long> oldValue = this.lockWait;
                    String val = readLockWait();
                    this.lockWait = new Value<Long>(this, PROP_LOCK_WAIT, PROP_LOCK_WAIT.encodeKeywords(val));
                    this.lockWait.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOCK_WAIT);

                    if (oldValue != null) {
                        if (this.lockWait.equals(oldValue)) {
                            this.lockWait = oldValue;
                        }

                        if (this.lockWait != oldValue || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(PROP_LOCK_WAIT);
                        }
                    }
                }
            }
            else if (property == PROP_SERVICE_COMPONENT) {
                if (this.serviceComponent != null || ensureLoaded) {
                    Value<String> oldValue = this.serviceComponent;
                    String val = readServiceComponent();
                    this.serviceComponent = new Value<String>(this, PROP_SERVICE_COMPONENT, PROP_SERVICE_COMPONENT.encodeKeywords(val));
                    this.serviceComponent.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_COMPONENT);

                    if (oldValue != null) {
                        if (this.serviceComponent.equals(oldValue)) {
                            this.serviceComponent = oldValue;
                        }

                        if (this.serviceComponent != oldValue || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(PROP_SERVICE_COMPONENT);
                        }
                    }
                }
            }
            else if (property == PROP_SERVICE_TYPE) {
                if (this.serviceType != null || ensureLoaded) {
                    Value<String> oldValue = this.serviceType;
                    String val = readServiceType();
                    this.serviceType = new Value<String>(this, PROP_SERVICE_TYPE, PROP_SERVICE_TYPE.encodeKeywords(val));
                    this.serviceType.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_TYPE);

                    if (oldValue != null) {
                        if (this.serviceType.equals(oldValue)) {
                            this.serviceType = oldValue;
                        }

                        if (this.serviceType != oldValue || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(PROP_SERVICE_TYPE);
                        }
                    }
                }
            }
            else if (property == PROP_USE_FILTERS) {
                // The enabled status is refreshed even when the list has not been created, so the
                // status stays current before the first access.
                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_USE_FILTERS);

                if (this.useFilters == null && ensureLoaded) {
                    this.useFilters = initUseFilters();
                }

                if (this.useFilters != null) {
                    // list.refresh() reports whether it already notified listeners; an extra event
                    // is raised only when it did not and the enabled status changed, which avoids
                    // a duplicate event.
                    boolean notified = this.useFilters.refresh();

                    if (!notified && propertyEnabledStatusChanged) {
                        notifyPropertyChangeListeners(PROP_USE_FILTERS);
                    }
                }
            }
        }
    }

    /**
     * The edit check and the storage removal run under the model lock, while the parent is told
     * about the removal after the lock is released.
     */
    public void remove() {
        synchronized (this.model) {
            validateEdit();
            doRemove();
        }

        IModelParticle parent = getParent();

        if (parent != null) {
            // A list parent is told that an element was removed; any other parent is cast to
            // IModelElement and has the property that holds this element refreshed.
            if (parent instanceof ModelElementList<?>) {
                ModelElementList<?> list = (ModelElementList<?>) parent;
                list.handleElementRemovedEvent();
            }
            else {
                IModelElement element = (IModelElement) parent;
                element.refresh(getParentProperty());
            }
        }
    }

    protected abstract void doRemove();
}

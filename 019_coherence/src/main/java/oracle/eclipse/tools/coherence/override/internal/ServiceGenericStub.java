/*
 * Base model element for a generic service entry with two string values (service component and
 * service type) and two child lists (init params and use filters). All XML access is left to
 * subclasses through the abstract read, write, init and doRemove hooks. Each property is cached in
 * a field that starts null. Its getter forces a refresh, whose handling in refreshProperty reads
 * through the subclass and builds the cached value or list. Setters normalize the input, compare
 * it with the current text and, only on a change, validate, write and refresh so listeners hear of
 * it. Every access is synchronized on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.IServiceGeneric;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;

/**
 * A Oracle Coherence Override service generic entry.
 */
public abstract class ServiceGenericStub extends ModelElement implements IServiceGeneric
{
    /**
     * A null field means the property has not been loaded yet. refreshProperty creates a field
     * only when forced, so unforced refreshes before the first get leave it null.
     */
    private ModelElementList<IInitParam> initParams = null;
    private Value<String> serviceComponent = null;
    private Value<String> serviceType = null;
    private ModelElementList<IFilterName> useFilters = null;

    /**
     * Default constructor.
     *
     * @param parent
     *            the parent of this model element
     * @param parentProperty
     *            the property in the parent to which this model element is
     *            connected
     */
    public ServiceGenericStub(final IModelParticle parent, final ModelProperty parentProperty)
    {
        super(TYPE, parent, parentProperty);
    }

    @Override
    public ModelElementList<IInitParam> getInitParams()
    {
        // Locking on the model object serializes getters, setters and refreshes across every
        // element that shares this model.
        synchronized (this.model)
        {
            if (this.initParams == null)
            {
                // The first forced refresh builds the list through initInitParams, and later calls
                // return the cached list.
                refresh(PROP_INIT_PARAMS, true);
            }
            return this.initParams;
        }
    }
    /**
     * Called from refreshProperty only while the field is null and the refresh is forced, so it
     * normally runs once per element.
     */
    protected abstract ModelElementList<IInitParam> initInitParams();

    /**
     * This method must be implemented in classes extending from IServiceGeneraic to read 'serviceComponent'.
     *
     * @return String
     */
    protected abstract String readServiceComponent();

    @SuppressWarnings("unchecked")
    @Override
    public Value<String> getServiceComponent()
    {
        synchronized (this.model)
        {
            if (this.serviceComponent == null)
            {
                refresh(PROP_SERVICE_COMPONENT, true);
            }
            return this.serviceComponent;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public void setServiceComponent(final String value)
    {
        synchronized (this.model)
        {
            // An empty string is treated as no value.
            final String workingParameter0 = (value != null && value.equals( "" )) ? null : value;
            // An empty string has already become null here, so clearing the value and setting it
            // to "" behave the same.
            final String newValue = PROP_SERVICE_COMPONENT.decodeKeywords(workingParameter0);
            // A forced refresh guarantees the cached Value exists and reflects the current XML, so
            // the comparison below never dereferences null.
            refresh(PROP_SERVICE_COMPONENT, true);
            // Setting the value it already holds does nothing: there is no validation, no write
            // and no notification.
            if (! equal( this.serviceComponent.getText( false ), newValue ))
            {
                // The edit check runs before anything is written.
                validateEdit();

                writeServiceComponent(newValue);

                // The refresh is unforced because the field already exists. It rereads the written
                // text and notifies listeners of the change.
                refresh(PROP_SERVICE_COMPONENT, false);
            }
        }
    }
    /**
     * This method must be implemented in classes extending from
     * IServiceGeneraic to write 'serviceComponent'.
     *
     * @param serviceComponent
     *            value to be written to model
     */
    protected abstract void writeServiceComponent(final String serviceComponent);

    /**
     * This method must be implemented in classes extending from
     * IServiceGeneraic to read 'serviceType'.
     *
     * @return String
     */
    protected abstract String readServiceType();

    @SuppressWarnings("unchecked")
    @Override
    public Value<String> getServiceType()
    {
        synchronized (this.model)
        {
            if (this.serviceType == null)
            {
                refresh(PROP_SERVICE_TYPE, true);
            }
            return this.serviceType;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public void setServiceType(final String value)
    {
        synchronized (this.model)
        {
            // An empty string is treated as no value.
            final String workingParameter0 = (value != null && value.equals( "" )) ? null : value;
            final String newValue = PROP_SERVICE_TYPE.decodeKeywords(workingParameter0);
            refresh(PROP_SERVICE_TYPE, true);
            // Follows the same steps as setServiceComponent: normalize, force a refresh, compare,
            // then validate, write and refresh only on a change.
            if (! equal( this.serviceType.getText( false ), newValue ))
            {
                validateEdit();

                writeServiceType(newValue);

                refresh(PROP_SERVICE_TYPE, false);
            }
        }
    }
    /**
     * This method must be implemented in classes extending from
     * IServiceGeneraic to write 'serviceType'.
     *
     * @param serviceType
     *            value to be written to model
     */
    protected abstract void writeServiceType(final String serviceType);


    @Override
    public ModelElementList<IFilterName> getUseFilters()
    {
        synchronized (this.model)
        {
            if (this.useFilters == null)
            {
                // As with the other lists, the first access builds the list through initUseFilters
                // and caches it.
                refresh(PROP_USE_FILTERS, true);
            }
            return this.useFilters;
        }
    }
    /**
     * Like initInitParams, this runs only while the field is null during a forced refresh.
     */
    protected abstract ModelElementList<IFilterName> initUseFilters();

    @SuppressWarnings("unchecked")
    protected void refreshProperty(final ModelProperty property, final boolean force)
    {
        synchronized (this.model)
        {
            // refine resolves the incoming property against this element before the identity
            // checks against the PROP_ constants below.
            final ModelProperty property2 = property.refine(this);
            if (property2 == PROP_INIT_PARAMS)
            {
                // The enabled status is recomputed even when the list has not been loaded.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);
                if (this.initParams == null && force)
                {
                    this.initParams = initInitParams();
                }
                if (this.initParams != null)
                {
                    // The list's refresh reports whether it already notified. A separate
                    // notification is sent only when it did not and the enabled status changed, so
                    // one refresh yields at most one event here.
                    final boolean notified = this.initParams.refresh();
                    if (!notified && propertyEnabledStatusChanged)
                    {
                        notifyPropertyChangeListeners(PROP_INIT_PARAMS);
                    }
                }
            }
            else if (property2 == PROP_SERVICE_COMPONENT)
            {
                // An unloaded value is built only on a forced refresh, and unforced refreshes skip
                // it.
                if (this.serviceComponent != null || force)
                {
                    final Value<String> oldValue = this.serviceComponent;
                    final String val = readServiceComponent();
                    // The raw XML text is encoded into keyword form, mirroring the decodeKeywords
                    // step in the setter.
                    this.serviceComponent = new Value<String>(this, PROP_SERVICE_COMPONENT, PROP_SERVICE_COMPONENT.encodeKeywords(val));
                    this.serviceComponent.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_COMPONENT);
                    // On the first load there is no old value, so nothing is notified.
                    if (oldValue != null)
                    {
                        // If the reread value equals the old one, the old instance is kept, so the
                        // identity test below notifies only on a real text change or an
                        // enabled-status change. For example, unchanged text with an unchanged
                        // status produces no event.
                        if (this.serviceComponent.equals(oldValue))
                        {
                            this.serviceComponent = oldValue;
                        }
                        if (this.serviceComponent != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_SERVICE_COMPONENT);
                        }
                    }
                }
            }
            else if (property2 == PROP_SERVICE_TYPE)
            {
                // Follows the same steps as the service component branch: rebuild when loaded or
                // forced, keep an equal old instance, and notify only on a change.
                if (this.serviceType != null || force)
                {
                    final Value<String> oldValue = this.serviceType;
                    final String val = readServiceType();
                    this.serviceType = new Value<String>(this, PROP_SERVICE_TYPE, PROP_SERVICE_TYPE.encodeKeywords(val));
                    this.serviceType.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_TYPE);
                    if (oldValue != null)
                    {
                        if (this.serviceType.equals(oldValue))
                        {
                            this.serviceType = oldValue;
                        }
                        if (this.serviceType != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_SERVICE_TYPE);
                        }
                    }
                }
            }
            else if (property2 == PROP_USE_FILTERS)
            {
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_USE_FILTERS);
                if (this.useFilters == null && force)
                {
                    this.useFilters = initUseFilters();
                }
                if (this.useFilters != null)
                {
                    final boolean notified = this.useFilters.refresh();
                    if (!notified && propertyEnabledStatusChanged)
                    {
                        notifyPropertyChangeListeners(PROP_USE_FILTERS);
                    }
                }
            }
        }
    }
    
    /**
     * Validation and deletion run under the model lock, and the parent is told afterwards, outside
     * it. A list parent gets handleElementRemovedEvent, and any other parent refreshes the
     * property that holds this element.
     */
    @SuppressWarnings("unchecked")
    public void remove()
    {
        synchronized (this.model)
        {
            validateEdit();
            doRemove();
        }
        final IModelParticle parent = getParent();
        if (parent != null)
        {
            if (parent instanceof ModelElementList<?>)
            {
                ((ModelElementList<?>) parent).handleElementRemovedEvent();
            }
            else
            {
                ((IModelElement) parent).refresh(getParentProperty());
            }
        }
    }
    /**
     * Subclasses delete the backing XML here, and remove calls it while holding the model lock.
     */
    protected abstract void doRemove();
}

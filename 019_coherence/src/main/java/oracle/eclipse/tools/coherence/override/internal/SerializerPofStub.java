/*
 * Models a POF serializer definition with five text-backed values (class factory name, class name,
 * id, instance options, method name) and a list of init parameters. Each value is loaded lazily
 * into a cached Value when its getter forces a refresh. Setters normalize the text and compare it
 * with storage; only on a difference do they validate, call the abstract write hook and refresh.
 * refreshProperty rereads storage through abstract read hooks, reuses the old Value when equal and
 * notifies listeners only on a real change. The init-parameter list is built by initInitParams on
 * the first forced refresh and then refreshes itself in place. Cached state is touched only under
 * the model's lock.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISerializerPof;
import oracle.eclipse.tools.coherence.override.ISerializerPofInitParam;
import oracle.eclipse.tools.coherence.override.InstanceOptions;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Subclasses own the storage through the read*, write*, initInitParams and doRemove hooks; a null
 * field marks a property not loaded yet.
 */
public abstract class SerializerPofStub extends ModelElement implements ISerializerPof
{
    private Value<JavaTypeName> classFactoryName = null;
    private Value<JavaTypeName> className = null;
    private Value<String> id = null;
    /**
     * Unlike the other fields, this list is created once and afterwards refreshed in place;
     * refreshProperty never replaces it once it is non-null.
     */
    private ModelElementList<ISerializerPofInitParam> initParams = null;
    private Value<InstanceOptions> instanceOptions = null;
    private Value<String> methodName = null;

    public SerializerPofStub(final IModelParticle parent, final ModelProperty parentProperty)
    {
        super(TYPE, parent, parentProperty);
    }

    /**
     * Returns the raw stored text, or null when absent; refreshProperty encodes keywords before
     * wrapping it.
     */
    protected abstract String readClassFactoryName();

    public Value<JavaTypeName> getClassFactoryName()
    {
        // Locks on this.model, the same lock the setters and refreshProperty take, so a lazy load
        // cannot interleave with a write.
        synchronized (this.model)
        {
            if (this.classFactoryName == null)
            {
                // Force is required because refreshProperty skips a null field unless force is
                // true.
                refresh(PROP_CLASS_FACTORY_NAME, true);
            }
            return this.classFactoryName;
        }
    }

    public void setClassFactoryName(String value)
    {
        synchronized (this.model)
        {
            // An empty string is treated as absent, so "" clears the property just as null does.
            if (value != null && value.equals(""))
            {
                value = null;
            }
            // Decoded here and re-encoded by refreshProperty on read, so compared and written text
            // share the decoded form.
            value = PROP_CLASS_FACTORY_NAME.decodeKeywords(value);
            // Forces the cached Value to be loaded and current, so the text comparison below has a
            // stored value to compare against.
            refresh(PROP_CLASS_FACTORY_NAME, true);
            // No change means no validateEdit, no write and no event; for example, passing "" when
            // nothing is stored compares null with null and returns.
            if (!equal(this.classFactoryName.getText(false), value))
            {
                validateEdit();
                writeClassFactoryName(value);
                // Rereads what was just written; because the field is loaded, a non-forced refresh
                // rebuilds it and notifies if the Value changed.
                refresh(PROP_CLASS_FACTORY_NAME, false);
            }
        }
    }

    protected abstract void writeClassFactoryName(String value);

    /**
     * Typed overload that encodes the name to text with the ValueSerializationService and routes
     * it through the string setter; null clears the property.
     */
    public void setClassFactoryName(JavaTypeName value)
    {
        setClassFactoryName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_FACTORY_NAME, value) : null);
    }

    protected abstract String readClassName();

    public Value<JavaTypeName> getClassName()
    {
        synchronized (this.model)
        {
            if (this.className == null)
            {
                refresh(PROP_CLASS_NAME, true);
            }
            return this.className;
        }
    }

    public void setClassName(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_CLASS_NAME.decodeKeywords(value);
            refresh(PROP_CLASS_NAME, true);
            if (!equal(this.className.getText(false), value))
            {
                validateEdit();
                writeClassName(value);
                refresh(PROP_CLASS_NAME, false);
            }
        }
    }

    protected abstract void writeClassName(String value);

    /**
     * Same encoding path as setClassFactoryName(JavaTypeName).
     */
    public void setClassName(JavaTypeName value)
    {
        setClassName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_NAME, value) : null);
    }

    protected abstract String readId();

    public Value<String> getId()
    {
        synchronized (this.model)
        {
            if (this.id == null)
            {
                refresh(PROP_ID, true);
            }
            return this.id;
        }
    }

    public void setId(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_ID.decodeKeywords(value);
            refresh(PROP_ID, true);
            // Compares raw text (getText(false)), so only a real textual change reaches
            // validateEdit and writeId.
            if (!equal(this.id.getText(false), value)) 
            {
                validateEdit();
                writeId(value);
                refresh(PROP_ID, false);
            }
        }
    }

    protected abstract void writeId(String value);

    /**
     * Lazily obtains the list through a forced refresh; there is no setter for this property.
     */
    public ModelElementList<ISerializerPofInitParam> getInitParams()
    {
        synchronized (this.model)
        {
            if (this.initParams == null)
            {
                refresh(PROP_INIT_PARAMS, true);
            }
            return this.initParams;
        }
    }

    /**
     * Called only when the list is still null and the refresh is forced.
     */
    protected abstract ModelElementList<ISerializerPofInitParam> initInitParams();

    protected abstract String readInstanceOptions();

    public Value<InstanceOptions> getInstanceOptions()
    {
        synchronized (this.model)
        {
            if (this.instanceOptions == null)
            {
                refresh(PROP_INSTANCE_OPTIONS, true);
            }
            return this.instanceOptions;
        }
    }

    public void setInstanceOptions(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_INSTANCE_OPTIONS.decodeKeywords(value);
            refresh(PROP_INSTANCE_OPTIONS, true);
            if (!equal(this.instanceOptions.getText(false), value))
            {
                validateEdit();
                writeInstanceOptions(value);
                refresh(PROP_INSTANCE_OPTIONS, false);
            }
        }
    }

    protected abstract void writeInstanceOptions(String value);

    /**
     * Encodes the option to text through the serialization service and routes it through the
     * string setter; null clears the property.
     */
    public void setInstanceOptions(InstanceOptions value)
    {
        setInstanceOptions(value != null ? service(ValueSerializationService.class).encode(PROP_INSTANCE_OPTIONS, value) : null);
    }

    protected abstract String readMethodName();

    public Value<String> getMethodName()
    {
        synchronized (this.model)
        {
            if (this.methodName == null)
            {
                refresh(PROP_METHOD_NAME, true);
            }
            return this.methodName;
        }
    }

    public void setMethodName(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_METHOD_NAME.decodeKeywords(value);
            refresh(PROP_METHOD_NAME, true);
            if (!equal(this.methodName.getText(false), value))
            {
                validateEdit();
                writeMethodName(value);
                refresh(PROP_METHOD_NAME, false);
            }
        }
    }

    protected abstract void writeMethodName(String value);

    /**
     * Rebuilds the cached state of one property. A value property that was never loaded is skipped
     * unless force is true. Its first load sends no event because oldValue is null.
     */
    protected void refreshProperty(ModelProperty property, final boolean force)
    {
        synchronized (this.model)
        {
            // The branches compare by identity, so they depend on refine returning the same PROP_
            // instances.
            property = property.refine(this);
            if (property == PROP_CLASS_FACTORY_NAME)
            {
                if (this.classFactoryName != null || force)
                {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;
                    final String val = readClassFactoryName();
                    this.classFactoryName = new Value<JavaTypeName>(this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.encodeKeywords(val));
                    this.classFactoryName.init();
                    // Enabled status is refreshed before the equality test, so a change in it
                    // alone still produces an event.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_FACTORY_NAME);
                    if (oldValue != null)
                    {
                        // Reusing the equal old instance keeps the cached object stable and
                        // suppresses an event for a reread that changed nothing.
                        if (this.classFactoryName.equals(oldValue))
                        {
                            this.classFactoryName = oldValue;
                        }
                        if (this.classFactoryName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_CLASS_FACTORY_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_CLASS_NAME)
            {
                if (this.className != null || force)
                {
                    final Value<JavaTypeName> oldValue = this.className;
                    final String val = readClassName();
                    this.className = new Value<JavaTypeName>(this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords(val));
                    this.className.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_NAME);
                    if (oldValue != null)
                    {
                        if (this.className.equals(oldValue))
                        {
                            this.className = oldValue;
                        }
                        if (this.className != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_CLASS_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_ID)
            {
                if (this.id != null || force)
                {
                    final Value<String> oldValue = this.id;
                    final String val = readId();
                    this.id = new Value<String>(this, PROP_ID, PROP_ID.encodeKeywords(val));
                    this.id.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_ID);
                    if (oldValue != null)
                    {
                        if (this.id.equals(oldValue))
                        {
                            this.id = oldValue;
                        }
                        if (this.id != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_ID);
                        }
                    }
                }
            }
            else if (property == PROP_INIT_PARAMS)
            {
                // For the list, enabled status is refreshed first and on every call, even before
                // the list exists.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);
                // The list is created only on a forced refresh, so a non-forced refresh leaves an
                // unread list uncreated.
                if (this.initParams == null && force)
                {
                    this.initParams = initInitParams();
                }
                if (this.initParams != null)
                {
                    // The list's own refresh reports whether it already notified; the element
                    // fires only when it did not and the enabled state changed, so listeners are
                    // not told twice.
                    final boolean notified = this.initParams.refresh();
                    if (!notified && propertyEnabledStatusChanged)
                    {
                        notifyPropertyChangeListeners(PROP_INIT_PARAMS);
                    }
                }
            }
            else if (property == PROP_INSTANCE_OPTIONS)
            {
                if (this.instanceOptions != null || force)
                {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;
                    final String val = readInstanceOptions();
                    this.instanceOptions = new Value<InstanceOptions>(this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.encodeKeywords(val));
                    this.instanceOptions.init();
                    // Same pattern as the other values: enabled status first, then reuse of an
                    // equal old Value, then an event only on an actual difference.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INSTANCE_OPTIONS);
                    if (oldValue != null)
                    {
                        if (this.instanceOptions.equals(oldValue))
                        {
                            this.instanceOptions = oldValue;
                        }
                        if (this.instanceOptions != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_INSTANCE_OPTIONS);
                        }
                    }
                }
            }
            else if (property == PROP_METHOD_NAME)
            {
                if (this.methodName != null || force)
                {
                    final Value<String> oldValue = this.methodName;
                    final String val = readMethodName();
                    // Stored text goes through encodeKeywords before wrapping, mirroring the
                    // decodeKeywords call in setMethodName.
                    this.methodName = new Value<String>(this, PROP_METHOD_NAME, PROP_METHOD_NAME.encodeKeywords(val));
                    this.methodName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_METHOD_NAME);
                    if (oldValue != null)
                    {
                        if (this.methodName.equals(oldValue))
                        {
                            this.methodName = oldValue;
                        }
                        if (this.methodName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_METHOD_NAME);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the backing data under the lock, then notifies the parent after the lock is
     * released.
     */
    public void remove()
    {
        synchronized (this.model)
        {
            validateEdit();
            doRemove();
        }
        // A list parent drops the element through handleElementRemovedEvent; any other parent is
        // cast to IModelElement and refreshes the property that held this element.
        final IModelParticle parent = getParent();
        if (parent != null)
        {
            if (parent instanceof ModelElementList)
            {
                ((ModelElementList<?>)parent).handleElementRemovedEvent();
            }
            else
            {
                ((IModelElement)parent).refresh(getParentProperty());
            }
        }
    }

    /**
     * Subclass hook that deletes this element's backing data; it is called only after
     * validateEdit.
     */
    protected abstract void doRemove();
}

/*
 * Keeps lazily loaded, cached values for a serializer element's class factory name, class name,
 * id, instance options and method name, plus its list of init params. Reading and writing the
 * stored values, building the list and removing the element are left to abstract hooks that
 * subclasses implement. Getters rely on refresh to build a cached Value the first time one is
 * asked for. Setters normalize their input, compare it with the stored text and write only when it
 * differs, then refresh again so listeners hear of the change. refreshProperty rebuilds one cached
 * Value from its read hook and notifies listeners only when the value or its enabled status has
 * changed. All of this locks on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISerializerGeneric;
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

public abstract class SerializerGenericStub extends ModelElement implements ISerializerGeneric
{

    /**
     * Each cached field stays null until its property is first requested or force-refreshed, so
     * null here means "not read yet" rather than "no value": a forced refresh always stores a
     * Value, even one that wraps null text.
     */
    private Value<JavaTypeName> classFactoryName = null;
    private Value<JavaTypeName> className = null;
    private Value<String> id = null;
    private ModelElementList<ISerializerPofInitParam> initParams = null;
    private Value<InstanceOptions> instanceOptions = null;
    private Value<String> methodName = null;

    public SerializerGenericStub(final IModelParticle parent, final ModelProperty parentProperty)
    {
        super(TYPE, parent, parentProperty);
    }

    /**
     * Returns the raw stored text; refreshProperty applies encodeKeywords to it and wraps the
     * result in a Value.
     */
    protected abstract String readClassFactoryName();

    @Override
    public Value<JavaTypeName> getClassFactoryName()
    {
        // Locking on the model rather than on this element makes the check-then-refresh step
        // atomic with respect to edits made through any element that shares the same model.
        synchronized (this.model)
        {
            if (this.classFactoryName == null)
            {
                // The refresh must be forced because refreshProperty skips a value property whose
                // cache is still null unless force is set.
                this.refresh(PROP_CLASS_FACTORY_NAME, true);
            }
            return this.classFactoryName;
        }
    }

    @Override
    public void setClassFactoryName(String value)
    {
        synchronized (this.model)
        {
            // An empty string is treated as null, so setClassFactoryName("") clears the property
            // instead of storing empty text.
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_CLASS_FACTORY_NAME.decodeKeywords(value);

            // Forcing the refresh first makes sure classFactoryName is non-null and matches the
            // current storage before it is compared with the new value.
            this.refresh(PROP_CLASS_FACTORY_NAME, true);

            // If the cached text already equals the decoded input (for example, setting "a.B" when
            // "a.B" is stored), validation, the write and the notification are all skipped.
            if (!equal(this.classFactoryName.getText(false), value))
            {
                // validateEdit runs before the write, so an edit that it rejects by throwing never
                // reaches storage.
                this.validateEdit();
                this.writeClassFactoryName(value);
                // This non-forced refresh rebuilds the Value from the newly written text, and
                // because an old Value exists, it notifies listeners of the change.
                this.refresh(PROP_CLASS_FACTORY_NAME, false);
            }
        }
    }

    protected abstract void writeClassFactoryName(String value);

    public void setClassFactoryName(final JavaTypeName value)
    {
        // The typed overload encodes the JavaTypeName through the element's
        // ValueSerializationService and reuses the string setter, so the empty-to-null, comparison
        // and write-on-change rules still apply; a null name clears the property.
        this.setClassFactoryName(value != null ? service(ValueSerializationService.class)
            .encode(PROP_CLASS_FACTORY_NAME, value) : null);
    }

    protected abstract String readClassName();

    @Override
    public Value<JavaTypeName> getClassName()
    {
        synchronized (this.model)
        {
            if (this.className == null)
            {
                this.refresh(PROP_CLASS_NAME, true);
            }
            return this.className;
        }
    }

    @Override
    public void setClassName(String value)
    {
        synchronized (this.model)
        {
            // This setter follows the same sequence as setClassFactoryName: normalize empty to
            // null, decode keywords, force a refresh, then validate, write and refresh only on a
            // real change.
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_CLASS_NAME.decodeKeywords(value);

            this.refresh(PROP_CLASS_NAME, true);

            if (!equal(this.className.getText(false), value))
            {
                this.validateEdit();
                this.writeClassName(value);
                this.refresh(PROP_CLASS_NAME, false);
            }
        }
    }

    protected abstract void writeClassName(String value);

    public void setClassName(final JavaTypeName value)
    {
        // This overload encodes the type name with PROP_CLASS_NAME as the key and then delegates
        // to the string setter.
        this.setClassName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_NAME, value)
            : null);
    }

    protected abstract String readId();

    @Override
    public Value<String> getId()
    {
        synchronized (this.model)
        {
            if (this.id == null)
            {
                this.refresh(PROP_ID, true);
            }
            return this.id;
        }
    }

    @Override
    public void setId(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_ID.decodeKeywords(value);

            this.refresh(PROP_ID, true);

            // A call that only repeats the stored id writes nothing and raises no event.
            if (!equal(this.id.getText(false), value))
            {
                this.validateEdit();
                this.writeId(value);
                this.refresh(PROP_ID, false);
            }
        }
    }

    protected abstract void writeId(String value);

    @Override
    public ModelElementList<ISerializerPofInitParam> getInitParams()
    {
        synchronized (this.model)
        {
            // The list object is created once, on a forced refresh, and then kept; later refreshes
            // update its contents instead of replacing it, so callers may hold on to the returned
            // list.
            if (this.initParams == null)
            {
                this.refresh(PROP_INIT_PARAMS, true);
            }
            return this.initParams;
        }
    }

    /**
     * Builds the element list that backs the init params; it is called only while initParams is
     * still null.
     */
    protected abstract ModelElementList<ISerializerPofInitParam> initInitParams();

    /**
     * Returns the stored text for the instance options, which the typed getter presents as an
     * InstanceOptions value.
     */
    protected abstract String readInstanceOptions();

    @Override
    public Value<InstanceOptions> getInstanceOptions()
    {
        synchronized (this.model)
        {
            if (this.instanceOptions == null)
            {
                this.refresh(PROP_INSTANCE_OPTIONS, true);
            }
            return this.instanceOptions;
        }
    }

    @Override
    public void setInstanceOptions(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_INSTANCE_OPTIONS.decodeKeywords(value);

            this.refresh(PROP_INSTANCE_OPTIONS, true);

            if (!equal(this.instanceOptions.getText(false), value))
            {
                this.validateEdit();
                this.writeInstanceOptions(value);
                this.refresh(PROP_INSTANCE_OPTIONS, false);
            }
        }
    }

    protected abstract void writeInstanceOptions(String value);

    @Override
    public void setInstanceOptions(final InstanceOptions value)
    {
        // This overload encodes the enum constant with PROP_INSTANCE_OPTIONS as the key, so a null
        // option becomes a null string and clears the property.
        this.setInstanceOptions(value != null ? service(ValueSerializationService.class).encode(
            PROP_INSTANCE_OPTIONS, value) : null);
    }

    protected abstract String readMethodName();

    @Override
    public Value<String> getMethodName()
    {
        synchronized (this.model)
        {
            if (this.methodName == null)
            {
                this.refresh(PROP_METHOD_NAME, true);
            }
            return this.methodName;
        }
    }

    @Override
    public void setMethodName(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_METHOD_NAME.decodeKeywords(value);

            this.refresh(PROP_METHOD_NAME, true);

            // The comparison is made against the text of the cached Value, which was
            // force-refreshed just before.
            if (!equal(this.methodName.getText(false), value))
            {
                this.validateEdit();
                this.writeMethodName(value);
                this.refresh(PROP_METHOD_NAME, false);
            }
        }
    }

    protected abstract void writeMethodName(String value);

    /**
     * Without force, a property that has never been read stays unread, so refreshes caused by
     * storage changes load only the values that were already cached.
     */
    protected void refreshProperty(ModelProperty property, final boolean force)
    {
        synchronized (this.model)
        {
            // refine is applied first so that the identity comparisons below see the property as
            // resolved for this element.
            property = property.refine(this);

            if (property == PROP_CLASS_FACTORY_NAME)
            {
                if (this.classFactoryName != null || force)
                {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;

                    final String val = this.readClassFactoryName();
                    this.classFactoryName = new Value<JavaTypeName>(this, PROP_CLASS_FACTORY_NAME,
                        PROP_CLASS_FACTORY_NAME.encodeKeywords(val));
                    // init runs on the new Value before it is compared with the old one.
                    this.classFactoryName.init();

                    final boolean propertyEnabledStatusChanged = this
                        .refreshPropertyEnabledStatus(PROP_CLASS_FACTORY_NAME);

                    // On the first load oldValue is null, so no listener is notified; only later
                    // changes are reported.
                    if (oldValue != null)
                    {
                        // When the new Value equals the old one, the old instance is kept. The !=
                        // check below then finds no change, so a re-read that yields the same
                        // "a.B" fires no event and callers keep the same object.
                        if (this.classFactoryName.equals(oldValue))
                        {
                            this.classFactoryName = oldValue;
                        }

                        // Listeners are also notified when only the enabled status changed, even
                        // if the value itself did not.
                        if (this.classFactoryName != oldValue || propertyEnabledStatusChanged)
                        {
                            this.notifyPropertyChangeListeners(PROP_CLASS_FACTORY_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_CLASS_NAME)
            {
                if (this.className != null || force)
                {
                    final Value<JavaTypeName> oldValue = this.className;

                    final String val = this.readClassName();
                    this.className = new Value<JavaTypeName>(this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords(val));
                    this.className.init();

                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_CLASS_NAME);

                    if (oldValue != null)
                    {
                        if (this.className.equals(oldValue))
                        {
                            this.className = oldValue;
                        }

                        if (this.className != oldValue || propertyEnabledStatusChanged)
                        {
                            this.notifyPropertyChangeListeners(PROP_CLASS_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_ID)
            {
                if (this.id != null || force)
                {
                    final Value<String> oldValue = this.id;

                    final String val = this.readId();
                    // The id is rebuilt by the same steps as the other value properties: read,
                    // encode keywords, wrap, init, then reuse the old instance if it is equal.
                    this.id = new Value<String>(this, PROP_ID, PROP_ID.encodeKeywords(val));
                    this.id.init();

                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_ID);

                    if (oldValue != null)
                    {
                        if (this.id.equals(oldValue))
                        {
                            this.id = oldValue;
                        }

                        if (this.id != oldValue || propertyEnabledStatusChanged)
                        {
                            this.notifyPropertyChangeListeners(PROP_ID);
                        }
                    }
                }
            }
            else if (property == PROP_INIT_PARAMS)
            {
                // The enabled status is refreshed even when the list does not exist yet, but a
                // change in it is reported only once the list exists.
                final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_INIT_PARAMS);

                if (this.initParams == null && force)
                {
                    // The list is created only on a forced refresh, which mirrors the rule for
                    // value properties that an unread property stays unread.
                    this.initParams = this.initInitParams();
                }

                if (this.initParams != null)
                {
                    // refresh reports whether the list has already notified listeners. The
                    // notification below fires only if it has not, so one refresh never produces
                    // two events for this property.
                    boolean notified = this.initParams.refresh();

                    if (!notified && propertyEnabledStatusChanged)
                    {
                        this.notifyPropertyChangeListeners(PROP_INIT_PARAMS);
                    }
                }
            }
            else if (property == PROP_INSTANCE_OPTIONS)
            {
                if (this.instanceOptions != null || force)
                {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;

                    final String val = this.readInstanceOptions();
                    this.instanceOptions = new Value<InstanceOptions>(this, PROP_INSTANCE_OPTIONS,
                        PROP_INSTANCE_OPTIONS.encodeKeywords(val));
                    this.instanceOptions.init();

                    // The enabled status is recomputed after the new Value is built, so a change
                    // in it alone is enough to notify listeners.
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_INSTANCE_OPTIONS);

                    if (oldValue != null)
                    {
                        if (this.instanceOptions.equals(oldValue))
                        {
                            this.instanceOptions = oldValue;
                        }

                        if (this.instanceOptions != oldValue || propertyEnabledStatusChanged)
                        {
                            this.notifyPropertyChangeListeners(PROP_INSTANCE_OPTIONS);
                        }
                    }
                }
            }
            else if (property == PROP_METHOD_NAME)
            {
                if (this.methodName != null || force)
                {
                    final Value<String> oldValue = this.methodName;

                    final String val = this.readMethodName();
                    this.methodName = new Value<String>(this, PROP_METHOD_NAME, PROP_METHOD_NAME.encodeKeywords(val));
                    this.methodName.init();

                    // As with the other properties, a method name that was never read is not
                    // loaded by a refresh without force.
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_METHOD_NAME);

                    if (oldValue != null)
                    {
                        if (this.methodName.equals(oldValue))
                        {
                            this.methodName = oldValue;
                        }

                        if (this.methodName != oldValue || propertyEnabledStatusChanged)
                        {
                            this.notifyPropertyChangeListeners(PROP_METHOD_NAME);
                        }
                    }
                }
            }
        }
    }

    public void remove()
    {
        // Validation and removal from storage run under the model lock; the parent is told
        // afterwards, outside the lock.
        synchronized (this.model)
        {
            this.validateEdit();
            this.doRemove();
        }

        // A parent list gets a removed-element event; any other parent element refreshes the
        // property that held this element, so its cached view drops it.
        final IModelParticle parent = this.getParent();

        if (parent != null)
        {
            if (parent instanceof ModelElementList<?>)
            {
                ((ModelElementList<?>) parent).handleElementRemovedEvent();
            }
            else
            {
                ((IModelElement) parent).refresh(this.getParentProperty());
            }
        }
    }

    /**
     * Removes this element's backing storage; remove() calls it under the model lock after
     * validateEdit.
     */
    protected abstract void doRemove();

}

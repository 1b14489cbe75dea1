/*
 * Models one POF serializer init parameter with four text-backed properties: description, name,
 * type and value. Each property is loaded lazily into a cached Value the first time its getter
 * forces a refresh. Setters normalize the text and compare it with what is stored; only on a
 * difference do they call validateEdit, the abstract write hook and a refresh. refreshProperty
 * rereads storage through the abstract read hooks, keeps the old Value when the new one is equal,
 * and notifies listeners only on a real change. The cached fields are touched only while holding
 * the model's lock.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISerializerPofInitParam;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Subclasses supply the storage through the read*, write* and doRemove hooks; this class only
 * caches, compares and notifies.
 */
public abstract class SerializerPofInitParamStub extends ModelElement
    implements ISerializerPofInitParam

{
    /**
     * A null field means the property has not been loaded yet, which is how refreshProperty tells
     * loaded properties from unloaded ones.
     */
    private Value<String> description = null;
    private Value<String> paramName = null;
    private Value<JavaTypeName> paramType = null;
    private Value<IPath> paramValue = null;

    public SerializerPofInitParamStub(final IModelParticle parent, final ModelProperty parentProperty)
    {
        super(TYPE, parent, parentProperty);
    }

    /**
     * Returns the raw stored text, or null when absent; refreshProperty applies encodeKeywords
     * before wrapping it.
     */
    protected abstract String readDescription();

    public Value<String> getDescription()
    {
        // Locks on this.model rather than on this, the same lock every setter and refreshProperty
        // take, so a lazy load cannot interleave with a write.
        synchronized (this.model)
        {
            if (this.description == null)
            {
                // Force is needed because refreshProperty skips a null field unless force is true,
                // so without it the getter would return null.
                refresh(PROP_DESCRIPTION, true);
            }
            return this.description;
        }
    }

    public void setDescription(String value)
    {
        synchronized (this.model)
        {
            // An empty string is treated as no value, so setting "" clears the property just as
            // null does.
            if (value != null && value.equals(""))
            {
                value = null;
            }
            // Keywords are decoded here and re-encoded by refreshProperty on read, so the text
            // written and the text compared are both in decoded form.
            value = PROP_DESCRIPTION.decodeKeywords(value);
            // Forces the cached Value to exist and to reflect current storage, so the comparison
            // below sees the stored text rather than a stale or null field.
            refresh(PROP_DESCRIPTION, true);
            // Unchanged text stops here with no validateEdit, no write and no event; for example,
            // setting "" when nothing is stored compares null with null and returns.
            if (!equal(this.description.getText(false), value))
            {
                // validateEdit runs only once a real change is known, and before the write hook
                // touches storage.
                validateEdit();
                writeDescription(value);
                // A non-forced refresh is enough because the field is already loaded; it rereads
                // the written text and notifies listeners if the Value differs.
                refresh(PROP_DESCRIPTION, false);
            }
        }
    }

    /**
     * Receives null to clear the property.
     */
    protected abstract void writeDescription(String value);

    protected abstract String readParamName();

    public Value<String> getParamName()
    {
        synchronized (this.model)
        {
            if (this.paramName == null)
            {
                refresh(PROP_PARAM_NAME, true);
            }
            return this.paramName;
        }
    }

    public void setParamName(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_PARAM_NAME.decodeKeywords(value);
            refresh(PROP_PARAM_NAME, true);
            if (!equal(this.paramName.getText(false), value))
            {
                validateEdit();
                writeParamName(value);
                refresh(PROP_PARAM_NAME, false);
            }
        }
    }

    protected abstract void writeParamName(String value);

    protected abstract String readParamType();

    public Value<JavaTypeName> getParamType()
    {
        synchronized (this.model)
        {
            if (this.paramType == null)
            {
                refresh(PROP_PARAM_TYPE, true);
            }
            return this.paramType;
        }
    }

    public void setParamType(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_PARAM_TYPE.decodeKeywords(value);
            refresh(PROP_PARAM_TYPE, true);
            if (!equal(this.paramType.getText(false), value))
            {
                validateEdit();
                writeParamType(value);
                refresh(PROP_PARAM_TYPE, false);
            }
        }
    }

    protected abstract void writeParamType(String value);

    /**
     * Typed overload that encodes the name to text with the ValueSerializationService and passes
     * it to the string setter, so it gets the same empty-check, compare and write handling; null
     * clears the property.
     */
    public void setParamType(JavaTypeName value)
    {
        setParamType(value != null ? service(ValueSerializationService.class).encode(PROP_PARAM_TYPE, value) : null);
    }

    protected abstract String readParamValue();

    public Value<IPath> getParamValue()
    {
        synchronized (this.model)
        {
            if (this.paramValue == null)
            {
                refresh(PROP_PARAM_VALUE, true);
            }
            return this.paramValue;
        }
    }

    public void setParamValue(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }
            value = PROP_PARAM_VALUE.decodeKeywords(value);
            refresh(PROP_PARAM_VALUE, true);
            if (!equal(this.paramValue.getText(false), value))
            {
                validateEdit();
                writeParamValue(value);
                refresh(PROP_PARAM_VALUE, false);
            }
        }
    }

    protected abstract void writeParamValue(String value);

    /**
     * Same path as the JavaTypeName overload, but encodes a path.
     */
    public void setParamValue(IPath value)
    {
        setParamValue(value != null ? service(ValueSerializationService.class).encode(PROP_PARAM_VALUE, value) : null);
    }

    /**
     * Rebuilds the cached Value of one property from storage. With force false, an unloaded (null)
     * property is skipped, so properties nobody has read are never fetched. The first load assigns
     * the field without an event because oldValue is null.
     */
    protected void refreshProperty(ModelProperty property, final boolean force)
    {
        synchronized (this.model)
        {
            // The branches below compare by identity, so they depend on refine returning the same
            // PROP_ instances.
            property = property.refine(this);
            if (property == PROP_DESCRIPTION)
            {
                if (this.description != null || force)
                {
                    final Value<String> oldValue = this.description;
                    final String val = readDescription();
                    this.description = new Value<String>(this, PROP_DESCRIPTION, PROP_DESCRIPTION.encodeKeywords(val));
                    this.description.init();
                    // Enabled status is refreshed before the equality check, so a change in
                    // enabled state alone is still reported.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_DESCRIPTION);
                    if (oldValue != null)
                    {
                        // An equal Value keeps the old instance, so holders of the previous object
                        // keep a current reference and a no-op reread fires nothing.
                        if (this.description.equals(oldValue))
                        {
                            this.description = oldValue;
                        }
                        // Same text and same enabled state give back oldValue and no event; new
                        // text gives a new instance and one event.
                        if (this.description != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_DESCRIPTION);
                        }
                    }
                }
            }
            else if (property == PROP_PARAM_NAME)
            {
                if (this.paramName != null || force)
                {
                    final Value<String> oldValue = this.paramName;
                    final String val = readParamName();
                    this.paramName = new Value<String>(this, PROP_PARAM_NAME, PROP_PARAM_NAME.encodeKeywords(val));
                    this.paramName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PARAM_NAME);
                    if (oldValue != null)
                    {
                        if (this.paramName.equals(oldValue))
                        {
                            this.paramName = oldValue;
                        }
                        if (this.paramName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_PARAM_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_PARAM_TYPE)
            {
                if (this.paramType != null || force)
                {
                    final Value<JavaTypeName> oldValue = this.paramType;
                    final String val = readParamType();
                    this.paramType = new Value<JavaTypeName>(this, PROP_PARAM_TYPE, PROP_PARAM_TYPE.encodeKeywords(val));
                    this.paramType.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PARAM_TYPE);
                    if (oldValue != null)
                    {
                        if (this.paramType.equals(oldValue))
                        {
                            this.paramType = oldValue;
                        }
                        if (this.paramType != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_PARAM_TYPE);
                        }
                    }
                }
            }
            else if (property == PROP_PARAM_VALUE)
            {
                if (this.paramValue != null || force)
                {
                    final Value<IPath> oldValue = this.paramValue;
                    final String val = readParamValue();
                    this.paramValue = new Value<IPath>(
                            this, PROP_PARAM_VALUE, PROP_PARAM_VALUE.encodeKeywords(val));
                    this.paramValue.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PARAM_VALUE);
                    if (oldValue != null)
                    {
                        if (this.paramValue.equals(oldValue))
                        {
                            this.paramValue = oldValue;
                        }
                        if (this.paramValue != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_PARAM_VALUE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the backing data under the lock, then informs the parent after the lock is released.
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

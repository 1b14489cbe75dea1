/*
 * An abstract model element that caches filter class, filter name and the init-params list, and
 * leaves raw storage to subclass read, write and init hooks. Getters load lazily: the first call
 * forces a refresh that builds the cached value. Setters turn an empty string into null, decode
 * keywords, refresh the cache, and write only when the stored text differs. They then refresh
 * again so listeners hear of the change. refreshProperty rebuilds each Value but keeps the old
 * instance when the two are equal, so notifications fire only on real change or on a change in
 * enabled status. All state access synchronises on the model.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterGeneric;
import oracle.eclipse.tools.coherence.override.IInitParam;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

public abstract class FilterGenericStub extends ModelElement implements IFilterGeneric
{
    /**
     * Null until first requested or force-refreshed; a null field means the property was never
     * loaded.
     */
    private Value<JavaTypeName> filterClass = null;
    private Value<String> filterName = null;
    private ModelElementList<IInitParam> initParams = null;

    public FilterGenericStub(IModelParticle parent, ModelProperty parentProperty)
    {
        super(TYPE, parent, parentProperty);
    }

    protected abstract String readFilterClass();

    /**
     * Holding the model lock makes load-on-first-read atomic with other refreshes and writes.
     */
    public Value<JavaTypeName> getFilterClass()
    {
        synchronized (this.model) {
            
            if (this.filterClass == null)
            {
                // Forcing is needed here: a non-forced refresh skips a property whose cache is
                // still null.
                refresh(PROP_FILTER_CLASS, true);

            
            }

            return this.filterClass;
        }
    }

    public void setFilterClass(final String value)
    {
        synchronized (this.model) {
            
            String val = null;

            // An empty string is treated the same as null, so setting "" clears the value rather
            // than storing empty text.
            if (value != null && value.equals("") == false)
            {
                val = value;
            }

            val = PROP_FILTER_CLASS.decodeKeywords( val );

            // Reloads from storage before the comparison, so the check uses current XML and not a
            // stale cache.
            refresh(PROP_FILTER_CLASS, true);

            // Example: the stored text is "a" and "a" is set again; the texts match, so nothing is
            // written and no event fires.
            if (equal(this.filterClass.getText(false), val) == false)
            {
                validateEdit();
                writeFilterClass(val);
                // The non-forced refresh rebuilds the Value from the new XML and notifies
                // listeners if it changed.
                refresh(PROP_FILTER_CLASS, false);
            
            }
        }
    }

    protected abstract void writeFilterClass(final String value);

    public void setFilterClass(final JavaTypeName value)
    {
        // The type name is encoded to text through the serialization service; null passes through
        // and clears the property.
        setFilterClass(value != null ? (this.service(ValueSerializationService.class).encode(PROP_FILTER_CLASS, value)) : null);
    }

    protected abstract String readFilterName();

    public Value<String> getFilterName()
    {
        synchronized (this.model) {
            
            if (this.filterName == null)
            {
                refresh(PROP_FILTER_NAME, true);

            
            }

            return this.filterName;
        }
    }

    public void setFilterName(final String value)
    {
        synchronized (this.model) {
            
            String val = null;

            if (value != null && value.equals("") == false)
            {
                val = value;
            }

            // Keyword decoding runs after the empty-to-null step, so a null value is what gets
            // decoded when "" is passed.
            val = PROP_FILTER_NAME.decodeKeywords( val );

            refresh(PROP_FILTER_NAME, true);

            if (equal(this.filterName.getText(false), val) == false)
            {
                validateEdit();
                writeFilterName(val);
                refresh(PROP_FILTER_NAME, false);
            
            }
        }
    }

    protected abstract void writeFilterName(final String value);

    public ModelElementList<IInitParam> getInitParams()
    {
        synchronized (this.model) {
            
            if (this.initParams == null)
            {
                refresh(PROP_INIT_PARAMS, true);

            
            }

            return this.initParams;
        }
    }

    /**
     * Called only once the list is first forced into existence; the subclass supplies the list and
     * its controller.
     */
    protected abstract ModelElementList<IInitParam> initInitParams();

    @Override
    protected void refreshProperty(ModelProperty property, final boolean force)
    {
        synchronized (this.model) {
            
            property = property.refine(this);

            if (property == PROP_FILTER_CLASS)
            {
                // If the property was never loaded and force is false, nothing happens, so
                // background refreshes do not load unread properties.
                if (this.filterClass != null || force)
                {
                    final Value<JavaTypeName> oldValue = this.filterClass;
                    final String val = readFilterClass();
                    this.filterClass = new Value<JavaTypeName>(this, PROP_FILTER_CLASS, PROP_FILTER_CLASS.encodeKeywords(val));
                    this.filterClass.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FILTER_CLASS);

                    // No event fires on the first load, when there was no earlier value to differ
                    // from.
                    if (oldValue != null)
                    {
                        // An equal new Value is thrown away in favour of the old instance, which
                        // keeps identity stable and makes the check below see no change.
                        if (this.filterClass.equals(oldValue))
                        {
                            this.filterClass = oldValue;
                        }

                        if (this.filterClass != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_FILTER_CLASS);
                        }
                    }
                }
            }
            else if (property == PROP_FILTER_NAME)
            {
                if (this.filterName != null || force)
                {
                    final Value<String> oldValue = this.filterName;
                    final String val = readFilterName();
                    this.filterName = new Value<String>(this, PROP_FILTER_NAME, PROP_FILTER_NAME.encodeKeywords(val));
                    this.filterName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FILTER_NAME);

                    if (oldValue != null)
                    {
                        if (this.filterName.equals(oldValue))
                        {
                            this.filterName = oldValue;
                        }

                        if (this.filterName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_FILTER_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_INIT_PARAMS)
            {
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);

                // The list is created only on a forced refresh; later refreshes just re-sync it.
                if (this.initParams == null && force)
                {
                    this.initParams = initInitParams();
                }

                if (this.initParams != null)
                {
                    final boolean notified = this.initParams.refresh();

                    // The list's own refresh may already have notified; an extra event is sent
                    // only when it did not and the enabled status changed.
                    if (notified == false && propertyEnabledStatusChanged)
                    {
                        notifyPropertyChangeListeners(PROP_INIT_PARAMS);
                    }
                }
            }
        }
    }

    /**
     * Removal runs under the lock, but the parent is told afterwards, outside it.
     */
    public void remove()
    {
        synchronized (this.model) {
            
            validateEdit();
            doRemove();
        }

        final IModelParticle parent = getParent();

        if (parent != null)
        {
            // A containing list is told an element was removed; any other parent re-reads the
            // property that held this element.
            if (parent instanceof ModelElementList)
            {
                ((ModelElementList<?>) parent).handleElementRemovedEvent();
            }
            else
            {
                ((IModelElement) parent).refresh(getParentProperty());
            }
        }
    }

    protected abstract void doRemove();
}

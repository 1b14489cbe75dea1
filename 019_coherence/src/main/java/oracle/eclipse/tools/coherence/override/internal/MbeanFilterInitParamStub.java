/*
 * Holds the four values of an MBean filter init-param (description, name, Java type and path
 * value) as lazily loaded Value objects. Reading, writing and removal are left to subclasses
 * through abstract methods. Getters load a value on first use through a forced refresh. Setters
 * normalise the input, refresh, compare, and write only on a real change. refreshProperty rebuilds
 * a cached value from the subclass read, keeps the old instance when nothing changed, and notifies
 * listeners. Each getter, setter and refresh runs while holding the model's monitor, so concurrent
 * callers on the same model are serialised.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMbeanFilterInitParam;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

public abstract class MbeanFilterInitParamStub extends ModelElement implements IMbeanFilterInitParam
{
    /**
     * A null field means the property has not been loaded yet. refreshProperty fills a null field
     * only when forced.
     */
    private Value<String> description = null;
    private Value<String> paramName = null;
    private Value<JavaTypeName> paramType = null;
    private Value<IPath> paramValue = null;

    public MbeanFilterInitParamStub( final IModelParticle parent, final ModelProperty parentProperty )
    {
        super( IMbeanFilterInitParam.TYPE, parent, parentProperty );
    }

    protected abstract String readDescription();

    @Override
    public Value<String> getDescription()
    {
        // Locks on the shared model rather than on this element, so cache checks and fills cannot
        // interleave with other edits to the same model.
        synchronized (this.model)
        {
            if (this.description == null)
            {
                // The forced refresh is what fills a still-null field, so the return below sees a
                // loaded Value.
                refresh( IMbeanFilterInitParam.PROP_DESCRIPTION, true );
            }

            return this.description;
        }
    }

    @Override
    public void setDescription( String value )
    {
        synchronized (this.model)
        {
            // Null and the empty string both mean no value, so setDescription("") and
            // setDescription(null) behave the same.
            if (value == null || value.equals( "" )) { value = null; } //$NON-NLS-1$

            // The keywords are decoded on the way in, the reverse of the encodeKeywords applied
            // when values are read back in refreshProperty.
            value = IMbeanFilterInitParam.PROP_DESCRIPTION.decodeKeywords( value );

            // Forced refresh before comparing, so the comparison sees the current stored text and
            // the field is never null at the next line.
            refresh( IMbeanFilterInitParam.PROP_DESCRIPTION, true );

            // Equal text means a no-op, so no edit validation, write or notification happens.
            if (!equal( this.description.getText( false ), value ))
            {
                validateEdit();
                writeDescription( value );
                // The field is non-null here, so a non-forced refresh reloads the written text and
                // notifies listeners if the value changed.
                refresh( IMbeanFilterInitParam.PROP_DESCRIPTION, false );
            }
        }
    }

    protected abstract void writeDescription( final String value );

    protected abstract String readParamName();

    @Override
    public Value<String> getParamName()
    {
        synchronized (this.model)
        {
            if (this.paramName == null)
            {
                // Same lazy load as getDescription. Every other getter and setter in this class
                // follows the description pattern for its own property.
                refresh( IMbeanFilterInitParam.PROP_PARAM_NAME, true );
            }

            return this.paramName;
        }
    }

    @Override
    public void setParamName( String value )
    {
        synchronized (this.model)
        {
            if (value == null || value.equals( "" )) { value = null; } //$NON-NLS-1$

            value = IMbeanFilterInitParam.PROP_PARAM_NAME.decodeKeywords( value );

            refresh( IMbeanFilterInitParam.PROP_PARAM_NAME, true );

            if (!equal( this.paramName.getText( false ), value ))
            {
                validateEdit();
                writeParamName( value );
                refresh( IMbeanFilterInitParam.PROP_PARAM_NAME, false );
            }
        }
    }

    protected abstract void writeParamName( final String value );

    protected abstract String readParamType();

    @Override
    public Value<JavaTypeName> getParamType()
    {
        synchronized (this.model)
        {
            if (this.paramType == null)
            {
                refresh( IMbeanFilterInitParam.PROP_PARAM_TYPE, true );
            }

            return this.paramType;
        }
    }

    @Override
    public void setParamType( String value )
    {
        synchronized (this.model)
        {
            if (value == null || value.equals( "" )) { value = null; } //$NON-NLS-1$

            value = IMbeanFilterInitParam.PROP_PARAM_TYPE.decodeKeywords( value );

            refresh( IMbeanFilterInitParam.PROP_PARAM_TYPE, true );

            // Compares text, not parsed JavaTypeName values, so two spellings of one type still
            // count as different and trigger a write.
            if (!equal( this.paramType.getText( false ), value ))
            {
                validateEdit();
                writeParamType( value );
                refresh( IMbeanFilterInitParam.PROP_PARAM_TYPE, false );
            }
        }
    }

    protected abstract void writeParamType( final String value );

    /**
     * Typed convenience overload. It serialises through the element's ValueSerializationService
     * and then reuses the String setter, so normalisation and change detection stay in one place.
     * A null argument clears the value.
     */
    public void setParamType( final JavaTypeName value )
    {
        setParamType( ( value != null )
                ? service( ValueSerializationService.class ).encode( IMbeanFilterInitParam.PROP_PARAM_TYPE, value )
                : null );
    }

    protected abstract String readParamValue();

    @Override
    public Value<IPath> getParamValue()
    {
        synchronized (this.model)
        {
            if (this.paramValue == null)
            {
                refresh( IMbeanFilterInitParam.PROP_PARAM_VALUE, true );
            }

            return this.paramValue;
        }
    }

    @Override
    public void setParamValue( String value )
    {
        synchronized (this.model)
        {
            if (value == null || value.equals( "" )) { value = null; } //$NON-NLS-1$

            value = IMbeanFilterInitParam.PROP_PARAM_VALUE.decodeKeywords( value );

            refresh( IMbeanFilterInitParam.PROP_PARAM_VALUE, true );

            if (!equal( this.paramValue.getText( false ), value ))
            {
                validateEdit();
                writeParamValue( value );
                refresh( IMbeanFilterInitParam.PROP_PARAM_VALUE, false );
            }
        }
    }

    protected abstract void writeParamValue( final String value );

    @Override
    public void setParamValue( final IPath value )
    {
        // Same as the JavaTypeName overload, but the IPath is encoded before delegating.
        setParamValue( ( value != null )
                ? service( ValueSerializationService.class ).encode( IMbeanFilterInitParam.PROP_PARAM_VALUE, value )
                : null );
    }

    /**
     * Reloads one property from the subclass read method. Without force, a property that was never
     * loaded stays unloaded, so refreshing does not load values nobody has asked for.
     */
    protected void refreshProperty( final ModelProperty property, final boolean force )
    {
        synchronized (this.model)
        {
            // Refined before the == comparisons below, just as in MbeanFilterInitParam.getXmlNode.
            final ModelProperty r = property.refine( this );

            if (r == IMbeanFilterInitParam.PROP_DESCRIPTION)
            {
                if (this.description != null || force)
                {
                    final Value<String> oldValue = this.description;

                    final String val = readDescription();
                    this.description = new Value<String>( this, IMbeanFilterInitParam.PROP_DESCRIPTION,
                            IMbeanFilterInitParam.PROP_DESCRIPTION.encodeKeywords( val ) );
                    this.description.init();
                    // Recomputed on every reload, so a change in enablement alone still fires a
                    // notification even when the value is unchanged.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( IMbeanFilterInitParam.PROP_DESCRIPTION );

                    // On the first load there is no old value, so nothing is notified.
                    if (oldValue != null)
                    {
                        // The old instance is put back when it is equal to the new one. That makes
                        // the identity test below true only for a real change, and callers holding
                        // the old Value keep a current object.
                        if (this.description.equals( oldValue ))
                        {
                            this.description = oldValue;
                        }

                        // For example, an edit that writes the same text gives an equal value, so
                        // the old instance is kept and no event fires unless the enabled status
                        // changed.
                        if (this.description != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( IMbeanFilterInitParam.PROP_DESCRIPTION );
                        }
                    }
                }
            }
            else if (r == IMbeanFilterInitParam.PROP_PARAM_NAME)
            {
                // Same steps as the description branch, applied to the name.
                if (this.paramName != null || force)
                {
                    final Value<String> oldValue = this.paramName;

                    final String val = readParamName();
                    this.paramName = new Value<String>( this, IMbeanFilterInitParam.PROP_PARAM_NAME,
                            IMbeanFilterInitParam.PROP_PARAM_NAME.encodeKeywords( val ) );
                    this.paramName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( IMbeanFilterInitParam.PROP_PARAM_NAME );

                    if (oldValue != null)
                    {
                        if (this.paramName.equals( oldValue ))
                        {
                            this.paramName = oldValue;
                        }

                        if (this.paramName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( IMbeanFilterInitParam.PROP_PARAM_NAME );
                        }
                    }
                }
            }
            else if (r == IMbeanFilterInitParam.PROP_PARAM_TYPE)
            {
                // Same steps again. The Value is typed as JavaTypeName, but it is still built from
                // the read text.
                if (this.paramType != null || force)
                {
                    final Value<JavaTypeName> oldValue = this.paramType;

                    final String val = readParamType();
                    this.paramType = new Value<JavaTypeName>( this, IMbeanFilterInitParam.PROP_PARAM_TYPE,
                            IMbeanFilterInitParam.PROP_PARAM_TYPE.encodeKeywords( val ) );
                    this.paramType.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( IMbeanFilterInitParam.PROP_PARAM_TYPE );

                    if (oldValue != null)
                    {
                        if (this.paramType.equals( oldValue ))
                        {
                            this.paramType = oldValue;
                        }

                        if (this.paramType != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( IMbeanFilterInitParam.PROP_PARAM_TYPE );
                        }
                    }
                }
            }
            else if (r == IMbeanFilterInitParam.PROP_PARAM_VALUE)
            {
                // Same steps for the path value, typed as IPath.
                if (this.paramValue != null || force)
                {
                    final Value<IPath> oldValue = this.paramValue;

                    final String val = readParamValue();
                    this.paramValue = new Value<IPath>( this, IMbeanFilterInitParam.PROP_PARAM_VALUE,
                            IMbeanFilterInitParam.PROP_PARAM_VALUE.encodeKeywords( val ) );
                    this.paramValue.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( IMbeanFilterInitParam.PROP_PARAM_VALUE );

                    if (oldValue != null)
                    {
                        if (this.paramValue.equals( oldValue ))
                        {
                            this.paramValue = oldValue;
                        }

                        if (this.paramValue != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( IMbeanFilterInitParam.PROP_PARAM_VALUE );
                        }
                    }
                }
            }
        }
    }

    protected abstract void doRemove();

    /**
     * Validation and the subclass removal run under the model lock. Telling the parent happens
     * after the lock is released.
     */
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
            // A list parent gets a removal event. Any other parent must be an IModelElement, which
            // refreshes the property that held this element. Any other parent type fails the cast.
            if (parent instanceof ModelElementList<?>)
            {
                ( (ModelElementList<?>) parent ).handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }

}

/*
 * Holds the five init-param properties of one model element as lazily built Value objects and
 * routes every read and write through abstract hooks that a subclass fills in. A getter forces a
 * refresh the first time, which reads the stored text and caches a Value. A setter normalises the
 * text, refreshes, writes only when the text differs, then refreshes again so listeners hear of
 * the change. Every access holds the model's monitor, so getters, setters and refreshes on one
 * model never interleave, and removal runs the subclass hook under that lock before notifying the
 * parent.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISecurityAccessControllerInitParam;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

public abstract class SecurityAccessControllerInitParamStub extends ModelElement implements ISecurityAccessControllerInitParam {

    /**
     * Cached Value objects, each null until its property is first read or forcibly refreshed; a
     * non-null field is what lets an unforced refresh rebuild it.
     */
    private Value<String>      description = null;
    private Value<String>      paramLabel  = null;
    private Value<String>      paramName   = null;
    private Value<JavaTypeName> paramType   = null;
    private Value<IPath>       paramValue  = null;

    public SecurityAccessControllerInitParamStub(IModelParticle parent, ModelProperty parentProperty) {
        super( TYPE, parent, parentProperty );
    }

    protected abstract String readDescription();
    
    public Value<String> getDescription() {
        synchronized (this.model) {
            // The forced refresh builds the Value through refreshProperty, so the field is
            // non-null on return.
            if (this.description == null) {
                refresh( PROP_DESCRIPTION, true );
            }
            return this.description;
        }
    }

    public void setDescription(String value) {
        synchronized (this.model) {
            // Empty text is treated as null, so clearing a field and leaving it unset compare
            // equal and write the same thing.
            if (value != null && value.equals( "" )) { //$NON-NLS-1$
                value = null;
            }
            // Keywords are decoded before comparing, matching the encodeKeywords applied when the
            // cached Value is built.
            value = PROP_DESCRIPTION.decodeKeywords( value );
            // A forced refresh reads the current stored text, so the comparison is not made
            // against a stale cache and the field is non-null for the getText call.
            refresh( PROP_DESCRIPTION, true );
            // Unchanged text ends here: no validateEdit, no write, no notification.
            if (!equal( this.description.getText( false ), value )) {
                validateEdit();
                writeDescription( value );
                // An unforced refresh rebuilds the now non-null cache from the written text and
                // notifies listeners because the Value changed.
                refresh( PROP_DESCRIPTION, false );
            }
        }
    }

    protected abstract void writeDescription( String value );

    protected abstract String readParamLabel();

    public Value<String> getParamLabel() {
        synchronized (this.model) {
            if (this.paramLabel == null) {
                refresh( PROP_PARAM_LABEL, true );
            }
            return this.paramLabel;
        }
    }

    public void setParamLabel( String value ) {
        synchronized (this.model) {
            if (value != null && value.equals( "" )) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PARAM_LABEL.decodeKeywords( value );
            refresh( PROP_PARAM_LABEL, true );
            if (!equal( this.paramLabel.getText( false ), value )) {
                validateEdit();
                writeParamLabel( value );
                refresh( PROP_PARAM_LABEL, false );
            }
        }
    }

    protected abstract void writeParamLabel( String value );

    protected abstract String readParamName();

    public Value<String> getParamName() {
        synchronized (this.model) {
            if (this.paramName == null) {
                refresh( PROP_PARAM_NAME, true );
            }
            return this.paramName;
        }
    }

    public void setParamName(String value) {
        synchronized (this.model) {
            if (value != null && value.equals( "" )) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PARAM_NAME.decodeKeywords( value );
            refresh( PROP_PARAM_NAME, true );
            if (!equal( this.paramName.getText( false ), value )) {
                validateEdit();
                writeParamName( value );
                refresh( PROP_PARAM_NAME, false );
            }
        }
    }

    protected abstract void writeParamName(String value);

    protected abstract String readParamType();

    public Value<JavaTypeName> getParamType() {
        synchronized (this.model) {
            if (this.paramType == null) {
                refresh( PROP_PARAM_TYPE, true );
            }
            return this.paramType;
        }
    }

    public void setParamType(String value) {
        synchronized (this.model) {
            if (value != null && value.equals( "" )) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PARAM_TYPE.decodeKeywords( value );
            refresh( PROP_PARAM_TYPE, true );
            if (!equal( this.paramType.getText( false ), value )) {
                validateEdit();
                writeParamType( value );
                refresh( PROP_PARAM_TYPE, false );
            }
        }
    }

    protected abstract void writeParamType(String value);

    /**
     * Encodes the type name to text through the value serialization service and reuses the String
     * setter; null clears the property.
     */
    public void setParamType(JavaTypeName value) {
        setParamType( ( value != null
                                   ? service( ValueSerializationService.class ).encode( PROP_PARAM_TYPE, value )
                                   : null ) );
    }

    protected abstract String readParamValue();

    public Value<IPath> getParamValue() {
        synchronized (this.model) {
            if (this.paramValue == null) {
                refresh( PROP_PARAM_VALUE, true );
            }
            return this.paramValue;
        }
    }

    /**
     * Text for the path goes through the same empty-to-null, decode, compare and write steps as
     * the other setters.
     */
    public void setParamValue(String value) {
        synchronized (this.model) {
            if (value != null && value.equals( "" )) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PARAM_VALUE.decodeKeywords( value );
            refresh( PROP_PARAM_VALUE, true );
            if (!equal( this.paramValue.getText( false ), value )) {
                validateEdit();
                writeParamValue( value );
                refresh( PROP_PARAM_VALUE, false );
            }
        }
    }

    protected abstract void writeParamValue(String value);

    @Override
    public void setParamValue(IPath value) {
        // Same route as setParamType(JavaTypeName): encode the path, then apply the String
        // setter's rules.
        setParamValue( ( value != null
                                   ? service( ValueSerializationService.class ).encode( PROP_PARAM_VALUE, value )
                                   : null ) );
    }

    /**
     * Rebuilds the cache for one property when it already exists or force is true; an unread
     * property with force false is left alone.
     */
    protected void refreshProperty(ModelProperty property, boolean force) {
        synchronized (this.model) {
            // Refined so the identity comparisons below match the constants declared for this
            // type.
            property = property.refine( this );
            boolean propertyEnabledStatusChanged;
            if (property == PROP_DESCRIPTION) {
                if (this.description != null || force) {
                    Value<String> oldValue = this.description;
                    String val = readDescription();
                    // The read text goes through encodeKeywords before wrapping, the reverse of
                    // the setter's decodeKeywords.
                    this.description = new Value<String>( this, PROP_DESCRIPTION, PROP_DESCRIPTION.encodeKeywords( val ) );
                    this.description.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_DESCRIPTION );
                    // No event on first creation, when there was no old Value to compare.
                    if (oldValue != null) {
                        // An equal new Value is dropped in favour of the old instance, so callers
                        // holding the old one still see the current object, and no event fires
                        // unless the enabled status changed; for example, rereading unchanged text
                        // keeps the old object and stays silent.
                        if (this.description.equals( oldValue )) this.description = oldValue;
                        if (this.description != oldValue || propertyEnabledStatusChanged) notifyPropertyChangeListeners( PROP_DESCRIPTION );
                    }
                }
            } else if (property == PROP_PARAM_LABEL) {
                if (this.paramLabel != null || force) {
                    Value<String> oldValue = this.paramLabel;
                    String val = readParamLabel();
                    this.paramLabel = new Value<String>( this, PROP_PARAM_LABEL, PROP_PARAM_LABEL.encodeKeywords( val ) );
                    this.paramLabel.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARAM_LABEL );
                    if (oldValue != null) {
                        if (this.paramLabel.equals( oldValue )) this.paramLabel = oldValue;
                        if (this.paramLabel != oldValue || propertyEnabledStatusChanged) notifyPropertyChangeListeners( PROP_PARAM_LABEL );
                    }
                }
            } else if (property == PROP_PARAM_NAME) {
                if (this.paramName != null || force) {
                    Value<String> oldValue = this.paramName;
                    String val = readParamName();
                    this.paramName = new Value<String>( this, PROP_PARAM_NAME, PROP_PARAM_NAME.encodeKeywords( val ) );
                    this.paramName.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARAM_NAME );
                    if (oldValue != null) {
                        if (this.paramName.equals( oldValue )) this.paramName = oldValue;
                        if (this.paramName != oldValue || propertyEnabledStatusChanged) notifyPropertyChangeListeners( PROP_PARAM_NAME );
                    }
                }
            } else if (property == PROP_PARAM_TYPE) {
                // Same steps as for description, with a typed Value<JavaTypeName>; the text is
                // still read and encoded as a String.
                if (this.paramType != null || force) {
                    Value<JavaTypeName> oldValue = this.paramType;
                    String val = readParamType();
                    this.paramType = new Value<JavaTypeName>( this, PROP_PARAM_TYPE, PROP_PARAM_TYPE.encodeKeywords( val ) );
                    this.paramType.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARAM_TYPE );
                    if (oldValue != null) {
                        if (this.paramType.equals( oldValue )) this.paramType = oldValue;
                        if (this.paramType != oldValue || propertyEnabledStatusChanged) notifyPropertyChangeListeners( PROP_PARAM_TYPE );
                    }
                }
            } else if (property == PROP_PARAM_VALUE) {
                if (this.paramValue != null || force) {
                    Value<IPath> oldValue = this.paramValue;
                    String val = readParamValue();
                    this.paramValue = new Value<IPath>( this, PROP_PARAM_VALUE, PROP_PARAM_VALUE.encodeKeywords( val ) );
                    this.paramValue.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARAM_VALUE );
                    if (oldValue != null) {
                        if (this.paramValue.equals( oldValue )) this.paramValue = oldValue;
                        if (this.paramValue != oldValue || propertyEnabledStatusChanged) notifyPropertyChangeListeners( PROP_PARAM_VALUE );
                    }
                }
            }
        }
    }

    /**
     * Validates and removes under the model lock, then tells the parent outside it.
     */
    public void remove() {
        IModelParticle parent;
        synchronized (this.model) {
            validateEdit();
            doRemove();
        }
        // A parent list is told an element was removed; any other parent must be an IModelElement
        // and refreshes the property holding this element.
        if ((parent = getParent()) != null) {
            if (parent instanceof ModelElementList<?>) {
                ((ModelElementList<?>) parent).handleElementRemovedEvent();
            } else {
                ((IModelElement) parent).refresh( this.getParentProperty() );
            }
        }
    }

    /**
     * Subclass hook that detaches the backing storage; called with the model lock held.
     */
    protected abstract void doRemove();
}

/*
 * Adapts BaseObjectProperty to values of type URIValue, leaving reads, writes and defaults to
 * three subclass hooks. Reads fall back to the default when the hook returns null. External values
 * such as strings, URIs, files and resources are converted through URIValue.convert; only when
 * that gives null does the superclass conversion run.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * A property whose values are URIValue objects.
 */
public abstract class URIValueProperty<O extends IObject> extends BaseObjectProperty<O> {

    public URIValueProperty(String tag) {
        super(tag);
    }
    
    /**
     * Returns URIValue.class as the type of values of this property.
     * 
     * @return URIValue.class
     */
    @Override
    public final Class<URIValue> getType() {
        return URIValue.class;
    }

    @Override
    protected Object doGetDefaultValue(IOEPEContext context, O object) {
        return this.getDefaultURIValue(context, object);
    }

    @Override
    protected final Object doGetValue(IOEPEContext context, O object) {
        final URIValue uriValue = this.getURIValue(context, object);
        // A null from getURIValue falls back to the default.
        return uriValue != null ? uriValue : this.getDefaultURIValue(context, object);
    }

    @Override
    protected final void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        // The value is cast unchecked, so a null value passes as null and any non-URIValue object
        // throws a ClassCastException.
        this.setURIValue(command, object, (URIValue)value);
    }

    @Override
    protected final Object doToValue(Object template, Object externalValue) {
        if (externalValue instanceof URIValue) {
            return externalValue;
        } else {
            // Converting through the template keeps the template's prefix, so text under it
            // becomes a relative URIValue. A null input gives an empty URIValue rather than null.
            // Other inputs fall to the superclass toValue, not the override below.
            final URIValue value = ((URIValue)template).convert(externalValue);
            return value != null ? value : super.toValue(externalValue);
        }
    }
    
    @Override
    protected final Object toValue(Object externalValue) {
        if (externalValue instanceof URIValue) {
            return externalValue;
        } else {
            // Without a template, a fresh empty URIValue does the converting, so the result has no
            // prefix and a relative text must parse as a URI or it is kept as lenient text.
            final URIValue value = new URIValue().convert(externalValue);
            return value != null ? value : super.toValue(externalValue);
        }
    }
    
    protected abstract URIValue getDefaultURIValue(IOEPEContext context, O object);
    protected abstract URIValue getURIValue(IOEPEContext context, O object);
    protected abstract void setURIValue(IContextCommand command, O object, URIValue uriValue);
    
}

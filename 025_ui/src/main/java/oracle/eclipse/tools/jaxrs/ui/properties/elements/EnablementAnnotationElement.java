/*
 * Base for annotations handled as present or absent. It stores no member expressions, so
 * getAttributeValue always yields null and isElementSet is false for every identifier. Its
 * property types come from EnablementPropertyType.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.EnablementPropertyType;
import oracle.eclipse.tools.jaxrs.properties.IPropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

import org.eclipse.jdt.core.dom.Expression;

/**
 * Base class for annotations that carry no attributes and are only present or absent.
 *
 */
public abstract class EnablementAnnotationElement extends AnnotationElement {
    
    static {
        // Runs once when this class is initialized, adding the ENABLEMENT default "FALSE" to the
        // map shared by all AnnotationElement subclasses.
        DEFAULT_VALUES.put(EnablementPropertyType.ENABLEMENT,"FALSE");
    }
    
    public EnablementAnnotationElement(final IJavaElement parent) {
        super(parent);
    }

    /**
     * Parsed member values are discarded, since these annotations are tracked only by whether
     * their node exists.
     */
    protected void setAttributeValue( String identifier, Expression value ) {
        // do nothing
    }

    protected Expression getAttribute( String identifier ) {
        // do nothing
        return null;
    }

    public Object getEditableValue() {
        return this;
    }

    public boolean isPropertySet( Object id ) {
        return false;
    }

    protected IPropertyType[] getPropertyTypes() {
        return EnablementPropertyType.values();
    }
    
    public IPropertyType getPropertyType(String id) {
        return EnablementPropertyType.getPropertyType(id);
    }
}

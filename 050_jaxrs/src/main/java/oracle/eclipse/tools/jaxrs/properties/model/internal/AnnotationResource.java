/*
 * Connects a form model's Value property to an annotation element. createBinding returns a binding
 * only for that property, and its read and write go straight to the element's VALUE attribute. The
 * list flag is fixed by each subclass and chooses between a single string and an array that is
 * joined and split on commas.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

/**
 * Stores the Value property of an annotation model in the annotation's value attribute in the
 * source. With a list value (media types) the text is the comma separated entries of the array.
 */
public abstract class AnnotationResource extends Resource
{
    private static final String VALUE = ValuePropertyType.VALUE.getIdentifier();

    private final IAnnotationElement element;
    private final boolean list;

    protected AnnotationResource( final Resource parent, final IAnnotationElement element, final boolean list )
    {
        super( parent );
        this.element = element;
        this.list = list;
    }

    public IAnnotationElement annotationElement()
    {
        return this.element;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // Any other property gets no binding. Models without a Value property, such as marker
        // annotations, use the element only for setting and clearing.
        if( !"Value".equals( property.name() ) ) //$NON-NLS-1$
        {
            return null;
        }
        return new ValuePropertyBinding()
        {
            @Override
            public String read()
            {
                if( !AnnotationResource.this.list )
                {
                    return AnnotationResource.this.element.getElementValue( VALUE );
                }
                final StringBuilder text = new StringBuilder();
                for( Object v : AnnotationResource.this.element.getElementValueList( VALUE ) )
                {
                    if( v != null )
                    {
                        // Null entries are skipped and the rest are joined with ", ". For example,
                        // the entries text/plain, null and application/json read as "text/plain,
                        // application/json".
                        text.append( text.length() == 0 ? "" : ", " ).append( v ); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                // An empty or all-null array reads as null, the same as an absent value.
                return text.length() == 0 ? null : text.toString();
            }

            @Override
            public void write( final String value )
            {
                // A null write clears the value, even in list mode, instead of storing an empty
                // array.
                if( !AnnotationResource.this.list || value == null )
                {
                    AnnotationResource.this.element.setElementValue( VALUE, value );
                    return;
                }
                final List<Object> values = new ArrayList<Object>();
                for( String v : value.split( "," ) ) //$NON-NLS-1$
                {
                    // Blank pieces are dropped, so " a , ,b" stores [a, b], and text made only of
                    // commas and spaces stores null.
                    if( v.trim().length() > 0 )
                    {
                        values.add( v.trim() );
                    }
                }
                AnnotationResource.this.element.setElementValueList( VALUE, values.isEmpty() ? null : values );
            }
        };
    }
}

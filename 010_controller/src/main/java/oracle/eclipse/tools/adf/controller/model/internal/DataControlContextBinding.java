/*
 * Binds a child model element to a data-control-context child of the owning element's XML and
 * chooses the model type from that child's text. "shared" and "isolated" map to their own types,
 * and any other text maps to the expression type. Creating a context first removes any existing
 * data-control-context element, then creates a fresh one and writes the matching text; the
 * expression type gets no text here. Removal deletes the element when both it and the owning
 * element exist.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ASharedDataControlContext;
import oracle.eclipse.tools.adf.controller.model.IsolatedDataControlContext;
import oracle.eclipse.tools.adf.controller.model.TheExpressionDataControlContext;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.LayeredElementBindingImpl;
import org.eclipse.sapphire.modeling.xml.ChildXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class DataControlContextBinding extends LayeredElementBindingImpl 
{
    private static final String DATA_CONTROL_CONTEXT_ELEMENT = "data-control-context";

    @Override
    public ElementType type( Resource resource ) 
    {
        XmlElement xmlElement = ((XmlResource) resource).getXmlElement();
        String text = xmlElement.getText();
        // The comparison is exact and case-sensitive, so text such as "Shared" selects the
        // expression type.
        if (text.equals("shared"))
        {
            return ASharedDataControlContext.TYPE;
        } 
        else if (text.equals("isolated")) 
        {
            return IsolatedDataControlContext.TYPE;
        } 
        return TheExpressionDataControlContext.TYPE;
    }

    @Override
    protected Object readUnderlyingObject() 
    {
        XmlElement parent = parent( false );

        return parent;
    }

    @Override
    protected Resource createResource( Object obj )
    {
        XmlElement xmlElement = (XmlElement) obj;
        XmlResource parentXmlResource = (XmlResource) property().element().resource();

        return new ChildXmlResource( parentXmlResource, xmlElement );
    }

    @Override
    protected Object createUnderlyingObject( ElementType type )
    {
        // The old element is replaced rather than reused, so text or children left by a previous
        // type do not carry over to the new one.
        XmlElement base = base(false);
        if( base != null  )
        {
            XmlElement parent = parent( false );

            if ( parent != null ) 
            {
                parent.remove();
            }
        }
        XmlElement parent = parent( true );
        
        if ( type.equals( ASharedDataControlContext.TYPE ) )
        {
            parent.setText("shared");
        } 
        else if ( type.equals( IsolatedDataControlContext.TYPE ) ) 
        {
            parent.setText("isolated");
        } 
        return parent;
    }

    @Override
    public void remove() 
    {
        XmlElement base = base(false);
        if( base != null  ) 
        {
            XmlElement parent = parent( false );

            if( parent != null ) 
            {
                parent.remove();
            }
        }
    }

    /**
     * Returns the data-control-context child of the owning element. When asked, it creates both
     * the owner's element and the child; when called with false, either one may be null.
     */
    protected XmlElement parent( boolean createIfNecessary ) 
    {
        XmlElement parent = base(createIfNecessary);
        if( parent != null  )
        {
            parent = parent.getChildElement( DATA_CONTROL_CONTEXT_ELEMENT, createIfNecessary );
        }
        return parent;
    }

    protected XmlElement base( boolean createIfNecessary )
    {
        XmlResource resource = (XmlResource) property().element().resource();
        return resource.getXmlElement(createIfNecessary);
    }
}

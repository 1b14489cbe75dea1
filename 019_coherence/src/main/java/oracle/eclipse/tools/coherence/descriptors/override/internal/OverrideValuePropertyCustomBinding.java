package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * A value binding that can deal with generic xpaths.  The first binding parameter gives the path of
 * the child element whose text holds the value; if no path is given, the text of the element itself
 * is used.
 * <P>
 * When a value is written, a 'system-property' attribute is added to the child element if the
 * override service defines one for that element and the element does not have one yet.  Writing
 * a null value (or an empty value when empty nodes are to be removed) removes the child element.
 */
public class OverrideValuePropertyCustomBinding extends XmlValueBindingImpl
{
    /**
     * The first binding parameter; when null, read and write use the text of the bound element
     * itself.
     */
    private String path;

    @Override
    public void init( final Property property )
    {
        super.init( property );

        final String[] params =
                property.definition().getAnnotation( CustomXmlValueBinding.class ).params();
        
        if( params.length > 0 )
        {
            this.path = params[ 0 ];
        }
    }

    public String getPath()
    {
        return this.path;
    }

    @Override
    public XmlNode getXmlNode()
    {
        // xml(false) does not create the element, so reads of missing content return null and do
        // not add nodes.
        XmlElement el = xml( false );

        if (this.path == null || el == null)
        {
            return el;
        }

        final XmlPath xmlPath = new XmlPath( this.path  );
        XmlElement child = (XmlElement) el.getChildNode( xmlPath, false );
        
        return child;
    }

    public String read()
    {
        final XmlNode child = getXmlNode( );
        
        if (child != null)
        {
            return child.getText( );
        }
        
        return null;
    }

    public void write( final String value )
    {
        write( value, true );
    }

    public void write( final String value, final boolean removeNodeWhenEmpty )
    {
        // xml(true) creates the bound element, so writing a removal can still leave an empty
        // parent element behind.
        XmlElement el = xml( true );

        if (this.path != null)
        {
            final XmlPath xmlPath = new XmlPath( this.path );

            // A null value always removes the child. An empty value removes it only when
            // removeNodeWhenEmpty is set; otherwise an empty element is kept.
            if( value == null || ( value.length() == 0 && removeNodeWhenEmpty == true ) )
            {
                el.removeChildNode( xmlPath );
            }
            else
            {
                final XmlElement child = (XmlElement) el.getChildNode( xmlPath, true );
                
                // see if a system property is specified for this element
                final IProject project = this.property().element().adapt( IProject.class );
                final String fullPath = CoherenceOverrideService.getFullXmlPath(el, this.path);
                final String systemProperty =
                        CoherenceOverrideService.getSystemProperty( project, fullPath );

                if( systemProperty != null && systemProperty.length() > 0 )
                {
                    // check to see if one is set already
                    final String existingSystemProperty =
                            child.getDomNode().getAttribute( "system-property" );

                    // An existing system-property attribute is never replaced, so a name the user
                    // edited survives later writes.
                    if( existingSystemProperty == null || existingSystemProperty.length() == 0 )
                    {
                        // it's not so write it out (otherwise we don't touch the system property)
                        child.getDomNode().setAttribute( "system-property", systemProperty );
                    }
                }

                child.setText( value );
            }
        }
        else
        {
            el.setText( value );
        }
    }
}

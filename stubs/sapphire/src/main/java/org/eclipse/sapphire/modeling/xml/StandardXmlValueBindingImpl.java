/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlValueBinding;

/** Binds a value to the text of the node at the property's XML path. */
public class StandardXmlValueBindingImpl extends XmlValueBindingImpl
{
    protected XmlPath path;
    protected String valueWhenPresent;
    protected boolean removeNodeOnSetIfNull = true;

    @Override
    public void init( final Property property )
    {
        super.init( property );
        final XmlValueBinding vb = property.definition().getAnnotation( XmlValueBinding.class );
        final XmlBinding b = property.definition().getAnnotation( XmlBinding.class );
        final String p;
        if( vb != null )
        {
            p = vb.path();
            this.valueWhenPresent = vb.mapExistanceToValue().length() == 0 ? null : vb.mapExistanceToValue();
            this.removeNodeOnSetIfNull = vb.removeNodeOnSetIfNull();
        }
        else if( b != null ) p = b.path();
        else p = XmlResource.defaultXmlName( property.name() );
        this.path = new XmlPath( p, resource().getXmlNamespaceResolver() );
    }

    public String getPath()
    {
        return this.path.toString();
    }

    @Override
    public String read()
    {
        final XmlElement element = xml( false );
        if( element == null ) return null;
        if( this.valueWhenPresent != null )
        {
            return element.getChildNode( this.path, false ) != null ? this.valueWhenPresent : null;
        }
        if( this.path.getSegmentCount() == 0 ) return element.getText();
        final XmlNode node = element.getChildNode( this.path, false );
        return node == null ? null : node.getText();
    }

    @Override
    public void write( final String value )
    {
        if( this.valueWhenPresent != null )
        {
            if( this.valueWhenPresent.equals( value ) ) xml( true ).getChildNode( this.path, true );
            else
            {
                final XmlElement element = xml( false );
                if( element != null ) element.removeChildNode( this.path );
            }
            return;
        }
        if( value == null && this.removeNodeOnSetIfNull )
        {
            final XmlElement element = xml( false );
            if( element == null ) return;
            if( this.path.getSegmentCount() == 0 ) element.setText( null );
            else element.removeChildNode( this.path );
            return;
        }
        final XmlElement element = xml( true );
        if( this.path.getSegmentCount() == 0 ) element.setText( value );
        else element.getChildNode( this.path, true ).setText( value == null ? "" : value );
    }

    @Override
    public XmlNode getXmlNode()
    {
        final XmlElement element = xml( false );
        return element == null || this.path.getSegmentCount() == 0 ? element : element.getChildNode( this.path, false );
    }
}

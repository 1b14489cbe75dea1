/*
 * Decides whether an instance is set up by a class name or by a class factory, by checking which
 * child elements exist below an optional prefix path given as the first binding parameter. read
 * returns INSTANCE_FACTORY's name when a class-factory-name child exists and null otherwise. write
 * with INSTANCE_CLASS's name requests class-name with true and deletes the factory and method
 * children. With INSTANCE_FACTORY's name it requests class-factory-name and deletes class-name,
 * keeping method-name. Any other value, null included, deletes the factory and method children and
 * leaves class-name as it is.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.InstanceOptions;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.annotations.ValuePropertyCustomXmlBindingImpl;

/**
 * This is a custom Sapphire binding that chooses whether an instance is 
 * configured by a class name or by a class factory.
 */
public class InstanceChoiceBinding 

    extends ValuePropertyCustomXmlBindingImpl
{
    private static final String CLASS_NAME = "class-name";
    private static final String CLASS_FACTORY_NAME = "class-factory-name";
    private static final String METHOD_NAME = "method-name";
    
    private XmlPath classPath;
    private XmlPath factoryPath;
    private XmlPath methodPath;
    
    /**{@inheritDoc}*/
    @Override
    public void init( final IModelElement element, final ValueProperty property, final String[] params )
    {
        super.init( element, property, params );
        
        if( params != null && params.length > 0 )
        {
            // The prefix goes before each child name; for example, a parameter "a/b" gives the
            // paths "a/b/class-name", "a/b/class-factory-name" and "a/b/method-name".
            final String path = params[ 0 ];
            
            this.classPath = new XmlPath( path + "/" + CLASS_NAME );
            this.factoryPath = new XmlPath( path + "/" + CLASS_FACTORY_NAME );
            this.methodPath = new XmlPath( path + "/" + METHOD_NAME );
        }
        else
        {
            // With no parameter the three children are looked up directly under the element.
            this.classPath = new XmlPath( CLASS_NAME );
            this.factoryPath = new XmlPath( CLASS_FACTORY_NAME );
            this.methodPath = new XmlPath( METHOD_NAME );
        }
    }
    
    
    /**{@inheritDoc}*/
    public String read()
    {
        // Only the factory child is checked; without an XML element or that child the result is
        // null.
        final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );
        
        if( el != null && el.getChildNode( this.factoryPath, false ) != null )
        {
            return InstanceOptions.INSTANCE_FACTORY.name();
        }
        
        return null;
    }
    
    /**{@inheritDoc}*/
    public void write( final String value )
    {
        final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( true );
        
        if( el != null )
        {
            if( InstanceOptions.INSTANCE_CLASS.name().equals( value ) )
            {
                // Requested with true so the class-name node is in place; the returned node is not
                // kept.
                el.getChildNode( this.classPath, true );
                el.removeChildNode( this.factoryPath );
                el.removeChildNode( this.methodPath );
            }
            else if( InstanceOptions.INSTANCE_FACTORY.name().equals( value ) )
            {
                // method-name is not removed in this branch, so a factory's method child stays
                // with it.
                el.getChildNode( this.factoryPath, true );
                el.removeChildNode( this.classPath );
            }
            else
            {
                // The class-name child is left as it is here.
                el.removeChildNode( this.factoryPath );
                el.removeChildNode( this.methodPath );
            }
        }
    }

}

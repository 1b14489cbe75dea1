/*
 * Models a custom archiver as an IInstanceBase, so it inherits the class name, class factory name
 * and method name properties, plus a required id read from the id XML attribute.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Specifies an Archiver.
 */

@Label( standard = "custom archiver" )
public interface ICustomArchiver extends IInstanceBase
{
    ElementType TYPE = new ElementType( ICustomArchiver.class );

    // *** ID ***

    @XmlBinding( path = "@id" )
    @Required
    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );

    Value< String > getId();
    void setId( String value );
}

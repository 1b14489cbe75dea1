/*
 * Holds one required name, so a security provider or algorithm can be given by name instead of by
 * an instance definition wherever the common alternative base is the declared type.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * SSL provider or manager algorithm given by name; the name is the element's own text.
 */
@Label( standard = "name" )
public interface ISslName extends IModelElementBase
{
    ElementType TYPE = new ElementType( ISslName.class );

    /**
     * Required flags a missing name during validation.
     */
    @Label( standard = "name" )
    @XmlBinding( path = "" )
    @Required
    @Documentation( content = "Specifies the name of the security provider or algorithm." )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();
    void setName( String value );
}

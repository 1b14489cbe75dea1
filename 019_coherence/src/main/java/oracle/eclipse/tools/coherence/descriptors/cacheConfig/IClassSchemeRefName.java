/*
 * Sapphire model element holding the name of a base scheme whose configuration is reused and
 * overridden. Its single value property is stored in the scheme-ref XML element and read and
 * written through the typed accessors below.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefValuesProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label( standard = "base scheme" )
public interface IClassSchemeRefName extends IModelElementBase
{
    ElementType TYPE = new ElementType( IClassSchemeRefName.class );

    /**
     * Required flags an empty reference during validation, and SchemeRefValuesProvider is attached
     * to this property as a service.
     */
    @Label( standard = "base scheme" )
    @XmlBinding( path = "scheme-ref" )
    @Required
    @Service( impl = SchemeRefValuesProvider.class )
    @Documentation(content = "Specifies the scheme name of the scheme whose configuration should be used as an overridable base.")
    ValueProperty PROP_SCHEME_REF = new ValueProperty( TYPE, "SchemeRef" );

    Value<String> getSchemeRef();
    void setSchemeRef( String value );
}

/*
 * Extends the local-scheme model with one Boolean Partitioned property, which defaults to false.
 * Its XML mapping is done entirely by BackingMapPartitionedCustomBinding rather than by a path
 * binding. All other properties and accessors are inherited from ILocalScheme.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.BackingMapPartitionedCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * A local scheme used as a backing map, with an additional flag telling whether the backing map is partitioned.
 */

public interface ILocalSchemeBMS extends ILocalScheme
{
    /**
     * This type of its own is what Partitioned is registered against, so the property exists only
     * on this sub-interface.
     */
    ElementType TYPE = new ElementType( ILocalSchemeBMS.class );

    // *** XML Bindings ***

    @Type( base = Boolean.class )
    @CustomXmlValueBinding(impl=BackingMapPartitionedCustomBinding.class)
    @Label( standard = "partitioned" )
    @DefaultValue( text = "false" )
    @Documentation( content = "Specifies whether the backing map is partitioned. " )
    ValueProperty PROP_PARTITIONED = new ValueProperty( TYPE, "Partitioned" );

    // *** Property Accessors ***

    Value<Boolean> getPartitioned();

    /**
     * The String overload stores raw text and the Boolean overload a typed value. Both write
     * Partitioned.
     */
    void setPartitioned( String value );

    void setPartitioned( Boolean value );
}

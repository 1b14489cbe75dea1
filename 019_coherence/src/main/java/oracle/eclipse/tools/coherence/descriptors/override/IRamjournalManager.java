/*
 * Extends the journal-manager base with the ramjournal manager's off-heap flag. The flag is bound
 * to the off-heap element and defaults from
 * cluster-config/journaling-config/ramjournal-manager/off-heap.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IRamjournalManager extends IJournalManagerBase
{
    /**
     * This gives the interface its own element type, and PROP_OFF_HEAP registers under it rather
     * than under the base's.
     */
    ElementType TYPE = new ElementType( IRamjournalManager.class );

    // *** OffHeap ***

    @Label( standard = "off heap" )
    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "off-heap" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/journaling-config/ramjournal-manager/off-heap" ) )
    @Since( "3.7" )
    @Documentation( content = "Boolean indicating whether to use in VM byte buffer or of-heap NIO buffers." )
    ValueProperty PROP_OFF_HEAP = new ValueProperty( TYPE, "OffHeap" );

    @Override
    Value<Boolean> getOffHeap();

    @Override
    void setOffHeap( String value );

    /**
     * The Boolean overload takes a parsed flag, while the String overload above stores text as
     * given.
     */
    @Override
    void setOffHeap( Boolean value );
}

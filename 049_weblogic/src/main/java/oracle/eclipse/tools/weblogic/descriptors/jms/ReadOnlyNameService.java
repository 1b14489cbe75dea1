package oracle.eclipse.tools.weblogic.descriptors.jms;

import org.eclipse.sapphire.DerivedValueService;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * The read-only name of a JMS module resource: its name, empty when it has none.
 */
public final class ReadOnlyNameService extends DerivedValueService
{
    /** Computes again when the resource's name changes. */
    @Override
    protected void initDerivedValueService()
    {
        context( ISystemModuleResource.class ).attach( new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                refresh();
            }
        }, ISystemModuleResource.PROP_NAME.name() );
    }

    @Override
    protected String compute()
    {
        final String name = context( ISystemModuleResource.class ).getName().text();
        return name == null ? "" : name; //$NON-NLS-1$
    }
}

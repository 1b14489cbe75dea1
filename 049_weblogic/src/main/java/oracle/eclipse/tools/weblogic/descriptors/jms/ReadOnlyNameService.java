package oracle.eclipse.tools.weblogic.descriptors.jms;

import org.eclipse.sapphire.DerivedValueService;

/**
 * The read-only name of a JMS module resource: its name, empty when it has none.
 */
public final class ReadOnlyNameService extends DerivedValueService
{
    @Override
    protected String compute()
    {
        final String name = context( ISystemModuleResource.class ).getName().text();
        return name == null ? "" : name; //$NON-NLS-1$
    }
}

package oracle.eclipse.tools.cloud.internal;

import java.util.Set;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.OracleCloudTools;

import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.services.ValueLabelService;

/**
 * Services of a property that names a cloud connection.
 */
public final class OracleCloudTargetConfigServices
{
    private OracleCloudTargetConfigServices()
    {
    }

    /**
     * Shows a connection with its user, e.g. "dev (jane)".
     */
    public static final class CloudProfileLabelService1 extends ValueLabelService
    {
        @Override
        public String provide( final String value )
        {
            final CloudConnection connection = value == null ? null : OracleCloudTools.connection( value );
            final String user = connection == null ? null : connection.profile().getUser().text();
            return user == null ? value : value + " (" + user + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * The names of the defined connections.
     */
    public static final class CloudProfileValueService extends PossibleValuesService
    {
        @Override
        protected void compute( final Set<String> values )
        {
            values.addAll( OracleCloudTools.connectionNames() );
        }
    }
}

package oracle.eclipse.tools.weblogic.descriptors.jdbc.internal;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;

/**
 * Whether a data source's Oracle-specific parameters apply.
 */
public final class OracleParameterHelper
{
    private OracleParameterHelper()
    {
    }

    /**
     * The Oracle parameters apply to data sources with an Oracle driver (by class name or URL).
     */
    public static boolean isOracleParameterEnabled( final IWebLogicJdbcConfig config )
    {
        final String driver = config.getDriverName().text();
        final String url = config.getUrl().text();
        return driver != null && driver.toLowerCase().startsWith( "oracle." ) || url != null && url.startsWith( "jdbc:oracle:" ); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

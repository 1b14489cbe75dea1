package oracle.eclipse.tools.weblogic;

/**
 * A WebLogic Server version built from any version string (descriptor attributes, editor
 * conditions), ordered like {@link WebLogicServerVersion}.
 */
public final class WebLogicServerVersionEx extends WebLogicServerVersion
{
    public WebLogicServerVersionEx( final String version )
    {
        super( version == null ? "0" : version ); //$NON-NLS-1$
    }
}

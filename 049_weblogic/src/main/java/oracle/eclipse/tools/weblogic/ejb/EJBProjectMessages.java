/*
 * Holds the message texts for EJB compilation and generation failures. The static block has NLS
 * fill each public static field from a bundle named after this class, matching bundle keys to
 * field names.
 */
package oracle.eclipse.tools.weblogic.ejb;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the EJB compilers and generators.
 */
public final class EJBProjectMessages extends NLS
{
    public static String EJBCRunnerEJBCompilationFailure;
    public static String EJBCRunnerEmptyEJBProject;
    public static String EJBCRunnerResourceCollectionFailure;
    public static String EJBGenProjectPublishTaskNoToolsJAR;
    public static String EJBGenProjectPublishTaskNoWLSRuntime;
    public static String EJBGenRunnerEJBGenFailure;
    public static String EJBGenRunnerResourceCollectionFailure;

    static
    {
        initializeMessages( EJBProjectMessages.class.getName(), EJBProjectMessages.class );
    }

    private EJBProjectMessages()
    {
    }
}

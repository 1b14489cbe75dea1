package oracle.eclipse.tools.weblogic.j2eelib;

/**
 * No registered shared library satisfies a reference.
 */
public class UnresolvableReferenceException extends Exception
{
    private static final long serialVersionUID = 1L;

    public UnresolvableReferenceException( final LibraryModuleRef ref )
    {
        super( "Unable to resolve shared library reference: " + ref ); //$NON-NLS-1$
    }
}

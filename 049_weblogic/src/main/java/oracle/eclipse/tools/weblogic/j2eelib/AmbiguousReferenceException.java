package oracle.eclipse.tools.weblogic.j2eelib;

/**
 * More than one registered shared library satisfies a reference equally well.
 */
public class AmbiguousReferenceException extends Exception
{
    private static final long serialVersionUID = 1L;

    public AmbiguousReferenceException( final LibraryModuleRef ref )
    {
        super( "Ambiguous reference to shared library: " + ref ); //$NON-NLS-1$
    }
}

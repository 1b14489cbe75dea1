package oracle.eclipse.tools.weblogic.server;

/**
 * A shared library an application refers to: name, archive path and the specification and
 * implementation versions (versions[0], versions[1]; either may be null).
 */
public final class Library
{
    public final String libraryName;
    public final String libraryPath;
    public final String[] versions;

    public Library( final String libraryName, final String libraryPath, final String specVersion, final String implVersion )
    {
        this.libraryName = libraryName;
        this.libraryPath = libraryPath;
        this.versions = new String[] { specVersion, implVersion };
    }
}

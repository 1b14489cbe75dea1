/*
 * Holds an immutable library reference and decides whether a given library satisfies it. matches
 * first requires equal names, then tests the specification version and the implementation version
 * through the private version check. In that check a missing wanted version accepts anything, and
 * allowNewerVersions governs both versions alike. equals compares all four fields while hashCode
 * uses the name alone. toString renders the name, then '#' with the specification version and '@'
 * with the implementation version, skipping absent versions.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

/**
 * A reference to a shared library as a descriptor or class path holds it: the name, optionally
 * the versions, and whether newer versions than those named satisfy it.
 */
public final class LibraryModuleRef
{
    private final String name;
    private final Version specificationVersion;
    private final Version implementationVersion;
    private final boolean allowNewerVersions;

    public LibraryModuleRef( final String name, final Version specificationVersion, final Version implementationVersion,
                             final boolean allowNewerVersions )
    {
        // Only the name is required; either version may be null, meaning any version of that kind
        // is acceptable.
        if( name == null )
        {
            throw new IllegalArgumentException();
        }
        this.name = name;
        this.specificationVersion = specificationVersion;
        this.implementationVersion = implementationVersion;
        this.allowNewerVersions = allowNewerVersions;
    }

    public String getName()
    {
        return this.name;
    }

    public Version getSpecificationVersion()
    {
        return this.specificationVersion;
    }

    public Version getImplementationVersion()
    {
        return this.implementationVersion;
    }

    public boolean getAllowNewerVersions()
    {
        return this.allowNewerVersions;
    }

    /**
     * Whether the library satisfies this reference.
     */
    public boolean matches( final LibraryModule lib )
    {
        return this.name.equals( lib.getName() )
            && matches( this.specificationVersion, lib.getSpecificationVersion() )
            && matches( this.implementationVersion, lib.getImplementationVersion() );
    }

    /**
     * Example: wanted 1.0 and actual 1.2 give c > 0, so it matches only with allowNewerVersions;
     * an actual of 0.9 never matches, and a library lacking the version fails whenever one is
     * wanted.
     */
    private boolean matches( final Version wanted, final Version actual )
    {
        if( wanted == null )
        {
            return true;
        }
        if( actual == null )
        {
            return false;
        }
        final int c = actual.compareTo( wanted );
        return c == 0 || ( c > 0 && this.allowNewerVersions );
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( !( obj instanceof LibraryModuleRef ) )
        {
            return false;
        }
        final LibraryModuleRef r = (LibraryModuleRef) obj;
        return this.name.equals( r.name ) && eq( this.specificationVersion, r.specificationVersion )
            && eq( this.implementationVersion, r.implementationVersion ) && this.allowNewerVersions == r.allowNewerVersions;
    }

    private static boolean eq( final Object a, final Object b )
    {
        return a == null ? b == null : a.equals( b );
    }

    @Override
    public int hashCode()
    {
        // Hashing on the name alone stays consistent with equals, since equal references share a
        // name.
        return this.name.hashCode();
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( this.name );
        if( this.specificationVersion != null )
        {
            sb.append( '#' ).append( this.specificationVersion );
        }
        if( this.implementationVersion != null )
        {
            sb.append( '@' ).append( this.implementationVersion );
        }
        return sb.toString();
    }
}

/*
 * Maps WebLogic releases onto the facet runtime component type and its versions. The type and its
 * five version constants are looked up once, when the class loads, and are null when the registry
 * lacks them. detectVersion passes the release read from an install folder to toComponentVersion,
 * which picks the newest declared component version not above it; versionOfRuntimeType reads a
 * release out of a server runtime type id.
 */
package oracle.eclipse.tools.weblogic;

import java.io.File;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntimeType;

/**
 * The WebLogic facet runtime component type (declared in plugin.xml) and its versions.
 */
public final class WlsRuntimeComponentType
{
    public static final String ID = "com.bea.weblogic"; //$NON-NLS-1$

    /**
     * If the id is not defined, TYPE stays null, and so does every version constant and every
     * lookup below.
     */
    public static final IRuntimeComponentType TYPE = RuntimeManager.isRuntimeComponentTypeDefined( ID ) ? RuntimeManager.getRuntimeComponentType( ID ) : null;

    /**
     * Static fields initialize in textual order, so these must stay below TYPE; placed above it,
     * version() would read a null TYPE and every constant would be null.
     */
    public static final IRuntimeComponentVersion VERSION_9_2 = version( "9.2" ); //$NON-NLS-1$
    public static final IRuntimeComponentVersion VERSION_10_0 = version( "10.0" ); //$NON-NLS-1$
    public static final IRuntimeComponentVersion VERSION_10_3 = version( "10.3" ); //$NON-NLS-1$
    public static final IRuntimeComponentVersion VERSION_12_1 = version( "12.1" ); //$NON-NLS-1$
    public static final IRuntimeComponentVersion VERSION_12_2 = version( "12.2" ); //$NON-NLS-1$

    private WlsRuntimeComponentType()
    {
    }

    private static IRuntimeComponentVersion version( final String v )
    {
        return TYPE != null && TYPE.hasVersion( v ) ? TYPE.getVersion( v ) : null;
    }

    /**
     * The component version matching the WebLogic installation at the given home, or null when
     * the folder holds no WebLogic Server the tools know.
     */
    public static IRuntimeComponentVersion detectVersion( final File wlHome )
    {
        return toComponentVersion( WebLogicServerVersion.detect( wlHome ) );
    }

    public static IRuntimeComponentVersion toComponentVersion( final WebLogicServerVersion version )
    {
        if( version == null || TYPE == null )
        {
            return null;
        }
        IRuntimeComponentVersion best = null;
        for( IRuntimeComponentVersion rcv : TYPE.getVersions() )
        {
            final WebLogicServerVersion v = WebLogicServerVersion.convert( rcv.getVersionString() );
            // Keeps the newest declared version that compares at or below the detected one: a
            // detected 10.3.6 with 9.2, 10.0, 10.3 and 12.1 declared gives 10.3 when versions
            // order by release. Below every declared version the result stays null.
            if( v.compareTo( version ) <= 0 && ( best == null || WebLogicServerVersion.convert( best.getVersionString() ).compareTo( v ) < 0 ) )
            {
                best = rcv;
            }
        }
        return best;
    }

    /**
     * Server runtime type ids end with the release digits ("com.bea.weblogic1036" is 10.3.6).
     */
    static WebLogicServerVersion versionOfRuntimeType( final IRuntimeType type )
    {
        if( type == null || !type.getId().startsWith( ID ) )
        {
            return null;
        }
        // Drops everything from the first non-digit on, so "com.bea.weblogic1213x" leaves "1213";
        // fewer than two digits gives null.
        final String digits = type.getId().substring( ID.length() ).replaceAll( "\\D.*$", "" ); //$NON-NLS-1$ //$NON-NLS-2$
        if( digits.length() < 2 )
        {
            return null;
        }
        // A leading 1 followed by two or more digits makes the first two digits the major release,
        // and each remaining digit becomes one dotted part: "1213" gives 12.1.3 and "92" gives
        // 9.2.
        final String major = digits.startsWith( "1" ) && digits.length() > 2 ? digits.substring( 0, 2 ) : digits.substring( 0, 1 ); //$NON-NLS-1$
        final StringBuilder sb = new StringBuilder( major );
        for( char c : digits.substring( major.length() ).toCharArray() )
        {
            sb.append( '.' ).append( c );
        }
        return WebLogicServerVersion.convert( sb.toString() );
    }
}

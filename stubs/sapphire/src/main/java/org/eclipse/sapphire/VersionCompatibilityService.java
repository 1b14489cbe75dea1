/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.services.DataService;

/** Tells whether a property is compatible with the version its context declares (Since, VersionCompatibility). */
public class VersionCompatibilityService extends DataService<Boolean>
{
    @Override
    protected Boolean compute()
    {
        final PropertyDef def = context( PropertyDef.class );
        final Element element = context( Element.class );
        if( def == null || element == null ) return true;
        String constraint = null;
        final Since since = def.getAnnotation( Since.class );
        if( since != null ) constraint = "[" + since.value();
        final VersionCompatibility vc = def.getAnnotation( VersionCompatibility.class );
        if( vc != null ) constraint = vc.value();
        if( constraint == null ) return true;
        final Version version = version( element );
        return version == null || new VersionConstraint( constraint ).check( version );
    }

    private static Version version( final Element element )
    {
        for( Element e = element; e != null; e = e.parent() == null ? null : e.parent().element() )
        {
            final VersionCompatibilityTarget target = e.type().getAnnotation( VersionCompatibilityTarget.class );
            if( target != null )
            {
                final Object v = org.eclipse.sapphire.internal.Expressions.evaluate( target.version(), e );
                try
                {
                    return v == null ? null : v instanceof Version ? (Version) v : new Version( v.toString() );
                }
                catch( RuntimeException x )
                {
                    return null;
                }
            }
        }
        return null;
    }

    public boolean compatible()
    {
        final Boolean b = data();
        return b == null || b;
    }

    /**
     * Always null in this stub, unlike Sapphire, whose service gives the name of the versioned
     * entity that VersionCompatibilityTarget.versioned declares for the element.
     */
    public String versioned()
    {
        return null;
    }
}

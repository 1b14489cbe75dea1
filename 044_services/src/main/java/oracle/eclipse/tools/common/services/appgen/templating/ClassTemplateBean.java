package oracle.eclipse.tools.common.services.appgen.templating;

import java.util.ArrayList;
import java.util.List;

/**
 * A generated class: its qualified name and the types it imports.
 */
public abstract class ClassTemplateBean extends AbstractTemplateBean
{
    private final List<String> imports = new ArrayList<String>();

    /** The qualified class name. */
    public abstract String getClassName();

    public String getSimpleName()
    {
        final String n = getClassName();
        return n == null ? null : n.substring( n.lastIndexOf( '.' ) + 1 );
    }

    public String getPackage()
    {
        return getPackage( getClassName() );
    }

    /** The package of a qualified type name; empty for the default package or no name. */
    protected String getPackage( final String qualifiedName )
    {
        final int i = qualifiedName == null ? -1 : qualifiedName.lastIndexOf( '.' );
        return i < 0 ? "" : qualifiedName.substring( 0, i ); //$NON-NLS-1$
    }

    /** Adds an import unless it is already there, needless (java.lang, same package) or primitive. */
    public void addImport( final String type )
    {
        if( type == null || type.indexOf( '.' ) < 0 || this.imports.contains( type ) )
        {
            return;
        }
        final String pkg = type.substring( 0, type.lastIndexOf( '.' ) );
        if( pkg.equals( "java.lang" ) || pkg.equals( getPackage() ) ) //$NON-NLS-1$
        {
            return;
        }
        this.imports.add( type );
    }

    /** The imports, sorted. */
    public List<String> getImports()
    {
        final List<String> result = new ArrayList<String>( this.imports );
        java.util.Collections.sort( result );
        return result;
    }
}

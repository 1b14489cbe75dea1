/*
 * Content describer that reports Java source as VALID when it carries a given annotation and
 * INVALID otherwise. The platform passes the annotation's qualified name through
 * setInitializationData. describe reads the whole input as UTF-8 text, and annotates matches it
 * with regular expressions. A match is either the qualified use, or an import of the name or its
 * package together with the simple use.
 */
package oracle.eclipse.tools.weblogic.ejb;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.ITextContentDescriber;

/**
 * Tells the Java sources of a kind of bean by the annotation on them: the parameter "annotation"
 * is its qualified name (weblogic.ejbgen.Entity, javax.ejb.Stateless, ...), used either qualified
 * or imported by name or package.
 */
public final class EJBAnnotationContentDescriber implements ITextContentDescriber, IExecutableExtension
{
    /**
     * Empty until configured; with no dot in it, annotates returns false for every source.
     */
    private String annotation = ""; //$NON-NLS-1$

    public void setInitializationData( final IConfigurationElement config, final String propertyName, final Object data )
    {
        // The parameter arrives either as a map entry named annotation or as the plain string
        // data.
        final Object value = data instanceof Map ? ( (Map<?,?>) data ).get( "annotation" ) : data; //$NON-NLS-1$
        if( value instanceof String )
        {
            this.annotation = ( (String) value ).trim();
        }
    }

    public int describe( final InputStream contents, final IContentDescription description ) throws IOException
    {
        return describe( new InputStreamReader( contents, StandardCharsets.UTF_8 ), description );
    }

    public int describe( final Reader contents, final IContentDescription description ) throws IOException
    {
        final StringBuilder text = new StringBuilder();
        final char[] buf = new char[ 8192 ];
        // The loop stops when read returns -1 at end of stream; all text is kept because a match
        // may sit anywhere in the file.
        for( int n; ( n = contents.read( buf ) ) > 0; )
        {
            text.append( buf, 0, n );
        }
        return annotates( text.toString() ) ? VALID : INVALID;
    }

    boolean annotates( final String source )
    {
        final int dot = this.annotation.lastIndexOf( '.' );
        if( dot < 0 )
        {
            return false;
        }
        final String pkg = Pattern.quote( this.annotation.substring( 0, dot ) );
        final String name = Pattern.quote( this.annotation.substring( dot + 1 ) );
        // Matches the qualified use, with spaces allowed around @ and the dots: for
        // javax.ejb.Stateless, "@javax.ejb.Stateless" matches, while \b keeps
        // "@javax.ejb.StatelessX" out.
        if( Pattern.compile( "@\\s*" + pkg + "\\s*\\.\\s*" + name + "\\b" ).matcher( source ).find() ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        {
            return true;
        }
        // Otherwise the source needs both an import line of the name or of the package wildcard
        // and a simple use such as "@Stateless"; the simple use alone could name a same-named type
        // from elsewhere.
        return Pattern.compile( "(?m)^\\s*import\\s+" + pkg + "\\s*\\.\\s*(" + name + "|\\*)\\s*;" ).matcher( source ).find() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            && Pattern.compile( "@\\s*" + name + "\\b" ).matcher( source ).find(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public QualifiedName[] getSupportedOptions()
    {
        return new QualifiedName[ 0 ];
    }
}

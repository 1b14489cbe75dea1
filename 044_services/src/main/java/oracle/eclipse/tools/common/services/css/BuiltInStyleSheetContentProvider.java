package oracle.eclipse.tools.common.services.css;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.osgi.framework.Bundle;

/**
 * The style classes of the built-in style sheets that apply to a document: those declared with
 * the builtInStyleSheet extension point
 * ({@code <styleSheet name="..." path="css/x.css" technology="optional technology id"/>}) for the
 * technologies of the document's project. A comment right before a rule describes its classes.
 */
public class BuiltInStyleSheetContentProvider implements IStructuredContentProvider
{
    public static final String EXTENSION_POINT = "builtInStyleSheet"; //$NON-NLS-1$

    private static final Pattern RULE = Pattern.compile( "(/\\*(.*?)\\*/\\s*)?([^{}]+)\\{[^}]*\\}", Pattern.DOTALL ); //$NON-NLS-1$
    private static final Pattern CLASS = Pattern.compile( "\\.([A-Za-z_-][A-Za-z0-9_-]*)" ); //$NON-NLS-1$

    private final IDocument document;

    public BuiltInStyleSheetContentProvider( final IDocument document )
    {
        this.document = document;
    }

    /** The style classes (ExtStyleClassPossibleValue[]) of the sheets; the input is not used. */
    public Object[] getElements( final Object input )
    {
        final Map<String, ExtStyleClassPossibleValue> result = new LinkedHashMap<String, ExtStyleClassPossibleValue>();
        final Project project = this.document == null ? null : this.document.getProject();
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) )
        {
            final String tech = el.getAttribute( "technology" ); //$NON-NLS-1$
            if( tech != null && ( project == null || project.getTechnologyExtensionById( tech ) == null ) )
            {
                continue;
            }
            final String path = el.getAttribute( "path" ); //$NON-NLS-1$
            final Bundle bundle = Platform.getBundle( el.getContributor().getName() );
            final URL url = bundle == null || path == null ? null : bundle.getEntry( path );
            if( url == null )
            {
                continue;
            }
            final String name = el.getAttribute( "name" ) != null ? el.getAttribute( "name" ) : path; //$NON-NLS-1$ //$NON-NLS-2$
            try( InputStream in = url.openStream() )
            {
                final ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo( buf );
                parse( new String( buf.toByteArray(), StandardCharsets.UTF_8 ), name, result );
            }
            catch( IOException e )
            {
                Activator.log( e );
            }
        }
        return result.values().toArray( new ExtStyleClassPossibleValue[ result.size() ] );
    }

    static void parse( final String css, final String source, final Map<String, ExtStyleClassPossibleValue> result )
    {
        final Matcher rule = RULE.matcher( css );
        while( rule.find() )
        {
            final String comment = rule.group( 2 ) == null ? null : rule.group( 2 ).replaceAll( "(?m)^\\s*\\*\\s?", "" ).trim(); //$NON-NLS-1$ //$NON-NLS-2$
            final Matcher cls = CLASS.matcher( rule.group( 3 ) );
            while( cls.find() )
            {
                final String key = source + '\u0000' + cls.group( 1 );
                if( !result.containsKey( key ) )
                {
                    result.put( key, new ExtStyleClassPossibleValue( cls.group( 1 ), source, comment ) );
                }
            }
        }
    }

    public void dispose()
    {
    }

    public void inputChanged( final Viewer viewer, final Object oldInput, final Object newInput )
    {
    }
}

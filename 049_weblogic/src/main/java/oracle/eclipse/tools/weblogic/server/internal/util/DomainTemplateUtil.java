/*
 * Scans the template folders under a WebLogic home for jars whose template-info.xml marks an
 * extension or application template. It also reads a domain's init-info/domain-info.xml to learn
 * which templates that domain already uses. getAvailableExtensionTemplates ties the two together:
 * it takes the full names of all installed templates and removes those the domain lists. Both
 * parts share parse and build TemplateInfo from a name, version, description and location, and the
 * subtraction removes a template only when its getFullName values match exactly.
 */
package oracle.eclipse.tools.weblogic.server.internal.util;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Domain templates of a WebLogic installation (jars with a template-info.xml in the template
 * folders of the WebLogic and middleware homes) and the templates a domain already uses.
 */
public final class DomainTemplateUtil
{
    /**
     * Folders relative to the WebLogic home; the ../oracle_common entries reach a sibling folder
     * in the middleware home.
     */
    private static final String[] TEMPLATE_DIRS = { "common/templates/applications", "common/templates/wls", //$NON-NLS-1$ //$NON-NLS-2$
                                                    "../oracle_common/common/templates/applications", "../oracle_common/common/templates/wls" }; //$NON-NLS-1$ //$NON-NLS-2$

    private DomainTemplateUtil()
    {
    }

    /**
     * The extension templates of the runtime's installation by full name.
     */
    public static Map<String, TemplateInfo> findAllDomainExtensionTemplates( final IRuntime runtime )
    {
        // Order follows the folder list; a later jar with the same full name replaces the earlier
        // entry.
        final Map<String, TemplateInfo> map = new LinkedHashMap<String, TemplateInfo>();
        final File wlHome = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        if( wlHome == null )
        {
            // No runtime path yields an empty map, not null.
            return map;
        }
        for( String d : TEMPLATE_DIRS )
        {
            final File[] jars = new File( wlHome, d ).listFiles();
            if( jars == null )
            {
                // A missing folder lists as null and is skipped.
                continue;
            }
            for( File jar : jars )
            {
                if( jar.getName().endsWith( ".jar" ) ) //$NON-NLS-1$
                {
                    final TemplateInfo info = readTemplateInfo( jar );
                    if( info != null )
                    {
                        map.put( info.getFullName(), info );
                    }
                }
            }
        }
        return map;
    }

    /**
     * Null for jars without template-info.xml, of another type, or that fail to read.
     */
    private static TemplateInfo readTemplateInfo( final File jar )
    {
        try( ZipFile zip = new ZipFile( jar ) )
        {
            final ZipEntry e = zip.getEntry( "template-info.xml" ); //$NON-NLS-1$
            if( e == null )
            {
                return null;
            }
            try( InputStream in = zip.getInputStream( e ) )
            {
                final Element root = parse( in ).getDocumentElement();
                final String type = root.getAttribute( "type" ); //$NON-NLS-1$
                // An empty type is accepted; otherwise the lowercased type must contain extension
                // or application, e.g. "Domain" is rejected and "Extension" is kept.
                if( type.length() > 0 && !type.toLowerCase().contains( "extension" ) && !type.toLowerCase().contains( "application" ) ) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    return null;
                }
                return new TemplateInfo( root.getAttribute( "name" ), root.getAttribute( "version" ), //$NON-NLS-1$ //$NON-NLS-2$
                                         text( root, "description" ), jar.getAbsolutePath() ); //$NON-NLS-1$
            }
        }
        catch( Exception ex )
        {
            // Failures are logged at debug level only, since every jar in these folders is tried.
            CorePlugin.getLevelLog().logDebug( CorePlugin.createInfoStatus( "Not a domain template: " + jar + " " + ex ) ); //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
    }

    private static Document parse( final Object source ) throws Exception
    {
        final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Keeps the parser from loading an external DTD named by the document.
        f.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); //$NON-NLS-1$
        // Accepts only a File or an InputStream; both callers pass one of those.
        return source instanceof File ? f.newDocumentBuilder().parse( (File) source ) : f.newDocumentBuilder().parse( (InputStream) source );
    }

    private static String text( final Element parent, final String tag )
    {
        final NodeList nodes = parent.getElementsByTagName( tag );
        // Uses only the first matching element, with surrounding whitespace trimmed; an empty
        // string when there is none.
        return nodes.getLength() == 0 ? "" : nodes.item( 0 ).getTextContent().trim(); //$NON-NLS-1$
    }

    /**
     * The templates a local domain lists in init-info/domain-info.xml; null for remote servers
     * and domains without that file.
     */
    public static DomainInfo parseDomainInfo( final WeblogicServer server ) throws CoreException
    {
        // Remote servers get null, the same as a local domain without the file.
        final IPath domain = server == null || server.isRemote() ? null : server.getDomainPath();
        final File f = domain == null ? null : domain.append( "init-info/domain-info.xml" ).toFile(); //$NON-NLS-1$
        if( f == null || !f.isFile() )
        {
            return null;
        }
        try
        {
            final DomainInfo info = new DomainInfo();
            final Document doc = parse( f );
            // Both spellings of the descriptor and ref tags are read into the same list, so a file
            // using either form is covered; a template named under two tags appears twice.
            add( doc, "domain-template-descriptor", info.domainTemplates ); //$NON-NLS-1$
            add( doc, "extention-template-descriptor", info.extensionTemplates ); //$NON-NLS-1$
            add( doc, "extension-template-descriptor", info.extensionTemplates ); //$NON-NLS-1$
            add( doc, "extention-template-ref", info.extensionTemplates ); //$NON-NLS-1$
            add( doc, "extension-template-ref", info.extensionTemplates ); //$NON-NLS-1$
            return info;
        }
        catch( Exception e )
        {
            // Any parse error is wrapped with the file's path as the message.
            throw new CoreException( CorePlugin.createErrorStatus( f.getAbsolutePath(), e ) );
        }
    }

    private static void add( final Document doc, final String tag, final java.util.List<TemplateInfo> list )
    {
        final NodeList nodes = doc.getElementsByTagName( tag );
        for( int i = 0; i < nodes.getLength(); i++ )
        {
            final Element el = (Element) nodes.item( i );
            // Attributes missing on an element come back from getAttribute as empty strings.
            list.add( new TemplateInfo( el.getAttribute( "name" ), el.getAttribute( "version" ), el.getAttribute( "description" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                        el.getAttribute( "location" ) ) ); //$NON-NLS-1$
        }
    }

    /**
     * Full names of the installation's extension templates the server's domain does not use yet.
     */
    public static Set<String> getAvailableExtensionTemplates( final IServer server )
    {
        // A TreeSet keeps the names sorted and unique.
        final Set<String> result = new TreeSet<String>();
        final WeblogicServer wls = server == null ? null : (WeblogicServer) server.loadAdapter( WeblogicServer.class, null );
        if( wls == null )
        {
            return result;
        }
        // Starts from the full name of every installed extension template.
        result.addAll( findAllDomainExtensionTemplates( WlsRuntimeUtil.bridge( server.getRuntime() ) ).keySet() );
        DomainInfo info = null;
        try
        {
            info = parseDomainInfo( wls );
        }
        catch( CoreException e )
        {
            // A domain-info.xml that fails to parse is logged, and the full installed list is
            // returned.
            CorePlugin.getLevelLog().log( e.getStatus() );
        }
        if( info != null )
        {
            for( TemplateInfo t : info.extensionTemplates )
            {
                // A name is removed only when it equals an installed key exactly.
                result.remove( t.getFullName() );
            }
        }
        return result;
    }
}

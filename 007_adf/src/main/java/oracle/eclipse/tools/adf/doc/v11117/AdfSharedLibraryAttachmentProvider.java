/*
 * Maps jars of the adf.oracle.domain.webapp shared library to javadoc archives bundled in the doc
 * plugin's doc/ folder. It returns an attachment whose javadoc location is a jar: URL to that
 * archive's root. Jars of any other library, jars with no listed archive, and URL build failures
 * all yield null.
 */
package oracle.eclipse.tools.adf.doc.v11117;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryAttachment;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryAttachmentProvider;

public final class AdfSharedLibraryAttachmentProvider extends SharedLibraryAttachmentProvider
{
    public AdfSharedLibraryAttachmentProvider()
    {
        super();
    }

    @Override
    public SharedLibraryAttachment getAttachment( final LibraryModule library, final String jarPath )
    {
        SharedLibraryAttachment attachment = null;
        
        if ( library.getName().equals( "adf.oracle.domain.webapp" ) ) {
            String javadoc = null;
            
            // Set commonly-used attachments.

            if ( jarPath.equals( "WEB-INF/lib/adf-richclient-api-11.jar" ) ) {
                javadoc = "adf-faces-rt-javadoc.jar";
            } else if ( jarPath.equals( "WEB-INF/lib/trinidad-api.jar" ) ) {
                javadoc = "trinidad-javadoc.jar";
            } else if (    jarPath.equals( "WEB-INF/lib/dvt-faces.jar" )
                           || jarPath.equals( "WEB-INF/lib/dvt-jclient.jar" )
                           || jarPath.equals( "WEB-INF/lib/dvt-trinidad.jar" ) )
            {
                javadoc = "dvt-faces-javadoc.jar";
            }
                
            if ( javadoc != null ) {
                // The archive is resolved to a local file through the bundle, and its file URI is
                // embedded in the URL below.
                final File file = AdfDocPlugin.getBundleResourceFile( "doc/" + javadoc );
                try {
                    // The "!/" suffix points at the archive's root. For example, a file at
                    // /p/doc/trinidad-javadoc.jar gives "jar:file:/p/doc/trinidad-javadoc.jar!/".
                    final URL url = new URL( "jar:" + file.toURI() + "!/" );
                    attachment = new SharedLibraryAttachment( library, jarPath );
                    attachment.setJavadocLocation( url );
                } catch ( final MalformedURLException e ) {
                    AdfDocPlugin.log( e );
                }
            }
        }
        
        return attachment;
    }

}

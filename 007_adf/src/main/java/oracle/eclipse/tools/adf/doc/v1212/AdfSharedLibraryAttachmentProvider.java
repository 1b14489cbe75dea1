/*
 * Attaches bundled javadoc to jars of the "adf.oracle.domain.webapp" shared library. A known jar
 * path is mapped to a javadoc archive in the bundle's doc folder. The result is an attachment
 * whose javadoc location is a jar: URL to that archive's root, such as
 * "jar:file:/p/doc/trinidad-javadoc.jar!/". Any other library or jar path yields null.
 */
package oracle.eclipse.tools.adf.doc.v1212;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryAttachment;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryAttachmentProvider;

public final class AdfSharedLibraryAttachmentProvider extends SharedLibraryAttachmentProvider
{
    @Override
    public SharedLibraryAttachment getAttachment(final LibraryModule library, final String jarPath)
    {
        SharedLibraryAttachment attachment = null;
        
        if (library.getName().equals("adf.oracle.domain.webapp"))
        {
            String javadoc = null;
            
            // Matches are exact, case-sensitive strings. The three dvt jars below share one
            // javadoc archive.
            if (jarPath.equals("WEB-INF/lib/adf-richclient-api-11.jar"))
            {
                javadoc = "external-adf-faces-rt-javadoc.jar";
            }
            else if (jarPath.equals("WEB-INF/lib/trinidad-api.jar"))
            {
                javadoc = "trinidad-javadoc.jar";
            }
            else if (jarPath.equals("WEB-INF/lib/dvt-faces.jar") ||
                     jarPath.equals("WEB-INF/lib/dvt-jclient.jar") ||
                     jarPath.equals("WEB-INF/lib/dvt-trinidad.jar"))
            {
                javadoc = "dvt-faces-javadoc.jar";
            }
            
            if (javadoc != null)
            {
                // For example, "trinidad-javadoc.jar" resolves to "doc/trinidad-javadoc.jar"
                // inside the bundle.
                final File file = AdfDocPlugin.getBundleResourceFile("doc/" + javadoc);

                try
                {
                    // Builds a jar URL pointing to the archive's root entry. If the file is
                    // missing, toURI throws a NullPointerException and no
                    // MalformedURLException occurs.
                    final URL url = new URL("jar:" + file.toURI() + "!/");
                    
                    // The attachment is created only after the URL is built, so a
                    // MalformedURLException leaves the result null.
                    attachment = new SharedLibraryAttachment(library, jarPath);
                    attachment.setJavadocLocation(url);
                }
                catch (MalformedURLException e)
                {
                    AdfDocPlugin.log(e);
                }
            }
        }
        
        return attachment;
    }
}

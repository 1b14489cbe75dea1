/*
 * Helpers for the documentation bundle: they find the bundle by its id, turn paths inside it into
 * file URLs or File objects, and write statuses to the bundle's platform log. The shared list of
 * tag doc books is filled once, when the class loads. The TOC provider, the content producer and
 * the tag doc provider all iterate that list, so its order also sets the order of the book topics
 * in the TOC.
 */
package oracle.eclipse.tools.adf.doc.v1212;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public final class AdfDocPlugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.doc";
    /**
     * Static initializers run in textual order, so this log exists before the book list below is
     * built.
     */
    private static final ILog platformLog = Platform.getLog(getBundle());
    
    /**
     * A public, mutable list holding the core book and then the data visualization book; readers
     * iterate it in this order.
     */
    public static final List<TagDocBook> TAG_DOC_BOOKS = new ArrayList<TagDocBook>();
    static
    {
        TAG_DOC_BOOKS.add(new AdfFacesCoreTagDocBook());
        TAG_DOC_BOOKS.add(new AdfFacesDataVisualizationTagDocBook());
    }

    public static Bundle getBundle()
    {
        return Platform.getBundle(PLUGIN_ID);
    }
    
    public static URL getBundleResource(final String path)
    {
        // FileLocator.find looks the path up inside the bundle, and toFileURL turns the bundle URL
        // into a file: URL. If that conversion throws IOException, the error is logged and the
        // unconverted URL from find is returned.
        URL url = FileLocator.find(getBundle(), new Path(path), null);
        try
        {
            url = FileLocator.toFileURL(url);
        }
        catch (final IOException e)
        {
            AdfDocPlugin.log(e);
        }
        return url;
    }
    
    public static File getBundleResourceFile(final String path)
    {
        final URL url = getBundleResource(path);
        if (url != null)
        {
            // getFile takes the path part of the URL, so "file:/x/doc/a.jar" becomes
            // "/x/doc/a.jar". A null URL gives a null File.
            return new File(url.getFile());
        }
        return null;
    }
    
    public static void log(final Exception e)
    {
        // String.valueOf turns a null exception message into the text "null", so the Status always
        // gets a message.
        final String msg = String.valueOf(e.getMessage());
        AdfDocPlugin.log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, e));
    }

    public static void log(final IStatus status)
    {
        platformLog.log(status);
    }

    public static void log(final String msg)
    {
        // Logs at ERROR severity, exactly as logError does.
        AdfDocPlugin.log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, null));
    }

    public static void logError(final String msg)
    {
        AdfDocPlugin.log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, null));
    }
    
    public static void logWarning(final String msg)
    {
        // The only helper here that logs at WARNING severity; the status code is still IStatus.OK.
        AdfDocPlugin.log(new Status(IStatus.WARNING, PLUGIN_ID, IStatus.OK, msg, null));
    }

    public static IStatus createErrorStatus(final String msg)
    {
        return createErrorStatus(msg, null);
    }

    public static IStatus createErrorStatus(final String msg, final Exception e)
    {
        // e may be null, as in the one-argument overload.
        return new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, e);
    }

}

package oracle.eclipse.tools.adf.doc.v11117;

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

/**
 * Plugin-wide helpers and tag doc books for the ADF Tools Documentation plugin.
 *
 */
public final class AdfDocPlugin
{
    public static final String PLUGIN_ID
        = "oracle.eclipse.tools.adf.doc";

    /**
     * Resolved during class initialization, so the bundle must already be installed when this
     * class is first used.
     */
    private static final ILog platformLog = Platform.getLog( getBundle() );

    public static final List<TagDocBook> TAG_DOC_BOOKS
        = new ArrayList<TagDocBook>(); 

    /**
     * List order decides lookup priority in the tag doc provider, the content producer and the
     * order of TOC entries.
     */
    static
    {
        TAG_DOC_BOOKS.add( new AdfFacesCoreTagDocBook() );
        TAG_DOC_BOOKS.add( new AdfFacesDataVisualizationTagDocBook() );
    }
    
    /**
     * Gets the OSGi bundle for this plugin.
     * 
     * @return the OSGi bundle for this plugin
     */
    public static Bundle getBundle() {
        return Platform.getBundle( PLUGIN_ID );
    }
    
    /**
     * Gets the {@link URL} of the resource with the specified path.
     * 
     * @param path the resource path
     * @return the {@link URL} of the resource
     */
    public static URL getBundleResource( final String path )
    {
        // FileLocator.find yields null when the path is absent; the resolve call then receives
        // that null.
        URL url = FileLocator.find( getBundle(), new Path(path), null );
        try {
            url = FileLocator.toFileURL( url );
        } catch ( final IOException e ) {
            // On failure the unresolved bundle URL is returned instead of a file URL.
            log( e );
        }
        return url;
    }
    
    /**
     * Gets the {@link File} object of the resource with the specified path.
     * 
     * @param path the resource path
     * @return the {@link File} object of the resource
     */
    public static File getBundleResourceFile( final String path )
    {
        final URL url = getBundleResource( path );
        if ( url != null ) {
            // Only meaningful when the resolved URL uses the file scheme; a path inside a jar
            // yields an unusable File.
            return new File( url.getFile() );
        } else {
            return null;
        }
    }

    /**
     * Logs an {@link Exception} to a platform log file.
     * 
     * @param e the {@link Exception} to log
     */
    public static void log( final Exception e )
    {
        // Log the exception to the platform log.
        final String msg = e.getMessage() + "";
        log( new Status( IStatus.ERROR, PLUGIN_ID, 0, msg, e ) );
    }
    
    /**
     * Logs a {@link IStatus} to a platform log file.
     * 
     * @param status the {@link IStatus} to log
     */
    public static void log( final IStatus status )
    {
        // Log the status to the platform log.
        platformLog.log( status );
    }

    /**
     * Logs an error to a platform log file.
     * 
     * @param msg error message
     */
    public static void log( final String msg )
    {
        // Same as logError; both record ERROR severity without a cause.
        log( new Status( IStatus.ERROR, PLUGIN_ID, 0, msg, null ) );
    }

    /**
     * Logs an error to a platform log file.
     * 
     * @param msg error message
     */
    public static void logError( final String msg )
    {
        log( new Status( IStatus.ERROR, PLUGIN_ID, 0, msg, null ) );
    }
    
    /**
     * Logs a warning to a platform log file.
     * 
     * @param msg warning message
     */
    public static void logWarning( final String msg )
    {
        log( new Status( IStatus.WARNING, PLUGIN_ID, 0, msg, null ) );
    }

    /**
     * Creates an error {@link IStatus} with the specified message.
     * 
     * @param msg the status message
     * @return the created error {@link IStatus}
     */
    public static IStatus createErrorStatus( final String msg )
    {
        return createErrorStatus( msg, null );
    }

    /**
     * Creates an error {@link IStatus} with the specified message and cause.
     * 
     * @param msg the status message
     * @param cause the original {@link Exception}
     * @return the created error {@link IStatus}
     */
    public static IStatus createErrorStatus( final String msg, final Exception cause )
    {
        return new Status( IStatus.ERROR, PLUGIN_ID, 0, msg, cause );
    }

}

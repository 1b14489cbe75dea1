/*
 * Extension points are flattened into configuration elements by findExtensions and
 * getTopLevelElements. The find, load and instantiate helpers then read those elements, log each
 * problem through the private log method and then throw InvalidExtensionException. loadClass
 * returns null instead of throwing, and instantiate turns that null into the exception. All
 * logging is silently skipped when this utility's own bundle cannot be found.
 */
package oracle.eclipse.tools.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Helpers for reading extension points: finding extensions and their elements, loading and
 * instantiating classes from contributing bundles, and reporting malformed contributions.
 */
public class PluginUtil
{
    /**
     * The identifier under which problems in this class are logged, whatever bundle contributed
     * the bad element.
     */
    private static final String PLUGIN_ID = "oracle.eclipse.tools.util"; //$NON-NLS-1$

    /**
     * Thrown when a contribution lacks a required element or attribute or names a class that
     * cannot be used. The problem has already been logged when this is thrown.
     */
    public static class InvalidExtensionException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public InvalidExtensionException()
        {
        }

        public InvalidExtensionException( final String message )
        {
            super( message );
        }

        public InvalidExtensionException( final String message, final Throwable cause )
        {
            super( message, cause );
        }
    }

    protected PluginUtil()
    {
    }

    /**
     * A missing extension point yields an immutable empty list, while a present one yields a new
     * modifiable list, so callers should not add to the result.
     */
    public static Collection<IExtension> findExtensions( final String pluginId, final String extensionPointId )
    {
        final IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint( pluginId, extensionPointId );
        if( point == null )
        {
            return Collections.emptyList();
        }
        final List<IExtension> result = new ArrayList<IExtension>();
        Collections.addAll( result, point.getExtensions() );
        return result;
    }

    public static List<IConfigurationElement> getTopLevelElements( final Collection<IExtension> extensions )
    {
        final List<IConfigurationElement> result = new ArrayList<IConfigurationElement>();
        for( IExtension extension : extensions )
        {
            // Elements keep the order of their extensions, then each extension's own order; only
            // top-level elements are taken, not their children.
            Collections.addAll( result, extension.getConfigurationElements() );
        }
        return result;
    }

    public static IConfigurationElement findOptionalElement( final IConfigurationElement parent, final String name )
    {
        // Only the first child with this name is used; further children with the same name are
        // ignored.
        final IConfigurationElement[] children = parent.getChildren( name );
        return children.length > 0 ? children[ 0 ] : null;
    }

    public static IConfigurationElement findRequiredElement( final IConfigurationElement parent, final String name )
        throws InvalidExtensionException
    {
        final IConfigurationElement el = findOptionalElement( parent, name );
        if( el == null )
        {
            // The message names the missing child, its parent and the contributing bundle, and it
            // serves both as the log entry and as the exception text.
            final String msg = "Missing element \"" + name + "\" in \"" + parent.getName() + "\" contributed by " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + parent.getContributor().getName();
            log( IStatus.ERROR, msg, null );
            throw new InvalidExtensionException( msg );
        }
        return el;
    }

    public static String findRequiredAttribute( final IConfigurationElement el, final String name )
        throws InvalidExtensionException
    {
        final String value = el.getAttribute( name );
        // A blank or whitespace-only value counts as missing; otherwise the value is returned
        // trimmed, so " a.B " gives "a.B".
        if( value == null || value.trim().length() == 0 )
        {
            reportMissingAttribute( el, name );
            // The exception text is shorter than the logged message, which also names the element
            // and the contributor.
            throw new InvalidExtensionException( "Missing attribute " + name ); //$NON-NLS-1$
        }
        return value.trim();
    }

    /**
     * Loads a class through the given bundle's class loader. Returns null (and logs) when the
     * bundle is absent or the class cannot be found.
     */
    public static Class<?> loadClass( final String pluginId, final String className )
    {
        final Bundle bundle = Platform.getBundle( pluginId );
        if( bundle == null )
        {
            log( IStatus.ERROR, "Bundle not found: " + pluginId, null ); //$NON-NLS-1$
            return null;
        }
        try
        {
            return bundle.loadClass( className );
        }
        catch( ClassNotFoundException e )
        {
            log( IStatus.ERROR, "Class " + className + " not found in " + pluginId, e ); //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
    }

    public static <T> T instantiate( final String pluginId, final String className, final Class<T> type )
        throws InvalidExtensionException
    {
        final Class<?> cl = loadClass( pluginId, className );
        if( cl == null )
        {
            // loadClass has already logged the cause when it returns null, so only the exception
            // is added here.
            throw new InvalidExtensionException( "Cannot load " + className ); //$NON-NLS-1$
        }
        // A null type skips this check, so any loadable class is accepted.
        if( type != null && !type.isAssignableFrom( cl ) )
        {
            final String msg = className + " is not a " + type.getName(); //$NON-NLS-1$
            log( IStatus.ERROR, msg, null );
            throw new InvalidExtensionException( msg );
        }
        try
        {
            // Needs a no-argument constructor that can be called; a missing or inaccessible
            // constructor, an abstract class, or an exception thrown while constructing all end in
            // the catch below.
            @SuppressWarnings( "unchecked" )
            final T obj = (T) cl.getDeclaredConstructor().newInstance();
            return obj;
        }
        catch( Exception e )
        {
            log( IStatus.ERROR, "Cannot instantiate " + className, e ); //$NON-NLS-1$
            throw new InvalidExtensionException( "Cannot instantiate " + className, e ); //$NON-NLS-1$
        }
    }

    public static Object instantiate( final String pluginId, final String className )
        throws InvalidExtensionException
    {
        // Object.class is assignable from every class, so the type check always passes here.
        return instantiate( pluginId, className, Object.class );
    }

    /**
     * Only logs the problem and throws nothing.
     */
    public static void reportInvalildElement( final IExtension extension, final IConfigurationElement el )
    {
        log( IStatus.ERROR, "Invalid element \"" + el.getName() + "\" in extension of " //$NON-NLS-1$ //$NON-NLS-2$
            + extension.getExtensionPointUniqueIdentifier() + " contributed by " + extension.getContributor().getName(), null ); //$NON-NLS-1$
    }

    public static void reportMissingAttribute( final IConfigurationElement el, final String attribute )
    {
        log( IStatus.ERROR, "Missing attribute \"" + attribute + "\" in \"" + el.getName() + "\" contributed by " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + el.getContributor().getName(), null );
    }

    /**
     * Null when no bundle has this identifier; otherwise the bundle's version as text.
     */
    public static String getPluginVersion( final String pluginId )
    {
        final Bundle bundle = Platform.getBundle( pluginId );
        return bundle == null ? null : bundle.getVersion().toString();
    }

    private static void log( final int severity, final String msg, final Throwable e )
    {
        // When this bundle is absent, the message is dropped without any output.
        final Bundle bundle = Platform.getBundle( PLUGIN_ID );
        if( bundle != null )
        {
            final ILog log = Platform.getLog( bundle );
            log.log( new Status( severity, PLUGIN_ID, msg, e ) );
        }
    }
}

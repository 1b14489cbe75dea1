/*
 * Reads and writes the boolean settings of this bundle in Eclipse preference nodes. A workspace
 * instance has no parent and always reads its own instance-scope node. A project instance holds
 * the project-scope node and has the workspace instance as parent. It reads its own value only
 * when the workspace allows project specific settings and the project node has the key; otherwise
 * the read goes to the workspace, which falls back to the default passed in. Writes, resets and
 * flush act only on the instance's own node.
 */
package oracle.eclipse.tools.common.services;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Settings of the dependency analysis: whether it runs at all, which technology extensions
 * take part in collection and discovery, and which files it skips. Workspace settings apply to
 * a project unless project specific settings are allowed and the project has its own.
 */
public class Preferences
{
    private static final String DISABLED = "disabled"; //$NON-NLS-1$
    private static final String PROJECT_SPECIFIC = "projectSpecific"; //$NON-NLS-1$
    private static final String IGNORE_SYSTEM_FILES = "ignoreSystemFiles"; //$NON-NLS-1$
    private static final String IGNORE_ANNOTATIONS = "ignoreAnnotations"; //$NON-NLS-1$
    private static final String COLLECTION = "collection."; //$NON-NLS-1$
    private static final String DISCOVERY = "discovery."; //$NON-NLS-1$

    private final IEclipsePreferences node;
    /**
     * Null for workspace settings; for project settings, the workspace instance that reads fall
     * back to.
     */
    private final Preferences parent;

    /** The workspace settings. */
    public Preferences()
    {
        this( InstanceScope.INSTANCE.getNode( Activator.PLUGIN_ID ), null );
    }

    private Preferences( final IEclipsePreferences node, final Preferences parent )
    {
        this.node = node;
        this.parent = parent;
    }

    /** The settings of the project; they read through to the workspace ones until changed. */
    public Preferences getProjectPreferences( final IProject project )
    {
        if( this.parent != null )
        {
            // Project settings return themselves, so every parent stays a workspace instance.
            return this;
        }
        return new Preferences( new ProjectScope( project ).getNode( Activator.PLUGIN_ID ), this );
    }

    private boolean useOwn( final String key )
    {
        if( this.parent == null )
        {
            return true;
        }
        // A project value stored while project specific settings are turned off is kept, but it is
        // not read.
        return this.parent.isProjectSpecificSettingAllowed() && this.node.get( key, null ) != null;
    }

    private boolean get( final String key, final boolean def )
    {
        return useOwn( key ) ? this.node.getBoolean( key, def ) : this.parent.get( key, def );
    }

    private void set( final String key, final boolean value )
    {
        this.node.putBoolean( key, value );
    }

    private void reset( final String key )
    {
        // Removing the key makes later reads fall back: to the workspace value on a project, or to
        // the given default on the workspace.
        this.node.remove( key );
    }

    private static String techKey( final String prefix, final String id, final String version )
    {
        // Example: prefix collection., id jsf and version 2.0 give collection.jsf:2.0; a null
        // version gives collection.jsf, which is a separate key.
        return prefix + id + ( version == null ? "" : ":" + version ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public boolean isDisabled()
    {
        return get( DISABLED, false );
    }

    public void setDisabled( final boolean value )
    {
        set( DISABLED, value );
    }

    public void resetToDefaultDisabled()
    {
        reset( DISABLED );
    }

    public boolean isProjectSpecificSettingAllowed()
    {
        // Read from the workspace node even on project settings, with default true, so a project's
        // own value for this key is never consulted.
        return ( this.parent == null ? this : this.parent ).node.getBoolean( PROJECT_SPECIFIC, true );
    }

    public void setProjectSpecificSettingAllowed( final boolean value )
    {
        set( PROJECT_SPECIFIC, value );
    }

    public void resetToDefaultProjectSpecificSettingAllowed()
    {
        reset( PROJECT_SPECIFIC );
    }

    public boolean isIgnoreSystemFilePreference()
    {
        // Defaults differ per setting: system files are skipped unless set otherwise, while
        // disabled and ignore annotations default to false and technology extensions to true.
        return get( IGNORE_SYSTEM_FILES, true );
    }

    public void setIgnoreSystemFilePreference( final boolean value )
    {
        set( IGNORE_SYSTEM_FILES, value );
    }

    public void resetToDefaultIgnoreSystemFilePreference()
    {
        reset( IGNORE_SYSTEM_FILES );
    }

    public boolean isIgnoreAnnotationPreference()
    {
        return get( IGNORE_ANNOTATIONS, false );
    }

    public void setIgnoreAnnotationPreference( final boolean value )
    {
        set( IGNORE_ANNOTATIONS, value );
    }

    public void resetToDefaultIgnoreAnnotationPreference()
    {
        reset( IGNORE_ANNOTATIONS );
    }

    public boolean isTechnologyExtensionActiveForCollection( final String id, final String version )
    {
        return get( techKey( COLLECTION, id, version ), true );
    }

    public void setTechnologyExtensionActiveForCollection( final String id, final String version, final boolean value )
    {
        set( techKey( COLLECTION, id, version ), value );
    }

    public void resetToDefaultTechnologyExtensionActiveForCollection( final String id, final String version )
    {
        reset( techKey( COLLECTION, id, version ) );
    }

    public boolean isTechnologyExtensionActiveForDiscovery( final String id, final String version )
    {
        return get( techKey( DISCOVERY, id, version ), true );
    }

    public void setTechnologyExtensionActiveForDiscovery( final String id, final String version, final boolean value )
    {
        set( techKey( DISCOVERY, id, version ), value );
    }

    public void resetToDefaultTechnologyExtensionActiveForDiscovery( final String id, final String version )
    {
        reset( techKey( DISCOVERY, id, version ) );
    }

    /** Saves the settings; false when they cannot be written. */
    public boolean flush()
    {
        try
        {
            this.node.flush();
            return true;
        }
        catch( BackingStoreException e )
        {
            // A failed write shows only in the false result; the exception itself is dropped.
            return false;
        }
    }
}

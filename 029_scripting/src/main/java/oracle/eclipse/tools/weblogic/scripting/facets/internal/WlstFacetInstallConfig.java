/*
 * Holds the settings chosen while installing the WLST facet: a list of source folders, starting
 * with the single folder "wlst", plus listeners told when that list changes. Every mutator builds
 * a full new list and hands it to setSourceFolders, which replaces the contents and fires one
 * SOURCE_FOLDERS_CHANGED event only when the list differs. validate checks the targeted runtimes,
 * then the folder list, before deferring to ActionConfig. The faceted project working copy must be
 * set before validate or getValidateEditFiles runs, since both read it directly.
 */
package oracle.eclipse.tools.weblogic.scripting.facets.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.weblogic.scripting.internal.WlsScriptingPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.util.EventListenerRegistry;
import org.eclipse.wst.common.project.facet.core.util.IEventListener;

/**
 * Configuration settings for the WLST facet.
 */

public class WlstFacetInstallConfig extends ActionConfig {

    /**
     * Project-relative default source folder, added by the constructor.
     */
    public static final String WLST_SRC_PATH = "wlst"; 

    /**
     * Event handed to listeners, carrying the change type and the config that changed.
     */
    public static class ChangeEvent
    {
        public enum Type
        {
            SOURCE_FOLDERS_CHANGED
        }

        private final Type type;
        private final WlstFacetInstallConfig installConfig;

        ChangeEvent( final Type type,
                     final WlstFacetInstallConfig installConfig )
        {
            this.type = type;
            this.installConfig = installConfig;
        }

        public final Type getType()
        {
            return this.type;

        }

        public final WlstFacetInstallConfig getJavaFacetInstallConfig()
        {
            return this.installConfig;
        }
    }

    // Source folders of the project; callers only get the read-only view.
    private List< IPath > sourceFolders;
    /**
     * Unmodifiable view over sourceFolders, made once, so getSourceFolders always returns the same
     * live view.
     */
    private List< IPath > sourceFoldersReadOnly;
    
    private EventListenerRegistry< ChangeEvent.Type, ChangeEvent > listeners = new EventListenerRegistry<ChangeEvent.Type, ChangeEvent>( ChangeEvent.Type.class );
    
    public WlstFacetInstallConfig( ) 
    {
        super();
        // A copy-on-write list lets an iterator taken from the view keep working while
        // setSourceFolders clears and refills the list.
        this.sourceFolders = new CopyOnWriteArrayList< IPath >();
        this.sourceFoldersReadOnly = Collections.unmodifiableList( this.sourceFolders );
        // Added directly rather than through setSourceFolders, so no event fires during
        // construction.
        this.sourceFolders.add( new Path( WLST_SRC_PATH ) );
    }
        
    public void setFacetedProjectWorkingCopy( IFacetedProjectWorkingCopy fpjwc )
    {
        super.setFacetedProjectWorkingCopy( fpjwc );
    }
    
    public Set<IFile> getValidateEditFiles() 
    {
        final Set<IFile> files = super.getValidateEditFiles();
        final IProject project = getFacetedProjectWorkingCopy().getProject();

        // When getProject gives null, the base set is returned unchanged.
        if( project != null ) 
        {
            files.add( project.getFile( ".project" ) );
        }
        
        return files;
    }

    public List< IPath > getSourceFolders()
    {
        return this.sourceFoldersReadOnly;
    }
    
    public void setSourceFolders( List< IPath > sourceFolders )
    {
        // List.equals compares in order, so the same folders reordered still count as a change and
        // fire an event, while an equal list does nothing.
        if( ! this.sourceFolders.equals( sourceFolders ) )
        {
            // Clearing and refilling keeps the same list object, so the read-only view stays
            // valid.
            this.sourceFolders.clear();
            this.sourceFolders.addAll( sourceFolders );
            
            final ChangeEvent event = new ChangeEvent( ChangeEvent.Type.SOURCE_FOLDERS_CHANGED, this );
            this.listeners.notifyListeners( ChangeEvent.Type.SOURCE_FOLDERS_CHANGED, event );
        }
    }
    
    public void setSourceFolder( final IPath sourceFolder )
    {
        final List<IPath> sourceFolders;

        // Null empties the folder list, which then makes validate fail with the source folder
        // message.
        if( sourceFolder == null )
        {
            sourceFolders = Collections.emptyList();
        }
        else
        {
            sourceFolders = Collections.singletonList( sourceFolder ); 
        }
        
        setSourceFolders( sourceFolders );
    }
    
    public void addSourceFolder( final IPath sourceFolder )
    {
        final List<IPath> newSourceFolders = new ArrayList<IPath>( getSourceFolders() );
        // No duplicate check: adding a folder already present gives a list holding it twice, which
        // differs and fires an event.
        newSourceFolders.add( sourceFolder );     
        setSourceFolders( newSourceFolders );
    }
    
    public void removeSourceFolder( final IPath sourceFolder )
    {
        final List<IPath> newSourceFolders = new ArrayList<IPath>( getSourceFolders() );
        // Removes only the first equal entry; if the folder is absent, the copy equals the current
        // list and no event fires.
        newSourceFolders.remove( sourceFolder );       
        setSourceFolders( newSourceFolders );
    }
    
    public void addListener( final IEventListener< ChangeEvent > listener, ChangeEvent.Type type )
    {
        this.listeners.addListener( listener, type );
    }

    public void removeListener( final IEventListener< ChangeEvent > listener )
    {
        this.listeners.removeListener( listener );
    }
    
    public IStatus validate() 
    {        
        final IFacetedProjectWorkingCopy fpjwc = getFacetedProjectWorkingCopy();
        Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> targetedRuntimes = fpjwc.getTargetedRuntimes();
        
        // Must target at least one WLS runtime
        if ( targetedRuntimes.size() == 0 )
        {
            return WlsScriptingPlugin.createErrorStatus( Messages.wlstRequiresWlsRT );
        }
        
        // Each targeted runtime must support this facet version; the first that does not fails
        // with the same message as having none.
        for ( org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime : targetedRuntimes )
        {
            if ( ! runtime.supports(getProjectFacetVersion()) )
            {
                return WlsScriptingPlugin.createErrorStatus( Messages.wlstRequiresWlsRT );
            }
        }

        // An empty list, for example after setSourceFolder(null), is an error.
        if (getSourceFolders().size() == 0) {
            return WlsScriptingPlugin.createErrorStatus( Messages.wlstSourceFolder );
        }
        
        // The base class validation runs only after all WLST checks pass.
        return super.validate();
    }

}

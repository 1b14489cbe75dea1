/*
 * Provides a JDT classpath container wizard page where the user picks a shared library module
 * reference and receives it back as a container classpath entry. setSelection records the
 * container id and decoded reference of the entry being edited, or defaults for a new one.
 * createControl builds the panel and preloads that reference, so setSelection must come first for
 * the preload to happen. getSelection reads the panel, so it needs createControl to have run; it
 * converts the panel's reference to a path carrying the recorded container id.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryContainer;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;
import oracle.eclipse.tools.weblogic.ui.j2eelib.internal.LibraryModuleRefPanel;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class LibraryModuleContainerPage

    extends NewElementWizardPage
    implements IClasspathContainerPage, IClasspathContainerPageExtension
    
{
    //--------------------------- Constants ---------------------------------

    private static final String HELP_CONTEXT_ID 
        = "oracle.eclipse.tools.weblogic.ui.LibraryModuleContainerPage"; //$NON-NLS-1$

    
    //--------------------------- Instance Data -----------------------------

    private LibraryModuleRefPanel libModuleRefPanel;
    /**
     * First path segment of the entry being edited, or the default id for a new entry;
     * getSelection stamps it onto the returned path.
     */
    private String containerId;
    /**
     * Reference decoded from the edited entry; null for a new entry, in which case createControl
     * leaves the panel in its initial state.
     */
    private LibraryModuleRef ref;
    
    
    //--------------------------- Construction Code -------------------------
    
    public LibraryModuleContainerPage()
    {
        super( "LibraryModuleContainerPage" ); //$NON-NLS-1$
        
        setTitle( Resources.pageTitle );
        setDescription( Resources.pageDescription );

        // The banner image is looked up by key in the plug-in's image registry rather than loaded
        // from a file here.
        final ImageRegistry images = WlsUiPlugin.getInstance().getImageRegistry();
        setImageDescriptor( images.getDescriptor( "j2eelib.wizban" ) ); //$NON-NLS-1$
    }

    
    //--------------------------- Instance Methods --------------------------
    
    public IClasspathEntry getSelection()
    {
        final LibraryModuleRef libref = this.libModuleRefPanel.getLibraryModuleRef();
        IPath path = SharedLibraryContainer.convertLibraryRefToPath( libref );
        
        // If the converted path begins with a different id, only the first segment is swapped,
        // e.g. "other/a/b" with containerId "lib" becomes "lib/a/b", so the entry keeps the
        // container id it was opened with.
        if( ! path.segment( 0 ).equals( this.containerId ) )
        {
            path 
                = new Path( this.containerId )
                      .append( path.removeFirstSegments( 1 ) );
        }
        
        return JavaCore.newContainerEntry( path );
    }

    public void setSelection( final IClasspathEntry cpentry )
    {
        if( cpentry != null )
        {
            final IPath path = cpentry.getPath();
            
            this.containerId = path.segment( 0 );
            this.ref = SharedLibraryContainer.convertPathToLibraryRef( path );
        }
        else
        {
            // With no entry to edit, new selections fall under this shared library container id.
            this.containerId 
                = "oracle.eclipse.tools.weblogic.lib.shared"; //$NON-NLS-1$
            this.ref = null;
        }
    }

    
    //--------------------------- Overrides ---------------------------------
    
    public void createControl( final Composite parent )
    {
        this.libModuleRefPanel = new LibraryModuleRefPanel( parent, SWT.NONE, false );

        // Only an edited entry has a reference to show.
        if( this.ref != null )
        {
            this.libModuleRefPanel.setLibraryModuleRef( this.ref );
        }

        final IWorkbenchHelpSystem help
            = PlatformUI.getWorkbench().getHelpSystem();
        help.setHelp( this.libModuleRefPanel, HELP_CONTEXT_ID );
        
        // This assignment is what getSelection later relies on, since it reads from the panel.
        setControl( this.libModuleRefPanel );
    }
    
    /**
     * Nothing is saved on finish; the result is taken solely through getSelection.
     */
    public boolean finish()
    {
        return true;
    }

    /**
     * The project and its current entries are ignored, so the page offers the same choices for
     * every project.
     */
    public void initialize( final IJavaProject project,
                            final IClasspathEntry[] currentEntries )
    {
    }
    

    //--------------------------- Inner Type: Resources ---------------------

    private static final class Resources extends NLS
    {
        public static String pageTitle;
        public static String pageDescription;
        
        static
        {
            // Fills pageTitle and pageDescription from the message bundle named after the page
            // class; the constructor reads them, so this must run first.
            initializeMessages( LibraryModuleContainerPage.class.getName(), Resources.class );
        }
    }

}

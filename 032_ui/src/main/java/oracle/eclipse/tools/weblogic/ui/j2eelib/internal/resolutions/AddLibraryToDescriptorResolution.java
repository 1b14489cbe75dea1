/*
 * Offers a quick fix that writes a shared-library reference into a project's deployment
 * descriptor. getLabel picks web or EAR wording from the project kind. run does the work: for an
 * EAR project without the WebLogic EAR facet, it first asks the user, picks a facet version and
 * installs it, and only then calls LibraryModulesSvc.addToDescriptor. isInstallable checks each
 * candidate facet version against the project's current facets and its targeted runtimes. All
 * user-visible text comes from the nested Resources message class.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.facets.WlsEarFacet;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.EditFailedException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action.Type;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public final class AddLibraryToDescriptorResolution implements IMarkerResolution
{
    private final IProject project;
    private final LibraryModuleRef libraryReference;

    public AddLibraryToDescriptorResolution( final Shell shell, final IProject project, final LibraryModuleRef libraryReference )
    {
        this.project = project;
        this.libraryReference = libraryReference;
    }
    
    /**
     * Dynamic web projects get a message with only the library name. Any other project gets a
     * message that also binds the project name as the second argument.
     */
    public String getLabel()
    {
        if( WtpProjectUtil.isDynamicWebProject( this.project ) )
        {
            return Resources.bind( Resources.labelForWeb, this.libraryReference.getName() );
        }
        else
        {
            return Resources.bind( Resources.labelForEar, this.libraryReference.getName(), this.project.getName() );
        }
    }

    /**
     * Declining the prompt, or finding no installable facet version, returns before the descriptor
     * is touched. A CoreException from the facet install or the descriptor update is shown in an
     * error dialog.
     */
    public void run( final IMarker marker )
    {
        try
        {
            // The facet step runs only for EAR projects that lack the facet. Web projects, and
            // EARs that already have it, go straight to the descriptor update.
            if( WtpProjectUtil.isEarProject( this.project ) && ! WlsEarFacet.isInstalled( this.project ) )
            {
                final String prompt = Resources.bind( Resources.installWlsEarFacetDialogMessage, this.project.getName() ); 

                if( DialogService.showYesNoDialog( Resources.installWlsEarFacetDialogTitle, prompt ) )
                {
                    IProjectFacetVersion wlsEarFacetVersion = null;
                    final IFacetedProject fproj = ProjectFacetsManager.create( this.project );
                    final IRuntimeComponentVersion wlsVersion = WlsRuntimeUtil.getWlsRuntimeVersion( this.project );
                    
                    // With no WebLogic runtime version to match, versions are tried in ascending
                    // order. The lowest one that passes isInstallable is taken.
                    if( wlsVersion == null )
                    {
                        for( IProjectFacetVersion fv : WlsEarFacet.FACET.getSortedVersions( true ) )
                        {
                            if( isInstallable( fproj, fv ) )
                            {
                                wlsEarFacetVersion = fv;
                                break;
                            }
                        }
                    }
                    else
                    {
                        // With a runtime version, only the facet version with exactly the same
                        // version string is tried. If the facet has no such version, or it fails
                        // isInstallable, none is chosen and no other version is considered.
                        final String wlsVersionString = wlsVersion.getVersionString();

                        if( WlsEarFacet.FACET.hasVersion( wlsVersionString ) )
                        {
                            wlsEarFacetVersion = WlsEarFacet.FACET.getVersion( wlsVersionString );

                            if( ! isInstallable( fproj, wlsEarFacetVersion ) )
                            {
                                wlsEarFacetVersion = null;
                            }
                        }
                    }
                    
                    // Both branches leave the value null when nothing fits, which ends the fix
                    // with an error dialog instead of an install.
                    if( wlsEarFacetVersion == null )
                    {
                        DialogService.showErrorDialog( Resources.unableToInstallWlsEarFacetDialogTitle, Resources.unableToInstallWlsEarFacetDialogMessage );
                        return;
                    }
                    
                    // Installs the chosen version with no configuration object and no progress
                    // monitor. A failure throws CoreException and skips the descriptor update
                    // below.
                    fproj.installProjectFacet( wlsEarFacetVersion, null, null );
                }
                else
                {
                    return;
                }
            }
            
            LibraryModulesSvc.addToDescriptor( this.project, this.libraryReference, new String[ 0 ] );
        }
        catch( EditFailedException e )
        {
        }
        catch( CoreException e )
        {
            DialogService.showErrorDialog( e );
        }
    }
    
    /**
     * Returns false if the facet framework reports an error for adding this version to the
     * project's current facets, or if any targeted runtime does not support it. A project that
     * targets no runtimes passes the runtime loop.
     */
    private static boolean isInstallable( final IFacetedProject fproj, final IProjectFacetVersion fv )
    {
        final Set<IProjectFacetVersion> baseFacets = fproj.getProjectFacets();
        // A one-element install action set makes ProjectFacetsManager.check judge just this
        // addition. Warnings and lower severities are accepted.
        final Action action = new Action( Type.INSTALL, fv, null );
        final Set<Action> actions = Collections.<Action>singleton( action );
        final IStatus status = ProjectFacetsManager.check( baseFacets, actions );
        
        if( status.getSeverity() == IStatus.ERROR )
        {
            // The facet cannot be added, most likely because this would make
            // an illegal combination of project facets.
            return false;
        }
        
        for( IRuntime runtime : fproj.getTargetedRuntimes() )
        {
            if( ! runtime.supports( fv ) )
            {
                // This facet should not be installed because it is not compatible
                // with the runtime(s) targeted by the project.
                return false;
            }
        }
        
        return true;
    }

    /**
     * NLS fills these public static fields from the message bundle whose base name is the outer
     * class's qualified name, matching keys to field names. bind substitutes its arguments into
     * {0}-style placeholders.
     */
    private static final class Resources extends NLS
    {
        public static String labelForWeb;
        public static String labelForEar;
        public static String installWlsEarFacetDialogTitle;
        public static String installWlsEarFacetDialogMessage;
        public static String unableToInstallWlsEarFacetDialogTitle;
        public static String unableToInstallWlsEarFacetDialogMessage;
        
        static
        {
            initializeMessages( AddLibraryToDescriptorResolution.class.getName(), Resources.class );
        }
    }
    
}

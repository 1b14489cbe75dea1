/*
 * Serves as an Eclipse adapter factory that hands out application services for a Project: for a
 * requested service interface, getAdapter either delegates to lookups inherited from
 * AppServicesFactory or builds a new service object bound to that project. Several services built
 * here extend TechComposingAppService and, on each call, ask the composed per-technology services
 * and combine their answers, either taking the first one that decides or merging all of them. The
 * web-root resolver pairs a first-answer extension lookup with a fallback to the web component's
 * root folder. The web version service reads the servlet spec version from WEB-INF/web.xml.
 */
package oracle.eclipse.tools.application.common.services;

import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.application.common.services.appservices.IExpectedFacetService;
import oracle.eclipse.tools.application.common.services.appservices.IPreferredTagLibraryProvider;
import oracle.eclipse.tools.application.common.services.appservices.IVersionProvider;
import oracle.eclipse.tools.application.common.services.appservices.IWebVersionAppService;
import oracle.eclipse.tools.application.common.services.appservices.TechComposingAppService;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.techextservices.IPreferredTagLibraryHandler;
import oracle.eclipse.tools.application.common.services.webapp.DesignTimeLocaleService;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoveryStore;
import oracle.eclipse.tools.common.services.dependency.model.internal.IDiscoveryStore;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.AppServicesFactory;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.services.refactoring.IArtifactRefactoringService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.commonarchivecore.internal.util.J2EEFileUtil;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

@SuppressWarnings( "rawtypes" )
public class JavaWebAppServicesFactory extends AppServicesFactory {

    /**
     * Dispatches on the exact requested Class by identity, so any other interface gets null, as
     * does any adaptable that is not a Project. Each call constructs a new instance for the
     * service types built in this class, so two calls never share one of those objects.
     */
    @Override
    public Object getAdapter( Object adaptableObject, Class adapterType ) {
        if ( !( adaptableObject instanceof Project ) ) {
            return null;
        }

        Project project = (Project) adaptableObject;

        // The datatype and class-loader providers, and the localizer below, come from a single
        // technology extension through the inherited lookup rather than from a composing service
        // built in this class.
        if ( adapterType == IDatatypeProvider.class || 
             adapterType == IAppClassLoaderProvider.class ) {
            return getSingleTechExtAdapter( project, adapterType );
        } else if ( adapterType == IPreferredTagLibraryProvider.class ) {
            return doCreatePreferredTagLibraryProvider( project );
        } else if ( adapterType == IWebVersionAppService.class ) {
            return new JavaWebAppVersionService( project );
        } else if ( adapterType == IAppLocalizer.class ) {
            return getSingleTechExtAdapter( project, adapterType );
        } else if ( adapterType == IDesignTimeLocaleService.class ) {
            return new DesignTimeLocaleService( project );
        } else if ( adapterType == IDiscoveryStore.class ) {
            return new DiscoveryStore( project );
        } else if ( adapterType == IVersionProvider.class ) {
            return new JavaWebAppVersionProvidingService( project );
        } else if ( adapterType == IArtifactRefactoringService.class ) {
            return new ArtifactRefactoringService( project );
        } else if ( adapterType == IWebRootResolver.class ) {
            // Asks the technology extensions in turn and takes the first answer, unlike the
            // composing services below, which consult every extension; a plain web project falls
            // back to the root folder of its web component.
            final IWebRootResolver techExts = (IWebRootResolver) getFirstTechExtToAnswer( project, IWebRootResolver.class );
            return new IWebRootResolver() {
                public IResource getResourceForPath( String path ) {
                    IResource resource = techExts.getResourceForPath( path );
                    // A null from the extensions triggers the fallback, so for example
                    // "/WEB-INF/web.xml" is then resolved under the web component's root folder.
                    return resource != null ? resource : getComponentResource( project.getEclipseProject(), path );
                }
            };
        } else {
            return null;
        }
    }

    /**
     * The resource at the path below the root folder of the project's web component ("/" gives
     * the root folder), a handle when none exists yet; null without a component.
     */
    static IResource getComponentResource( IProject project, String path ) {
        // When no component is created, root stays null and the method returns null whatever the
        // path.
        IVirtualComponent component = ComponentCore.createComponent( project );
        IContainer root = component != null ? component.getRootFolder().getUnderlyingFolder() : null;
        if ( root == null || path == null ) {
            return null;
        }
        // Leading separators are dropped so the path is read relative to the root:
        // "/WEB-INF/web.xml" becomes "WEB-INF/web.xml", and "/" becomes an empty path, which
        // returns the root itself.
        IPath relative = new Path( path ).makeRelative();
        if ( relative.isEmpty() ) {
            return root;
        }
        IResource member = root.findMember( relative );
        // An existing member, file or folder, is returned as found; otherwise a file handle is
        // made, so a path that does not exist yet, even one meant as a folder such as
        // "css/themes", comes back as a non-existent IFile.
        return member != null ? member : root.getFile( relative );
    }

    @Override
    public Class[] getAdapterList() {
        // Callers cannot list the supported adapter types from this factory; they get an
        // UnsupportedOperationException instead of an array.
        throw new UnsupportedOperationException( "JavaWebAppServicesFactory does not support getAdapterList." );
    }
    
    private IPreferredTagLibraryProvider doCreatePreferredTagLibraryProvider( Project project ) {
        return new PreferredTagLibrariesProvider( project );
    }
    
    /**
     * Consults the composed tag-library handlers in list order; the first answer other than
     * NOT_HANDLED decides, and an empty list or NOT_HANDLED from every handler yields NOT_HANDLED.
     */
    protected static final class PreferredTagLibrariesProvider extends TechComposingAppService< IPreferredTagLibraryHandler > 
                                                               implements IPreferredTagLibraryProvider {
        public PreferredTagLibrariesProvider( Project project ) {
            super( project );
        }

        @Override
        public IPreferredTagLibraryHandler.Preference handleTagLibrary( String uri ) {
            // The handler list is requested again on every call, so the answer follows whatever
            // services are composed at query time.
            List<IPreferredTagLibraryHandler> handlers = createComposedServiceList( IPreferredTagLibraryHandler.class );
            
            for ( IPreferredTagLibraryHandler handler : handlers ) {
                IPreferredTagLibraryHandler.Preference pref = handler.handleTagLibrary( uri );
                
                if ( pref != IPreferredTagLibraryHandler.Preference.NOT_HANDLED ) {
                    return pref;
                }
            }
            
            //no tag library handlers have decided to handle it, just use the default logic
            return IPreferredTagLibraryHandler.Preference.NOT_HANDLED;
        }
    }
    
    /**
     * Answers a namespace version query with the first non-null version from the composed
     * providers, in list order; the result is null when the list is empty or every provider
     * returns null.
     */
    protected static final class JavaWebAppVersionProvidingService extends TechComposingAppService< IVersionProvider > 
                                                                   implements IVersionProvider {
        
        public JavaWebAppVersionProvidingService( Project project ) {
            super( project );
        }

        @Override
        public IVersion getVersion( String nsId ) {
            for ( IVersionProvider prov : getVersionProviders() ) {
                IVersion version = prov.getVersion( nsId );
                
                if ( version != null ) {
                    return version;
                }
            }
            
            return null;
        }
        
        private List<IVersionProvider> getVersionProviders() {
            return createComposedServiceList( IVersionProvider.class );
        }
    }
    
    /**
     * Validates an artifact rename by asking every composed refactoring service, with none
     * skipped, and merging their statuses.
     */
    protected static final class ArtifactRefactoringService extends TechComposingAppService< IArtifactRefactoringService > implements IArtifactRefactoringService {

        public ArtifactRefactoringService( Project project ) {
            super( project );
        }

        @Override
        public RefactoringStatus validateArtifactRename( IArtifact artifact,
                                                         String newName ) {
            // Merge the status from the various tech exts

            RefactoringStatus status = new RefactoringStatus();
            List<IArtifactRefactoringService> serviceList = createComposedServiceList( IArtifactRefactoringService.class );

            for ( IArtifactRefactoringService service : serviceList ) {
                // RefactoringStatus.merge appends the other status's entries and keeps the higher
                // severity, so one service reporting an error makes the combined result an error
                // even when the rest are OK; with no services the new status stays OK.
                status.merge( service.validateArtifactRename( artifact, newName ) );
            }

            return status;
        }
        
    }

    /**
     * Return the service to expose the web version
     */
    protected final static class JavaWebAppVersionService extends TechComposingAppService< IExpectedFacetService > 
                                                          implements IWebVersionAppService {        
        /**
         * The Eclipse project is resolved once, at construction, and reused by each
         * getServletVersion call.
         */
        private final IProject _iProject;
        
        public JavaWebAppVersionService( Project project ) {
            super( project );
            
            _iProject = project.getEclipseProject();
        }
        
        @Override
        public ServletVersion getServletVersion() {
            // Stays -1 when there is no component, no WEB-INF/web.xml under its root folder, or
            // the file is not accessible; -1 then falls to the default branch and gives UNKNOWN.
            int servletVersion = -1;
            
            IVirtualComponent component = ComponentCore.createComponent( _iProject );
            
            if ( component != null ) {
                IVirtualResource webXMLVirtualResource = component.getRootFolder().findMember( "WEB-INF/web.xml" );
                
                if( webXMLVirtualResource != null ) {
                    IResource webXMLResource = webXMLVirtualResource.getUnderlyingResource(); 
                    
                    if ( webXMLResource != null && webXMLResource.isAccessible() ) {
                        String fileURI = webXMLResource.getLocation().toOSString();
                        
                        // The cases below read the returned integer as the version digits without
                        // the dot: 25 becomes VERSION_2_5 and 30 becomes VERSION_3_0.
                        servletVersion = J2EEFileUtil.getFastSpecVersion( fileURI );
                    }
                }
            }
            
            // Any value not listed, such as 31 or -1, returns UNKNOWN instead of failing.
            switch ( servletVersion ) {
                case 22:
                    return ServletVersion.VERSION_2_2;
                    
                case 23:
                    return ServletVersion.VERSION_2_3;
                    
                case 24:
                    return ServletVersion.VERSION_2_4;
                    
                case 25:
                    return ServletVersion.VERSION_2_5;
                    
                case 30:
                    return ServletVersion.VERSION_3_0;
                    
                default:
                    return ServletVersion.UNKNOWN;
            }
        }

        @Override
        public List<IExpectedFacetService> getExpectedFacetServices() {
            // The expected-facet services are returned as the composed list itself rather than
            // combined into one answer, so callers must iterate them.
            return createComposedServiceList( IExpectedFacetService.class );
        }
    }    
}

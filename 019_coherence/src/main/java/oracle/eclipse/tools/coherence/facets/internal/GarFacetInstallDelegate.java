/*
 * Installs the GAR facet on a project in a fixed order under a one-unit progress task. It first
 * adds the web-tools natures. If the project has a source folder, it sets up META-INF with the
 * application descriptor, moves any top-level cache and POF configuration files beside it and
 * records their references. It then creates the virtual component, links every source folder into
 * its root, writes a manifest, resets the facet's classpath entries, adds the EAR and GAR library
 * containers and runs the data model's notification operation. Failures from the descriptor,
 * manifest and notification steps surface as CoreException carrying the plugin id.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.coherence.descriptors.CoherenceDescriptorsFactory;
import oracle.eclipse.tools.coherence.descriptors.application.ICoherenceApplication;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jst.common.project.facet.WtpUtils;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.j2ee.project.facet.J2EEFacetInstallDelegate;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class GarFacetInstallDelegate extends J2EEFacetInstallDelegate
    implements IDelegate
{
    static final String NEW_LINE = System.getProperty( "line.separator" );
    
    public void execute( IProject project, 
                         IProjectFacetVersion fv, 
                         Object cfg,
                         IProgressMonitor monitor ) throws CoreException
    {
        // The monitor may be null, so every use is guarded, and done is called in finally even
        // when a step throws.
        if( monitor != null )
        {
            monitor.beginTask( "", 1 ); //$NON-NLS-1$
        }
        
        try
        {
            // The configuration object must be an IDataModel; it supplies the EAR-library flag and
            // the notification operation read near the end.
            final IDataModel model = (IDataModel) cfg;
            IPath srcPath = null;
            
            WtpUtils.addNatures( project );

            final IJavaProject javaProject = JavaCore.create( project );
            
            if( javaProject != null )
            {
                // Only the first source entry of the raw classpath is used for the descriptor
                // files; later source folders get none.
                for( IClasspathEntry entry : javaProject.getRawClasspath() )
                {
                    if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                    {
                        srcPath = entry.getPath();
                        break;
                    }
                }                 
            }
            
            // Without a source folder the descriptor step is skipped, and only the component,
            // manifest and classpath setup below run.
            if( srcPath != null )
            {
                try
                {
                    final IPath metaInfPath = srcPath.append( "META-INF" );
                    final IFolder f = project.getWorkspace().getRoot().getFolder( metaInfPath );
                    
                    // META-INF must exist before the descriptor file under it is created or the
                    // configuration files are moved into it.
                    if( !f.exists() )
                    {
                        f.create(true, true, monitor);
                    }
                    
                    final IPath filePath = srcPath.append( "META-INF/coherence-application.xml" );
                    final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( filePath );
                    final ICoherenceApplication coherenceApplication = CoherenceDescriptorsFactory.getCoherenceApplication( file );
                    
                    // Asking for the root element with create set to true makes sure the
                    // descriptor has its root XML element before references are set on it.
                    coherenceApplication.adapt( XmlResource.class ).getXmlElement( true );
                    
                    final IPath cacheConfigPath = srcPath.append( "/coherence-cache-config.xml" );
                    final IFile cacheConfigFile = ResourcesPlugin.getWorkspace().getRoot().getFile( cacheConfigPath );
                    
                    // A cache configuration at the source root is moved into META-INF with force
                    // set, and the descriptor is pointed at the new path. When the file is absent,
                    // the reference is left untouched.
                    if (cacheConfigFile.exists()) {

                        final IPath destination = srcPath.append( "/META-INF/coherence-cache-config.xml" );
                        
                        cacheConfigFile.move( destination, true, monitor );
                        
                        coherenceApplication.getCacheConfiguration().setCacheConfigurationRef( "/META-INF/coherence-cache-config.xml" );
                    }
                    
                    final IPath pofConfigPath = srcPath.append( "/pof-config.xml" );
                    final IFile pofConfigFile = ResourcesPlugin.getWorkspace().getRoot().getFile( pofConfigPath );
                    
                    // Same move-and-reference step for the POF configuration file.
                    if (pofConfigFile.exists()) {

                        final IPath destination = srcPath.append( "/META-INF/pof-config.xml" );
                        
                        pofConfigFile.move( destination, true, monitor );
                        
                        coherenceApplication.getPofConfiguration().setPofConfigurationRef( "/META-INF/pof-config.xml" );
                    }   
                    
                    // Saving once after both optional moves writes the descriptor with whichever
                    // references were set.
                    coherenceApplication.resource().save();
                }
                catch( ResourceStoreException e )
                {
                    throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 0, e.getMessage(), e ) );
                }
            }
            
            // Create a virtual component for the project.
            IVirtualComponent c = ComponentCore.createComponent( project, false );
            c.create( 0, null );
    
            // Add the source as a link.
            final IVirtualFolder jsrc = c.getRootFolder();
            final IJavaProject jproj = JavaCore.create( project );
            final IClasspathEntry[] cp = jproj.getRawClasspath();
    
            for( int i = 0; i < cp.length; ++i )
            {
                final IClasspathEntry cpe = cp[ i ];
    
                if( cpe.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                {
                    // The first segment of a source path is the project name, so dropping it gives
                    // the project-relative folder; for example /demo/src becomes src. A source
                    // folder at the project root becomes / rather than an empty path.
                    IPath path = cpe.getPath().removeFirstSegments( 1 );
                    
                    if( path.isEmpty() )
                    {
                        path = new Path( "/" );
                    }
                    
                    jsrc.createLink( path, 0, null );
                }
            }
            
            // Create the manifest.mf file in the root folder.
            final IVirtualFolder root = c.getRootFolder();
            final Object target;
            
            // An empty project-relative root path means the component root is the project itself;
            // otherwise it is that folder of the project.
            if( root.getProjectRelativePath().segmentCount() == 0 )
            {
                target = project;
            }
            else
            {
                target = project.getFolder( root.getProjectRelativePath() );
            }
            
            try
            {
                if( target != null )
                {
                    // The inherited manifest helper writes into the chosen container, and its
                    // checked exceptions are wrapped as CoreException below.
                    createManifest( project, (IContainer) target, monitor );
                }
            }
            catch( InvocationTargetException e )
            {
                throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 0, e.getMessage(), e ) );
            }
            catch( InterruptedException e )
            {
                throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 0, e.getMessage(), e ) );
            }
    
            // Removing before adding leaves a single set of the facet's classpath entries even
            // when they were already present.
            ClasspathHelper.removeClasspathEntries( project, fv );
            ClasspathHelper.addClasspathEntries( project, fv );            
    
            // Add EAR library dependency if necessary
            
            if( model.getBooleanProperty( "IJ2EEModuleFacetInstallDataModelProperties.INSTALL_EAR_LIBRARY" ) )
            {
                // The EAR library container is added only when the install data model flag is
                // true.
                final IPath earLibContainer = new Path( "org.eclipse.jst.j2ee.internal.module.container" );
                addToClasspath( jproj, JavaCore.newContainerEntry( earLibContainer ) );
            }
            
            // Add an empty lib folder. 
            final IFolder libsFolder = project.getFolder( "lib" );
            // The lib folder is created only when the project does not already have one.
            if( !libsFolder.exists() )
            {
                // Creation is skipped when a lib folder already exists, so its existing contents
                // are kept.
                libsFolder.create( true, true, monitor );
            }
            
            final IVirtualFolder libs= c.getRootFolder().getFolder( "lib" );
            // Maps the component's lib folder to the project's /lib folder.
            libs.createLink( new Path( "/lib" ), 0, monitor );
    
            final IPath garLibContainer = new Path( "oracle.eclipse.tools.coherence.gar.libs.container" );
            // Container entry with no access rules and no extra attributes, marked exported so
            // that projects depending on this one also see the GAR libraries.
            final IClasspathEntry libCPEntry = JavaCore.newContainerEntry( garLibContainer, ClasspathEntry.NO_ACCESS_RULES, null, true );
            addToClasspath( jproj, libCPEntry );
            
            // Runs the operation stored under the notification property with a null info adapter;
            // an ExecutionException from it is wrapped as CoreException.
            try
            {
                ( (IDataModelOperation) model.getProperty
                    ( "FacetDataModelProvider.NOTIFICATION_OPERATION" ) ).execute( monitor, null );
            }
            catch( ExecutionException e )
            {
                throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 0, e.getMessage(), e ) );
            }
    
            if( monitor != null )
            {
                // The single work unit is reported only after every step has succeeded.
                monitor.worked( 1 );
            }
        }
        finally
        {
            if( monitor != null )
            {
                monitor.done();
            }
        }
    }
}

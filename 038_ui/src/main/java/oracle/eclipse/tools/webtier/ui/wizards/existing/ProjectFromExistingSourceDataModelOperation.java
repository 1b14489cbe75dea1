/*
 * Turns a project built from existing source into a dynamic web project. execute has the build
 * path page held in the data model configure the Java project, then makes sure it has a source
 * folder, creating src/ when needed. It then selects the project in the workbench, maps the first
 * web app root found under the project directory to "/", and runs the converter with the
 * compliance, context root and runtime from the model. Last, it makes that runtime the primary
 * one. The nested EclipseNewProjectController creates the workspace project, adds the Java nature
 * and a detected class path, and hands them to a build path page.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.webapp.WebAppFolderMapper;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.BuildPathsBlock;
import org.eclipse.jdt.ui.wizards.JavaCapabilityConfigurationPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Creates a dynamic web project from existing source.
 * 
 */
public class ProjectFromExistingSourceDataModelOperation 
extends AbstractDataModelOperation {

    public ProjectFromExistingSourceDataModelOperation(final IDataModel model) {
        super(model);
    }

    /**
     * Returns CANCEL_STATUS if the user declines a source folder, a converter status with code
     * 10101 unchanged, a WARNING if the runtime cannot be targeted, the status of any other
     * CoreException, and OK_STATUS otherwise; other failures are thrown as ExecutionException.
     */
    @Override
    public IStatus execute(IProgressMonitor monitor, final IAdaptable info) throws ExecutionException {
        try
        {        
            Shell shell = null ;
            // With no info or no Shell adapter, no dialog is shown and the source folder is
            // created without asking.
            if ( info != null )
            {
                shell = info.getAdapter( Shell.class );
            }
    
            // The 100 units are split 50 for build path setup, 10 for the source folder, 30 for
            // conversion and 5 plus 5 for the steps after it; the 10 are used only when a folder
            // has to be created.
            ProgressMonitorUtil.beginTask( monitor, 100 );
    
            //  Configure the Java project from the Java Build Path page
            final ProjectBuildPathPage buldPathPage =
                (ProjectBuildPathPage) model
                    .getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_BUILD_PATH_PAGE" );
    
            try
            {
                // Both checked failures are rethrown as ExecutionException, so they reach the
                // caller as exceptions rather than as a returned status.
                buldPathPage.configureJavaProject( ProgressMonitorUtil.submon( monitor, 50 ) );
            }
            catch( CoreException e )
            {
                throw new ExecutionException( e.getMessage(), e );
            }
            catch( InterruptedException e )
            {
                throw new ExecutionException( e.getMessage(), e );
            }
    
            //  Make sure that the project has a source folder, if not ask user if we should
            //  create one
            final IJavaProject javaProject = buldPathPage.getJavaProject();
    
            if( !this.hasSourceFolder( javaProject ) )
            {
                if( shell != null )
                {
                    // A modal Yes/No box; Yes goes on to create src/, No cancels the operation.
                    final MessageBox box = new MessageBox( shell, SWT.ICON_ERROR | SWT.YES | SWT.NO | SWT.SYSTEM_MODAL );
                    box.setMessage( Messages.ProjectFromExistingSourceDataModelOperation_NewWebApp_noSrcFolder );
                    final String title = Messages.ProjectFromExistingSourceDataModelOperation_NewWebApp_noSrcFolderTitle;
                    box.setText( title );
                    final int result = box.open();
                    
                    if(result == SWT.NO) 
                    {
                        // The Java configuration already applied above is left in place when the
                        // user cancels.
                        return Status.CANCEL_STATUS;
                    }
    
                    this.createDefaultSrcFolder( javaProject, ProgressMonitorUtil.submon( monitor, 10 ) );
                }
                else
                {
                    this.createDefaultSrcFolder( javaProject, ProgressMonitorUtil.submon( monitor, 10 ) );
                }

                // createDefaultSrcFolder logs its errors instead of throwing, so this second check
                // is the only way a failure to create the folder stops the operation.
                if( !this.hasSourceFolder( javaProject ) )
                {
                    throw new ExecutionException( "The default source folder could not be created." );
                }
            }
    
            final IProject project = buldPathPage.getJavaProject().getProject();
            final IWorkbench workbench =
                (IWorkbench) this.model
                    .getProperty( "IProjectFromExistingSourceDataModelProperties.WORKBENCH" );
    
            // Without a workbench in the model, the new project is simply not selected or
            // revealed.
            if( workbench != null )
            {
                BasicNewResourceWizard.selectAndReveal( project, workbench.getActiveWorkbenchWindow() );
            }
    
            //  Convert the project into a dynamic web project.
            final Project webProject =
                (Project) this.model.getProperty( "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT" );
    
            final List<File> webAppRoots = new ArrayList<File>();
            final File projectDir = (File) this.model.getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE" );
            // getWebAppRoots fills the list with the web app roots it finds under the project
            // directory.
            EnsureProjectRunnableWithProgress.getWebAppRoots( projectDir, webAppRoots );
    
            // With no root found, "/" is kept, so the web content maps to the project root;
            // otherwise only the first root found is used.
            String relativeRoot = "/";
            if( webAppRoots.size() > 0 )
            {
                relativeRoot = EnsureProjectRunnableWithProgress.getRelativeRoot( projectDir, webAppRoots.get(0) );
            }
    
            // A single mapping from the project's "/" to the chosen root is passed to the
            // converter.
            final WebAppFolderMapper.MappingInfo[] mappings = new WebAppFolderMapper.MappingInfo[] { new WebAppFolderMapper.MappingInfo( project, new Path( "/" ), new Path( relativeRoot ) ) };
            final DynamicWebProjectConfigurator config = new DynamicWebProjectConfigurator( webProject, mappings );
            config.setCompilerCompliance( this.model
                .getStringProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE" ) );
            config.setContextRoot( this.model
                .getStringProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT" ) );
    
            config.setRuntime( (IRuntime) this.model
                .getProperty( "IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME" ) );
    
            try
            {
                DynamicWebProjectConverter.convert( config, ProgressMonitorUtil.submon( monitor, 30 ) );
            }
            catch( final CoreException ce )
            {
                final IStatus status = ce.getStatus();
    
                // A CoreException whose status code is 10101 ends the operation with that status
                // as its result, rather than being wrapped in an ExecutionException.
                if( status != null && status.getCode() == 10101 )
                {
                    return status;
                }
    
                throw new ExecutionException( ce.getLocalizedMessage(), ce );
            }
    
            ProgressMonitorUtil.worked( monitor, 5 );
    
            // The runtime is read again here because the facet step below compares it with the
            // project's current primary runtime.
            final IRuntime runtime =
                (IRuntime) this.model.getProperty( "IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME" );
    
            final IFacetedProject fproj = ProjectFacetsManager.create( project );
    
            // Nothing is done when no runtime was chosen or the chosen one is already primary.
            if( runtime != null && ! runtime.equals( fproj.getPrimaryRuntime() ) )
            {
                try
                {
                    final Set<IRuntime> runtimes = fproj.getTargetedRuntimes();
    
                    // The runtime is added to the targeted set before being made primary, so the
                    // primary runtime is one of the targeted ones.
                    if( ! runtimes.contains( runtime ) )
                    {
                        final Set<IRuntime> newRuntimes = new HashSet<IRuntime>( runtimes );
                        newRuntimes.add( runtime );
                        fproj.setTargetedRuntimes( newRuntimes, monitor );
                    }
    
                    fproj.setPrimaryRuntime( runtime, monitor );
                }
                catch( final CoreException ce )
                {
                    final String warningText = Messages.ProjectFromExistingSourceDataModelOperation_NewWebApp_badRuntime;
    
                    final IStatus ceStatus = ce.getStatus();
    
                    // By this point the conversion has already succeeded, so a runtime failure is
                    // reported as a WARNING. The plugin id comes from the exception's status, or
                    // falls back to this UI plugin's id when that status is null. The status
                    // message is appended after a space.
                    final IStatus runtimeWarning =
                        new Status( IStatus.WARNING, ceStatus == null
                                                         ? "oracle.eclipse.tools.webtier.ui"
                                                         : ceStatus.getPlugin(),
                                            warningText
                                                + ( ceStatus == null
                                                                    ? ""
                                                                    : ( " " + ceStatus.getMessage() ) ) );
    
                    return runtimeWarning;
                }
            }
    
            ProgressMonitorUtil.worked( monitor, 5 );
        }
        catch( final CoreException ce )
        {
            // Catches CoreExceptions from steps outside the inner handlers, such as creating the
            // faceted project, and returns their status.
            return ce.getStatus();
        }
        finally
        {
            // Runs on every exit path, including early returns and thrown exceptions, so the
            // monitor is always finished.
            ProgressMonitorUtil.done( monitor );
        }
        
        return OK_STATUS;
    }

    /**
     * Adds a "src" folder both in the workspace and on disk, then appends a source entry for it
     * after the existing raw class path entries. It uses 10 units: 4 for the folder and 6 for the
     * class path. Any failure is logged, never thrown.
     */
    public void createDefaultSrcFolder( final IJavaProject javaProject, final IProgressMonitor monitor )
    {        
        try
        {
            ProgressMonitorUtil.beginTask( monitor, 10 );

            final IProject project = javaProject.getProject();        
            final File projectDir = project.getLocation().toFile();
            final IPath rootPath = project.getFullPath();
            final IWorkspaceRoot workspaceRoot = project.getWorkspace().getRoot();

            try
            {
                // The path is the project's full workspace path plus "src", so a project named
                // "app" gets /app/src.
                IPath srcPath = rootPath.append( "src/" );
                final IFolder srcfolderHandle = workspaceRoot.getFolder( srcPath );

                if( ! srcfolderHandle.exists() )
                {
                    srcfolderHandle.create( true, false, ProgressMonitorUtil.submon( monitor, 4 ) );
                    // Also makes the directory under the project's file system location; mkdirs
                    // does nothing if it is already there.
                    new File( projectDir, "src" ).mkdirs();
                }

                final IClasspathEntry srcEntry = JavaCore.newSourceEntry( srcPath );
                final IClasspathEntry[] entries = javaProject.getRawClasspath();
                final IClasspathEntry[] newEntries = new IClasspathEntry[ entries.length +1 ];

                System.arraycopy( entries, 0, newEntries, 0, entries.length );

                // The new source entry takes the last slot of the array, which is one longer than
                // the current raw class path.
                newEntries[ entries.length ] = srcEntry;
                javaProject.setRawClasspath( newEntries, ProgressMonitorUtil.submon( monitor, 6 ) );
            }
            catch( final Throwable e )
            {
                // Catches every Throwable, so callers cannot tell success from failure except by
                // checking the project again.
                Activator.logError( "", e );
            }
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }

    /**
     * Returns true as soon as a package fragment root is found that is neither an archive nor
     * external, meaning a source folder inside the workspace. A null project returns false, and so
     * does a JavaModelException, which is logged.
     */
    private boolean hasSourceFolder( final IJavaProject javaProject )
    {    
        if( javaProject == null )
        {
            return false;
        }
        
        try
        {
            final IPackageFragmentRoot[] packageFragmentRoots = javaProject.getPackageFragmentRoots();   
            
            for( int i = 0; i < packageFragmentRoots.length; i++ )
            {
                if( !packageFragmentRoots[ i ].isArchive() && !packageFragmentRoots[ i ].isExternal() )
                {
                    return true;
                }
            }
        }
        catch( final JavaModelException e )
        {
            Activator.logError( "", e );
        }
        
        return false;
    }
    
    /**
     * Returns null without doing any work; the same holds for undo below.
     */
    public IStatus redo( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        return null;
    }
    
    public IStatus undo( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        return null;
    }

    /**
     * Static helpers that create, look up and delete the workspace project behind the wizard.
     */
    public static class EclipseNewProjectController
    {
        private static IProject getEclipseProjectHandle( final String projectName )
        {
                return ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
        }
        
        /**
         * The default directory is the workspace location plus the project name; for a workspace
         * at /ws and name "app", only /ws/app matches.
         */
        private static boolean isDefaultDirectory(String projectName, File directory) 
        {
            File defaultDir = new File(Platform.getLocation().toFile(), projectName);
            return directory.equals(defaultDir);
        }
        
        protected File getNewProjectDefaultDirectory()
        {
            final IPath path = Platform.getLocation();
            return path.toFile();
        }

        /**
         * Returns false only for a non-null name that has no project in the workspace; every other
         * case returns true.
         */
        protected static boolean projectExists(final String projectName) 
        {
            if (projectName != null && !getEclipseProjectHandle(projectName).exists()) 
            {
                return false;
            }

            return true;
        }

        protected static Project createProject(
                                    final String projectName, 
                                    final File projectDir,
                                    final String relativeRootDir,
                                    final ProjectBuildPathPage javaProjectPage,
                                    final boolean isExistingContent,
                                    final String compliance)
                throws CoreException, IOException 
        {
            IProject project = getEclipseProjectHandle(projectName);
            URI locationURI =
                    isDefaultDirectory(projectName, projectDir) ? null : projectDir.toURI();

            JavaCapabilityConfigurationPage.createProject(project, locationURI, null);
            
            IClasspathEntry[] entries = null;
            IPath outputLocation = null;
            
            // Class path detection runs only when the project has no .classpath file. Otherwise
            // entries and outputLocation stay null and the page is initialized with nulls.
            // Detection works from relativeRootDir, and the flag passed is true for new content
            // and false for existing content.
            if (!(project.getFile(".classpath").exists())) 
            {
                final ClassPathDetector detector = new ClassPathDetector( project, relativeRootDir, !isExistingContent );
                entries = detector.getClasspath();
                outputLocation = detector.getOutputLocation();
            }

            // The build path page reads the project as a Java project of the chosen compliance on
            // these entries, so it gets the Java nature, the compliance and, in memory only (no
            // .classpath is written), the detected class path before the page is set up.
            BuildPathsBlock.addJavaNature(project, null);
            final IJavaProject javaProject = JavaCore.create(project);
            // getOptions(false) returns only the options set on the project, so the compliance
            // settings are stored as project-specific options and do not change workspace
            // defaults.
            final Map<String, String> options = javaProject.getOptions(false);
            JavaCore.setComplianceOptions(compliance, options);
            javaProject.setOptions(options);
            if (entries != null)
            {
                javaProject.setRawClasspath(entries, outputLocation, false, null);
            }
            // The page gets the same project, output location and entries that were set in memory
            // above.
            javaProjectPage.init(javaProject, outputLocation, entries, false);
            
            return project.getAdapter(Project.class);
        }

        /**
         * Removes the project from the workspace with force set but deleteContent false, so the
         * files stay on disk. A CoreException is logged rather than thrown, and a missing project
         * is skipped.
         */
        protected static void deleteProject(Project webProject) 
        {
            IProject project = webProject.getEclipseProject();
            
            if (project != null && project.exists()) 
            {
                try 
                {
                    project.delete(false, true, null);           
                }
                catch (CoreException ex) 
                {
                    Activator.logError("EclipseNewProjectController.deleteProject", ex);
                }
            }
        }
    }

}

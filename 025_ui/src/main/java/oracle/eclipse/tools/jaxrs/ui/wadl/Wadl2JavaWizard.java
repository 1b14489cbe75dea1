/*
 * Wizard that generates Java REST client sources from a WADL description, read either from a
 * remote URL or from a file in the chosen project. init passes the workbench selection to the
 * model resource before the model initializes. On finish, a workspace runnable runs synchronously
 * under the progress service. It empties a scratch folder in the plug-in state location and runs
 * the IWadl2Java generator into it. It then maps each generated file into the project's first
 * source root, sorts the targets into new, overwrite and read-only groups, and asks the user to
 * confirm before the package is created and files are copied.
 */
package oracle.eclipse.tools.jaxrs.ui.wadl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.fileio.FolderUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.IJaxrsDependencyFactory;
import oracle.eclipse.tools.jaxrs.ui.Activator;
import oracle.eclipse.tools.jaxrs.ui.UnexpectedFileStateException;
import oracle.eclipse.tools.jaxrs.wadl.IWadl2Java;
import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.Wadl2JavaModelResource;
import oracle.eclipse.tools.jaxrs.wadl.model.WadlLocation;
import oracle.eclipse.tools.util.EclipseFileUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

/**
 * The wizard class for generating the java rest client from WADL file or from
 * URL.
 *
 */
public class Wadl2JavaWizard extends SapphireWizard<IWadl2JavaModel>
        implements INewWizard
{
    /**
     * Stored by init and returned by getSelection.
     */
    private IStructuredSelection _selection;

    /**
     * Resolved under the plug-in state location, so generated code stays outside the workspace
     * until it is copied.
     */
    private static final String WADL_DIR = "wadl/src";

    /**
     * Assigned on every finish and emptied before each generation run.
     */
    private File wadlWorkingDir; // dir for wadl generated code

    public Wadl2JavaWizard()
    {
        // The model comes from a static factory because nothing instance-level can run before the
        // super call; the wizard definition is loaded from the sdef tied to this class.
        super( createModel(), DefinitionLoader.sdef( Wadl2JavaWizard.class )
                .wizard() );
    }

    @Override
    public void init(final IWorkbench workbench, final IStructuredSelection selection)
    {
        _selection = selection;
        IWadl2JavaModel element = element();
        Wadl2JavaModelResource wadlResource = (Wadl2JavaModelResource)element().resource();
        // The selection must reach the model resource before initialize() and refresh() run on the
        // model.
        wadlResource.setSelection(selection);

        element.initialize();
        element.refresh();
    }

    @Override
    protected void performPostFinish()
    {
        // Every exception in the body is logged and reported in an error dialog, so failures never
        // reach the progress service as errors.
        IWorkspaceRunnable runnable = new IWorkspaceRunnable(){

            @Override
            public void run(IProgressMonitor monitor)
                    throws CoreException
            {
                try
                {
                    //  Calculate local directory for storing (temporary) generated code
                    File projectWorkingDir = Activator.getDefault().getStateLocation().toFile();
                        wadlWorkingDir = new File(projectWorkingDir, Wadl2JavaWizard.WADL_DIR);
                        // Check if dir exists, if so, empty it otherwise, create it
                        createNewDir(wadlWorkingDir);

                    IProject iProject = element().getProject().target();
                    String pkgName = element().getPackage().content().toString();

                    WadlLocation wadlLocation = element().getWadlLocation().content();
                    URI url = null;

                    // A remote location uses the URL text as entered; otherwise the WADL path is
                    // project-relative and is turned into the file's filesystem URI.
                    if ( WadlLocation.REMOTE.equals( wadlLocation ) )
                    {
                        url = new URI( element().getUrl().content() );
                    }
                    else
                    {
                        Path projRelPath = element().getWadl().content();
                        IFile wadlFile = iProject.getFile( projRelPath.toString() );
                        url = wadlFile.getLocationURI();
                    }

                    // Generate java stubs for rest client
                    IJaxrsDependencyFactory jaxrsDependencyFactory = (IJaxrsDependencyFactory)
                            Platform.getAdapterManager()
                                    .loadAdapter( iProject, IJaxrsDependencyFactory.class.getName() );
                    // When no adapter is registered for the project, nothing is generated and no
                    // message is shown.
                    if (jaxrsDependencyFactory != null)
                    {
                        IWadl2Java wadl2Java = jaxrsDependencyFactory.getWadl2Java();
                        // The generator is initialized, then given its source, package and output
                        // folder; copying starts only after execute() returns.
                        wadl2Java.init();
                        wadl2Java.setDescription(url);
                        wadl2Java.setPackage(pkgName);
                        wadl2Java.setTarget(wadlWorkingDir);
                        wadl2Java.execute();

                        // Copy files from wadl working directory to project workspace
                        copyFiles(monitor, iProject, pkgName, wadlWorkingDir);
                    }
                }
                catch (Exception e)
                {
                    LoggingService.logException("oracle.eclipse.tools.jaxrs.ui", e);
                    DialogService.showErrorDialog("Unable to generate java rest client from WADL.", e);
                }
            }};

            // Runs the work under the workspace root rule with AVOID_UPDATE, so resource change
            // notifications are deferred until the run ends.
            IRunnableWithProgress runnableWithProgress = new IRunnableWithProgress(){

                @Override
                public void run(final IProgressMonitor progressMonitor)
                {
                    try
                    {
                        ResourcesPlugin.getWorkspace().run( runnable, ResourcesPlugin
                                .getWorkspace().getRoot(), IWorkspace.AVOID_UPDATE,
                                progressMonitor);
                    }
                    catch ( CoreException ce )
                    {
                        LoggingService.logException( "oracle.eclipse.tools.jaxrs.ui", ce );
                    }
                }};

                try
                {
                    // fork=false runs on the UI thread and cancelable=false offers no cancel
                    // button.
                    PlatformUI.getWorkbench().getProgressService().run(false, false,
                            runnableWithProgress);
                }
                catch ( InvocationTargetException ite )
                {
                    LoggingService.logException( "oracle.eclipse.tools.jaxrs.ui", ite );
                }
                catch ( InterruptedException ie )
                {
                    LoggingService.logException( "oracle.eclipse.tools.jaxrs.ui", ie );
                }
    }

    public IStructuredSelection getSelection()
    {
        return _selection;
    }

    @SuppressWarnings("restriction")
    private static final IWadl2JavaModel createModel()
    {
        return IWadl2JavaModel.TYPE
                .instantiate(new Wadl2JavaModelResource(IWadl2JavaModel.TYPE,null));
    }

    // Create the folder to which the generated files go
    private void createNewDir(File f) throws IOException
    {
        if (f.exists())
            EclipseFileUtil.deleteFile(f); // clear existing directory

        // create folder
        if (!f.mkdirs())
        {
            DialogService.showErrorDialog(Messages.bind(Messages.generated_files_cannot_create_tmpdir,
                    f.getAbsolutePath()));
            throw new FileNotFoundException(f.getParent());
        }

        // Verify that the directory can be written into
        if (!f.canWrite())
        {
            throw new FileNotFoundException(f.getParent());
        }
    }

    /**
     *  Copies all of the files in the directory over to the project
     * @param monitor
     * @param project
     * @param pkgName package name entered by user - target package name
     * @param sourceDir working directory for generated code
     * @return true if the files were copied, false if validation of the target files failed
     * @throws IOException
     * @throws UnexpectedFileStateException
     * @throws CoreException
     */
    private boolean copyFiles(IProgressMonitor monitor, IProject project,
            String pkgName, File sourceDir) throws IOException,
            UnexpectedFileStateException, CoreException
    {
        // Find all generated files below the working directory.
        List<File> generatedFiles = new ArrayList<File>();
        // Each top-level entry of the scratch folder is walked recursively, so only files, not
        // folders, end up in the list.
        for (File file : sourceDir.listFiles())
        {
            discoverGeneratedFiles(file, generatedFiles);
        }
        // Keys are generated files; values are workspace handles that may not exist yet.
        Map<File, IFile> sourceToProjectFiles = discoverProjectFiles(
                sourceDir, generatedFiles, project);
        List<IResource> readOnly = new ArrayList<IResource>();
        List<IFile> newList = new ArrayList<IFile>();
        List<IFile> overwrite = new ArrayList<IFile>();
        Collection<IFile> projectFiles = sourceToProjectFiles.values();
        for (IFile file2 : projectFiles)
        {
            // Sorting into groups can already create missing parent folders in the project, before
            // the user has confirmed.
            addIfExists(project, file2, readOnly, newList, overwrite);
        }

        GeneratedFilesValidator gFileValidator = new GeneratedFilesValidator(getContainer().getShell());
        // Only the overwrite and read-only groups go to the validator; a refusal stops here,
        // before any package is created or file copied.
        if( ! gFileValidator.validateFiles(monitor, overwrite, readOnly) )
            return false;

        //Check and create the package copy the source files
        IJavaProject jproj = JavaCore.create(project);
        // The first source root receives the code; discoverProjectFiles mapped targets into the
        // same root.
        IPackageFragmentRoot src = src(jproj);

        // A null package name falls back to the default package, written as an empty string.
        IPackageFragment pack = src.getPackageFragment(pkgName == null ? "" : pkgName);
        if (!pack.exists())
        {
            // Created with force=true and no progress monitor.
            src.createPackageFragment(pkgName == null ? "" : pkgName, true, null);
        }

        // Copy source files from the working directory to the project
        for (Map.Entry<File, IFile> entry : sourceToProjectFiles.entrySet())
        {
            EclipseFileUtil.copyFileToProject( entry.getKey(), entry.getValue());
        }

        return true;
    }

    private final IPackageFragmentRoot src(IJavaProject project)
            throws JavaModelException
    {
        // Roots are checked in the order the Java model returns them; the first source root wins,
        // and null is returned when the project has none.
        for (IPackageFragmentRoot root : project.getPackageFragmentRoots())
        {
            if (root.getKind() == IPackageFragmentRoot.K_SOURCE)
            {
                return root;
            }
        }

        return null;
    }

    // Collects every file below the given file; returns true if at least one file was found
    private static boolean discoverGeneratedFiles(File from, List<File> fileList)
            throws IOException
    {
        if (from.isDirectory())
        {
            File[] fromChildren = from.listFiles();
            boolean discoverOneChild = false;
            if (fromChildren != null)
            {
                for (File nextFrom : fromChildren)
                {
                    if (discoverGeneratedFiles(nextFrom, fileList))
                    {
                        discoverOneChild = true;
                    }
                }
            }
            return discoverOneChild;
        }
        fileList.add(from);
        return true;
    }

    private Map<File, IFile> discoverProjectFiles(final File baseFile,
            final List<File> sourceFiles, final IProject project)
            throws IOException, JavaModelException
    {
        // Canonical paths on both sides keep makeRelativeTo consistent. Example: base
        // /state/wadl/src and file /state/wadl/src/com/acme/Foo.java give com/acme/Foo.java, which
        // under source root /proj/src becomes /proj/src/com/acme/Foo.java.
        IPath basePath = org.eclipse.core.runtime.Path.fromOSString(baseFile.getCanonicalPath());
        Map<File, IFile> targetFiles = new HashMap<File, IFile>();
        IPath rootPath = project.getFullPath();
        IJavaProject jProj = JavaCore.create(project);
        IPackageFragmentRoot src = src(jProj);
        rootPath = src.getPath();

        // target files may not exist yet.
        for (File sFile : sourceFiles)
        {
            IPath sFilePath = org.eclipse.core.runtime.Path.fromOSString(sFile.getCanonicalPath());
            IPath pkgFilePath = sFilePath.makeRelativeTo(basePath);
            IPath targetFilePath = rootPath.append(pkgFilePath);
            // getFile only builds a handle; the file is created later by the copy step.
            IFile targetFile = ResourcesPlugin.getWorkspace().getRoot()
                    .getFile(targetFilePath);
            targetFiles.put(sFile, targetFile);
        }
        return targetFiles;
    }

    /**
     * Null is skipped. A missing file gets its missing parent folder created (a CoreException is
     * logged and rethrown unchecked) or its read-only parent recorded, then goes to the new list.
     * An existing file goes to read-only or overwrite, and its parent is also recorded if
     * read-only, once per file.
     */
    private void addIfExists(IProject project, IResource file,
            List<IResource> readonly, List<IFile> list, List<IFile> overwrite)
    {
        if (file == null)
        {
            return;
        }
        if (!file.exists())
        {
            // A handle that is not a file is treated as its own container.
            IContainer parent = file.getType() == IResource.FILE ? file
                    .getParent() : (IContainer) file;
            if (!parent.exists())
            {
                try
                {
                    FolderUtil.createFolder(project, parent
                            .getProjectRelativePath().toPortableString());
                }
                catch (CoreException e)
                {
                    LoggingService.logException(Activator.getDefault(), e);
                    throw new RuntimeException(e);
                }
            }
            else if (isReadOnly(parent))
            {
                readonly.add(parent);
            }
            if (file.getType() == IResource.FILE)
            {
                list.add((IFile) file);
            }
        }
        else if (file.getType() == IResource.FILE)
        {
            if (isReadOnly(file))
            {
                readonly.add(file);
            }
            else
            {
                overwrite.add((IFile) file);
            }
            IContainer parent = file.getParent();
            if (isReadOnly(parent))
            {
                readonly.add(parent);
            }
        }
    }

    private boolean isReadOnly(IResource rsrc)
    {
        ResourceAttributes attrs = rsrc.getResourceAttributes();
        // No available attributes, as for a resource missing from the file system, counts as
        // read-only.
        return attrs == null ? true : attrs.isReadOnly();
    }
}

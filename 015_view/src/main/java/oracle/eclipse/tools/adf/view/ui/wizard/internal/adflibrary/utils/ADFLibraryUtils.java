/*
 * Static helpers with no shared state beyond a buffer-size constant: they open jar files read-only
 * and test them for a marker entry, stream data into new jar entries, read a Java project's output
 * folders and project dependencies from its resolved classpath, find a web project's content
 * folder on disk, log through the plug-in activator, and build task flow and task flow template
 * data from workspace files. A jar from getJarFile stays open until the caller passes it to
 * closeJarFile. isADFLibrary pairs these two calls itself, closing in a finally block.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

// utility class for adf library
public class ADFLibraryUtils
{
    // copy buffer size
    private static final int  COPY_BUFFER_SIZE = 2048;

    // get current project
    public static IProject getProject (IStructuredSelection selection)
    {
        // Stays null when the selection is null, when getFirstElement gives null for an empty
        // selection, or when the first element is not an IResource. Only the first element is
        // checked.
        IProject project = null;

        if (selection != null)
        {
            Object element = selection.getFirstElement();
            // must check type before cast otherwise java throws exception
            if (element instanceof IResource)
            {
                project = ((IResource)element).getProject();
            }
        }
        return project;
    }

    // check if the specified filename is an ADF Library jar file
    public static boolean isADFLibrary (String filename)
    {
        // Declared outside the try so the finally block can close it, and starts as false, so an
        // unreadable or missing file simply reports false.
        boolean isADFLibrary = false;
        JarFile jarFile = null;

        try
        {
            // Gives null for a null name, an unreadable file or a file that cannot be opened as a
            // jar, so none of these throws here.
            jarFile = getJarFile(filename);
            if (jarFile != null)
            {
                // only and all ADF Libraries have this jar entry,
                // use it to check ADF Library jar file
                JarEntry jarEntry = jarFile.getJarEntry("META-INF/oracle.adf.common.services.ResourceService.sva");
                if (jarEntry != null)
                {
                    isADFLibrary = true;
                }
            }
        }
        finally
        {
            // Runs on both the true and false paths; a null jar is ignored and close errors are
            // swallowed, so the return value is never lost.
            closeJarFile(jarFile);
        }       
        return isADFLibrary;
    }

    // get jar file from filename. User must excplicitly call closeJarFile to close returned jar file
    public static JarFile getJarFile (String filename)
    {
        // The caller owns the returned jar and must close it; null means "not available" for any
        // reason.
        JarFile jarFile = null;
        if (filename != null)
        {
            File file = new File(filename);
            // canRead is false for a missing file, which avoids an exception from the JarFile
            // constructor.
            if (file.canRead())
            {
                try
                {
                    // The false argument opens the jar without verifying signatures, and OPEN_READ
                    // opens it read-only.
                    jarFile = new JarFile(file, false, JarFile.OPEN_READ);
                }
                catch (IOException e)
                {
                    // ignore exception
                    jarFile = null;
                }
            }
        }
        return jarFile;
    }

    // close jar file
    public static void closeJarFile (JarFile jarFile)
    {
        // Accepting null lets callers close unconditionally in a finally block after getJarFile
        // returned null.
        if (jarFile != null)
        {
            try
            {
                jarFile.close();
            }
            catch (IOException e)
            {
                // ignore exception
            }
        }
    }

    // copy file or resource data to jar entry
    public static void copyToJAR (JarOutputStream out, InputStream in, String entryName)
        throws IOException
    {
        // If any argument is null or the entry name is empty, nothing is written and no entry is
        // created. Neither stream is closed here, so the caller keeps ownership of both.
        if ((out != null) && (in != null) && (entryName != null) && (entryName.length() > 0))
        {
            out.putNextEntry(new JarEntry(entryName));
            // Starting at 0 makes the loop run at least once; it ends when read returns -1. If
            // each read fills the buffer, a 5000-byte stream gives reads of 2048, 2048 and 904,
            // then -1, so there are three writes.
            int bytesRead = 0;
            byte[] buf = new byte[COPY_BUFFER_SIZE];
            while (bytesRead > -1)
            {
                bytesRead = in.read(buf, 0, buf.length);
                // A read may return 0, and nothing is written in that case.
                if (bytesRead > 0)
                {
                    out.write(buf, 0, bytesRead);
                }
            }
            out.closeEntry();
        }
    }

    // get output path for specified project
    public static List<IPath> getOutputLocations (IProject project)
        throws JavaModelException
    {
        // An empty list is returned for a null project or one without a Java nature, never null.
        List<IPath> locations = new ArrayList<IPath>();
        if (project != null)
        {
            IJavaProject javaProject = JavaCore.create(project);
            if (javaProject != null && javaProject.exists())
            {
                boolean addDefaultLocation = false;
                // Passing false means unresolved entries are not ignored, which can raise the
                // declared JavaModelException.
                IClasspathEntry[] classPathEntries = javaProject.getResolvedClasspath(false);
                if (classPathEntries != null)
                {
                    for (IClasspathEntry classPathEntry : classPathEntries)
                    {
                        // Only source folders carry output locations, so library, container and
                        // project entries are skipped.
                        if (classPathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE)
                        {
                            IPath location = classPathEntry.getOutputLocation();
                            if (location != null) {
                                locations.add(location);
                            }
                            else {
                                // A source folder without its own output compiles to the project
                                // default. That default is added once after the loop, however many
                                // folders use it. Example: src → bin2 and test with no output
                                // gives [bin2, default output]. Two folders that name the same
                                // custom output add it twice.
                                addDefaultLocation = true;
                            }
                        }
                    }
                }
                if (addDefaultLocation)
                    locations.add(javaProject.getOutputLocation());
            }
        }
        return locations;
    }

    // retrieve all projects which the specified project depends on
    public static List<IProject> getDependentProjects (IProject project)
        throws JavaModelException
    {
        // An empty list is returned for a null project or a non-Java project.
        List<IProject> depProjects = new ArrayList<IProject>();
        if (project != null)
        {
            IJavaProject javaProject = JavaCore.create(project);
            if (javaProject != null && javaProject.exists())
            {
                IClasspathEntry[] classPathEntries = javaProject.getResolvedClasspath(false);
                if (classPathEntries != null)
                {
                    for (IClasspathEntry classPathEntry : classPathEntries)
                    {
                        // Only entries that point at another workspace project are collected.
                        if (classPathEntry.getEntryKind() == IClasspathEntry.CPE_PROJECT)
                        {
                            IPath path = classPathEntry.getPath();
                            if (path != null)
                            {
                                // The project's parent is the workspace root, where a project
                                // entry path such as /OtherProj is resolved. A path with no
                                // matching member gives null and is skipped by the instanceof
                                // test.
                                IResource resource = project.getParent().findMember(path);
                                if (resource instanceof IProject)
                                {
                                    depProjects.add((IProject) resource);
                                }
                            }
                        }
                    }
                }
            }
        }
        return depProjects;
    }

    // get web content path for specified project
    public static IPath getWebContentPath (IProject project)
    {
        // Null is returned unless the project is a dynamic web project whose component, root
        // folder and underlying folder all exist.
        IPath path = null;
        if ((project != null) && (WtpProjectUtil.isDynamicWebProject(project)))
        {
            // get web content folder
            IVirtualComponent virtComp = ComponentCore.createComponent(project);
            if (virtComp != null)
            {
                IVirtualFolder virtFolder = virtComp.getRootFolder();
                if (virtFolder != null)
                {
                    IContainer container = virtFolder.getUnderlyingFolder();
                    if (container != null)
                    {
                        // getLocation gives the absolute file-system path and can itself be null
                        // when no local location can be found.
                        path = container.getLocation();
                    }
                }
            }
        }
        return path;
    }

    // log exception using ADF View UI plug-in
    public static void log (int severity, String message, Throwable exception)
    {
        // The plug-in id string marks the status source for every message logged here.
        Activator.log(new Status(severity, "oracle.eclipse.tools.adf.view.ui", message, exception));
    }

    // get task flow data
    public static TaskFlowData getTaskFlowData (String location, IFile file)
        throws Exception
    {
        TaskFlowData data = null;

        // Both arguments are required, and a null one raises IllegalArgumentException. Failures
        // while building the task flow from the file propagate through throws Exception.
        if ((location != null) && (file != null))
        {
            data = new TaskFlowData(location);
            data.setTaskFlow(TaskFlowFactory.createTaskFlow(file));
        }
        else
        {
            throw new IllegalArgumentException("Arguments cannot be null");
        }
        return data;
    }

    // get task flow template data
    public static TaskFlowTemplateData getTaskFlowTemplateData (String location, IFile file)
        throws Exception
    {
        TaskFlowTemplateData data = null;

        if ((location != null) && (file != null))
        {
            // create swallows its own failures and returns null when the file is not a task flow
            // template, so callers must null-check even when both arguments are valid.
            data = TaskFlowTemplateData.create(location, file);
        }
        else
        {
            throw new IllegalArgumentException("Arguments cannot be null");
        }
        return data;
    }
}

/*
 * Opens a JDT type-selection dialog and returns the fully qualified name of the chosen type. It
 * returns null on cancel, on an empty result or on a JavaModelException. When a project is given,
 * the search is limited to that Java project's sources, libraries and referenced projects. If
 * building that scope throws, the error is logged and the whole workspace is searched instead.
 * getJavaProject resolves a project only when it is accessible and has the Java nature.
 */
package oracle.eclipse.tools.webtier.ui.utils;

import java.util.HashSet;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jdt.internal.core.search.JavaSearchScope;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class TypeUtils
{
    /**
     * A null title falls back to Messages.TypeUtils_title and a null search string becomes "". The
     * style is passed straight to the type dialog.
     */
    public static String chooseType(IProject prj, String searchString, String dialogTitle, int style)
    {
        // Searches will be performed in the given projects classpath
        // Given project may be null, so we have to processor carefully
        if (dialogTitle == null)
        {
            dialogTitle = Messages.TypeUtils_title;
        }
        JavaSearchScope prjClasspathSearchScope = null;

        if (prj != null)
        {
            try
            {
                // Scope building failures are logged and the scope is dropped, and a null scope
                // makes the dialog search the whole workspace.
                prjClasspathSearchScope = new JavaSearchScope(true);

                HashSet visitedProjects = new HashSet(2);
                // getJavaProject returns null for an inaccessible or non-Java project; any
                // exception from adding it is caught below, which leaves the scope null.
                IJavaProject jPrj = getJavaProject(prj);
                addToJavaSearchScope(prjClasspathSearchScope, jPrj, visitedProjects);
            }
            catch (Exception ex)
            {
                LoggingService.logError("oracle.eclipse.tools.webtier.ui", "chooseType JavaSearchScope error:" + ex.getMessage());
                prjClasspathSearchScope = null;
            }

        }
        try
        {
            // Display.getCurrent() is only non-null on the SWT UI thread, so chooseType must be
            // called from that thread.
            Shell shell = getActiveShell();
            // display the Search dialog

            if (searchString == null)
            {
                searchString = "";
            }
            // The false argument turns off multiple selection, and searchString pre-fills the
            // dialog's filter.
            SelectionDialog dialog = JavaUI.createTypeDialog(shell, new ProgressMonitorDialog(shell),
                    (prjClasspathSearchScope != null ? prjClasspathSearchScope : SearchEngine
                            .createWorkspaceScope()),
                    style, false, searchString);
           
            dialog.setTitle(dialogTitle);

            if (dialog.open() == Window.CANCEL)
            {
                return null;
            }
            else
            {
                Object[] types = dialog.getResult();
                if (types == null || types.length == 0)
                {
                    return null;
                }
                // Single selection means only the first result matters.
                IType type = (IType)types[0];
                // The '.' separator writes nested types as Outer.Inner rather than Outer$Inner.
                return type.getFullyQualifiedName('.');

            }
        }
        catch (JavaModelException ex)
        {
            // A failure while creating the dialog is treated the same as choosing nothing.
            return null;
        }

    }

    private static Shell getActiveShell () {
        return Display.getCurrent().getActiveShell();
    }

    /**
     * Get the IJavaProject from a project
     * 
     * @param prj
     */
    public static IJavaProject getJavaProject (IProject prj)
    {
        try
        {
            // Returns null without touching the workspace when the project is null or closed. The
            // accessibility check comes before hasNature, which can throw for a closed or missing
            // project.
            if ((prj == null) || (!prj.isAccessible())
                    || (!prj.hasNature(JavaCore.NATURE_ID)))
            {
                return null;
            }
            IJavaModel model = JavaCore.create(ResourcesPlugin.getWorkspace()
                    .getRoot());

            // The Java model is built over the workspace root, and the project is looked up by its
            // name.
            return model.getJavaProject(prj.getName());
        }
        catch (CoreException ex)
        {
            // prj is non-null here, because the null case returns before any call that can throw.
            LoggingService.logError("oracle.eclipse.tools.webtier.ui", "getJavaProject called with:"
                    + prj.getName() + " throws:" + ex.getMessage());
            return null;
        }
    }
    
    private static void addToJavaSearchScope(JavaSearchScope jsScope, IJavaProject jPrj, HashSet visitedProjects)
            throws JavaModelException
    {
        // Searches the project's sources, its application and system libraries, and the projects
        // it references.
        int includeMask = IJavaSearchScope.SOURCES | IJavaSearchScope.APPLICATION_LIBRARIES | IJavaSearchScope.SYSTEM_LIBRARIES | IJavaSearchScope.REFERENCED_PROJECTS;

        // add this JavaProject to search scope in JavaSearchScope
        jsScope.add((JavaProject)jPrj, includeMask, visitedProjects);

    }

}

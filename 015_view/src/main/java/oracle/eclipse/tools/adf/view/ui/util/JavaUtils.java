package oracle.eclipse.tools.adf.view.ui.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Java helpers of the wizards that generate classes: the source folder and package of a
 * selection, checks of class names and of classes that exist already, folder and package pickers.
 * Source folders are named by their project-relative path.
 */
public final class JavaUtils
{
  private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.view.ui"; //$NON-NLS-1$

  private JavaUtils()
  {
  }

  public static IJavaElement getJavaElement(Object element)
  {
    if (element instanceof IJavaElement)
    {
      return (IJavaElement)element;
    }
    if (element instanceof IResource)
    {
      return JavaCore.create((IResource)element);
    }
    return element instanceof IAdaptable ? ((IAdaptable)element).getAdapter(IJavaElement.class) : null;
  }

  public static IResource getResource(Object element)
  {
    if (element instanceof IResource)
    {
      return (IResource)element;
    }
    if (element instanceof IJavaElement)
    {
      return ((IJavaElement)element).getResource();
    }
    return element instanceof IAdaptable ? ((IAdaptable)element).getAdapter(IResource.class) : null;
  }

  private static IPackageFragmentRoot getSourceRoot(IJavaProject project, String srcFolder)
  {
    if (project == null || srcFolder == null || srcFolder.trim().isEmpty())
    {
      return null;
    }
    IPackageFragmentRoot root = project.getPackageFragmentRoot(project.getProject().getFolder(srcFolder.trim()));
    try
    {
      return root.exists() && root.getKind() == IPackageFragmentRoot.K_SOURCE ? root : null;
    }
    catch (JavaModelException e)
    {
      return null;
    }
  }

  public static boolean isValidSourceFolder(IJavaProject project, String srcFolder)
  {
    return getSourceRoot(project, srcFolder) != null;
  }

  /**
   * @return the source folder holding the selected element, else the first source folder of the
   *         project.
   */
  public static IFolder getSourceFolder(ISelection selection, IProject project) throws JavaModelException
  {
    IJavaElement element = selection instanceof IStructuredSelection ? getJavaElement(((IStructuredSelection)selection).getFirstElement()) : null;
    IJavaElement root = element != null ? element.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT) : null;
    if (root != null && root.getResource() instanceof IFolder && root.getJavaProject().getProject().equals(project))
    {
      return (IFolder)root.getResource();
    }
    IJavaProject javaProject = JavaCore.create(project);
    if (javaProject != null && javaProject.exists())
    {
      for (IPackageFragmentRoot candidate : javaProject.getPackageFragmentRoots())
      {
        if (candidate.getKind() == IPackageFragmentRoot.K_SOURCE && candidate.getResource() instanceof IFolder)
        {
          return (IFolder)candidate.getResource();
        }
      }
    }
    return null;
  }

  /**
   * @return the package of the selected element when it is in the project, else <code>null</code>.
   */
  public static IPackageFragment getPackageFragment(ISelection selection, IProject project) throws JavaModelException
  {
    IJavaElement element = selection instanceof IStructuredSelection ? getJavaElement(((IStructuredSelection)selection).getFirstElement()) : null;
    IJavaElement fragment = element != null ? element.getAncestor(IJavaElement.PACKAGE_FRAGMENT) : null;
    return fragment != null && fragment.getJavaProject().getProject().equals(project) ? (IPackageFragment)fragment : null;
  }

  public static IStatus validateJavaClassName(String className)
  {
    if (className == null || className.trim().isEmpty())
    {
      return new Status(IStatus.ERROR, PLUGIN_ID, Messages.JavaUtils_classNameEmpty);
    }
    return JavaConventions.validateJavaTypeName(className, JavaCore.VERSION_11, JavaCore.VERSION_11);
  }

  private static IType findType(IJavaProject project, String packageName, String typeName) throws JavaModelException
  {
    String qualifiedName = packageName == null || packageName.isEmpty() ? typeName : packageName + '.' + typeName;
    return project.findType(qualifiedName);
  }

  /**
   * @return an error when a class of the name exists in the package of the source folder.
   */
  public static IStatus typeAlreadyExists(IJavaProject project, String srcFolder, String packageName, String typeName)
  {
    IPackageFragmentRoot root = getSourceRoot(project, srcFolder);
    if (root != null)
    {
      IPackageFragment fragment = root.getPackageFragment(packageName == null ? "" : packageName); //$NON-NLS-1$
      if (fragment.getCompilationUnit(typeName + ".java").exists()) //$NON-NLS-1$
      {
        return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.JavaUtils_typeExists, typeName));
      }
    }
    return Status.OK_STATUS;
  }

  /**
   * @return an error when the package holds a class whose name differs from the name only in
   *         case (the two files would clash on case-insensitive file systems).
   */
  public static IStatus typeExistsDifferentCase(IJavaProject project, String srcFolder, String packageName, String typeName)
  {
    IPackageFragmentRoot root = getSourceRoot(project, srcFolder);
    if (root != null && typeName != null)
    {
      try
      {
        IPackageFragment fragment = root.getPackageFragment(packageName == null ? "" : packageName); //$NON-NLS-1$
        if (fragment.exists())
        {
          for (org.eclipse.jdt.core.ICompilationUnit unit : fragment.getCompilationUnits())
          {
            String name = unit.getElementName().substring(0, unit.getElementName().length() - 5);
            if (!name.equals(typeName) && name.equalsIgnoreCase(typeName))
            {
              return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.JavaUtils_typeExistsDifferentCase, name));
            }
          }
        }
      }
      catch (JavaModelException e)
      {
        return e.getStatus();
      }
    }
    return Status.OK_STATUS;
  }

  /**
   * @return OK when the class can be created: the source folder exists and neither the class nor
   *         a class differing only in case is there, and no class of the name is on the build path.
   */
  public static IStatus canCreateTypeInClasspath(IJavaProject project, String srcFolder, String packageName, String typeName)
  {
    if (!isValidSourceFolder(project, srcFolder))
    {
      return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.JavaUtils_invalidSourceFolder, srcFolder));
    }
    IStatus status = typeAlreadyExists(project, srcFolder, packageName, typeName);
    if (status.isOK())
    {
      status = typeExistsDifferentCase(project, srcFolder, packageName, typeName);
    }
    if (status.isOK())
    {
      try
      {
        if (findType(project, packageName, typeName) != null)
        {
          return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.JavaUtils_typeExists, typeName));
        }
      }
      catch (JavaModelException e)
      {
        return e.getStatus();
      }
    }
    return status;
  }

  /**
   * Lets the user pick a folder of the project.
   * @return the folder, <code>null</code> when the dialog is cancelled.
   */
  public static IContainer handleFolderButtonPressed(IProject project, Shell shell)
  {
    ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, project, false, Messages.JavaUtils_selectSourceFolder);
    if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0)
    {
      IResource resource = project.getWorkspace().getRoot().findMember((org.eclipse.core.runtime.IPath)dialog.getResult()[0]);
      return resource instanceof IContainer ? (IContainer)resource : null;
    }
    return null;
  }

  /**
   * Lets the user pick a package of the source folder.
   * @return the package name, <code>null</code> when the dialog is cancelled.
   */
  public static String showPackageSelectionDlg(IProject project, String srcFolder, Shell shell)
  {
    IPackageFragmentRoot root = getSourceRoot(JavaCore.create(project), srcFolder);
    if (root == null)
    {
      return null;
    }
    try
    {
      SelectionDialog dialog = JavaUI.createPackageDialog(shell, root, ""); //$NON-NLS-1$
      dialog.setTitle(Messages.JavaUtils_selectPackage);
      if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0)
      {
        return ((IPackageFragment)dialog.getResult()[0]).getElementName();
      }
    }
    catch (JavaModelException e)
    {
      Platform.getLog(JavaUtils.class).log(e.getStatus());
    }
    return null;
  }
}

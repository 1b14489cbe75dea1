package oracle.eclipse.tools.adf.model.internal.validation;

import oracle.eclipse.tools.adf.model.document.ADFmJavaBeanConfigTypeFilter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/**
 * Warns about bean structure XML files in the ADFm source folder that have no matching Java source file.
 */
public class ADFXmlFilesValidator extends AbstractValidator implements IValidator
{

  /** {@inheritDoc} */
  @Override
  public ValidationResult validate(IResource resource, int model, ValidationState vstate, IProgressMonitor monitor)
  {
    // Only files are validated; projects without an adfmsrc folder are skipped entirely.
    if (resource != null && resource.getType() == IResource.FILE)
    {
      IProject iproject = resource.getProject();
      IFolder adfmSrcFolder = iproject.getFolder("adfmsrc");
      if (adfmSrcFolder.exists() == false)
      {
        return null;
      }
      IFile file = (IFile)resource;
      IJavaProject javaProject = JavaCore.create(iproject);
      ValidationResult result = new ValidationResult();
      IReporter r = result.getReporter(monitor);
      String ext = file.getFileExtension();
  
      if (ext != null && ext.equalsIgnoreCase("java"))
      {
        // A newly added or moved-in Java file can satisfy existing bean XML files, so the whole
        // adfmsrc tree is rechecked.
        if (model == IResourceDelta.ADDED || model == IResourceDelta.MOVED_TO)
        {
          validateAllXMLFiles(file, javaProject, r);
        }
      }
      else
        if (ext != null && ext.equalsIgnoreCase("xml"))
        {
          // only XML files beneath the ADFm source folder are checked
          String fullPath = file.getFullPath().toString();
          // Requires adfmsrc as a full path segment somewhere in the workspace path, e.g.
          // "/P/adfmsrc/a/B.xml".
          if (fullPath.indexOf("/adfmsrc/") == -1)
          {
            return null;
          }
          checkIfXMLHasJavaCounterpart(file, javaProject, r);
        }

      return result;
    }
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public void cleanup(IReporter r)
  {
  }

  /** {@inheritDoc} */
  @Override
  public void validate(IValidationContext helper, IReporter r) throws ValidationException
  {
  }

  /** {@inheritDoc} */
  @Override
  public void clean(IProject project, ValidationState state, IProgressMonitor monitor)
  {

  }

  /**
   * Validate all XML file of the add java file
   * 
   * @param javaFile
   */
  private void validateAllXMLFiles(IFile javaFile, final IJavaProject javaProject, final IReporter reporter)
  {
    final IProject proj = javaFile.getProject();
    final IFolder srcFolder = proj.getFolder("adfmsrc");
    if (srcFolder != null)
    {
      if (srcFolder.exists())
      {
        try
        {
          srcFolder.accept(new IResourceVisitor()
          {
            public boolean visit(IResource resource) throws CoreException
            {
              // Folders are descended into so every XML file under adfmsrc is reached.
              if (resource instanceof IContainer)
              {
                return true; // get children
              }
              // file - do something, then don't visit children
              if (resource instanceof IFile &&
                  "xml".equals(((IFile)resource).getFileExtension()))
              {
                checkIfXMLHasJavaCounterpart((IFile)resource, javaProject, reporter);
              }

              return false; // do no visit children
            }
          });
        }
        catch (CoreException e)
        {
          e.printStackTrace();
        }
      }
    }
    return;
  }

  /**
   * See if an input xml file has a counterpart java file
   * 
   * @param file
   * @param javaProject the Java project whose source roots are searched
   * @param reporter internal message to report errors
   */
  private void checkIfXMLHasJavaCounterpart(final IFile file, final IJavaProject javaProject,
                                            final IReporter reporter)
  {
    String xmlFileName = file.getName();
    // These registry and framework file names never need a Java counterpart.
    if (xmlFileName.equals("adfm.xml") || xmlFileName.equals("UpdateableCollection.xml") ||
        xmlFileName.equals("UpdateableSingleValue.xml"))
    {
      return;
    }
    // Only files of the bean structure content type are checked; other XML is left alone.
    if (ADFmJavaBeanConfigTypeFilter.getInstance().match(file) == false)
    {
      return;
    }
    // this is a bean structure xml file

    // A java project handle is needed to look up the source roots.
    if (javaProject == null)
    {
      return;
    }

    // We are going to see if there is a java class beneath a source root having a package
    // and name matching this file.
    // If we are able to find that, then we know that this input file probably is
    // a valid xml file for a java file, so we want to leave it alone. If java isn't
    // found, then we will put a warning on the file.

    try
    {
      IPackageFragmentRoot[] pkgFragRoots = javaProject.getPackageFragmentRoots();
      boolean found = false;
      if (pkgFragRoots != null)
      {
        for (IPackageFragmentRoot pfr : pkgFragRoots)
        {
          // Only source roots are searched, since a counterpart must be a .java source file.
          if (pfr.getKind() == IPackageFragmentRoot.K_SOURCE)
          {
            // getCorrespondingResource of a source root is cast to a container; the search stops
            // at the first root holding the match.
            found =
                checkForJavaFile((IContainer)(pfr.getCorrespondingResource()), file, reporter);
            if (found)
            {
              break;
            }
          }
        }
      }
      // complain
      if (!found)
      {
        String s = Messages.ADFXmlFilesValidator_msg1 + file.getName() + Messages.ADFXmlFilesValidator_msg2;
        // Reported as a warning on the first line, covering one character, since the problem
        // concerns the whole file.
        IMessage message = new LocalizedMessage(IMessage.NORMAL_SEVERITY, s, file);
        message.setOffset(0);
        message.setLength(1);
        message.setLineNo(1);
        reporter.addMessage(this, message);
      }
    }
    catch (JavaModelException ex)
    {
      // The Java model could not be read. So we won't create any errors
      // on this file.
    }

  }

  /**
   * Verify that there is a correct java file beneath the input container.
   * 
   * @param container
   * @param xmlFile
   *          the XML file whose path, without the first segment and the extension, names the expected
   *          java file beneath the container
   * @return found true if a java file has been found on the java project path
   */
  private boolean checkForJavaFile(IContainer container, IFile xmlFile, IReporter reporter)
  {
    IPath xmlpath = xmlFile.getProjectRelativePath();
    // Drops the first segment, normally adfmsrc, so "adfmsrc/com/x/Bean.xml" becomes "com/x/Bean"
    // to mirror the package path under the source root.
    xmlpath = xmlpath.removeFirstSegments(1);
    xmlpath = xmlpath.removeFileExtension();
    boolean foundFolders = true;
    IContainer folder = container;
    // Walks every segment but the last, which names the Java file itself.
    for (int i = 0, count = xmlpath.segmentCount(); i < count - 1; i++)
    {
      String segment = xmlpath.segment(i);
      IFolder newfolder = folder.getFolder(new Path(segment));
      // Tests the current folder, not the newly derived one, so a missing final package folder
      // surfaces only through the file existence check below.
      if (folder.exists() == false)
      {
        foundFolders = false;
        break;
      }
      folder = newfolder;
    }
    // found folders at this point, at least the package fragment
    // so, we must have a java file
    if (foundFolders)
    {
      IFile file = folder.getFile(new Path(xmlpath.lastSegment() + ".java"));
      if (file.exists())
      {
        return true;
      }
    }

    // didn't find it
    return false;
  }

}

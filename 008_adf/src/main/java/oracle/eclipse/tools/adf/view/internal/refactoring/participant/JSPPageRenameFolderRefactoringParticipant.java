/*
 * Rename participant for a folder that may contain JSP pages. Initialization walks the folder to
 * collect its JSP files and computes the renamed folder as a sibling of the old one. Each JSP is
 * registered with the helper under the same relative location in that folder, and later steps
 * delegate to the helper.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

/**
 * Refactoring participant for ADF JSP pages. This refactoring provides support
 * for the rename of a folder containing JSP page files.
 */
public class JSPPageRenameFolderRefactoringParticipant extends RenameParticipant
{
  /**
   * Filled by the folder visitor during initialize.
   */
  private List<IFile> jspFiles = new ArrayList<IFile>();
  private JSPPageMoveRefactoringHelper jspMoveHelper =
    new JSPPageMoveRefactoringHelper();

  protected boolean initialize(Object element)
  {
    if ( element instanceof IFolder )
    {
      IFolder folder = (IFolder)element;
      String newName = getArguments().getNewName();
      
      // The destination is computed from the new name of the folder
      FolderResourceProxyVisitor.JSPFolderResourceProxyVisitor folderVisitor = 
        new FolderResourceProxyVisitor.JSPFolderResourceProxyVisitor(jspFiles);
      
      // populate jspFiles list
      folderVisitor.visitFolder(folder);
      
      // The renamed folder is a sibling under the same parent; for example, renaming folder
      // "pages" to "views" inside "WebContent" targets "WebContent/views".
      IContainer newContainer = folder.getParent().getFolder(new Path(newName));
      determinePageDefFiles(this.jspFiles, 
                            newContainer,
                            folder,
                            false, 
                            jspMoveHelper);
      // Returns false when none of the JSPs found has a page definition.
      return jspMoveHelper.hasPageDefFile();
    }
    return false;
  }

  public String getName()
  {
    return Messages.JSPPageRenameFolderRefactoringParticipant_name;
  }
  
  public RefactoringStatus checkConditions(IProgressMonitor pm,
                                           CheckConditionsContext context)
                    throws OperationCanceledException
  {
    return jspMoveHelper.checkConditions(pm,
                                         context);
  }

  public Change createChange(IProgressMonitor pm) 
                  throws    CoreException, 
                            OperationCanceledException
  {
    return jspMoveHelper.createChange(pm, this);
  }  

  /**
   * Registers each JSP file with the helper, keeping its path relative to the
   * old folder (or to its parent when moving) under the destination.
   */
  static void determinePageDefFiles(List<IFile> jspFiles,
                                    IContainer destination,
                                    IFolder oldFolder,
                                    boolean move,
                                    JSPPageMoveRefactoringHelper jspMoveHelper)
  {
    // Relative paths are taken against the old folder for a rename and against its parent for a
    // move, so a move keeps the folder's own name. For example, /p/WebContent/pages/sub/a.jsp with
    // old folder /p/WebContent/pages gives "sub/a.jsp" on rename, placed in destination/sub, and
    // "pages/sub/a.jsp" on move, placed in destination/pages/sub.
    for ( IFile jspFile : jspFiles )
    {
      IPath relativePath = jspFile.getFullPath()
        .makeRelativeTo(move ? oldFolder.getParent().getFullPath() : oldFolder.getFullPath());
      IContainer newContainerForJsp = destination;
      // A single-segment relative path means the JSP sits directly in the folder, so the
      // destination itself is used.
      if ( relativePath.segmentCount() > 1 )
        newContainerForJsp = destination.getFolder(relativePath.removeLastSegments(1));
      jspMoveHelper.addElement(jspFile, newContainerForJsp);
    }
  }
}

/*
 * Move participant that hands each moved JSP file and its destination folder to one shared helper.
 * Being sharable, it receives every element of the same move through addElement, so all page
 * definitions are handled in one pass. It takes part only when a registered JSP has a page
 * definition, and delegates condition checks and change creation to the helper.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jst.jsf.common.internal.JSPUtil;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * Refactoring participant for ADF JSP pages. This refactoring provides support
 * for the move of JSP page files.
 */
public class JSPPageMoveRefactoringParticipant extends MoveParticipant implements
                                                                  ISharableParticipant
{
  private JSPPageMoveRefactoringHelper jspMoveHelper = new JSPPageMoveRefactoringHelper();

  public void addElement(Object element, RefactoringArguments arguments)
  {
    // The destination comes from this participant's own arguments, not the parameter. Elements
    // that are not JSP files, or whose destination is not a container, are silently ignored.
    Object destination = getArguments().getDestination();
    if ( element instanceof IFile && 
         destination instanceof IContainer && JSPUtil.isJSPContentType((IFile)element)) 
    {
      jspMoveHelper.addElement((IFile)element, 
                               (IContainer)destination);
    }
  }

  protected boolean initialize(Object element)
  {
      addElement(element, getArguments());
      // This result decides whether the participant takes part in the move.
      return jspMoveHelper.hasPageDefFile();
  }

  public String getName()
  {
    return Messages.JSPPageMoveRefactoringParticipant_name;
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
}

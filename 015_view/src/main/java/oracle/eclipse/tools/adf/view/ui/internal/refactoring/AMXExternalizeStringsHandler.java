package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import oracle.eclipse.tools.webtier.jsf.ui.refactoring.ExternalizeRefactoringWizard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Externalize Strings on an AMX page or fragment: opens the externalize wizard of the web tier with
 * the AMX refactoring (EL references to a loadBundle variable, strings in an XLIFF bundle).
 */
public class AMXExternalizeStringsHandler extends AbstractHandler
{
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        ISelection selection = HandlerUtil.getActiveMenuSelection(event);
        if (selection == null)
        {
            selection = HandlerUtil.getCurrentSelection(event);
        }
        if (selection instanceof IStructuredSelection)
        {
            IFile file = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IFile.class);
            if (file != null)
            {
                ExternalizeRefactoringWizard.open(file, HandlerUtil.getActiveShell(event), new AMXNLSRefactoring(file));
            }
        }
        return null;
    }
}

/*
 * Enables rename for a structured selection whose first element is a virtual artifact in an
 * existing file. It repeats the checks the command handler makes before opening its wizard, so the
 * action is offered only when a replace range can be computed. Only the enabled property is
 * answered.
 */
package oracle.eclipse.tools.common.services.ui.refactor.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Helper. Determines if the selection can indeed be used for rename-refactor action
 */
public class ArtifactRefactoringSelectionTester extends PropertyTester
{
    @Override
    public boolean test(Object receiver, String property, Object[] args,
            Object expectedValue)
    {
        if (!"enabled".equals(property)) //$NON-NLS-1$
            return false;
        if (receiver instanceof IStructuredSelection)
        {
            IStructuredSelection selection = (IStructuredSelection) receiver;
            Object obj = selection.getFirstElement();
            if (obj instanceof IVirtualArtifact)
            {
                IVirtualArtifact vArtifact = (IVirtualArtifact) obj;
                // The file always comes from the plain location, even when the range below comes
                // from the bounded location. A non-file resource would fail the cast.
                IFile file = (IFile) vArtifact.getLocation().getResource();
                if (file == null || file.exists() == false)
                    return false;
                // If we have a bounded location - then use it. 
                // Otherwise, use the normal location
                ResourceLocation location = vArtifact.getBoundedLocation();
                if (location == null)
                    location = vArtifact.getLocation();
                // Without a location range there is no text to replace, so the action is disabled.
                if (location == null || location.getRange() == null)
                    return false;
                String oldName = RefactoringUtil.getRangeString(file, location.getRange());
                String newName = vArtifact.getName();
                // verify these are non-null while replacing
                if (oldName != null && newName != null)
                {
                    // find replacement range
                    Range replaceRange = RefactoringUtil.getReplaceRange(file,
                            location.getRange(), newName);
                    // no replacement range, so the rename isn't possible
                    if (replaceRange == null)
                    {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

}

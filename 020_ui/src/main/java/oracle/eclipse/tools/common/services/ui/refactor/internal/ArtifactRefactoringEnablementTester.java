/*
 * Decides whether the rename command is enabled for a text selection in the active file editor, by
 * looking for an artifact definition whose range contains the caret. The search walks the children
 * of the file's resource artifact depth-first, then follows references whose target is defined by
 * the referring source, as the command handler does. Only the enabled property is answered; any
 * other property gives false.
 */
package oracle.eclipse.tools.common.services.ui.refactor.internal;

import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Determine if the rename artifact action is enabled for the current selection.
 */
public class ArtifactRefactoringEnablementTester extends PropertyTester
{

    /**
     * Returns false at the first missing link: no active window, page or editor, a receiver that
     * is not a text selection, or an editor input that is not a file.
     */
    @Override
    public boolean test(Object receiver, String property, Object[] args,
            Object expectedValue)
    {
        if (!"enabled".equals(property))  //$NON-NLS-1$
            return false;

        IWorkbenchWindow window = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow();
        if (window == null)
            return false;
        IWorkbenchPage activePage = window.getActivePage();

        if (activePage == null)
            return false;
        IEditorPart editor = activePage.getActiveEditor();
        if (editor == null)
            return false;
        
        // only text selections in a file editor are handled

        if (receiver instanceof ITextSelection)
        {
            IEditorInput eInput = editor.getEditorInput();
            if (eInput instanceof IFileEditorInput)
            {
                IFileEditorInput fInput = (IFileEditorInput) eInput;
                IFile file = fInput.getFile();
                if (file != null)
                {
                    // The offset comes from the receiver, while the file comes from the active
                    // editor, so the two are taken to belong to the same editor.
                    int offset = ((ITextSelection) receiver).getOffset();
                    ResourceArtifact artifact = DependencyModelManager
                            .getInstance().getModel()
                            .ensureResourceArtifact(file);
                    // find artifact at offset, if any
                    return hasArtifactDefinitionAtOffset(file, artifact, offset);
                }
            }
        }
        
        return false;
    }

    /**
     * Unlike the command handler's search, any child whose range contains the offset gives true at
     * once, without looking for a deeper match. For example, a bean at 100-200 gives true for
     * caret 150 whether or not it has children. Virtual artifacts are matched by their bounded
     * location, others by their plain location.
     */
    private final boolean hasArtifactDefinitionAtOffset(IFile file, final IArtifact artifact, final int offset)
    {
        final Set<IArtifact> childArrtifacts = ArtifactControllerFactory
                .getController().getArtifactChildren(artifact);
        
        for (final IArtifact childArtifact : childArrtifacts)
        {
            final ResourceLocation childArtifactLocation = (childArtifact instanceof IVirtualArtifact) 
                ? ((IVirtualArtifact) childArtifact).getBoundedLocation()
                : childArtifact.getLocation();
            if (childArtifactLocation != null && file.equals(childArtifactLocation.getResource()))
            {
                final Range range = childArtifactLocation.getRange();
                if (range != null && range.contains(offset))
                {
                    // found a definition at the offset
                    return true;
                }
            }
            // definition might be a level deeper.
            if (hasArtifactDefinitionAtOffset(file, childArtifact, offset))
            {
                return true;
            }
        }
        
        // not found in children - check for parent artifact definitions, or references that might point to definitions.
        Set<IArtifactReference> references = artifact.getReferences();

        // Once the children are exhausted, only references marked as defined by the referring
        // source are followed, into their target artifacts.
        for (final IArtifactReference ref : references)
        {
            if (ref.isTargetDefinedByReferringSource())
            {
                IArtifact targetArtifact = ref.getTargetArtifact();
                
                if (hasArtifactDefinitionAtOffset(file, targetArtifact, offset))
                {
                    return true;
                }
            }
        }
        // nothing found
        return false;
    }
}

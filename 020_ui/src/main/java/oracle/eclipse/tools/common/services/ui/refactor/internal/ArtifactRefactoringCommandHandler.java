/*
 * Opens a rename refactoring wizard for an artifact taken either from a virtual artifact in the
 * menu selection or from the active file editor. In an editor, a bundle file is searched for the
 * property key at the caret. Other files are searched by walking the dependency model: the
 * children of the file's artifact depth-first, then the targets of references defined by the
 * referring source, until a range contains the offset. Every path ends in showDialog, which
 * refuses data control adapters and saves dirty editors. It then picks the property wizard when no
 * DOM node is known and the artifact wizard otherwise.
 */
package oracle.eclipse.tools.common.services.ui.refactor.internal;

import java.io.IOException;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.refactoring.BundleRefactoringUtil;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.ui.refactoring.RefactoringSaveHelper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Command handler that opens the rename refactoring wizard for the selected artifact.
 */
public class ArtifactRefactoringCommandHandler extends AbstractHandler
{
    /**
     * A virtual artifact in the menu selection is handled on its own and returns at once.
     * Otherwise the active editor's file and the selection decide what is renamed. The result is
     * always null.
     */
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        // check if there is a menu selection
        ISelection selection = HandlerUtil.getActiveMenuSelection(event);

        if (selection instanceof IStructuredSelection)
        {
            Object obj = ((IStructuredSelection) selection).getFirstElement();

            if (obj instanceof IVirtualArtifact)
            {
                IVirtualArtifact vArtifact = (IVirtualArtifact) obj;
                // The cast assumes the artifact's plain location is a file. The range, though, may
                // come from the bounded location below.
                IFile file = (IFile) vArtifact.getLocation().getResource();
                Shell shell = HandlerUtil.getActiveShell(event);
                // If we have a bounded location - then use it. 
                // Otherwise, use the normal location
                ResourceLocation location = vArtifact.getBoundedLocation();
                if (location == null)
                {
                    location = vArtifact.getLocation();
                }

                // if we don't have a location range, there is nothing to replace
                if (location == null || location.getRange() == null)
                {
                    return null;
                }

                // oldName is the text now in the file at the range and is only checked for null.
                // The replace range is computed from the artifact's own name.
                String oldName = RefactoringUtil.getRangeString(file, location
                        .getRange());
                String newName = vArtifact.getName();
                // verify these are non-null while replacing
                if (oldName != null && newName != null && file.exists())
                {
                    // find replacement range
                    Range replaceRange = RefactoringUtil.getReplaceRange(file,
                            location.getRange(), newName);
                    
                    // A null replace range means the name could not be placed in the file, so no
                    // wizard opens. The null source node selects the property wizard.
                    if (replaceRange != null)
                        showDialog(shell, file, vArtifact, replaceRange, null);
                }
                // Returns even when no wizard opened, so a virtual artifact never falls through to
                // the editor path.
                return null;
            }
        }
        // Reached when the menu selection is not a virtual artifact. selection still holds the
        // menu selection; if it is null, neither branch below runs and nothing opens.
        IEditorInput eInput = HandlerUtil.getActiveEditorInput(event);
        if (eInput instanceof IFileEditorInput)
        {
            IFileEditorInput fInput = (IFileEditorInput) eInput;
            IFile file = fInput.getFile();
            if (file != null)
            {
                // The file's resource artifact is the root from which definitions are searched by
                // offset.
                ResourceArtifact artifact = DependencyModelManager.getInstance()
                        .getModel().ensureResourceArtifact(file);
                if (selection instanceof IStructuredSelection)
                {
                    IDOMNode node = findSelectedNode((IStructuredSelection) selection, event);
                    if (node != null)
                    {
                        int offset = node.getStartOffset();
                        // For an attribute the search starts at the beginning of its value, not at
                        // the attribute name. For example, the offset of x in name="x" is used
                        // rather than the offset of name.
                        if (node instanceof IDOMAttr)
                            offset = ((IDOMAttr)node).getValueRegionStartOffset();
                        refactorArtifactDefinitionAtOffset(file, artifact, offset, event, node);
                    }
                }
                else if (selection instanceof ITextSelection)
                {
                    int offset = ((ITextSelection) selection).getOffset();
                    // it's possible to be able to refactor either a reference or a definition (i.e. a new key)
                    // in a bundle
                    if (BundleRefactoringUtil.isBundleFile(file))
                    {
                        // No DOM node is passed on from here, so the property wizard is used.
                        refactorReferencesDefinitionsAtOffset(file, artifact, offset, selection, event);
                    }
                    else
                    {
                        // in a page or configuration file, the definition at the caret, as the
                        // enablement tester finds it
                        IDOMNode node = findNodeAtOffset(file, offset);
                        if (node != null)
                        {
                            // The caret offset is used as is, the same way the enablement tester
                            // searches, so the command finds what enabled it.
                            refactorArtifactDefinitionAtOffset(file, artifact, offset, event, node);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Renames the property key whose range covers the offset, against the file's root artifact. An
     * offset outside any key opens nothing.
     */
    private void refactorReferencesDefinitionsAtOffset(IFile file, ResourceArtifact artifact, int offset, ISelection selection, ExecutionEvent event) 
    {
        // find the property key range at offset, for the file
        final Range range = BundleRefactoringUtil.findPropertyKeyRangeAtOffset(file, offset);
        
        if (range != null)
        {
            showDialog(event, artifact, range, null);
        }
    }

    /**
     * Maps the offset to its DOM node through the file's structured model. I/O or core failures, a
     * missing model, and regions that are not DOM nodes all yield null.
     */
    private IDOMNode findNodeAtOffset(IFile file, int offset)
    {
        IStructuredModel model = null;
        try
        {
            model = StructuredModelManager.getModelManager().getModelForRead(file);
            IndexedRegion region = model == null ? null : model.getIndexedRegion(offset);
            return region instanceof IDOMNode ? (IDOMNode) region : null;
        }
        catch (IOException | CoreException e)
        {
            return null;
        }
        finally
        {
            // Models obtained for read are reference counted, so the release sits in finally to
            // run on every return path.
            if (model != null)
                model.releaseFromRead();
        }
    }

    /**
     * Only the first element is examined; an empty selection or a first element that is not a DOM
     * node yields null.
     */
    private IDOMNode findSelectedNode(IStructuredSelection selection, ExecutionEvent event)
    {
        if (selection.isEmpty() == false)
        {
            Object obj = selection.getFirstElement();
            if (obj instanceof IDOMNode)
                return (IDOMNode)obj;
        }
        
        return null;
    }

    /**
     * Refactor a definition located at the given offset at the specified
     * artifact.  Recursive helper method
     * 
     * @param file
     * @param artifact
     * @param offset 
     * @param event
     * @param sourceNode
     * @return true if a definition was found at the offset
     */
    private final boolean refactorArtifactDefinitionAtOffset(final IFile file, 
            final IArtifact artifact, final int offset,
            final ExecutionEvent event, final IDOMNode sourceNode)
    {
        // Depth-first search. A child whose bounded location (for virtual artifacts) or plain
        // location is in this file and contains the offset is first searched for a deeper match,
        // and is renamed itself only if none is found. For example, a bean at 100-200 holding a
        // property at 120-130 renames the property for caret 125 and the bean for caret 150.
        Set<IArtifact> childArtrifacts = ArtifactControllerFactory
                .getController().getArtifactChildren(artifact);
        
        for (final IArtifact childArtifact : childArtrifacts)
        {
            final ResourceLocation childArtifactLocation = (childArtifact instanceof IVirtualArtifact) 
            ? ((IVirtualArtifact) childArtifact).getBoundedLocation()
            : childArtifact.getLocation();
            if (childArtifactLocation != null && file.equals(childArtifactLocation.getResource()))
            {
                final Range range = childArtifactLocation.getRange();
                if (range != null && range.contains(offset))
                {
                    // if this artifact has children and isn't an actual
                    // definition, recursively refactor
                    if (refactorArtifactDefinitionAtOffset(file, childArtifact, offset, event, sourceNode))
                    {
                        return true;
                    }
                    else
                    {
                        // showDialog may still open nothing, for an adapter, a declined save or a
                        // non-file editor. True is returned anyway, so the search stops at the
                        // first match.
                        showDialog(event, childArtifact, range, sourceNode);
                        return true; // abort as soon as we find a place to perform a rename
                    }
                }
            }
            
            // definition might be a level deeper.
            if (refactorArtifactDefinitionAtOffset(file, childArtifact, offset, event, sourceNode))
            {
                return true;
            }
        }
        
        // not found in children - check for parent artifact definitions, or references that might point to definitions.
        Set<IArtifactReference> references = artifact.getReferences();

        // After the children, only references marked as defined by the referring source are
        // followed, into their targets, using the same file and offset.
        for (final IArtifactReference ref : references)
        {
            if (ref.isTargetDefinedByReferringSource())
            {
                IArtifact targetArtifact = ref.getTargetArtifact();
                
                if (refactorArtifactDefinitionAtOffset(file, targetArtifact, offset, event, sourceNode))
                {
                    return true;
                }
            }
        }
        // nothing found
        return false;
    }

    /**
     * Artifacts of type adf-datacontrol-adapter get an information message instead of a wizard.
     * Otherwise the wizard is opened on the active editor's file, so nothing opens when the active
     * editor has no file input.
     */
    private final void showDialog(ExecutionEvent event, IArtifact artifact, Range range,
            IDOMNode sourceNode)
    {
        // Allow rename - unless this is an special artifact that shouldn't be
        // renamed
        Shell activeShell = HandlerUtil.getActiveShell(event);
        if (artifact.getType() != null
                && artifact.getType().equals(
                        "adf-datacontrol-adapter")) //$NON-NLS-1$
        {
            MessageDialog
                    .openInformation(
                            activeShell,
                            Messages.ArtifactRefactoringCommandHandler_adapterRenameInvalidTitle,
                            Messages.ArtifactRefactoringCommandHandler_adapterRenameInvalidMesg);
            return;
        }

        IEditorInput eInput = HandlerUtil.getActiveEditorInput(event);
        if (eInput instanceof IFileEditorInput)
        {
            IFileEditorInput fInput = (IFileEditorInput) eInput;
            IFile file = fInput.getFile();
            if (file != null)
                showDialog(activeShell, file, artifact, range, sourceNode);
        }
    }

    /**
     * Saves dirty editors first, with the save helper asking the user. A null sourceNode picks
     * PropertyRefactoringWizard; a DOM node picks ArtifactRefactoringWizard.
     */
    protected void showDialog(Shell shell, IFile file, IArtifact vArtifact,
            Range range, IDOMNode sourceNode)
    {
        // first save edits for all relevant source
        RefactoringSaveHelper saveHelper = new RefactoringSaveHelper(RefactoringSaveHelper.SAVE_ALL_ALWAYS_ASK);
        // If saving is declined, no wizard opens and no file is changed.
        if (!saveHelper.saveEditors(shell))
            return;
        
        
        RefactoringWizard refactoringWizard;
        if (sourceNode == null)
            refactoringWizard = new PropertyRefactoringWizard(file, vArtifact, range);
        else
            refactoringWizard = new ArtifactRefactoringWizard(file, vArtifact,
                    range, sourceNode);
        
        RefactoringWizardOpenOperation op = new RefactoringWizardOpenOperation(
                refactoringWizard);
        try
        {
            // An InterruptedException means opening was cancelled; it is swallowed so the command
            // ends quietly.
            op.run(shell, Messages.RefactorCommandHandler_title);
        }
        catch (InterruptedException e)
        {
            // operation was cancelled
        }
    }
}

/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.core.resources.IContainer;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;

/**
 * The faces-config editor, as a plain stand-in: the file's source, plus the shared faces-config
 * model that other tools change; saving writes the model's changes.
 */
public class FacesConfigEditor extends TextEditor {
    private FacesConfigArtifactEdit edit;

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
        if (input instanceof IFileEditorInput) {
            IFile file = ((IFileEditorInput) input).getFile();
            IContainer web = AbstractVirtualComponentQuery.getWebContentContainer(file.getProject());
            if (web != null && web.getFullPath().isPrefixOf(file.getFullPath())) {
                edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(file.getProject(),
                    file.getFullPath().makeRelativeTo(web.getFullPath()).toString());
            }
        }
    }

    /** @return the shared model of the file, or null */
    public FacesConfigType getFacesConfig() {
        return edit == null ? null : edit.getFacesConfig();
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        if (isDirty() || edit == null) {
            super.doSave(monitor);
            return;
        }
        edit.save(monitor);
        try {
            doRevertToSaved();
            edit.getFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
        } catch (CoreException e) {
            // the source shows the file as it was read
        }
    }

    @Override
    public void dispose() {
        if (edit != null) {
            edit.dispose();
        }
        super.dispose();
    }
}

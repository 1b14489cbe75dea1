package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

/**
 * Collects the changes made to an editor's context from outside the editor and applies them when
 * the editor is active: a change of the files reloads the context (asking first when the editor has
 * unsaved changes), a change of objects or structures validates and refreshes the pages (the data
 * controls built again over changed structures).
 */
final class ResetHelper {

	private CommonEditor<?> editor;

	private boolean hasReversibleExternalChange;

	private boolean hasStructureChange;

	private List<IObject> externalChangeObjects;

	ResetHelper(CommonEditor<?> editor) {
		this.editor = editor;
	}

	void dispose() {
		editor = null;
		externalChangeObjects = null;
	}

	void setHasReversibleExternalChange(boolean hasReversibleExternalChange) {
		this.hasReversibleExternalChange = hasReversibleExternalChange;
	}

	void setHasStructureChange(boolean hasStructureChange) {
		this.hasStructureChange = hasStructureChange;
	}

	/**
	 * Objects of several changes add up until they are handled.
	 */
	void setExternalChangeObjects(List<IObject> objects) {
		if (externalChangeObjects == null) {
			externalChangeObjects = objects;
		} else if (objects != null) {
			externalChangeObjects.addAll(objects);
		}
	}

	void handleChanges() {
		if (editor == null) {
			return;
		}
		if (hasReversibleExternalChange) {
			clear();
			// Reloading drops the unsaved changes, so the user decides when there are some.
			if (!editor.isDirty() || MessageDialog.openQuestion(DTRTUIUtil.getShell(editor),
					Messages.externalChangeTitle, Messages.externalChangeMessage)) {
				reset();
			}
		} else if (externalChangeObjects != null || hasStructureChange) {
			boolean structureChange = hasStructureChange;
			clear();
			// the data controls are built again over the changed structures
			if (structureChange && editor.getContext() instanceof IDataControlProvider) {
				try {
					((IDataControlProvider) editor.getContext()).resetStructures(null);
				} catch (InterruptedException e) {
					return;
				} catch (CoreException e) {
					DTRTUIUtil.handleError(DTRTUIUtil.getShell(editor), e);
				}
			}
			editor.validateObjects(null);
			editor.refresh();
		}
	}

	private void clear() {
		hasReversibleExternalChange = false;
		hasStructureChange = false;
		externalChangeObjects = null;
	}

	/**
	 * Reloads the context from its files and resets the pages, keeping the selected object when it
	 * still exists.
	 */
	void reset() {
		if (editor == null || editor.getContext() == null) {
			return;
		}
		clear();
		URI selectedObjectURI = editor.getSelectionHandler().getLastSelectedObjectURI();
		try {
			editor.getContext().reset(null);
		} catch (InterruptedException e) {
			return;
		} catch (CoreException e) {
			DTRTUIUtil.handleError(DTRTUIUtil.getShell(editor), e);
		}
		editor.typedEdit = false;
		editor.dirtyStateChanged();
		editor.validateObjects(null);
		for (EditorPage<?> editorPage : new LinkedList<EditorPage<?>>(editor.getEditorPages())) {
			editorPage.reset(selectedObjectURI);
		}
	}

	/**
	 * Another editor that shared this editor's context and had unsaved changes was closed: its
	 * changes are dropped, so the context is reloaded.
	 */
	void handleEditorClosed(IEditorPart part) {
		if (editor != null && part != editor) {
			Map<? extends IEditorPart, ?> dirtyEditors = editor.getDirtyEditorContextMap();
			if (dirtyEditors != null && dirtyEditors.containsKey(part)) {
				hasReversibleExternalChange = true;
				handleChanges();
			}
		}
	}
}

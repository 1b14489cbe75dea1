/*
 * Abstract base for this plug-in's editors built on CommonEditor. It supplies two plug-in-specific
 * pieces as final methods: the map of dirty editors to their contexts, taken from the editor
 * site's workbench page through DTRTViewUIUtil, and this plug-in's preference store.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IEditorPart;

public abstract class ViewUICommonEditor<T extends IOEPEExecutableContext> extends CommonEditor<T> {

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor#getDirtyEditorContextMap()
	 */
	@Override
	protected final Map<? extends IEditorPart, ? extends IOEPEContext> getDirtyEditorContextMap() {

		return DTRTViewUIUtil.getDirtyEditorContextMap(getSite().getPage());
	}

	protected final IPreferenceStore getPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}
}

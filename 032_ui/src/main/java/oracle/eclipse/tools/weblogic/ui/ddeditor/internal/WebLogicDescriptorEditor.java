/*
 * Serves as the shared base for the WebLogic descriptor editors. Each subclass passes its root
 * model element type and editor page definition up to SapphireEditorForXml, and this base supplies
 * its own resource store whenever the framework asks for one.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.def.EditorPageDef;
import org.eclipse.sapphire.ui.swt.xml.editor.SapphireEditorForXml;
import org.eclipse.sapphire.ui.swt.xml.editor.XmlEditorResourceStore;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

@SuppressWarnings("restriction")
public abstract class WebLogicDescriptorEditor extends SapphireEditorForXml
{
	public WebLogicDescriptorEditor(final ElementType rootModelElementType,
			final DefinitionLoader.Reference<EditorPageDef> editorPageDef)
	{
		super(rootModelElementType, editorPageDef);
	}

	/**
	 * Takes the structured source editor and returns a store that joins it with this editor, in
	 * place of the framework's default store.
	 */
	@Override
	protected XmlEditorResourceStore createResourceStore(
			final StructuredTextEditor sourceEditor)
	{
		return new WebLogicDescriptorEditorResourceStore(this, sourceEditor);
	}

	/**
	 * Only forwards both editors to XmlEditorResourceStore, so it currently behaves exactly like
	 * its parent store.
	 */
	private static final class WebLogicDescriptorEditorResourceStore extends
			XmlEditorResourceStore
	{
		public WebLogicDescriptorEditorResourceStore(
				final SapphireEditor sapphireEditor,
				StructuredTextEditor sourceEditor)
		{
			super(sapphireEditor, sourceEditor);
		}
	}
}

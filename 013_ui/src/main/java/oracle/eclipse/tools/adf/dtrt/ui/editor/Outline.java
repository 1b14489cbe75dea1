package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * The outline tree of an editor page. It is the same outline as {@link BaseOutline}, which holds
 * the tree, its actions, drop support and the update marking; the outline blocks and views of the
 * editors create subclasses of this class.
 */
public abstract class Outline<T extends IOEPEExecutableContext> extends BaseOutline<T> {

    public Outline(EditorPage<T> editorPage, String identifier) {
        super(editorPage, identifier);
    }
}

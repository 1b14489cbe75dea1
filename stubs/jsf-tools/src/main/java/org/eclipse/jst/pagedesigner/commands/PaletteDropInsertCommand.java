/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.commands;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.ResolverUtil;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.pagedesigner.PDPlugin;
import org.eclipse.jst.pagedesigner.dnd.internal.SourceViewerDragDropHelper;
import org.eclipse.jst.pagedesigner.dom.DOMPosition;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.IElementEditFactory;
import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreator;
import org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;
import org.eclipse.jst.pagedesigner.itemcreation.internal.DefaultTagCreator;
import org.eclipse.jst.pagedesigner.utils.CommandUtil;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Drops a tag into the source at an offset: the element edit contributed for the tag's library
 * may run a drop customizer (which can cancel, fail with a message shown, or replace the tag through
 * its ITagDropOverrider) and supply a tag creator; the tag is then created.
 */
public class PaletteDropInsertCommand extends Command {
    private final StructuredTextEditor editor;
    private final IDropSourceData data;
    private final ITagDropSourceData tag;
    private final int location;

    /**
     * @param label the label
     * @param editor the source editor
     * @param data what is dropped (a tag, or data whose id is the tag name)
     * @param location the source offset
     */
    public PaletteDropInsertCommand(String label, StructuredTextEditor editor, IDropSourceData data, int location) {
        super(label);
        this.editor = editor;
        this.data = data;
        this.tag = data instanceof ITagDropSourceData ? (ITagDropSourceData) data
            : new TagToolCreationAdapter(data.getNamespace(), data.getId(), null, data.getId());
        this.location = location;
    }

    @Override
    public void execute() {
        IDocument doc = ((ITextEditor) editor).getDocumentProvider().getDocument(((ITextEditor) editor).getEditorInput());
        IStructuredModel sModel = doc == null ? null : StructuredModelManager.getModelManager().getExistingModelForEdit(doc);
        if (!(sModel instanceof IDOMModel)) {
            if (sModel != null) {
                sModel.releaseFromEdit();
            }
            return;
        }
        IDOMModel model = (IDOMModel) sModel;
        try {
            IDOMPosition position = position(model);
            TagIdentifier tagId = TagIdentifierFactory.createJSPTagWrapper(tag.getNamespace(), tag.getTagName());
            IElementEdit edit = IElementEditFactory.Registry.createElementEdit(tagId);
            IDropCustomizer customizer = edit == null ? null : edit.getDropCustomizer(data);
            IAdaptable customization = null;
            if (customizer != null) {
                IFile file = ResolverUtil.getFileForDocument(doc);
                IStatus status = customizer.runCustomizer(file, position);
                if (status != null && status.getSeverity() == IStatus.ERROR) {
                    // a failed drop answers with its message and inserts nothing
                    org.eclipse.jface.dialogs.ErrorDialog.openError(editor.getSite().getShell(), getLabel(), null, status);
                }
                if (status == null || status.getSeverity() == IStatus.CANCEL || status.getSeverity() == IStatus.ERROR) {
                    return;
                }
                customization = customizer.getDropCustomizationData();
            }
            ITagDropSourceData dropTag = tag;
            ITagDropOverrider overrider = customization == null ? null
                : customization.getAdapter(ITagDropOverrider.class);
            if (overrider != null && overrider.getTagNameOverride() != null) {
                // the customizer replaces the dropped item by the tag it made (a variable by c:out)
                dropTag = new TagToolCreationAdapter(overrider.getUriOverride(), overrider.getTagNameOverride(),
                    overrider.getDefaultPrefixOverride(), tag.getId());
                tagId = TagIdentifierFactory.createJSPTagWrapper(dropTag.getNamespace(), dropTag.getTagName());
                edit = IElementEditFactory.Registry.createElementEdit(tagId);
            }
            ITagCreator creator = edit == null ? null : edit.getTagCreator(tagId);
            if (creator == null) {
                creator = new DefaultTagCreator();
            }
            model.aboutToChangeModel();
            try {
                creator.createTag(new CreationData(dropTag, model, position,
                    CommandUtil.getMetadataContext(dropTag.getNamespace(), model), customization));
            } finally {
                model.changedModel();
            }
        } catch (BadLocationException e) {
            PDPlugin.log("Dropping " + tag.getTagName(), e); //$NON-NLS-1$
        } finally {
            model.releaseFromEdit();
        }
    }

    private IDOMPosition position(IDOMModel model) throws BadLocationException {
        IndexedRegion region = model.getIndexedRegion(location);
        if (region instanceof Node) {
            return SourceViewerDragDropHelper.getInstance().findPosition(location, (Node) region);
        }
        Node root = model.getDocument().getDocumentElement();
        return root != null ? new DOMPosition(root, root.getChildNodes().getLength())
            : new DOMPosition(model.getDocument(), model.getDocument().getChildNodes().getLength());
    }
}

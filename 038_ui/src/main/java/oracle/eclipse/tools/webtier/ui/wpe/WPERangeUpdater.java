/*
 * Maps ranges of a document to edit parts in one editor's design pane and refreshes them. The
 * constructor resolves the file's IDocument, the editor's IDesignViewer, its edit part registry
 * and the root DocumentEditPart once. It throws IllegalStateException if any of them is absent, so
 * a built instance always holds all four. update(Range) climbs from the node at the range start to
 * the nearest element. It widens to the whole document when the range reaches the document's end,
 * then refreshes the edit part registered for that node. update() refreshes from the document edit
 * part.
 */
package oracle.eclipse.tools.webtier.ui.wpe;

import java.util.Map;

import oracle.eclipse.tools.application.common.services.documentservices.DOMUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;
import org.eclipse.jst.pagedesigner.editors.IDesignViewer;
import org.eclipse.jst.pagedesigner.parts.DocumentEditPart;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

/**
 * Refreshes the edit parts of the WPE design pane for ranges of the document.
 */
public class WPERangeUpdater
{
    /**
     * When true, each failure and each refresh is printed to standard output.
     */
    private final boolean   _debug;

    private final DOMUtil   _domUtil;

    // the document we're manipulating
    private final IDocument _document;

    // adapter for design pane editor
    private final IDesignViewer     _adapter;

    // registry for EditParts
    private final Map               _editPartRegistry;

    // the document edit part.
    private final DocumentEditPart  _documentEditPart;

    /**
     * The constructor is called with the file, its editor and the debug flag.
     * 
     * @param file
     * @param editor
     * @param debugFlag
     * @throws IllegalStateException if the document, the design viewer, the
     *         edit part registry or the document edit part is missing
     */
    public WPERangeUpdater(
        IFile file,
        IEditorPart editor,
        final boolean debugFlag)
        throws IllegalStateException
    {
        _debug = debugFlag;
        _domUtil = new DOMUtil();

        _document = file.getAdapter(IDocument.class);
        if (_document == null)
        {
            if (_debug)
            {
                System.out
                    .println("WPERangeUpdater: document was null for file: " + file);
            }

            throw new IllegalStateException();
        }

        _adapter = editor.getAdapter(IDesignViewer.class);
        if (_adapter == null)
        {
            if (_debug)
            {
                System.out
                    .println("WPERangeUpdater: adapter was null for file: " + file);
            }

            throw new IllegalStateException();
        }

        // The registry maps model nodes to their edit parts and is what update(Range) looks nodes
        // up in.
        _editPartRegistry = _adapter.getGraphicViewer().getEditPartRegistry();
        if (_editPartRegistry == null)
        {
            if (_debug)
            {
                System.out
                    .println("WPERangeUpdater: edit part registry was null for file: " + file);
            }

            throw new IllegalStateException();
        }
        
        // Only a DocumentEditPart is accepted as the root contents. Any other type, or null, goes
        // to the failure branch.
        final EditPart editPart = _adapter.getGraphicViewer().getRootEditPart().getContents();
        
        if (editPart instanceof DocumentEditPart)
        {
        	_documentEditPart = (DocumentEditPart)editPart;
        }
        else 
        {
            if (_debug)
            {
                System.out
                    .println("WPERangeUpdater: document edit part was null for file: " + file);
            }

            throw new IllegalStateException();
        }
    }
 
    /**
     * Update the WPE for the whole document
     */
    public void update()
    {
        updateRangeAtEditPart(_documentEditPart);
    }
    
    /**
     * Update the WPE at a given range
     * @param range
     */
    public void update(
        final Range range)
    {
        // Only the end offset decides widening. The start offset only picks the node.
        final long endOffset = range.getEndOffset();
        Node nodeAtContext = _domUtil
            .getNodeAtContext(_document, range.getOffset());
        
            // Text and other non-element nodes are climbed past. A start with no element ancestor
            // climbs through the document node to null, and then nothing is refreshed.
            while ((nodeAtContext != null) && !(nodeAtContext instanceof IDOMElement)) 
            {
                nodeAtContext = nodeAtContext.getParentNode();
            }
        
        if ( nodeAtContext != null )
        {
            // Example: if the document ends at offset 500, a range ending at 500 or later
            // refreshes the whole document node. A range ending at 499 refreshes only the element.
            // The cast requires the owner document to be an IDOMDocument.
            if ( endOffset >= ((IDOMDocument)nodeAtContext.getOwnerDocument()).getEndOffset()) 
            {
                nodeAtContext = nodeAtContext.getOwnerDocument();
            }
            // A node with no registered edit part gives null, which updateRangeAtEditPart ignores.
            final Object object =
                _editPartRegistry.get(nodeAtContext);
            updateRangeAtEditPart(object);
        }
        
        
    }

    /**
     * Only element and document edit parts are refreshed. Any other object, or null, is ignored
     * without a message.
     */
    private void updateRangeAtEditPart(
        final Object object)
    {
        if (object instanceof ElementEditPart)
        {
            if (_debug)
            {
                System.out.println("WPE refresh range: " + object);
            }
            final ElementEditPart eep = (ElementEditPart) object;

            eep.refresh(true);
        }
        else if (object instanceof DocumentEditPart)
        {
            if (_debug)
            {
                System.out.println("WPE refresh range: " + object);
            }
            final DocumentEditPart dep = (DocumentEditPart) object;

            dep.refresh(true);
        }
    }
}

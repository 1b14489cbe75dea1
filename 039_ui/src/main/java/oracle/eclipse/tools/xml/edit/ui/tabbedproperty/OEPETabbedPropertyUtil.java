/*
 * Supplies the static helpers that tabbed property sections use to turn a workbench selection into
 * a DOM node and its bound EMF object, to label that selection, and to attach help. getSelection
 * reads the selection from a part, preferring its active inner editor. getTag or
 * normalizeSelection then map that selection to an element, and getTag pairs the element with the
 * EObject adapter found on it. TagLabelProvider and setTagHelp work from that EObject or node. The
 * only shared state is one static adapter factory for EMF item labels, while useNarrowLayout reads
 * the live property sheet size to choose a section layout.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.tagdoc.TagDocHelpListener;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreDOMAdapter;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiEcoreMetaData;
import oracle.eclipse.tools.xml.model.tagdoc.TagInfo;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.jsp.core.taglib.ITaglibDescriptor;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.jst.pagedesigner.properties.DesignerPropertyTool;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MultiEditor;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Static utility methods shared between the OEPE tabbed properties
 * classes
 */
public final class OEPETabbedPropertyUtil {
    /**
     * Prefix handed to the tag metadata lookup in setTagHelp when it builds a context help ID for
     * an EClass.
     */
    private static final String HELPID_PREFIX =
        "oracle.eclipse.tools.webtier.ui."; //$NON-NLS-1$
    
    private OEPETabbedPropertyUtil() {
        //No-op
    }

    /**
     * Built once from the global EMF item provider registry and shared by every TagLabelProvider
     * instance for EObject labels.
     */
    private static final ComposedAdapterFactory ADAPTER_FACTORY = 
        new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
    
    /**
     * Labels a selection by trying these in order: an unwrapped structured selection, an EObject's
     * item provider text, a DOM document's file name, an element, any other DOM node's local name,
     * and finally the default label. An element shows its file name when it is a document element,
     * else its bound EObject's text, else its local name.
     */
    public static class TagLabelProvider extends LabelProvider {

        @Override
        public String getText(Object element) {
            if (element instanceof IStructuredSelection) {
                // Recurses on the first element only; an empty selection passes null, which
                // matches no case below and ends at the default label, an empty string.
                return getText(((IStructuredSelection)element).getFirstElement());
            }
            
            if (element instanceof EObject) {
                return getText((EObject)element);
            }
            
            if (element instanceof IDOMDocument) {
                IDOMDocument domDocument = (IDOMDocument)element;
                // Falls back to the document's node name when the model has no usable base
                // location.
                String text = getText(domDocument.getModel());
                return text != null ? text : domDocument.getNodeName();
            }
            
            IDOMElement domElement = findDOMElement(element);
            if (domElement != null) {
                // For a document-level element the file name wins over the tag's own label, so the
                // root of /proj/web/index.jsp shows index.jsp.
                if (OEPETabbedPropertyUtil.isDocumentElement(domElement)) {
                    String text = getText(domElement.getModel());
                    if (text != null) {
                        return text;
                    }
                }
                EObject eObject = findEObject(domElement);
                return eObject != null ? getText(eObject) : domElement.getLocalName();
            }
            
            if (element instanceof Node) {
                return ((Node)element).getLocalName();
            }
            
            return super.getText(element);
        }

        /**
         * Returns the last path segment of the model's base location, or null when the model or
         * location is missing or empty. For /proj/web/index.jsp, lastIndexOf('/') is 9 and
         * index.jsp is returned; for a location with no slash or ending in one, the whole string
         * is returned.
         */
        private String getText(IDOMModel model) {
            if (model != null) {
                String location = model.getBaseLocation();
                if (location != null && location.length() > 0) {
                    int index = location.lastIndexOf('/');
                    return 0 <= index && index < location.length() - 1 ? 
                        location.substring(index + 1) : location;
                }
            }
            return null;
        }

        private String getText(EObject eObject) {
            // A null adapter means no registered item provider gives this EObject a label; the new
            // Exception is there only to log a stack trace, and null becomes the label.
            IItemLabelProvider eObjectLabelProvider = (IItemLabelProvider) ADAPTER_FACTORY.adapt(eObject, IItemLabelProvider.class);
            if (eObjectLabelProvider == null) {
                Activator.log(String.format("No tabbed property label provider for eObject %s", eObject), new Exception()); //$NON-NLS-1$
                return null;
            }
            return eObjectLabelProvider.getText(eObject);
        }

        /**
         * Returning false tells viewers that no property change ever requires this label to be
         * recomputed.
         */
        @Override
        public boolean isLabelProperty(Object element, String property) {
            return false;
        }
    }
    
    /**
     * Determine whether the current property sheet is narrow enough to
     * warrant the use of a single column layout in the property sections.
     * 
     * @return true if the property sheet is narrow and tall enough
     */
    public static boolean useNarrowLayout() {
        // Any missing link (active window, page, property sheet view, its current page or a live
        // control) returns false; getView(false) avoids creating the view just to measure it.
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window != null) {
            IWorkbenchPage page = window.getActivePage();
            if (page != null) {
                IViewReference viewReference = page.findViewReference(IPageLayout.ID_PROP_SHEET);
                if (viewReference != null) {
                    IViewPart viewPart = viewReference.getView(false);
                    if (viewPart instanceof PropertySheet) {
                        IPage currentPage = ((PropertySheet)viewPart).getCurrentPage();
                        if (currentPage != null) {
                            Control control = currentPage.getControl();
                            if (control != null && !control.isDisposed()) {
                                // An SWTException from getSize, such as one thrown off the UI
                                // thread, is swallowed and the answer is false.
                                try {
                                    Point size = control.getSize();
                                    // Narrow means under 500 pixels wide and over 300 tall: a
                                    // 400x600 control gives true, while 400x200 or 600x600 give
                                    // false.
                                    if (size.x < 500 && size.y > 300) {
                                        return true;
                                    }
                                } catch (SWTException e) {
                                    //no-op
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Treats as document-level any node without a parent, a Document, the JSP root or page
     * directive in the JSP namespace, and any element whose parent is the Document; null gives
     * false.
     */
    public static boolean isDocumentElement(Node node) {
        if (node != null) {
            if (node.getParentNode() == null || node instanceof Document) {
                //The root node or the document node itself
                return true;
            }
            
            if ("http://java.sun.com/JSP/Page".equals(node.getNamespaceURI())) { //$NON-NLS-1$
                if ("root".equals(node.getLocalName()) || //$NON-NLS-1$
                    "directive.page".equals(node.getLocalName())) { //$NON-NLS-1$
                    return true;
                }
            }
                
            // This matches every top-level element, not only Facelets ones, since the check looks
            // only at the parent type.
            if (isFaceletFirstElement(node)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFaceletFirstElement(Node node) {
        Node parent = node.getParentNode();
        
        if (parent instanceof Document) {
            if (node instanceof Element) {
                //Facelet's document elements is top level element
                return true;
            }
        }
        return false;
    }

    /**
     * Only an HTMLEditor part is normalized, via the page designer tool that maps the selection to
     * an element. Any other part, or no element found, returns null, so a caller needing a
     * selection must keep the original.
     */
    public static ISelection normalizeSelection(IWorkbenchPart part, ISelection selection) {
        if (part instanceof HTMLEditor) {
            Node node = DesignerPropertyTool.normalizeSelectionToElement(
                    part, selection, (HTMLEditor)part);
            if (node != null) {
                return new StructuredSelection(node);
            }
        }
        return null;
    }
    
    /**
     * Returns a Pair of the selected node and its bound EObject; either may be null, and both are
     * null for an empty or non-structured selection. The node is the HTMLEditor's normalized
     * element when there is one, otherwise the first selected item.
     */
    public static Pair<EObject, Node> getTag(IWorkbenchPart part, ISelection selection) {
        EObject eobject = null;
        INodeNotifier node = null;
        
        if (selection instanceof IStructuredSelection && !((IStructuredSelection)selection).isEmpty()) {
            Object selected = null;
            if (part instanceof HTMLEditor) {
                Node n = DesignerPropertyTool.normalizeSelectionToElement(
                    part, selection, (HTMLEditor)part);
                if (n != null) {
                    selected = n;
                }
            }
            if (selected == null) {
                selected = ((IStructuredSelection)selection).getFirstElement();
            }
            if (selected != null) {
                // Edit parts and DOM elements resolve to their element; other DOM nodes such as
                // text are kept as they are so an EObject can still be looked up on them.
                node = findDOMElement(selected);
                if (node == null && selected instanceof IDOMNode) {
                    node = (IDOMNode)selected; 
                }
                if (node != null) {
                    eobject = findEObject(node);
                }
            }
        }
        
        return new Pair<EObject, Node>(eobject, (Node)node);
    }
    
    /**
     * Attaches context help to the control and reports whether any was attached. A help ID from
     * the tag metadata wins, and only without one is a tag documentation listener tried. Returns
     * false for a null EObject, a null or disposed control, or when neither source applies.
     */
    public static boolean setTagHelp(EObject eobject, Control control) {
        if (eobject == null || control == null || control.isDisposed()) {
            return false;
        }
        
        String helpId = TleiEcoreMetaData.INSTANCE.getHelpId(eobject.eClass(), HELPID_PREFIX);
        if (helpId != null) {
            //Use the help ID defined in extension metadata
            PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpId);
            return true;
        }
        
        TagDocHelpListener helpListener = getTagDocHelpListener(eobject);
        if (helpListener != null) {
            control.addHelpListener(helpListener);
            return true;
        }
        
        return false;
    }

    /**
     * Builds a documentation listener only for an EObject bound to a DOM node. The tag library is
     * resolved from the workspace path of the object's file and the node's namespace. A non-empty
     * namespace, local name and library version are all required, and any missing piece yields
     * null.
     */
    private static TagDocHelpListener getTagDocHelpListener(EObject rootObject) {
        if (rootObject instanceof NodeAdapterEStoreEObjectImpl) {
            NodeAdapterEStoreEObjectImpl boundEObject = (NodeAdapterEStoreEObjectImpl)rootObject;
            Node nodeItem = NodeEStoreDOMAdapter.INSTANCE.getBoundObject(boundEObject);
            if (nodeItem != null) {
                String name = nodeItem.getLocalName();
                String namespace = boundEObject.getNamespaceContext().getNamespace(nodeItem);
                IFile file = ResourceBundleUtil.INSTANCE.getBaseFile(rootObject);
                if (file != null) {
                    ITaglibRecord record = TaglibIndex.resolve(file.getFullPath().toString(), namespace, false);
                    if (record != null) {
                        ITaglibDescriptor desc = record.getDescriptor();
                        String version = desc.getTlibVersion();
                        if (namespace != null && namespace.length() > 0 &&
                                name != null && name.length() > 0 &&
                                version != null && version.length() > 0) {
                            return new TagDocHelpListener(new TagInfo(namespace, name, version));
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Reuses the toolkit the widget adapter exposes through IAdaptable; otherwise creates one on
     * the display that nothing here keeps, so disposing it falls to the caller.
     */
    public static FormToolkit getFormToolkit(WidgetAdapter widgetAdapter, Display display) {
        if (widgetAdapter instanceof IAdaptable) {
            FormToolkit formToolkit = ((IAdaptable)widgetAdapter).getAdapter(FormToolkit.class);
            if (formToolkit != null) {
                return formToolkit;
            }
        }
        return new FormToolkit(display);
    }
    
    /**
     * Picks the part whose selection provider is read: an HTMLEditor's active editor first, then a
     * MultiEditor's active editor, then a multi-page editor's selected page if it is a workbench
     * part, else the part itself. Returns null for a null part, a part without a site, or a site
     * without a selection provider.
     */
    public static ISelection getSelection(IWorkbenchPart part) {
        if (part != null) {
            IWorkbenchPart sourcePart = part;
            

            IWorkbenchPart activeEditor = null;
            
            if (sourcePart instanceof HTMLEditor) {
                activeEditor = ((HTMLEditor)part).getActiveEditor();
            }
            
            if (activeEditor == null && sourcePart instanceof MultiEditor) {
                activeEditor = ((MultiEditor)sourcePart).getActiveEditor();
            }
            
            if (activeEditor == null &&  sourcePart instanceof MultiPageEditorPart) {
                Object selectedPage = ((MultiPageEditorPart)sourcePart).getSelectedPage();
                if (selectedPage instanceof IWorkbenchPart) {
                    activeEditor = (IWorkbenchPart)selectedPage;
                }
            }

            if (activeEditor != null) {
                sourcePart = activeEditor;
            }
            
            if (sourcePart.getSite() != null) {
                ISelectionProvider selectionProvider = sourcePart.getSite().getSelectionProvider();
                if (selectionProvider != null) {
                    return selectionProvider.getSelection();
                }
            }
        }
        
        return null;
    }
    
    /**
     * The bound EObject is stored as a node adapter keyed by its implementation class; null in
     * gives null out.
     */
    private static EObject findEObject(INodeNotifier nodeNotifier) {
        return nodeNotifier != null ?
                (EObject)nodeNotifier.getAdapterFor(NodeAdapterEStoreEObjectImpl.class) : null;
    }

    /**
     * Returns the model of a page designer edit part or the element itself; anything else,
     * including non-element DOM nodes, gives null.
     */
    private static IDOMElement findDOMElement(Object object) {
        return object instanceof ElementEditPart ? 
                (IDOMElement)((ElementEditPart)object).getModel() : 
                    object instanceof IDOMElement ? (IDOMElement)object : null;
    }
}

package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;

import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsf.core.internal.tld.CMUtil;
import org.eclipse.jst.jsp.core.internal.contentmodel.JSPCMDocumentFactory;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TaglibTracker;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDElementDeclaration;
import org.eclipse.jst.jsp.core.internal.contenttype.DeploymentDescriptorPropertyCache;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MergedContentModelUtil
{

    /**
     * Retrieve the namespace that corresponds to the input Element element
     * 
     * @param element
     *            the input element
     * @return the namespace of the element (can be null)
     */
    public static String getElementNamespaceURI(IDOMElement element)
    {
        if (element == null)
            return null;

        // The structural namespace is tried first. The taglib-prefix tracker is consulted only
        // when that yields null, and it is only available for merged models.
        String elementNamespaceURI = CMUtil.getElementNamespaceURI(element);
        if (elementNamespaceURI == null) {
            TaglibTracker tracker = getTaglibTracker(element);
            if (tracker != null) 
            {
                elementNamespaceURI = tracker.getURI();
            }
        }
        return elementNamespaceURI;
    }

    /**
     * Retrieves element declaration of the correct model the passed in element
     * node is defined in. The declaration returned is one of
     * <ul>
     * <li>CMElementDeclaration</li>
     * <li>CMNodeWrapper</li>
     * <li>TLDElementDeclaration</li>
     * </ul>
     * 
     * @param element
     *            the input element
     * @return the element declaration
     */
    public static CMElementDeclaration getElementDeclaration(Element element)
    {
        if (element == null)
            return null;

        // The declaration is looked up whether or not CMUtil finds the element's namespace: a tag
        // library element is resolved through the taglib trackers of its prefix.
        return getCMElementDeclaration(element);
    }

    /**
     * This method returns a TLDElementDeclaration, when available, for an
     * HTMLElement. In particular it returns a TLDElementDeclaration for any of
     * the following:
     * <ul>
     * <li>JSF core element</li>
     * <li>JSF html element</li>
     * <li>JSP standard tag library element (e.g. c:out, fmt:setLocale etc.)</li>
     * </ul>
     * If the specified tag is not defined by one of the tag libraries or if it
     * doesn't correspond to a directive, bean or plug-in tag, this method
     * returns <code>null</code>.
     * 
     * @param element
     *            the element for which to look up the TLDElementDeclaration
     * @return the TLDElementDeclaration, which might be <code>null</code>
     */
    public static TLDElementDeclaration getTLDElementDeclaration(Element element)
    {
        Object elementDeclaration = (Object)
                MergedContentModelUtil.getElementDeclaration(element);

        // resolve JSP wrapper if necessary
        if (elementDeclaration instanceof CMNodeWrapper)
        {
            // JSP content models wrap declarations, so the wrapper is unwrapped before the TLD
            // type check.
            elementDeclaration = ((CMNodeWrapper) elementDeclaration)
                    .getOriginNode();

        }

        if (elementDeclaration instanceof TLDElementDeclaration)
        {
            return (TLDElementDeclaration) elementDeclaration;
        }
        return null;
    }

    /**
     * Get the corresponding {@link CMElementDeclaration}. Can leverage the
     * {@link MergedTaglibController} if a merged model.
     */
    private static CMElementDeclaration getCMElementDeclaration(Element element)
    {
        CMElementDeclaration result = null;

        // check for JSP document first or
        // if internal model use the latest version
        CMDocument cmDocument = getCorrespondingCMDocument(element);
        if (cmDocument != null)
        {
            // The cast assumes the named item is always an element declaration. A name the
            // document does not know yields null.
            result = (CMElementDeclaration) cmDocument.getElements()
                    .getNamedItem(element.getNodeName());
        }

        return result;
    }

    /**
     * Gets the appropriate CMDocument for looking up the CMElementDeclaration
     * for the node.
     * 
     * @param node
     *            the node to use to find the declaration; must not be
     *            <code>null</code>
     * @return the CMDocument, if any, for looking up the CMElementDeclaration
     *         for this node; <code>null</code> if no document wrapper can be
     *         found to handle this node.
     */
    private static CMDocument getCorrespondingCMDocument(Node node)
    {
        CMDocument jcmdoc = null;

        if (node instanceof IDOMNode)
        {
            IDOMModel model = ((IDOMNode) node).getModel();
            // As long as syntax is valid we can provide a Supplemented CMModel
            String modelPath = model.getBaseLocation();
            // For a managed model, the JSP version from the deployment descriptor picks the
            // content model document. Unmanaged or pathless models fall back to the default JSP
            // document.
            if (modelPath != null
                    && !"org.eclipse.wst.sse.core.IModelManager.UNMANAGED_MODEL".equals(modelPath)) //$NON-NLS-1$
            {
                float version = DeploymentDescriptorPropertyCache.getInstance()
                        .getJSPVersion(new Path(modelPath));
                jcmdoc = JSPCMDocumentFactory.getCMDocument(version);
            }
        }

        if (jcmdoc == null)
        {
            jcmdoc = JSPCMDocumentFactory.getCMDocument();
        }

        CMDocument result = null;
        try
        {

            // The plain JSP or HTML content model wins. The taglib lookup for a prefix is only
            // tried when the element name is not found there.
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                String elementName = node.getNodeName();

                CMElementDeclaration dec = (CMElementDeclaration) jcmdoc
                        .getElements().getNamedItem(elementName);

                if (dec != null) // is it html node?
                {
                    result = jcmdoc;
                }

            }

            String prefix = node.getPrefix();
            if (result == null && prefix != null && prefix.length() > 0)
            {
                // element node with prefix that could be for user tags
                // first check if cm element was returned, if not see if there
                // is a tld which matches prefix

                if (node instanceof IDOMNode)
                {
                    IDOMNode xmlNode = (IDOMNode) node;
                    MergedTaglibController controller = MergedTaglibController.getInstance();
                    MergedTLDCMDocumentManager tldMgr = controller.getTldManager(xmlNode.getStructuredDocument());
                    if(tldMgr != null)
                    {
                        List documents = tldMgr.getCMDocumentTrackers(
                                node.getPrefix(), xmlNode.getStartOffset());
                        if (documents != null && documents.size() > 0)
                        {
                            result = (CMDocument) documents.get(0);
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * @return The TRUE if this DOM model is a merged model (model is derived).
     *         Use this method to quickly check before deciding to do more
     *         aggressive processing
     */
    public static boolean isMergedModel(IDOMModel model)
    {
        if (model != null)
        {
            IDOMDocument domDoc = model.getDocument();
            return isMergedModel(domDoc);
        }
        return false;
    }

    /**
     * @return The TRUE if this DOM doc is a merged model (model is derived).
     *         Use this method to quickly check before deciding to do more
     *         aggressive processing
     */
    public static boolean isMergedModel(IDOMDocument domDoc)
    {
        if (domDoc != null)
        {
            // A model counts as merged exactly when its document carries an IMergedModelNode
            // adapter.
            IMergedModelNode mmNode = (IMergedModelNode) domDoc
                    .getAdapterFor(IMergedModelNode.class);
            if (mmNode != null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @return TRUE if the input node is associated with a merged model. See
     *         {@link #isMergedModel(IDOMModel)}.
     */
    public static boolean isMergedModelNode(IDOMNode node)
    {
        if (node != null)
        {
            IMergedModelNode mmNode = (IMergedModelNode) node
                    .getAdapterFor(IMergedModelNode.class);
            if (mmNode != null)
            {
                return true;
            }
        }
        return false;
    }

    public static TaglibTracker getTaglibTracker(IDOMNode node)
    {
        String prefix = node.getPrefix();
        if (prefix == null || prefix.length() == 0)
        {
            return null;
        }
        // Prefix trackers are only resolved through the merged taglib controller; non-merged nodes
        // always get null.
        if (isMergedModelNode(node))
        {
            // if merged model
            return getTaglibTracker(node.getStructuredDocument(), prefix);
        }

        return null;
    }

    public static TaglibTracker getTaglibTracker(IDOMModel model, String prefix)
    {
        if (prefix == null || prefix.length() == 0)
        {
            return null;
        }
        if (isMergedModel(model))
        {
            // if merged model
            return getTaglibTracker(model.getStructuredDocument(), prefix);
        }

        return null;
    }

    private static TaglibTracker getTaglibTracker(IStructuredDocument doc,
            String prefix)
    {
        List trackers = null;
        MergedTaglibController controller = MergedTaglibController.getInstance();
        MergedTLDCMDocumentManager tldMgr = controller.getTldManager(doc);
        if (tldMgr != null)
        {
            trackers = tldMgr.getTaglibTrackers();
        }
        if (trackers != null)
        {
            for (Iterator it = trackers.iterator(); it.hasNext();)
            {
                TaglibTracker tracker = (TaglibTracker) it.next();

                // The first tracker whose prefix matches wins, even if later trackers share that
                // prefix.
                if (prefix.equals(tracker.getPrefix()))
                {
                    return tracker;
                }
            }
        }
        return null;
    }

    public static CMElementDeclaration getTLDElementDeclaration(String uri,
            String elementName, IStructuredDocument document)
    {
        MergedTaglibController controller = MergedTaglibController.getInstance();
        MergedTLDCMDocumentManager tldmgr = controller.getTldManager(document);
        if (tldmgr != null)
        {
            for (Iterator it = tldmgr.getTaglibTrackers().iterator(); it
                    .hasNext();)
            {
                TaglibTracker tracker = (TaglibTracker) it.next();
                // Only the first tracker with a matching URI is used. Its element names are
                // qualified with that tracker's own prefix.
                if (tracker.getURI().equals(uri))
                {
                    return (CMElementDeclaration) tracker.getElements()
                            .getNamedItem(
                                    tracker.getPrefix() + ":" + elementName); //$NON-NLS-1$
                }
            }
        }
        return null;
    }
}

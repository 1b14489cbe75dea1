package oracle.eclipse.tools.webtier.jsp.model.dom;

import java.util.Iterator;

import oracle.eclipse.tools.common.services.util.PrefixNamespaceResolver;
import oracle.eclipse.tools.webtier.jsp.util.wtp.JSPUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

import org.eclipse.jst.jsp.core.internal.contentmodel.TaglibController;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TaglibTracker;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * The namespaces of the tags of a JSP page: the "jsp" prefix is the JSP namespace, a prefix a
 * taglib directive declares is that tag library's URI, and any other prefix resolves through the
 * xmlns declarations in scope (JSP documents).
 */
@SuppressWarnings("restriction")
public class JSPNamespaceContext implements INamespaceContext {
    public String getNamespace(final Node node) {
        final String prefix = node.getPrefix();
        if (JSPUtil.JSP_PREFIX.equals(prefix)) {
            return JSPUtil.JSP_URI;
        }
        if (prefix != null && node instanceof IDOMNode && ((IDOMNode) node).getStructuredDocument() != null) {
            final TLDCMDocumentManager manager = TaglibController.getTLDCMDocumentManager(((IDOMNode) node).getStructuredDocument());
            if (manager != null) {
                for (Iterator<?> it = manager.getTaglibTrackers().iterator(); it.hasNext();) {
                    final TaglibTracker tracker = (TaglibTracker) it.next();
                    if (prefix.equals(tracker.getPrefix())) {
                        return tracker.getURI();
                    }
                }
            }
        }
        return new PrefixNamespaceResolver().getNamespaceURI(node);
    }
}

/*
 * Works out which of five web page kinds a file or DOM document is. It compares the file's content
 * type ID with each constant's expected ID, and for JSPX it also checks that the root element is
 * in the JSP namespace. getWebPageSourceSubType walks the caller's array in order and returns the
 * first match, so order matters: JSP and JSPX share an ID, so an array with JSP before JSPX never
 * yields JSPX. isValid checks an already chosen sub type against a parsed document. Both private
 * isValidJSPX overloads end in the same root element test.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Contains the supported web page bound source sub types. The sub type
 * validity depends on the bound content type ID and specific properties of
 * the source.
 */
public enum WebPageBoundSourceSubType {
    JSP("org.eclipse.jst.jsp.core.jspsource"), //$NON-NLS-1$
    JSPX("org.eclipse.jst.jsp.core.jspsource"), //$NON-NLS-1$
    JSP_FRAGMENT("org.eclipse.jst.jsp.core.jspfragmentsource"), //$NON-NLS-1$
    FACELET("jsf.facelet"), //$NON-NLS-1$
    FACELET_COMPOSITION("jsf.facelet.composite"); //$NON-NLS-1$

    /**
     * Content type ID a file must report for this sub type; JSP and JSPX hold the same value, so
     * only the extra root element check tells them apart.
     */
    private String expectedContentTypeId;

    WebPageBoundSourceSubType(String expectedContentTypeId) {
        this.expectedContentTypeId = expectedContentTypeId;
    }

    public static WebPageBoundSourceSubType getWebPageSourceSubType(WebPageBoundSourceSubType[] subTypes,
        IFile file) {
        assert file != null;
        
        // Stays null when the file has no content type ID or no entry in subTypes matches it.
        WebPageBoundSourceSubType webPageSourceType = null;
        String contentTypeId = DTRTUtil.getContentTypeId(file);
        if (contentTypeId != null) {
            for (WebPageBoundSourceSubType subType : subTypes) {
                boolean isValid;
                switch (subType) {
                case JSPX:
                    // The && short-circuits, so the structured model is loaded only once the
                    // content type ID already matches.
                    isValid = subType.expectedContentTypeId.equals(contentTypeId) && 
                                  isValidJSPX(file);
                    break;
                default:
                    isValid =  subType.expectedContentTypeId.equals(contentTypeId);
                }
                
                if (isValid) {
                    webPageSourceType = subType;
                    break;
                }
            }
        }
        
        return webPageSourceType;
    }

    
    /**
     * FACELET, FACELET_COMPOSITION and JSP_FRAGMENT pass without looking at the document, while
     * JSP and null return false. For JSPX, document must be non-null because getDocumentElement is
     * called on it.
     */
    public static boolean isValid(WebPageBoundSourceSubType validWebPageSourceType, Document document) {
        if (validWebPageSourceType == FACELET || 
            validWebPageSourceType == FACELET_COMPOSITION ||
            validWebPageSourceType == JSP_FRAGMENT) {
            return true;
        }
        else if (validWebPageSourceType == JSPX) {
            return isValidJSPX(document.getDocumentElement());
        }

        return false;
    }
    
    private static boolean isValidJSPX(IFile file) {
        IStructuredModel model = null;

        try {
            // Each getModelForRead is paired with releaseFromRead in the finally block, so the
            // model is released on every return path, including exceptions.
            model = StructuredModelManager.getModelManager().getModelForRead(file);
            if (!(model instanceof IDOMModel)) {
                return false;
            }

            Document document = ((IDOMModel) model).getDocument();
            if (document == null) {
                return false;
            }
            Element documentElement = document.getDocumentElement();
            return isValidJSPX(documentElement);
        }
        catch (Exception ex) {
            return false;
        }
        finally {
            if (model != null) {
                model.releaseFromRead();
            }
        }
    }

    private static boolean isValidJSPX(Element documentElement) {
        if (documentElement != null) {
            // Passes when the root is in the JSP namespace with local name root or directive.page:
            // a jsp:root element bound to that namespace passes, while a root element with no
            // namespace fails.
            return "http://java.sun.com/JSP/Page".equals(documentElement.getNamespaceURI()) && //$NON-NLS-1$
                ("root".equals(documentElement.getLocalName()) || //$NON-NLS-1$
                    "directive.page".equals(documentElement.getLocalName())); //$NON-NLS-1$
        }
                
        return false;
    }
}

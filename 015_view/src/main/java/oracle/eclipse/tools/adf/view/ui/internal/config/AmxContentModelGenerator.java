/*
 * Extends the XML content model generator so that inserting an element proposal can also insert an
 * id attribute. Before the inherited attributes are written, autoGenerateId reads the tag text
 * already in the buffer and splits it into prefix and local name. It resolves the prefix to a
 * namespace URI from the xmlns: attributes on the document's root element and asks TagIDUtils for
 * an id. The request and child position come from the context given at construction, which the
 * owning proposal computer fills in before generation runs.
 */
package oracle.eclipse.tools.adf.view.ui.internal.config;

import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.ui.internal.contentassist.XMLContentModelGenerator;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

public class AmxContentModelGenerator extends XMLContentModelGenerator {
    private static final String ID_ATTR_BEGIN = " id=\"";  //$NON-NLS-1$
    private static final String ID_ATTR_END = "\""; //$NON-NLS-1$
    private static final String XMLNS_PREFIX = "xmlns:";  //$NON-NLS-1$
    private static final int XMLNS_PREFIX_LENGTH = XMLNS_PREFIX.length();
    
    /**
     * Supplies the current request and child position; if it is null, no id is generated.
     */
    private IAmxContentModelGeneratorContext _context;
    
    public AmxContentModelGenerator(IAmxContentModelGeneratorContext context) {
        super();
        _context = context;
    }
    
    @Override
    protected void generateAttributes(CMElementDeclaration elementDecl,
            StringBuffer buffer) {
        // Runs before the inherited attributes so the id follows the tag name directly. The
        // extraction below treats the whole buffer as the tag text, so it relies on only the
        // opening tag being there at this point.
        autoGenerateId(elementDecl, buffer);
        super.generateAttributes(elementDecl, buffer);
    }
    
    private void autoGenerateId(CMElementDeclaration elementDecl, StringBuffer buffer) {
        // Each early return leaves the buffer untouched, so the element is proposed without an id.
        if (!TagIDUtils.isAutoGenerateIds()) {
            return;
        }
        
        if (_context == null 
                || _context.getRequest() == null 
                || _context.getRequest().getNode() == null) {
            return;
        }
        
        // Only works with IDOM documents
        if (!(_context.getRequest().getNode().getOwnerDocument() instanceof IDOMDocument)) {
            return;
        }
        
        // A buffer of "<amx:panel" gives tag name "panel" and prefix "amx". An unprefixed "<panel"
        // gives a null prefix, so no URI is found and no id is added.
        String tagName = extractTagName(buffer.toString());
        String prefix = extractPrefix(buffer.toString());
        String tagLibUri = findTagLibUri(prefix, (IDOMDocument)_context.getRequest().getNode().getOwnerDocument());
        if (tagLibUri == null) {
            return;
        }
                
        String id = TagIDUtils.generateId((IDOMDocument)_context.getRequest().getNode().getOwnerDocument(), _context.getChildPosition(), tagLibUri, tagName);
        if (id != null) {
            // The leading space in ID_ATTR_BEGIN separates the attribute from the tag name, giving
            // e.g. <amx:panel id="x".
            buffer.append(ID_ATTR_BEGIN).append(id).append(ID_ATTR_END);
        }
    }
    
    /**
     * Drops everything up to and including the first colon, or only the leading '<' when there is
     * no colon.
     */
    private String extractTagName(String tagNameData) {
        int index = tagNameData.indexOf(':');
        if (index == -1) {
            return tagNameData.substring(1);
        } else {
            return tagNameData.substring(index + 1);
        }
    }
    
    private String extractPrefix(String tagNameData) {
        int index = tagNameData.indexOf(':');
        if (index == -1) {
            return null;
        } else {
            // Starts at 1 to skip the leading '<'.
            return tagNameData.substring(1, index);
        }
    }
   
    private String findTagLibUri(String prefix, IDOMDocument doc) {
        if (prefix == null) {
            return null;
        }
        
        // Only the root element's declarations are searched, so a prefix declared on a nested
        // element is not resolved.
        NamedNodeMap attributes = doc.getDocumentElement().getAttributes();
        if (attributes == null) {
            return null;
        }
        
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attr = (Attr) attributes.item(i);
            String attrName = attr.getName();
            // For "xmlns:amx" the text after the 6-character prefix is "amx". A plain "xmlns"
            // default declaration has no colon and never matches.
            if (attrName.startsWith(XMLNS_PREFIX)) {
                String attrPrefix = attrName.substring(XMLNS_PREFIX_LENGTH);
                if (prefix.equals(attrPrefix)) {
                    return attr.getValue();
                }
            }
        }
        
        return null;
    }
}

package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSHint;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.w3c.dom.Element;

/**
 * The externalizable strings of an AMX page: attribute values of the page's tags, except the AMX
 * attributes that hold identifiers, layout or style rather than user visible text. The bundle is an
 * XLIFF file, <code>ViewControllerBundle.xlf</code> by default.
 */
@SuppressWarnings("restriction")
public class AMXNLSHint extends NLSHint
{
    static final String AMX_URI = "http://xmlns.oracle.com/adf/mf/amx"; //$NON-NLS-1$

    /**
     * AMX attributes whose values are never user visible text.
     */
    static final Set<String> IGNORED_AMX_ATTRIBUTES = new HashSet<String>(Arrays.asList(
        "id", "var", "rendered", "styleClass", "inlineStyle", "layout", "position", "src", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        "basename", "name", "type", "action", "actionListener", "valueChangeListener", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "for", "halign", "valign", "icon", "image", "disabled", "readOnly", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        "required", "showRequired", "inputType", "keyboardDismiss", "selectedRowKeys")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    /**
     * Attributes of these AMX tags are never externalized (bundle loading and the page itself).
     */
    static final Set<String> IGNORED_AMX_ELEMENTS = new HashSet<String>(Arrays.asList(
        "loadBundle", "view", "fragment", "attribute", "facet", "setPropertyListener", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "actionListener", "validationBehavior", "validationGroup", "convertNumber", "convertDateTime")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    public AMXNLSHint(IFile file)
    {
        super(file);
    }

    /**
     * Whether an attribute of an AMX tag holds user visible text (an unknown namespace is left to
     * the JSF rules).
     */
    static boolean isIgnoredAMXAttribute(String elementNamespace, String elementName, String attributeName)
    {
        if (!AMX_URI.equals(elementNamespace))
        {
            return false;
        }
        return IGNORED_AMX_ELEMENTS.contains(elementName) || IGNORED_AMX_ATTRIBUTES.contains(attributeName)
            || (attributeName != null && attributeName.startsWith("xmlns")); //$NON-NLS-1$
    }

    @Override
    protected String getNLSFileExtension()
    {
        return ".xlf"; //$NON-NLS-1$
    }

    @Override
    protected String getDefaultNLSFileName()
    {
        return AMXNLSRefactoring.DEFAULT_NLS_FILENAME;
    }

    @Override
    protected DOMVisitor createDOMVisitor(oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel model, IFile file)
    {
        return new DOMVisitor(model, file)
        {
            @Override
            protected AttributeValidator getAttributeValidator()
            {
                return new AttributeValidator()
                {
                    @Override
                    protected boolean isIgnored(IDOMAttr node)
                    {
                        Element element = node.getOwnerElement();
                        if (element != null && isIgnoredAMXAttribute(element.getNamespaceURI(), element.getLocalName(), node.getLocalName()))
                        {
                            return true;
                        }
                        return super.isIgnored(node);
                    }
                };
            }
        };
    }
}

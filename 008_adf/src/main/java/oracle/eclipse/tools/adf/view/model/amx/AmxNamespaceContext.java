package oracle.eclipse.tools.adf.view.model.amx;

import oracle.eclipse.tools.common.services.util.PrefixNamespaceResolver;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeReader;

import org.eclipse.emf.ecore.EClass;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AmxNamespaceContext implements INamespaceContext {
	/**
	 * Return the namespace URI for the specified DOM node. Elements with the
	 * "amx" prefix that are known to the dynamic AMX model are bound to the
	 * dynamic model; all other nodes are resolved by their prefix.
	 */
	public String getNamespace(Node node) {
		// Only elements written with the literal "amx" prefix are checked against the dynamic
		// model; a different prefix bound to the same URI falls through to prefix resolution.
		if ((node instanceof Element) && "amx".equals(node.getPrefix())) {//$NON-NLS-1$
			// A null result means the element name is not defined in the dynamic AMX package.
			EClass type = ExtendedEcoreUtil.INSTANCE.findEClassForElement(INodeReader.INSTANCE.getElementQName((Element) node), AmxDynamicPackage.eINSTANCE);
			if (type != null) {
				// known dynamic element
				return AmxDynamicPackage.eNS_URI;
			}
		}
		// other elements
		PrefixNamespaceResolver namespaceResolver = new PrefixNamespaceResolver();
		return namespaceResolver.getNamespaceURI(node);
	}
}

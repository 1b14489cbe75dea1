/*
 * Builds a managed-bean variable from a managed-bean element of a controller configuration file.
 * fromBeanElement requires exactly one name, class and scope descendant, takes the data type for
 * the class from the project's IDatatypeProvider when there is one, and maps the scope text to a
 * Variable.SCOPE. The definition location spans the whole element, and equals adds that location
 * to the inherited comparison. getNodeText joins the trimmed text of a node's children and keeps
 * unexpanded entity references as written.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.io.Serializable;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("restriction")
public class AdfControllerExternalVariable extends ManagedBeanExternalVariable implements Serializable {
	private static final long serialVersionUID = -3046978814140302843L;

	/**
	 * Private, so instances come only from fromBeanElement.
	 */
	private AdfControllerExternalVariable(String name, DataType type, Variable.SCOPE scope,
			ResolutionTime resolutionTime, ResourceLocation location) {
		super(name, type, scope, resolutionTime, location);
	}
	
	/**
	 * Creates a variable from a managed-bean element.
	 * 
	 * @param project
	 * @param beanElement
	 * @param file
	 * @return the variable, or null if the element is not a complete managed-bean definition
	 */
	public static AdfControllerExternalVariable fromBeanElement(Project project, IDOMElement beanElement, IFile file) {
		// Any element other than managed-bean gives null.
		if (!"managed-bean".equals(beanElement.getNodeName())) {
			return null;
		}
		
		StructuredDocumentResourceLocationFactory factory = new StructuredDocumentResourceLocationFactory(file);
		// Covers the entire managed-bean element; equals later relies on this location.
		ResourceLocation location = factory.createForEntireElement(beanElement);
		String name = null;
		// getElementsByTagName searches all descendants, not only direct children.
		NodeList nameNodes = beanElement.getElementsByTagName("managed-bean-name");
		
		// Zero or several name elements both give null; the same rule holds for class and scope
		// below.
		if (nameNodes.getLength() != 1) {
			return null;
		}	
		
		name = getNodeText(nameNodes.item(0));
		DataType dt = null;
		NodeList classNodes = beanElement.getElementsByTagName("managed-bean-class");
		if (classNodes.getLength() != 1) {
			return null;
		}
		
		String className = getNodeText(classNodes.item(0));
		
		// Kept as the type only when the project has no datatype provider.
		dt = DataType.getUnspecifiedType();
		IDatatypeProvider dtp = project.getAppService(IDatatypeProvider.class);
		if (dtp != null) {
			dt = dtp.getDataType(className, null);
		}
		
		// Any scope text not listed below, such as "session", keeps this session default.
		Variable.SCOPE scopeValue = Variable.SCOPE.SESSION_SCOPE;
		NodeList scopeNodes = beanElement.getElementsByTagName("managed-bean-scope");
		if (scopeNodes.getLength() != 1) {
			return null;
		}
		
		String scope = getNodeText(scopeNodes.item(0));
		
		// For example "pageFlow" maps to ADF_PAGE_SCOPE and "none" maps to NONE_SCOPE.
		if ("request".equals(scope)) {
			scopeValue = Variable.SCOPE.REQUEST_SCOPE;
		} else if ("application".equals(scope)) {
			scopeValue = Variable.SCOPE.APPLICATION_SCOPE;
		} else if ("pageFlow".equals(scope)) {
			scopeValue = Variable.SCOPE.ADF_PAGE_SCOPE;
		} else if ("view".equals(scope)) {
			scopeValue = Variable.SCOPE.ADF_VIEW_SCOPE;
		} else if ("backingBean".equals(scope)) { 
			scopeValue = Variable.SCOPE.ADF_BACKING_BEAN_SCOPE;
		} else if ("none".equals(scope)) {
			scopeValue = Variable.SCOPE.NONE_SCOPE;
		} 
		
		// Every variable built here is resolvable at page run or compile time.
		return new AdfControllerExternalVariable(name, dt, scopeValue, ResolutionTime.PAGE_RUN_OR_COMPILE, location);
	}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AdfControllerExternalVariable)) 
			return false;
		
		// The inherited comparison must pass before locations are compared.
		if (!super.equals(other))
			return false;
		
		ResourceLocation loc = getDefinitionLocation();
		ResourceLocation otherLoc = ((AdfControllerExternalVariable) other).getDefinitionLocation();
		// When both locations exist, they decide the result; two beans that match otherwise but
		// sit at different places are not equal.
		if (loc != null && otherLoc != null)
			return loc.equals(otherLoc);
		// Both null counts as equal; exactly one null gives false.
		if (loc == otherLoc)
			return true;
		return false;
	}
	
	/**
	 * Returns the trimmed text content of the node, keeping entity references.
	 * @param parent
	 * @return the node text
	 */
	public static String getNodeText(Node parent) {

		NodeList children = parent.getChildNodes();
		// A single child's value is returned trimmed without building a string.
		if (children.getLength() == 1) {
			return children.item(0).getNodeValue().trim();
		}

		StringBuilder s = new StringBuilder();
		// Each child is trimmed and appended with no separator, so children "x " and " y" give
		// "xy".
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {

			// Unexpanded entity references are kept as the literal "&name;", so text such as
			// "a&amp;b" keeps its reference.
			if (node.getNodeType() == Node.ENTITY_REFERENCE_NODE) {

				String reference = ((EntityReference) node).getNodeValue();
				// When the reference has no value, it is rebuilt from its name as "&name;".
				if (reference == null && node.getNodeName() != null) {
					reference = new StringBuilder("&").append(node.getNodeName()).append(";").toString();
				}
				if (reference != null) {
					s.append(reference.trim());
				}
				continue;
			}

			s.append(node.getNodeValue().trim());
		}

		// Trims again so an empty or whitespace child at either end leaves no padding.
		return s.toString().trim();
	}
}

/*
 * Fills XPathExpressionVariable values by evaluating their XPath against the DOM document of a
 * DOMDocumentTemplateContext. Resolution is recursive: a variable's dependent chain is resolved
 * first, and the dependent's first value then replaces "$name" in the expression as a quoted
 * string literal. Each matched node contributes the data of its first text child. An empty result
 * leaves the variable's values unchanged.
 */
package oracle.eclipse.tools.application.common.services.document.variable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import oracle.eclipse.tools.application.common.services.document.XPathResolver;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;
import org.eclipse.jst.jsf.common.sets.AxiomaticSet;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Resolving XPathExpressionVariables to real values. The resolver
 * is resolving the variable XPath expression against the provided
 * document, test if there is a resolution, and if yes, extract the
 * correct values.
 */
public class XPathExpressionVariableResolver
	extends TemplateVariableResolver
{

	public XPathExpressionVariableResolver()
	{
		this(XPathExpressionVariable.DEFAULT_TYPE, XPathExpressionVariable.DEFAULT_TYPE);
	}

	public XPathExpressionVariableResolver(
		final String type,
		final String description)
	{
		super(type, description);
	}

	@Override
	public void
	resolve(
			TemplateVariable variable,
			TemplateContext context)
	{
		// Other context or variable types are ignored, leaving the variable untouched.
		if(context instanceof DOMDocumentTemplateContext) {
			if(variable instanceof XPathExpressionVariable) {
				IDOMDocument document = ((DOMDocumentTemplateContext) context).getDocument();
				XPathExpressionVariable xpathVariable = (XPathExpressionVariable) variable;
				
				resolve(xpathVariable, document);
			}
		}
	}

	private void resolve(XPathExpressionVariable variable, IDOMDocument document) {
		if(variable != null) {
			XPathExpressionVariable dependentVariable = variable.getDependentVariable();
			// Recursing first means the dependent's values are set before they are read below; a
			// null dependent returns at once through the null check.
			resolve(dependentVariable, document);
			
			if(dependentVariable != null) {
				// Example: a dependent named ns whose first value is a turns //x[@p=$ns] into
				// //x[@p="a"]; quoteReplacement keeps any $ or backslash in the value literal.
				String[] dependentValues = dependentVariable.getValues();
				
				// substitute the dependent variable's first value, quoted, into the expression
				String xPathExpression = 
					variable.getXPathExpression().replaceAll(
						"\\$"+dependentVariable.getName(),
						"\\\""+Matcher.quoteReplacement(dependentValues[0])+"\\\"");
				XPathResolver resolver = new XPathResolver(document, xPathExpression, variable.getNamespaceContext());
				
				AxiomaticSet set = resolver.getAxiomaticSet();
	
				// Values are replaced only when some node yielded text; in this branch the
				// resolved flag is left as it was.
				if(isResolved(set)) {
					String[] convert = convert(set);
					if(convert!=null && convert.length >  0) {
						variable.setValues(convert);
					}
				}
			}
			else {
				// use document to resolve the xpath expression
				XPathResolver resolver = new XPathResolver(document, variable.getXPathExpression(), variable.getNamespaceContext());
				
				AxiomaticSet set = resolver.getAxiomaticSet();

				if(isResolved(set)) {
					String[] convert = convert(set);
					if(convert!=null && convert.length >  0) {
						variable.setValues(convert);
					}
				}
				// The flag follows only whether any node matched, so it can be true even when
				// convert found no text.
				variable.setResolved(isResolved(set));
			}
		}
	}

	/**
	 * A node with no text child adds nothing and non-Node results are skipped, so the array can be
	 * shorter than the set: matches <a>x</a> and <b/> give ["x"]. Text is taken untrimmed.
	 */
	@SuppressWarnings("rawtypes")
	protected String[] convert(AxiomaticSet set) {
		List<String> values = new ArrayList<String>();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if(object instanceof Node) {
				// use the first text child of the node as value
				NodeList list = ((Node) object).getChildNodes();
				if(list != null && list.getLength() > 0) {
					for (int i = 0; i < list.getLength(); i++) {
						Node node = list.item(i);
						if(node instanceof Text) {
							String text = ((Text) node).getData();
							values.add(text);
							break;
						}
					}
				}
			}
		}
		return values.toArray(new String[values.size()]);
	}

	/**
	 * A null or empty set counts as unresolved.
	 */
	protected boolean isResolved(AxiomaticSet set) {
		if(set == null) return false;
		if(set.size() > 0) return true;
		return false;
	}
}

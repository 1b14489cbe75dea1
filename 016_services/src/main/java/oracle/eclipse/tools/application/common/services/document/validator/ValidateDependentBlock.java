package oracle.eclipse.tools.application.common.services.document.validator;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.XPathResolver;
import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.sets.AxiomaticSet;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Validates a dependent block in the xml file. The text of each element
 * that needs to be present is substituted as variable into the expression
 * of the block that is checked for; a problem is reported if that block
 * is not present in the document.
 */
public class ValidateDependentBlock extends AbstractValidate {
	
	private final List<ExpressionBuilder> _needsToBePresentBlock;
	private final ExpressionBuilder _checkForBlock;
	private final List<String> _checkForBlockVariableName;

	/**
	 * @param needsToBePresentBlock will be resolved and its text used as variable value
	 * @param checkForBlock will be checked if present in the document
	 * @param checkForBlockVariableName name of the variable in checkForBlock
	 * @param index catalog index
	 */
	public ValidateDependentBlock(ExpressionBuilder needsToBePresentBlock,
			ExpressionBuilder checkForBlock, String checkForBlockVariableName,
			final ProblemCatalogueIndex index) {
		this(Collections.singletonList(needsToBePresentBlock),
				checkForBlock,
				Collections.singletonList(checkForBlockVariableName),
				index);
	}
	/**
	 * The two lists are matched by position, so variable names need at least as many entries as
	 * there are blocks.
	 */
	public ValidateDependentBlock(List<ExpressionBuilder> needsToBePresentBlock,
			ExpressionBuilder checkForBlock, List<String> checkForBlockVariableName,
			final ProblemCatalogueIndex index) {
		super(index);
		_needsToBePresentBlock = needsToBePresentBlock;
		_checkForBlock = checkForBlock;
		_checkForBlockVariableName = checkForBlockVariableName;
	}

	@SuppressWarnings("boxing")
	@Override
	public boolean validate(final IFile targetFile, final Document document,
			final List<CataloguedMessage> reporter) {
		// Index into the variable-name list, advanced once per resolved block.
		int i=0;
		for (ExpressionBuilder expr : _needsToBePresentBlock) {
			Element element = getElement(document, expr);
			// A missing block means there is nothing to depend on, so no problem is reported.
			if(element == null) return false;
			String variableName = getVariable(element);
			// Blank text is accepted only when the matching variable name is also empty; otherwise
			// validation stops without a report.
			if(variableName.length() <=0) {
				if(!(_checkForBlockVariableName.get(i).length() == 0)) {
					return false;
				}
			}
			// Substitutions stay on the shared builder, so a later call overwrites them by name
			// rather than starting clean.
			_checkForBlock.putSubstitution(
				_checkForBlockVariableName.get(i++), variableName);
		}
		boolean foundProblem = false;

        String resolvedExpression = _checkForBlock.getResolvedExpression();
        XPathResolver validationResolver =  new XPathResolver(document,
        		resolvedExpression, _checkForBlock.getNamespaceContext());
		// The return value is true only when a problem was added to the reporter.
		if(!validationResolver.exists()) {
			CataloguedMessage createMessage = this.createMessage(targetFile);
			// report the problem on the first line
			createMessage.setLineNo(1);
			reporter.add(createMessage);
			foundProblem = true;
		}
		return foundProblem;
	}

	private Element getElement(Document document, ExpressionBuilder needsToBePresentBlock) {
		XPathResolver resolver = new XPathResolver(document, needsToBePresentBlock.getExpression(),
				needsToBePresentBlock.getNamespaceContext());
		AxiomaticSet axiomaticSet = resolver.getAxiomaticSet();
		if(!axiomaticSet.isEmpty()) {
			// Only the first match is used when the expression selects several elements.
			return (Element) axiomaticSet.getFirstElement();
		}
		return null;
	}
	
	private String getVariable(final Element element) {
		final StringBuilder sbuf = new StringBuilder();
		
		NodeList children = element.getChildNodes();

	    for (int j = 0; j < children.getLength(); j++) 
	    {
	        Node child = children.item(j);

	        // Only direct text children count; nested elements and CDATA sections are skipped, and
	        // the result is trimmed.
	        if (child.getNodeType() == Node.TEXT_NODE)
	        {
	            sbuf.append(((Text)child).getNodeValue());
	        }
	    }
		return sbuf.toString().trim();
	}
}

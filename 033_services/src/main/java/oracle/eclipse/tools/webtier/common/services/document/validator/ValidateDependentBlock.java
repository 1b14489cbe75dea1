package oracle.eclipse.tools.webtier.common.services.document.validator;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;
import oracle.eclipse.tools.webtier.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.webtier.common.services.document.XPathResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.sets.AxiomaticSet;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * A validator that checks if a block is present based on that block providing
 * values to be substituted into an expression that tests for the presence of
 * another block.
 * 
 */
public class ValidateDependentBlock extends AbstractValidate
{
    private final List<ExpressionBuilder> _needsToBePresentBlock;
    private final ExpressionBuilder _checkForBlock;
    /**
     * Paired by index with _needsToBePresentBlock, so it must have at least as many entries or
     * get(i) throws.
     */
    private final List<String> _checkForBlockVariableName;

    /**
     * @param needsToBePresentBlock
     *            the block that needs to be present
     * @param checkForBlock
     *            the xpath to test for
     * @param checkForBlockVariableName
     *            the variable to substitute into the xpath
     * @param index
     */
    public ValidateDependentBlock(final ExpressionBuilder needsToBePresentBlock,
            final ExpressionBuilder checkForBlock, String checkForBlockVariableName,
            final ProblemCatalogueIndex index)
    {
        this(Collections.singletonList(needsToBePresentBlock), checkForBlock,
                Collections.singletonList(checkForBlockVariableName), index);
    }

    /**
     * @param needsToBePresentBlock
     * @param checkForBlock
     * @param checkForBlockVariableName
     * @param index
     */
    public ValidateDependentBlock(final List<ExpressionBuilder> needsToBePresentBlock,
            final ExpressionBuilder checkForBlock, List<String> checkForBlockVariableName,
            final ProblemCatalogueIndex index)
    {
        super(index);
        _needsToBePresentBlock = needsToBePresentBlock;
        _checkForBlock = checkForBlock;
        _checkForBlockVariableName = checkForBlockVariableName;
    }

    /**
     * @see oracle.eclipse.tools.webtier.common.services.document.validator.Validate#validate(org.eclipse.core.resources.IFile,
     *      org.w3c.dom.Document, java.util.List)
     */
    public boolean validate(final IFile targetFile, final Document document,
            final List<CataloguedMessage> reporter)
    {
        int i = 0;
        for (ExpressionBuilder expr : _needsToBePresentBlock)
        {
            final Element element = getElement(document, expr);
            if (element == null)
            {
                // A missing prerequisite means there is nothing to check, so false is returned
                // without a message.
                return false;
            }
            String variableName = getVariable(element);
            // Empty text is accepted only when the paired variable name is also empty, in which
            // case an empty string is substituted.
            if (variableName.length() <= 0)
            {
                if (_checkForBlockVariableName.get(i).length() != 0)
                {
                    return false;
                }
            }
            // Substitutions go into the _checkForBlock builder held by this validator, not into a
            // copy, before its expression is resolved below.
            _checkForBlock.putSubstitution(_checkForBlockVariableName.get(i++), variableName);
        }
        final String resolvedExpression = _checkForBlock.getResolvedExpression();
        final XPathResolver validationResolver = new XPathResolver(document, resolvedExpression, _checkForBlock
                .getNamespaceContext());
        // XPathResolver logs a malformed expression and yields an empty set, so that case is also
        // reported as a problem here.
        if (!validationResolver.exists())
        {
            final CataloguedMessage createMessage = createMessage(targetFile);
            createMessage.setLineNo(1);
            reporter.add(createMessage);
            return true;
        }
        return false;
    }

    private Element getElement(final Document document,
            final ExpressionBuilder needsToBePresentBlock)
    {
        final XPathResolver resolver = new XPathResolver(document, needsToBePresentBlock
                .getExpression(), needsToBePresentBlock.getNamespaceContext());
        final AxiomaticSet axiomaticSet = resolver.getAxiomaticSet();
        // Only the first match is used, and it is cast, so the expression must select elements; an
        // attribute or text match would throw ClassCastException.
        if (!axiomaticSet.isEmpty())
        {
            return (Element) axiomaticSet.getFirstElement();
        }
        return null; // not present
    }

    private String getVariable(final Element element)
    {
        // Only direct text-node children are joined, skipping child elements, comments and CDATA
        // sections, then trimmed; text " a ", then an element, then "c " gives "a c".
        String result = "";
        final NodeList childNodes = element.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++)
        {
            final Node item = childNodes.item(i);
            switch (item.getNodeType())
            {
                case Node.TEXT_NODE:
                    result += ((Text) item).getNodeValue();
                    break;
                default:
            }
        }
        return result.trim();
    }
}

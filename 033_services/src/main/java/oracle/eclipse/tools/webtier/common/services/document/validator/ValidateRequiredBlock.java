package oracle.eclipse.tools.webtier.common.services.document.validator;

import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;
import oracle.eclipse.tools.webtier.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.webtier.common.services.document.XPathResolver;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

/**
 * This checks if a particular Xpath is resolvable or not.  If it is not then a problem is raised
 * 
 */
public class ValidateRequiredBlock extends AbstractValidate
{
    private final ExpressionBuilder _expression;

    /**
     * @param builder
     * @param index
     */
    public ValidateRequiredBlock(final ExpressionBuilder builder,
            final ProblemCatalogueIndex index)
    {
        super(index);
        _expression = builder;
    }
    
    /**
     * @see oracle.eclipse.tools.webtier.common.services.document.validator.Validate#validate(org.eclipse.core.resources.IFile, org.w3c.dom.Document, java.util.List)
     */
    public boolean validate(final IFile targetFile, final Document document, final List<CataloguedMessage> reporter)
    {
        // A new context is built on each call, holding just the expression's one
        // prefix-to-namespace mapping.
        final MapNamespaceContext namespaceContext = new MapNamespaceContext();
        namespaceContext.put(_expression.getNamespacePrefix(), _expression.getNamespace());
        // An invalid expression is logged by XPathResolver and gives an empty set, so it is
        // reported as a missing block.
        final XPathResolver resolver = new XPathResolver(document, _expression.getResolvedExpression(), namespaceContext);
        boolean foundProblems = false;
        // A single matching node is enough to pass.
        if (!resolver.exists())
        {
            final CataloguedMessage message = createMessage(targetFile);
            message.setLineNo(1);
            reporter.add(message);
            foundProblems = true;
        }
        return foundProblems;
    }
}

package oracle.eclipse.tools.application.common.services.document.validator;

import java.util.List;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.application.common.services.document.XPathResolver;
import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

/**
 * Makes sure input has the required block.
 */
public class ValidateRequiredBlock extends AbstractValidate {

    private final ExpressionBuilder _expression;

    public ValidateRequiredBlock(ExpressionBuilder builder, ProblemCatalogueIndex index) {
        super(index);
        _expression = builder;

    }

    public boolean validate(IFile targetFile, Document document, List<CataloguedMessage> reporter) {
        MapNamespaceContext namespaceContext = _expression.getNamespaceContext();
        XPathResolver resolver = new XPathResolver(document, _expression.getResolvedExpression(), namespaceContext);
        boolean foundProblems = false;
        // Unlike the forbidden-block check, the message is raised when the match is absent. A
        // document that contains the block gets no message and returns false.
        if (!resolver.exists()) {
            CataloguedMessage message = createMessage(targetFile);
            message.setLineNo(1);
            reporter.add(message);
            foundProblems = true;
        }
        return foundProblems;
    }
}

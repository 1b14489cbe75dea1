/*
 * Base for validators that share a problem catalogue index. createMessage builds a
 * CataloguedMessage tied to the target file and that index, which subclasses then position and add
 * to the reporter.
 */
package oracle.eclipse.tools.application.common.services.document.validator;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.resources.IFile;

public abstract class AbstractValidate implements Validate {
    private ProblemCatalogueIndex _index;

    public AbstractValidate(ProblemCatalogueIndex index) {
        _index = index;
    }

    protected CataloguedMessage createMessage(IFile targetFile) {
        CataloguedMessage message = new CataloguedMessage("foo", "fooId", targetFile, _index);
        return message;
    }

}

package oracle.eclipse.tools.webtier.common.services.document.validator;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.resources.IFile;

/**
 * The is a simple abstract implementation of the Validate interface
 * 
 */
public abstract class AbstractValidate implements Validate
{
    /**
     * Shared by every message this validator creates.
     */
    private ProblemCatalogueIndex _index;

    /**
     * @param index
     */
    public AbstractValidate(ProblemCatalogueIndex index)
    {
        super();
        _index = index;
    }

    /**
     * @param targetFile
     * @return a cataloaged message for this validator
     */
    protected CataloguedMessage createMessage(IFile targetFile)
    {
        // Every message gets the same fixed name and id; only the file and index differ per
        // validator.
        final CataloguedMessage result = new CataloguedMessage("foo", "fooId", targetFile, _index);
        return result;
    }
}

package oracle.eclipse.tools.webtier.common.services.document.validator;

import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

/**
 * A definition of something that can be validated.
 * 
 */
public interface Validate
{
    /**
     * @param targetFile
     * @param document
     * @param reporter
     * @return true if problems were found
     */
    boolean validate(IFile targetFile, Document document,
            final List<CataloguedMessage> reporter);
}

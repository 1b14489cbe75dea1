/*
 * Contract for checks that inspect a file's parsed document and append problems to a shared
 * message list.
 */
package oracle.eclipse.tools.application.common.services.document.validator;

import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

/**
 * Validate a file
 */
public interface Validate {
    /**
     * The implementations shown return true to signal that a problem was found.
     */
    public boolean validate(IFile targetFile, Document document, List<CataloguedMessage> reporter);
}

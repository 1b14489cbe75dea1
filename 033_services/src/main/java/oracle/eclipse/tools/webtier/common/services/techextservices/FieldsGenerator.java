package oracle.eclipse.tools.webtier.common.services.techextservices;

import java.util.ArrayList;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.AbstractDocumentContentGenerator;

/**
 * An abstract implementation of a fields generator provided by a technology extension service.
 */
public abstract class FieldsGenerator extends AbstractDocumentContentGenerator {

  /**
   * Creates a new fields generator.
   * 
   * @param document the document
   * @param displayName the display name
   */
  protected FieldsGenerator(IDocument document, String displayName) {
    super(document, displayName);
    // Starts every fields generator with an empty, non-null field list. Subclasses can then add to
    // it without a null check.
    setFields(new ArrayList<>());
  }

}

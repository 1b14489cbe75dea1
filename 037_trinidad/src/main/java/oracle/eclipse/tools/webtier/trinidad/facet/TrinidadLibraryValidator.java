package oracle.eclipse.tools.webtier.trinidad.facet;

import oracle.eclipse.tools.webtier.common.services.facet.libraryprovider.UserLibraryVersionValidator;

/**
 *
 * When a project imports Trinidad 1.0.x library this validator 
 * will validate that the right library version was added. 
 *
 */
public class TrinidadLibraryValidator extends UserLibraryVersionValidator {
  
  // Any one of the jars added with Trinidad 1.0.x will do.
  private static final String CLASS_NAME_IDENTIFYING_IMPLEMENTATION_JAR = "org/apache/myfaces/trinidad/render/CoreRenderer.class";

  /**
   * The class-file path identifies the Trinidad 1.0.x implementation jar that the user library is
   * validated against.
   */
  public TrinidadLibraryValidator() {
    super(CLASS_NAME_IDENTIFYING_IMPLEMENTATION_JAR);
  }
}

/*
 * Names the "java" locator and the attribute keys for the class, field and method that it locates.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

public interface JavaLocator extends Locator {
  public static final String JAVA_LOCATOR_NAME = "java";

  public static final String CLASS_ATTR  = "java.class";
  public static final String FIELD_ATTR  = "java.field";
  public static final String METHOD_ATTR = "java.method";

}

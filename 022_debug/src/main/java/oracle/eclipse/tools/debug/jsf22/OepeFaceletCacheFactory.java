/*
 * Declares a public class with no members or behaviour.
 */
package oracle.eclipse.tools.debug.jsf22;

public class OepeFaceletCacheFactory {
}

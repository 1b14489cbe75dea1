/* Stand-in for the vendor's business components library (JBOClassLoader): only what the project's callers use. */
package oracle.jbo.common;

public interface JBOClassLoader {
}

/* Stand-in for the vendor's ADF design-time library (DefaultNameGenerator): only what the project's callers use. */
package oracle.adfdt.model.binding;

public class DefaultNameGenerator implements NameGenerator {
}

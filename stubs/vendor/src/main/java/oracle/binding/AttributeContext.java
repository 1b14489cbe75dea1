/* Stand-in for the vendor's data binding API (AttributeContext): only what the project's callers use. */
package oracle.binding;

public class AttributeContext {
}

/* Stand-in for the vendor's ADF design-time library (BeanMethodParameter): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class BeanMethodParameter extends BaseElementObject {
	public String getType() { return str("Type"); }
}

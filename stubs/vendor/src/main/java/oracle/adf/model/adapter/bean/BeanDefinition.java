/* Stand-in for the vendor's ADF model library (BeanDefinition): only what the project's callers use. */
package oracle.adf.model.adapter.bean;

public class BeanDefinition {
	public static final String DataFilterHandlerName = "DataFilterHandlerName";
	public static final String JPQLDataControlHandlerName = "JPQLDataControlHandlerName";
}

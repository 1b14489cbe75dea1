/* Stand-in for the vendor's ADF model library (Properties): only what the project's callers use. */
package oracle.adf.model.adapter.bean.annotation;

public interface Properties {
	default Object value() { return null; }
}

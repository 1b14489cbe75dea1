/* Stand-in for the vendor's ADF model library (Property): only what the project's callers use. */
package oracle.adf.model.adapter.bean.annotation;

public interface Property {
	default void name() { }
	default Object value() { return null; }
}

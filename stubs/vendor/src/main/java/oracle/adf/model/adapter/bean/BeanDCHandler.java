/* Stand-in for the vendor's ADF model library (BeanDCHandler): only what the project's callers use. */
package oracle.adf.model.adapter.bean;

public class BeanDCHandler {
}

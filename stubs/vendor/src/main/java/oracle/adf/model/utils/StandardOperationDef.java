/* Stand-in for the vendor's ADF model library (StandardOperationDef): only what the project's callers use. */
package oracle.adf.model.utils;

public class StandardOperationDef {
}

/* Stand-in for the vendor's ADF model library (DataControlFactoryImpl): only what the project's callers use. */
package oracle.adf.model.adapter;

public class DataControlFactoryImpl {
}

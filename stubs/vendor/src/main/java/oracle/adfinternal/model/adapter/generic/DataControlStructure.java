/* Stand-in for the vendor's ADF model library (DataControlStructure): only what the project's callers use. */
package oracle.adfinternal.model.adapter.generic;

public interface DataControlStructure {
}

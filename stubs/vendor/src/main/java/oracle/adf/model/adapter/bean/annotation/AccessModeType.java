/* Stand-in for the vendor's ADF model library (AccessModeType): how a bean collection is read. */
package oracle.adf.model.adapter.bean.annotation;

public enum AccessModeType {
	NO_PAGING, RANGE_PAGING, READ_ONLY
}

/* Stand-in for the vendor's ADF model library (AccessModeType): only what the project's callers use. */
package oracle.adf.model.adapter.bean.annotation;

public class AccessModeType {
	public static final String NO_PAGING = "NO_PAGING";
	public static final String RANGE_PAGING = "RANGE_PAGING";
}

/* Stand-in for the vendor's ADF design-time library (ADFCommonResources): only what the project's callers use. */
package oracle.adfdtinternal.view.common.binding.resource;

public class ADFCommonResources {
	public static String getResource(String a0) { return null; }
}

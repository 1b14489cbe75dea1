/* Stand-in for the vendor's ADF design-time library (CreatorInfoRegistry): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator;

public class CreatorInfoRegistry {
	public static void registerCreatorInfoConfigurationFactory(CreatorInfoConfigurationFactory a0) { }
}

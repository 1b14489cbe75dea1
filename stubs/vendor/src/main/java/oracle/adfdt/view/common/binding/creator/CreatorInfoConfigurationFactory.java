/* Stand-in for the vendor's ADF design-time library (CreatorInfoConfigurationFactory): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator;

public class CreatorInfoConfigurationFactory {
	public CreatorInfoConfiguration createCreatorInfoConfiguration(Object a0) { return null; }
}

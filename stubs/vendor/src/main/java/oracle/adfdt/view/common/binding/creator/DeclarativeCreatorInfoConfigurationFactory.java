/* Stand-in for the vendor's ADF design-time library (DeclarativeCreatorInfoConfigurationFactory): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator;

public class DeclarativeCreatorInfoConfigurationFactory extends CreatorInfoConfigurationFactory {
	public DeclarativeCreatorInfoConfigurationFactory(String a0, Object a1) { }
}

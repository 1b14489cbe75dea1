/* Stand-in for the vendor's ADF design-time library (CreatorInfoConfigurationFactory): makes the creator infos of a context. */
package oracle.adfdt.view.common.binding.creator;

public class CreatorInfoConfigurationFactory {
	public CreatorInfoConfiguration createCreatorInfoConfiguration(Object context) { return new CreatorInfoConfiguration(); }
}

/* Stand-in for the vendor's ADF design-time library (DeclarativeCreatorInfoConfigurationFactory):
 * creator infos declared by a pattern source. The declarations ship with the vendor's patterns, which are not here,
 * so its configurations hold none. */
package oracle.adfdt.view.common.binding.creator;

public class DeclarativeCreatorInfoConfigurationFactory extends CreatorInfoConfigurationFactory {
	private final String source;
	private final Object configuration;

	public DeclarativeCreatorInfoConfigurationFactory(String source, Object configuration) {
		this.source = source;
		this.configuration = configuration;
	}

	public String getSource() { return source; }
	public Object getConfiguration() { return configuration; }
}

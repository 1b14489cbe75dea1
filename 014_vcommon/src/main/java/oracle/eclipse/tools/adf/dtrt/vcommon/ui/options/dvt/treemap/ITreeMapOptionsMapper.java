package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;

/**
 * Options mapper for the tree map that also supplies the page title and description.
 *
 */
public interface ITreeMapOptionsMapper extends IOptionsMapper {
	/**
	 * Title shown when the tree map options page becomes visible.
	 */
	public String getPageTitle();
	/**
	 * Not read by the options page, which takes its description from its own messages.
	 */
	public String getPageDescription();
}

/* Stand-in for the vendor's ADF design-time library (XmlBasedCreatorInfo): only what the project's callers use. */
package oracle.adfdtinternal.view.common.binding.creator;

import java.util.HashMap;
import java.util.Map;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;

public class XmlBasedCreatorInfo extends CreatorInfo {
	private final Map<String,String> propertiesMap = new HashMap<>();
	public Map<String,String> getPropertiesMap() { return propertiesMap; }
}

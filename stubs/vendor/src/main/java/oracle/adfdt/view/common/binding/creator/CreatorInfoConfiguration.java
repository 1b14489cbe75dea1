/* Stand-in for the vendor's ADF design-time library (CreatorInfoConfiguration): a set of creator infos. */
package oracle.adfdt.view.common.binding.creator;

import java.util.ArrayList;
import java.util.Collection;

public class CreatorInfoConfiguration {
	private final Collection<CreatorInfo> infos = new ArrayList<>();

	public Collection<CreatorInfo> getCreatorInfos() { return infos; }
}

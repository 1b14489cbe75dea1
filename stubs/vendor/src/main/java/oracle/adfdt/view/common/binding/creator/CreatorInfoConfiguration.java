/* Stand-in for the vendor's ADF design-time library (CreatorInfoConfiguration): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator;

import java.util.ArrayList;
import java.util.Collection;

public class CreatorInfoConfiguration {
	private final Collection creatorInfos = new ArrayList<>();
	public Collection getCreatorInfos() { return creatorInfos; }
}

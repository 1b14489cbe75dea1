/* Stand-in for the vendor's ADF design-time library (CreatorInfoRegistry): the registered creator configuration factories. */
package oracle.adfdt.view.common.binding.creator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CreatorInfoRegistry {
	private static final List<CreatorInfoConfigurationFactory> FACTORIES = new CopyOnWriteArrayList<>();

	public static void registerCreatorInfoConfigurationFactory(CreatorInfoConfigurationFactory f) { FACTORIES.add(f); }

	public static List<CreatorInfoConfigurationFactory> getCreatorInfoConfigurationFactories() { return FACTORIES; }
}

package oracle.eclipse.tools.launcher;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Started by the start script: once the framework is up, resolves every bundle and prints each project
 * bundle (location naming the folder in the property project.bundles.root) that stays unresolved, with the reason, then a
 * line "PROJECT BUNDLES: n resolved, n unresolved".
 */
public class ResolutionReport implements BundleActivator, FrameworkListener {

	private BundleContext context;

	private boolean reported;

	@Override
	public void start(BundleContext bundleContext) {
		context = bundleContext;
		context.addFrameworkListener(this);
	}

	@Override
	public void stop(BundleContext bundleContext) {
		bundleContext.removeFrameworkListener(this);
	}

	@Override
	public void frameworkEvent(FrameworkEvent event) {
		// the launcher raises the start level after the framework has started
		if (event.getType() != FrameworkEvent.STARTLEVEL_CHANGED || reported) {
			return;
		}
		reported = true;
		String root = context.getProperty("project.bundles.root");
		Bundle system = context.getBundle(Constants.SYSTEM_BUNDLE_ID);
		system.adapt(FrameworkWiring.class).resolveBundles(null);
		List<String> unresolved = new ArrayList<>();
		int resolved = 0;
		for (Bundle bundle : context.getBundles()) {
			if (root == null || !bundle.getLocation().contains(root)) {
				continue;
			}
			if (bundle.getState() != Bundle.INSTALLED) {
				resolved++;
				continue;
			}
			String reason = "";
			try {
				// starting an unresolved bundle fails with the resolver's explanation
				bundle.start(Bundle.START_TRANSIENT | Bundle.START_ACTIVATION_POLICY);
			} catch (BundleException e) {
				reason = e.getMessage();
			}
			unresolved.add(bundle.getSymbolicName() + ": " + reason);
		}
		for (String line : unresolved) {
			System.out.println("UNRESOLVED " + line);
		}
		System.out.println("PROJECT BUNDLES: " + resolved + " resolved, " + unresolved.size() + " unresolved");
	}
}

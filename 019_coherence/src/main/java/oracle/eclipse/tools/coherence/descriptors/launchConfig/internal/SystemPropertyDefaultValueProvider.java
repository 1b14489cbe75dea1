/*
 * Supplies a system property's default value from the Coherence model and recomputes it whenever
 * that model fires an event. The listener is attached during initialization and detached in
 * dispose, both reaching the model through the enclosing launch configuration's
 * LaunchConfigResource, so dispose relies on initialization having set the listener.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ISystemProperty;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;

public class SystemPropertyDefaultValueProvider extends DefaultValueService {

	private Listener listener;

	@Override
	protected void initDefaultValueService() {
		super.initDefaultValueService();

		ILaunchConfig lc = context(ILaunchConfig.class);

		CoherenceModel model = ((LaunchConfigResource) lc.resource()).getCoherenceModel();

		listener = new Listener() {
			@Override
			public void handle(final Event event) {
				// Any model event, whatever its kind, makes the service compute the default again.
				refresh();
			}
		};

		model.attach(listener);
	}

	@Override
	public void dispose() {
		super.dispose();
		
		ILaunchConfig lc = context(ILaunchConfig.class);

		CoherenceModel model = ((LaunchConfigResource) lc.resource()).getCoherenceModel();
		
		model.detach(listener);
		
	}
	
	@Override
	protected String compute() {
		ISystemProperty sp = context(ISystemProperty.class);

		String name = sp.getName().text();

		// Here the model comes from the property's own SystemPropertyResource, and the default is
		// looked up by the property's current name text.
		CoherenceModel model = ((SystemPropertyResource) sp.resource()).getCoherenceModel();

		String defaultValue = model.getDefaultValue(name);
		return defaultValue;
	}
}

/*
 * Checks a launch-configuration value that is either the RefreshExpiry number or its unit against
 * the default the Coherence model reports for RefreshExpiry. The default text is parsed once with
 * NumberWithUnit, and the property name picks which half to compare. A mismatch only produces a
 * warning when the model says that default came from VM arguments.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;

import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;

public class RefreshUnitValidator extends LaunchConfigValidator {

	@Override
	protected Status compute() {
		Value<?> value = context(Value.class);
		String content = value.text(false);

		// Null text leaves nothing to compare, so validation passes before the model is looked up.
		if (content == null) {
			return Status.createOkStatus();
		}

		ILaunchConfig lc = value.element().nearest(ILaunchConfig.class);
		CoherenceModel model = ((LaunchConfigResource) lc.resource()).getCoherenceModel();

		ValueProperty property = value.definition();

		String refreshExpiryDefaultValue = model.getDefaultValue("RefreshExpiry");

		NumberWithUnit defaultNumberAndUnit = NumberWithUnit.parse(refreshExpiryDefaultValue);

		String expectedValue = null;

		if ("RefreshExpiry".equals(property.name())) {
			// looking at the expiry value itself, check number only
			expectedValue = defaultNumberAndUnit.getNumber();
		}
		else {
			// looking at unit value, just check unit
			expectedValue = defaultNumberAndUnit.getUnit();

			// A default with no unit counts as milliseconds, so a unit field holding "ms" matches
			// it.
			if (expectedValue == null) {
				// if no unit was set at all, use ms
				expectedValue = "ms";
			}
		}

		// A mismatch alone passes; the warning appears only for a VM-argument default, and its
		// message binds the system property value and the full default text.
		if (!content.equals(expectedValue)) {
			if (model.isDefaultFromVmArgs("RefreshExpiry")) {
				String message = Resources.bind(Resources.vmArgumentOverride,
						model.getSystemProperty("RefreshExpiry"),
						refreshExpiryDefaultValue);

				return Status.createWarningStatus(message);
			}
		}

		return Status.createOkStatus();
	}
}

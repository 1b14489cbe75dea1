/* Stand-in for the vendor's ADF design-time library (RegistrationConfiguration): the pattern properties a
 * registration leaves out. */
package oracle.adfdt.view.common.binding.registration;

import java.util.HashSet;
import java.util.Set;

public final class RegistrationConfiguration {
	private final Set<String> excluded = new HashSet<>();

	public void addExcludedProperties(String... properties) {
		for (String p : properties) excluded.add(p);
	}

	/** A pattern is accepted unless it carries an excluded property. */
	public boolean acceptPattern(Set<String> properties) {
		for (String p : properties) if (excluded.contains(p)) return false;
		return true;
	}
}

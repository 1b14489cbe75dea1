/*
 * Validates the version value. There is an error when its text is present but does not parse, or
 * has no major version. There is also an error when the project's Coherence facet version differs
 * from that major version. Absent text, a project without that facet, or no project at all pass.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.coherence.override.CoherenceVersionEx;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ModelPropertyValidator;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class CoherenceVersionValidator extends ModelPropertyValidator<Value<CoherenceVersionEx>> {

	/**
	 * Message strings are loaded from a bundle named after the validator class.
	 */
	private static final class Resources extends NLS {

		public static String cannotParseValueMessage;
		public static String facetDoesNotMatchMessage;

		static {
			initializeMessages(CoherenceVersionValidator.class.getName(), Resources.class);
		}

	}

	@Override
	public IStatus validate(final Value<CoherenceVersionEx> value) {
		final String stringValue = value.getText(false);
		// With no text, validation passes without parsing anything.
		if (stringValue != null) {
			final CoherenceVersionEx version = value.getContent(false);
			if (version == null || version.getMajorVersion() == null) {
				final String msg = NLS.bind(Resources.cannotParseValueMessage, stringValue);
				return createErrorStatus(msg);
			} else {
				final ICoherenceOverride descriptor = (ICoherenceOverride) value.getModel();
				final IProject project = descriptor.getEclipseProject();
				if (project != null) {
					final IProjectFacetVersion fv = CoherenceFacet.getProjectFacet(project);
					// The facet version string must equal the major version's string exactly; any
					// difference yields the facet-mismatch error, whose message names the facet's
					// label.
					if (fv != null && !fv.getVersionString().equals(version.getMajorVersion().getVersionString())) {
						final String msg = NLS.bind(Resources.facetDoesNotMatchMessage, fv.getProjectFacet().getLabel());
						return createErrorStatus(msg);
					}
				}
			}
		}
		return Status.OK_STATUS;
	}

}

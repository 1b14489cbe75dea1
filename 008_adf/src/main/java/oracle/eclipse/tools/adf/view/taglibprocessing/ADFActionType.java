package oracle.eclipse.tools.adf.view.taglibprocessing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;
import oracle.eclipse.tools.common.services.util.NavigationCaseDocumentServiceFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.ValidationMessage;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ActionType;
import org.eclipse.osgi.util.NLS;

/**
 * Provides customization of content assist and validation at attribute level of the "action" and "outcome"
 * JSF attributes.
 * 
 * This class uses the ADF Navigation Case Provider to collect navigation case values.
 * 
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ADFActionType extends ActionType {

	/** Comparator of possible values. */
	private static class PossibleValueComparator implements Comparator<IPossibleValue> {

		/** Default instance of this comparator. */
		public static final PossibleValueComparator DEFAULT = new PossibleValueComparator();

		/** {@inheritDoc} */
		@Override
		public int compare(IPossibleValue o1, IPossibleValue o2) {
			// -10 is a private marker meaning both arguments are non-null and need a real
			// comparison; any other value is final.
			int ret = basicCompare(o1, o2);
			if (ret == -10) {
				// Default values sort first. Ties are broken by display value, then value, then
				// additional information, with nulls last at each step.
				if (o1.isDefaultValue() != o2.isDefaultValue())
					ret = o1.isDefaultValue() ? -1 : 1;
				else {
					ret = compare(o1.getDisplayValue(), o2.getDisplayValue());
					if (ret == 0) {
						ret = compare(o1.getValue(), o2.getValue());
						if (ret == 0) {
							ret = compare(o1.getAdditionalInformation(), o2.getAdditionalInformation());
						}
					}
				}
			}
			return ret;
		}

		/** Compares two strings, placing nulls at the end. */
		private int compare(String s1, String s2) {
			int ret = basicCompare(s1, s2);
			// Once both strings are known to be non-null, compareTo gives a case-sensitive lexical
			// order.
			return ret != -10 ? ret : s1.compareTo(s2);
		}

		/** Do basic null items handling */
		private int basicCompare(Object o1, Object o2) {
			if (o1 == o2)
				return 0;
			if (o1 == null)
				return 1; // Nulls to the end
			if (o2 == null)
				return -1; // Nulls to the end
			// -10 cannot be mistaken for a result, because basicCompare otherwise only returns 0,
			// 1 or -1.
			return -10; // Need to check strings
		}
	}

	/** NLS helper class. */
	private static final class Messages extends NLS {

		/**
		 * Initializes the messages.
		 */
		static {
			// The message bundle is looked up under this class's fully qualified name, not the
			// nested class's name.
			initializeMessages(ADFActionType.class.getName(), Messages.class);
		}

		/**
		 * Message format needs 2 string arguments: "Navigation Case Name" and "To Reference link-to".
		 *
		 * @public
		 */
		public static String contentAssistLabel;

		/**
		 * Message format needs 2 string arguments: the path of the source file and the source name.
		 *
		 * @public
		 */
		public static String additionalInformationWithoutTo;

		/**
		 * Message format needs 4 string arguments.
		 *
		 * Arg 1: the navigation path of the source file to the source name; 
		 * Arg 2: the source name; 
		 * Arg 3: the type of the target; 
		 * Arg 4: the navigation path to the target.
		 *
		 * @public
		 */
		public static String additionalInformationWithTo;

		/**
		 * Message for default to-reference, used when no target is defined for the Navigation Case.
		 *
		 * @public
		 */
		public static String defaultTo;

		/**
		 * Indicates the type of the target, in case the target is a file.
		 *
		 * @public
		 */
		public static String toResource;

		/**
		 * Creates the label presented by the content-assist.
		 *
		 * @param navigationCase the navigation case
		 * @param toReferenceValue the label of the part that end up being displayed in parenthesis.
		 * @return the label for the content-assist
		 *
		 * @private
		 */
		public static String getContentAssistLabel(IArtifact navigationCase, String toReferenceValue) {
			// Without a target the label is just the case name, for example "done"; with a target
			// the case name and target are formatted together.
			return toReferenceValue != null ? NLS.bind(contentAssistLabel, navigationCase.getName(), toReferenceValue) : navigationCase
					.getName();
		}

		/**
		 * Creates the additional information displayed in the detailed content assist dialog.
		 *
		 * @param navigationCase   the navigation case
		 * @param webContentFolder the web content folder
		 * @param toLabel          the label of the toReference
		 * @param toReference      the name of the toReference, if it is different from the target of the navigation case
		 * @return the message for the additional information
		 *
		 * @private
		 */
		public static String getAdditionalInformationMessage(IArtifact navigationCase, IContainer webContentFolder, String toLabel,
				String toReference) {
			// A case whose location is missing, or is not a file, gets an empty path in the
			// message.
			String navigationCasePath = "";//$NON-NLS-1$
			if (navigationCase.getLocation() != null) {
				IResource fileResource = navigationCase.getLocation().getResource();
				if (fileResource instanceof IFile)
					navigationCasePath = convertToRelative(webContentFolder, fileResource).toString();
			}
			String navigationCaseOwnerName = navigationCase.getOwner().getName();
			return toReference == null ? NLS.bind(additionalInformationWithoutTo, new String[] { navigationCasePath, navigationCaseOwnerName })
					: NLS.bind(additionalInformationWithTo, new String[] { navigationCasePath, navigationCaseOwnerName, toLabel,
							toReference });
		}
	}

	/**
	 * Converts a resource to a relative path, with respect to the specified container.
	 *
	 * @param container the container used as relative point
	 * @param resource  the resource
	 * @return the path of the resource, relative to the container
	 *
	 * @private
	 */
	private static IPath convertToRelative(IContainer container, IResource resource) {
		// Returns null for a null resource. A null container gives the workspace-absolute path,
		// for example /proj/WebContent/a.jsf, instead of a.jsf.
		return resource == null ? null : container == null ? resource.getFullPath() : resource.getFullPath().makeRelativeTo(
				container.getFullPath());
	}

	/**{@inheritDoc}*/
	@Override
	public List getPossibleValues() {
		// Any failure, or an empty result from the ADF provider, falls back to the JSF default
		// values, and failing that to an empty list.
		try {
			List<IPossibleValue> possibleValues = getADFPossibleValues();

			if (!possibleValues.isEmpty())
				return possibleValues;
		} catch (Exception e) {
		}

		try {
			return super.getPossibleValues();
		} catch (Exception e) {
			return new ArrayList<IPossibleValue>(0);
		}
	}

	/**{@inheritDoc}*/
	@Override
	public boolean isValidValue(String value) {
		try {
			// Null or empty values skip the navigation-case check and go straight to the default
			// validation.
			if (value != null && value.length() > 0) {

				List<IArtifact> navigationCases = new ArrayList<IArtifact>();
				collectNavigationCases(navigationCases);

				for (IArtifact navigationCase : navigationCases) {
					String caseName = navigationCase.getName();

					// A case with no name or the name "*" matches any value, so any non-empty
					// value is accepted.
					if (caseName == null || "*".equals(caseName) || value.equals(caseName))//$NON-NLS-1$
						return true;
				}
			}
		} catch (Exception e) {
		}

		try {
			// If the default validation itself throws, the value is reported as invalid with the
			// standard JSF message.
			return super.isValidValue(value);
		} catch (Exception e) {
			ValidationMessage message = new ValidationMessage(
					org.eclipse.jst.jsf.taglibprocessing.attributevalues.Messages.ActionType_invalid_value);
			getValidationMessages().add(message);
			return false;
		}

	}

	/**
	 * Retries once after a short delay when the super implementation throws a
	 * NullPointerException.
	 */
	@Override
	public List getFeatureAdapters(Class processingFeature) {
		try {
			// Only a NullPointerException is retried, once after one second; a second failure of
			// any kind is logged and an empty list is returned.
			return super.getFeatureAdapters(processingFeature);
		} catch (NullPointerException e) {
			ADFPlugin.log(e);
			try {
				// try again just in case the initialization of JSF processing was not over
				Thread.sleep(1000);
				return super.getFeatureAdapters(processingFeature);
			} catch (Exception e1) {
				ADFPlugin.log(e1);
				return new ArrayList<IPossibleValue>(0);
			}
		}
	}

	/**
	 * Collects all the navigation cases applying to the current part.
	 *
	 * @param navigationCases the outgoing variable for the collected navigation cases
	 * @return the navigation case provider for the current part
	 *
	 * @private
	 */
	private INavigationCaseProvider collectNavigationCases(Collection<IArtifact> navigationCases) {

		// Without a current file or a provider, nothing is collected and null is returned, which
		// callers treat as having no cases.
		IFile currentFile = getFile2();
		if (currentFile != null) {
			INavigationCaseProvider provider = NavigationCaseDocumentServiceFactory.getNavigationCaseProvider(currentFile);

			if (provider != null) {
				navigationCases.addAll(provider.getFromNavigationCases());
				return provider;
			}
		}
		return null;
	}

	/**
	 * Calculates the possible choices (navigation cases) for a ADFActionType attribute.
	 * 
	 * This method should be used to override the default facility for getting possible choices in JSF.
	 *
	 * @return the possible choices
	 *
	 * @protected
	 */
	protected List<IPossibleValue> getADFPossibleValues() {

		List<IArtifact> navigationCases = new ArrayList<IArtifact>();
		INavigationCaseProvider provider = collectNavigationCases(navigationCases);

		// The provider is needed below to find the web content folder and the targets.
		if (provider != null && !navigationCases.isEmpty()) {
			Map<String, List<IArtifact>> navigationCaseMap = new HashMap<String, List<IArtifact>>();

			// Put together navigation cases with the same name.
			for (IArtifact navigationCase : navigationCases) {
				// Cases are grouped by name, so a null name forms its own group.
				List<IArtifact> list = navigationCaseMap.get(navigationCase.getName());
				if (list == null) {
					list = new ArrayList<IArtifact>();
					navigationCaseMap.put(navigationCase.getName(), list);
				}

				list.add(navigationCase);
			}

			// The container is used when we compute the relative path of a file.
			IContainer webContentFolder = ProjectUtil.getWebContentFolderIResource(provider.getDocument().getFile().getProject());
			List<IPossibleValue> possibleValues = new ArrayList<IPossibleValue>(navigationCases.size());
			for (List<IArtifact> list : navigationCaseMap.values()) {
				possibleValues.add(createPossibleValue(list, provider, webContentFolder));
			}
			// The map's iteration order is undefined, so sorting makes the content-assist order
			// stable.
			Collections.sort(possibleValues, PossibleValueComparator.DEFAULT);
			return possibleValues;
		}

		return Collections.emptyList();
	}

	/**
	 * Creates the IPossibleValue for content-assist.
	 * 
	 * If there is more than one Navigation Cases with the same name, they are folded into a single IPossibleValue.
	 *
	 * @param navigationCases  the list of navigation case having the same name
	 * @param provider         the Navigation Case provider
	 * @param webContentFolder the Web Content folder, used to compute relative paths
	 * @return an IPossibleValue for content-assist
	 *
	 * @private
	 */
	private IPossibleValue createPossibleValue(List<IArtifact> navigationCases, INavigationCaseProvider provider,
			IContainer webContentFolder) {
		// A single case shows a detailed label; same-name cases are merged into one entry whose
		// additional information lists every case.
		if (navigationCases.size() == 1) {
			IArtifact navigationCase = navigationCases.get(0);

			String[] ret = computeDisplayValueAndAdditionalInformation(navigationCase, provider, webContentFolder);
			PossibleValue possibleValue = new PossibleValue(navigationCase.getName(), ret[0]);
			possibleValue.setAdditionalInformation(ret[1]);
			return possibleValue;
		} else {
			// more navigation cases with the same name
			List<String> additionalInformationList = new ArrayList<String>(navigationCases.size());
			for (IArtifact navigationCase : navigationCases) {
				additionalInformationList.add(computeDisplayValueAndAdditionalInformation(navigationCase, provider, webContentFolder)[1]);
			}

			// Sorted so the merged text does not depend on input order; blocks are joined with
			// "<br><br>".
			Collections.sort(additionalInformationList);

			StringBuilder sb = new StringBuilder();
			for (String string : additionalInformationList) {
				sb.append("<br><br>").append(string);//$NON-NLS-1$
			}

			PossibleValue possibleValue = new PossibleValue(navigationCases.get(0).getName());
			// Drops the leading separator: for the parts A and B, the text "<br><br>A<br><br>B"
			// becomes "A<br><br>B".
			possibleValue.setAdditionalInformation(sb.substring("<br><br>".length()));//$NON-NLS-1$
			return possibleValue;
		}
	}

	/**
	 * Create the display value and the additional information for content-assist.
	 * 
	 * @param navigationCase   the Navigation Case whose names is used to create the display value and the additional information
	 * @param provider         the Navigation Case Provider used to extract the target of the navigation case
	 * @param webContentFolder the Web Content folder, used to compute relative path for a target file
	 * @return the display value and the additional information, in this order
	 *
	 * @private
	 */
	private String[] computeDisplayValueAndAdditionalInformation(IArtifact navigationCase, INavigationCaseProvider provider,
			IContainer webContentFolder) {
		// Without a target artifact the default label is used and toReference stays null, which
		// selects the shorter message formats.
		String toLabel = Messages.defaultTo;
		String toReference = null;
		IArtifact toArtifact = provider.getToArtifact(navigationCase);
		if (toArtifact != null) {
			IResource resource = provider.getToArtifactResource(navigationCase, toArtifact);
			if (resource instanceof IFile) {
				toLabel = Messages.toResource;
				// File targets are shown as paths relative to the web content folder; other
				// targets are shown by name.
				toReference = convertToRelative(webContentFolder, resource).toString();
			} else {
				toReference = toArtifact.getName();
			}
		}
		return new String[] { Messages.getContentAssistLabel(navigationCase, toReference),
				Messages.getAdditionalInformationMessage(navigationCase, webContentFolder, toLabel, toReference) };
	}
}

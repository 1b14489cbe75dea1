/*
 * Declares one catalogued problem, a warning about a missing default render kit filed under the
 * faces-config validation source id, and hands it out through createProblems. The static block
 * builds the list once when the class loads and makes it unmodifiable. createProblems returns that
 * list on its first call and an empty set after that. A static flag shared by every instance
 * tracks whether that first call has happened.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;
import oracle.eclipse.tools.common.services.confvalidation.AbstractProblemFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The catalogued problems for {@link FacesConfigValidationDelegate1}
 */
public class FacesConfigProblemFactory extends AbstractProblemFactory 
{
	
	/**
	 * The validation source id of faces-config. Used to find its
	 * registered catalogued problems
	 */
	public static final String VALIDATION_SRC_ID_ADF_FACES_CONFIG_XML = 
			"adfFacesConfigXml"; //$NON-NLS-1$

	/**
	 * The delegates use this id with the source id to look up the same problem's catalogue index.
	 */
	public static final String VALIDATION_ID_MISSING_RICH_FACES_DEFAULT_RENDER_KIT = 
			"missingRichFacesDefaultRenderKit"; //$NON-NLS-1$

	private static final List<ProblemCatalogueIndex> PROBLEMS;
	
	static {
		List<ProblemCatalogueIndex> indices = new ArrayList<ProblemCatalogueIndex>();
		indices.add(
			createFacesConfigXml(
				VALIDATION_ID_MISSING_RICH_FACES_DEFAULT_RENDER_KIT, new Status(
					IStatus.WARNING,
					"oracle.eclipse.tools.adf.view", //$NON-NLS-1$
					Messages.FacesConfigValidationDelegate_1)));
		
		// The list is unmodifiable, so whoever receives PROBLEMS cannot add or remove entries.
		PROBLEMS = Collections.unmodifiableList(indices);
	}

	/**
	 * Because the flag is static, once any instance has returned PROBLEMS, every later call on any
	 * instance gets the empty set.
	 */
	private static boolean problemsCreated = false;
	
	/**
	 * @param validationID
	 * @param status
	 * @return index
	 */
	private static ProblemCatalogueIndex createFacesConfigXml(
			final String validationID, final IStatus status) {
		return new ProblemCatalogueIndex(	
				VALIDATION_SRC_ID_ADF_FACES_CONFIG_XML,
				validationID, 
				status);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<? extends ProblemCatalogueIndex> createProblems() 
	{
		if (!problemsCreated) {
			problemsCreated=true;
			return PROBLEMS;
		}
		return Collections.EMPTY_SET;
	}
}

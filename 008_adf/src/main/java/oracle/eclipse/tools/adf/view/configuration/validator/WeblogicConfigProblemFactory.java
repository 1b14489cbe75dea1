/*
 * Declares one WARNING problem, "missingWebappDomainSharedLibrary", under catalogue source
 * "adfWeblogicXml", with its message taken from Messages. It is built once in a static
 * initializer, and createProblems returns that same read-only list on every call.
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

public class WeblogicConfigProblemFactory extends AbstractProblemFactory {

	/**
	 * Source id that a validator must use, with the question id below, to look this problem up.
	 */
	public static final String VALIDATION_SRC_ID_ADF_WEBLOGIC_XML = "adfWeblogicXml";

	public static final String VALIDATION_ID_MISSING_WEBAPP_DOMAIN_SHARED_LIB = "missingWebappDomainSharedLibrary";

	private static final List<ProblemCatalogueIndex> PROBLEMS;

	static {
		List<ProblemCatalogueIndex> problems = new ArrayList<ProblemCatalogueIndex>();

		problems.add(create(
				VALIDATION_ID_MISSING_WEBAPP_DOMAIN_SHARED_LIB,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicXmlValidationDelegate_1)));

		PROBLEMS = Collections.unmodifiableList(problems);
	}

	private static ProblemCatalogueIndex create(String questionId,
			IStatus status) {
		// Every entry made here carries the weblogic.xml source id.
		return new ProblemCatalogueIndex(
				VALIDATION_SRC_ID_ADF_WEBLOGIC_XML, questionId, status);
	}

	@Override
	public Collection<? extends ProblemCatalogueIndex> createProblems() {
		return PROBLEMS;
	}
}

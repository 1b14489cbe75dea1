/*
 * Declares the problems for catalogue source "adfWeblogicApplicationXml". There are seven
 * ProblemCatalogueIndex entries, each pairing a question id with a WARNING status for the
 * "oracle.eclipse.tools.adf.view" plugin and a message from Messages. The list is built once in a
 * static initializer, and every createProblems call returns that same read-only list.
 * WeblogicApplicationValidationDelegate looks up its indexes with these same constants, so the ids
 * here and the lookups there stay in step.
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

public class WeblogicApplicationConfigProblemFactory extends
		AbstractProblemFactory {

	/**
	 * Source id that groups all seven questions; the validation delegate uses it to find these
	 * entries again.
	 */
	public static final String VALIDATION_SRC_ID_ADF_WEBLOGIC_APPLICATION_XML = "adfWeblogicApplicationXml";

	public static final String VALIDATION_ID_MISSING_EAR_DOMAIN_SHARED_LIB = "missingEarDomainSharedLibrary";
	
	/**
	 * The string value, as spelled here, is what the catalogue keys on, so it must not change
	 * unless every lookup changes with it.
	 */
	public static final String VALIDATION_ID_MISSING_ADF_APPLICATION_LIFECYCLE_LISTENER = "missingAdfAppicationLifecycleListener";
	
	public static final String VALIDATION_ID_MISSING_WL_LIFECYCLE_LISTENER = "missingWlLifecycleListener";
	
	/**
	 * The parser factory check is a required check in the delegate; the SAX, document builder and
	 * transformer ids below belong to checks that depend on it.
	 */
	public static final String VALIDATION_ID_MISSING_XML_PARSER_FACTORY="missingXmlParserFactory";
	
	public static final String VALIDATION_ID_MISSING_SAX_PARSER_FACTORY="missingSaxParserFactory";
	
	public static final String VALIDATION_ID_MISSING_DOCUMENT_BUILDER_FACTORY="missingDocumentBuilderFactory";
	
	public static final String VALIDATION_ID_MISSING_TRANSFORMER_PARSER_FACTORY="missingTransformerParserFactory";
	

	/**
	 * Built once and shared; callers receive the read-only list and cannot change it.
	 */
	private static final List<ProblemCatalogueIndex> PROBLEMS;

	static {
		List<ProblemCatalogueIndex> problems = new ArrayList<ProblemCatalogueIndex>();

		problems.add(create(
				VALIDATION_ID_MISSING_EAR_DOMAIN_SHARED_LIB,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicApplicationXmlValidationDelegate_1)));
		
		problems.add(create(
				VALIDATION_ID_MISSING_ADF_APPLICATION_LIFECYCLE_LISTENER,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicApplicationXmlValidationDelegate_2)));
		
		problems.add(create(
				VALIDATION_ID_MISSING_WL_LIFECYCLE_LISTENER,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicApplicationXmlValidationDelegate_3)));

		problems.add(create(
				VALIDATION_ID_MISSING_XML_PARSER_FACTORY,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicApplicationXmlValidationDelegate_4)));
		
		problems.add(create(
				VALIDATION_ID_MISSING_SAX_PARSER_FACTORY,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicApplicationXmlValidationDelegate_5)));
		
		problems.add(create(
				VALIDATION_ID_MISSING_DOCUMENT_BUILDER_FACTORY,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicApplicationXmlValidationDelegate_6)));
		
		problems.add(create(
				VALIDATION_ID_MISSING_TRANSFORMER_PARSER_FACTORY,
				new Status(
						IStatus.WARNING,
						"oracle.eclipse.tools.adf.view",
						Messages.WeblogicApplicationXmlValidationDelegate_7)));
		
		
		PROBLEMS = Collections.unmodifiableList(problems);
	}

	/**
	 * Stamps the common source id onto every entry, so each constant above only supplies the
	 * question id.
	 */
	private static ProblemCatalogueIndex create(String questionId,
			IStatus status) {
		return new ProblemCatalogueIndex(
				VALIDATION_SRC_ID_ADF_WEBLOGIC_APPLICATION_XML, questionId,
				status);
	}

	@Override
	public Collection<? extends ProblemCatalogueIndex> createProblems() {
		// Returns the same instance each time rather than a copy.
		return PROBLEMS;
	}
}

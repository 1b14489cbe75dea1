/*
 * Checks an EAR's META-INF/weblogic-application.xml for ADF settings. Required checks cover a
 * domain shared library reference, two lifecycle listeners and an XML parser factory element.
 * Three dependent checks pair that parser factory expression with the SAX, document builder and
 * transformer factory expressions. The seven checks are built once against problem indexes from
 * the source declared by WeblogicApplicationConfigProblemFactory, and shared through a
 * CompositeValidate. isEnabled limits use to file resources in projects with the oracle.adf.ear
 * facet at 11.1.1 or later, located at that path under the EAR root.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.configuration.WeblogicApplicationExpressionBuilderFactory;
import oracle.eclipse.tools.application.common.services.document.validator.CompositeValidate;
import oracle.eclipse.tools.application.common.services.document.validator.Validate;
import oracle.eclipse.tools.application.common.services.document.validator.ValidateDependentBlock;
import oracle.eclipse.tools.application.common.services.document.validator.ValidateRequiredBlock;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogue;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;
import oracle.eclipse.tools.common.services.confvalidation.ProblemCatalogueInstance;
import oracle.eclipse.tools.common.services.confvalidation.ValidationContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;

/**
 * ADF validator for weblogic-application.
 */
public class WeblogicApplicationValidationDelegate extends
		AbstractAdfValidationDelegate {

	private static final List<Validate> VALIDATORS;

	static {
		// The wildcard type lets the empty list and the built list share one variable;
		// unmodifiableList still yields a List<Validate>.
		List<? extends Validate> validators = Collections.emptyList();
		//do not attempt initialize this if there is no plugin registry
		if (Platform.getExtensionRegistry()!=null){
			// Skipped when there is no extension registry, leaving the shared list empty.
			validators = createValidates(ProblemCatalogueInstance.getInstance());
		}
		VALIDATORS = Collections.unmodifiableList(validators);
	}

	/**
	 * Creates all validates for weblogic-application.xml
	 * 
	 * @param problemCatalogue catalogue the problem indices are looked up in
	 * @return the validates
	 */
	protected static List<Validate> createValidates(
			final ProblemCatalogue problemCatalogue) {
		WeblogicApplicationExpressionBuilderFactory factory = new WeblogicApplicationExpressionBuilderFactory();

		List<Validate> validators = new ArrayList<Validate>();

		validators
				.add(new ValidateRequiredBlock(
						factory.createADFDomainLibRefPresent(),
						getIndex(problemCatalogue,
								WeblogicApplicationConfigProblemFactory.VALIDATION_ID_MISSING_EAR_DOMAIN_SHARED_LIB)));
		
		//check for adf application life cycle listener
		validators
		.add(new ValidateRequiredBlock(
				factory.createADFApplicationLifecycleListenerPresent(),
				getIndex(problemCatalogue,
						WeblogicApplicationConfigProblemFactory.VALIDATION_ID_MISSING_ADF_APPLICATION_LIFECYCLE_LISTENER)));
		
		//check for weblogic life cycle listener
		validators
		.add(new ValidateRequiredBlock(
				factory.createWLLifecycleListenerPresent(),
				getIndex(problemCatalogue,
						WeblogicApplicationConfigProblemFactory.VALIDATION_ID_MISSING_WL_LIFECYCLE_LISTENER)));
		
		// The three dependent checks that follow take this same parser factory expression as their
		// first argument.
		validators.add(new ValidateRequiredBlock(factory
				.createXMLParserFactoryPresent(), getIndex(problemCatalogue,
				WeblogicApplicationConfigProblemFactory.VALIDATION_ID_MISSING_XML_PARSER_FACTORY)));

		//check for parser factories
		validators
				.add(new ValidateDependentBlock(
						factory.createXMLParserFactoryPresent(),
						factory.createJXSaxParserFactoryPresent(),
						"",
						getIndex(problemCatalogue,
								WeblogicApplicationConfigProblemFactory.VALIDATION_ID_MISSING_SAX_PARSER_FACTORY)));
		
		validators
				.add(new ValidateDependentBlock(
						factory.createXMLParserFactoryPresent(),
						factory.createJXDocumentBuilderFactoryPresent(),
						"",
						getIndex(problemCatalogue,
								WeblogicApplicationConfigProblemFactory.VALIDATION_ID_MISSING_DOCUMENT_BUILDER_FACTORY)));
		
		validators
				.add(new ValidateDependentBlock(
						factory.createXMLParserFactoryPresent(),
						factory.createJXTransformerFactoryPresent(),
						"",
						getIndex(problemCatalogue,
								WeblogicApplicationConfigProblemFactory.VALIDATION_ID_MISSING_TRANSFORMER_PARSER_FACTORY)));
		
		return validators;
	}

	/**
	 * Looks up every id under the weblogic-application source, so each id must be one that the
	 * problem factory registers.
	 */
	private static ProblemCatalogueIndex getIndex(
			ProblemCatalogue problemCatalogue, String id) {
		return problemCatalogue.getIndex(
				WeblogicApplicationConfigProblemFactory.VALIDATION_SRC_ID_ADF_WEBLOGIC_APPLICATION_XML, id);
	}

	public WeblogicApplicationValidationDelegate() {
		// Unlike the three-argument constructor, this passes only the composite and leaves the
		// component query and document provider to the single-argument base constructor.
		super(new CompositeValidate(VALIDATORS));
	}
	
	public WeblogicApplicationValidationDelegate(final CompositeValidate validator, final AbstractVirtualComponentQuery vcQuery,
			final StructuredModelXMLDocumentProvider xmlDocumentProvider) {
		super(validator,vcQuery, xmlDocumentProvider);
	}

	/**
	 * Enabled for 11.1.1 and the weblogic-application.xml is present
	 */
	@Override
	public boolean isEnabled(ValidationContext context) {
		IResource resource = context.getResource();
		// Gated on an installed facet version, where the web.xml delegate uses a tech extension
		// version instead.
		if (resource.getType() == IResource.FILE
				&& context.isMinimumFacetInstalled("oracle.adf.ear", "11.1.1")) { //$NON-NLS-1$
			IFile file = (IFile) resource;
			// There is no namespace test here: any file at that path under the EAR root enables
			// the validator.
			return isWeblogicConfigFile(file);
		}
		return false;
	}

	private boolean isWeblogicConfigFile(IFile file) {
		return isInEarRoot(file, new Path("META-INF/weblogic-application.xml"));
	}

}

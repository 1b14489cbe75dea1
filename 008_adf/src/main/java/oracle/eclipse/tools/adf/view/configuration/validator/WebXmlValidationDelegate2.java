/*
 * Builds a fixed set of checks for a web.xml document and hands them, wrapped in one
 * CompositeValidate, to the base delegate. Each check pairs an expression from the web.xml
 * expression builder factory, scoped to NAMESPACE_URI, with a problem index from catalogue source
 * "adfWebXml". Some checks are wrapped in ConditionalValidate, using a condition that
 * WebXMLConditionFactory returns for the same id. The set is built once in a static initializer
 * and shared by all instances. isEnabled limits it to file resources with adf.web at 11.1.1 or
 * later, found at WEB-INF/web.xml under the web root, whose root element is in NAMESPACE_URI.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.eclipse.tools.adf.view.configuration.WebXmlExpressionBuilderFactory;
import oracle.eclipse.tools.adf.view.configuration.validator.conditions.WebXMLConditionFactory;
import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.validator.CompositeValidate;
import oracle.eclipse.tools.application.common.services.document.validator.ConditionalValidate;
import oracle.eclipse.tools.application.common.services.document.validator.Validate;
import oracle.eclipse.tools.application.common.services.document.validator.ValidateDependentBlock;
import oracle.eclipse.tools.application.common.services.document.validator.ValidateDontHaveBlock;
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
 *  ADF validator for the web.xml file, this will validate a web.xml whose root element uses the JavaEE defined namespace
 * 
 */
@SuppressWarnings( "nls" )
public class WebXmlValidationDelegate2 extends AbstractAdfValidationDelegate {

	// valid xml namespace for global valiations.
	protected static final String NAMESPACE_URI = "http://xmlns.jcp.org/xml/ns/javaee";

	/**
	 * Shared by every instance made through the no-argument and two-argument constructors; the
	 * list order is the order handed to CompositeValidate.
	 */
	private static final List<Validate> VALIDATORS;

	static {
		// Stays empty when there is no extension registry, so the class can still load outside a
		// running platform and then holds no checks.
		List<Validate> validators = Collections.emptyList();
		//do not attempt initialize this if there is no plugin registry
		if (Platform.getExtensionRegistry()!=null){
			// Every problem index below is looked up in this catalogue through getIndex, under
			// source "adfWebXml".
			final ProblemCatalogue problemCatalogue = ProblemCatalogueInstance.getInstance();
			// Each condition is fetched with the same id string as its problem index, so a
			// conditional check's id appears twice and both copies must change together.
			WebXMLConditionFactory weblogicFactory = new WebXMLConditionFactory();
			validators = createValidates(problemCatalogue, weblogicFactory);
		}		
		// Read-only wrapper, so no caller of the shared list can add or remove checks.
		VALIDATORS = Collections.unmodifiableList(validators);
	}

	/**
	 * Returns a new mutable list each call; being protected and static, it lets a subclass or test
	 * build the same checks from its own catalogue and condition factory.
	 */
	protected static List<Validate> createValidates(
			final ProblemCatalogue problemCatalogue, WebXMLConditionFactory weblogicFactory) {
		// Passing NAMESPACE_URI here scopes every expression built below to that namespace.
		WebXmlExpressionBuilderFactory factory = new WebXmlExpressionBuilderFactory(
				NAMESPACE_URI);

		List<Validate> validators = new ArrayList<Validate>();

		// check that a faces servlet is present
		validators.add(new ValidateRequiredBlock(factory
				.createFacesServletPresent(), getIndex(problemCatalogue,
				"missingFacesServlet")));

		// check that the resource servlet is present
		validators.add(new ValidateRequiredBlock(factory
				.createResourceServletPresent(), getIndex(problemCatalogue,
				"missingResourceServlet")));

		validators.add(new ValidateRequiredBlock(factory
				.createTrinidadFilterPresent(), getIndex(problemCatalogue,
				"missingTrindadFilter")));

		validators
				.add(new ValidateRequiredBlock(
						factory.createTrinidadCheckFileModContextParamPresent(),
						getIndex(problemCatalogue,
								"missingCheckFileModParam")));

		// Unlike the plain required checks above, this one is gated by the condition the factory
		// returns for "missingServletADFFilter".
		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createADFServletFilterPresent(),
								getIndex(problemCatalogue,
										"missingServletADFFilter")),
						weblogicFactory
								.getCondition("missingServletADFFilter")));

		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createADFBindingsFilterPresent(),
								getIndex(problemCatalogue,
										"missingADFBindingFilter")),
						weblogicFactory
								.getCondition("missingADFBindingFilter")));

		validators
				.add(new ValidateRequiredBlock(
						factory.createFacesStateSavingContextParamPresent(),
						getIndex(problemCatalogue,
								"missingFacesStateSavingParam")));

		validators
				.add(new ValidateRequiredBlock(
						factory.createAdfVersionStringHiddenContextParamPresent(),
						getIndex(problemCatalogue,
								"missingAdfVersionStringHiddenParam")));

		validators
				.add(new ValidateRequiredBlock(
						factory.createBIGraphServletPresent(),
						getIndex(problemCatalogue,
								"missingBIGraphServlet")));

		validators
				.add(new ValidateRequiredBlock(
						factory.createMapProxyServletPresent(),
						getIndex(problemCatalogue,
								"missingMapProxyServlet")));

		validators
				.add(new ValidateRequiredBlock(
						factory.createBIGaugeServletPresent(),
						getIndex(problemCatalogue,
								"missingBIGaugeServlet")));

		validators
				.add(new ValidateRequiredBlock(
						factory.createGatewayServletPresent(),
						getIndex(problemCatalogue,
								"missingGatewayServlet")));
		
		//JSP property group
		validators.add(new ValidateRequiredBlock(factory
				.createJspJsffConfigPresent(), getIndex(problemCatalogue, "missingJSPPropertyJSFF")));

		// This check and the next both use the ADF config lifecycle listener expression, with
		// different check classes and different condition ids, so which one takes effect depends
		// on those two conditions.
		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createAdfConfigLifecycleCallbackListenerPresent(),
								getIndex(
										problemCatalogue,
										"missingADFConfigLifecycleCallBack")),
						weblogicFactory
								.getCondition("missingADFConfigLifecycleCallBack")));
		// ValidateDontHaveBlock over the same listener expression as the previous check, reported
		// under the Glassfish id.
		validators
		.add(new ConditionalValidate(
				new ValidateDontHaveBlock(
						factory.createAdfConfigLifecycleCallbackListenerPresent(),
						getIndex(
								problemCatalogue,
								"shouldNotUseADFConfigLifecycleCallBackWithGlassfish")),
				weblogicFactory
						.getCondition("shouldNotUseADFConfigLifecycleCallBackWithGlassfish")));
		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createAdfGlassfishAppLifecycleCallbackListenerPresent(),
								getIndex(
										problemCatalogue,
										"missingADFGlassfishAppConfigLifecycleCallBack")),
						weblogicFactory
								.getCondition("missingADFGlassfishAppConfigLifecycleCallBack")));

		// The next three checks share the resource servlet name expression, each paired with a
		// different path mapping expression and linked through the "servlet-name" element.
		validators
				.add(new ValidateDependentBlock(
						factory.createResourceServletNamePresent(),
						factory.createAdfPathResourceMappingPresent(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingResourceServletMappingAdf")));

		validators
				.add(new ValidateDependentBlock(
						factory.createResourceServletNamePresent(),
						factory.createAdrPathResourceMappingPresent(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingResourceServletMappingAfr")));

		validators
				.add(new ValidateDependentBlock(
						factory.createResourceServletNamePresent(),
						factory.createBiPathResourceMappingPresent(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingResourceServletMappingBi")));

		// individual name/mapping tag
		validators
				.add(new ValidateDependentBlock(
						factory.createFacesServletNamePresent(),
						factory.createFacesServletMappingPresent2(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingFacesServletMapping")));

		// Same name-to-mapping pairing as the faces servlet check, for the BI graph servlet; the
		// gauge, map proxy and gateway checks below follow the same shape.
		validators
				.add(new ValidateDependentBlock(
						factory.createBIGraphServletNamePresent(),
						factory.createBIGraphServletMappingPresent2(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingBiGraphServletMapping")));

		validators
				.add(new ValidateDependentBlock(
						factory.createBIGaugeServletNamePresent(),
						factory.createBIGaugeServletMappingPresent2(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingBIGaugeServletMapping")));

		validators
				.add(new ValidateDependentBlock(
						factory.createMapProxyServletNamePresent(),
						factory.createMapProxyServletMappingPresent2(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingMapProxyServletMapping")));

		validators
				.add(new ValidateDependentBlock(
						factory.createGatewayServletNamePresent(),
						factory.createGatewayServletMappingPresent2(),
						"servlet-name",
						getIndex(problemCatalogue,
								"missingGatewayServletMapping")));

		// decendtent block
		validators
				.add(new ValidateDependentBlock(
						Arrays.<ExpressionBuilder> asList(
								factory.createFacesServletNamePresent(),
								factory.createTrinidadFilterNamePresent()),
						factory.createFilterMappingPresentTwoArg(),
						Arrays.asList("servlet-name", "filter-name"),
						getIndex(problemCatalogue,
								"missingTrindadFilterMapping")));

		// Two name expressions and two element names, in matching order, checked against one
		// filter mapping expression, as in the Trinidad filter mapping check above but gated by a
		// condition.
		validators
				.add(new ConditionalValidate(
						new ValidateDependentBlock(
								Arrays.<ExpressionBuilder> asList(
										factory.createFacesServletNamePresent(),
										factory.createADFServletFilterPresent()),
								factory.createFilterMappingPresentTwoArg(),
								Arrays.asList("servlet-name",
										"filter-name"),
								getIndex(
										problemCatalogue,
										"missingServletADFFilterMapping")),
						weblogicFactory
								.getCondition("missingServletADFFilterMapping")));

		validators
				.add(new ConditionalValidate(
						new ValidateDependentBlock(
								Arrays.<ExpressionBuilder> asList(
										factory.createFacesServletNamePresent(),
										factory.createADFBindingsFilterPresent()),
								factory.createFilterMappingPresentTwoArg(),
								Arrays.asList("servlet-name",
										"filter-name"),
								getIndex(
										problemCatalogue,
										"missingADFBindingFilterMapping")),
						weblogicFactory
								.getCondition("missingADFBindingFilterMapping")));

		//Facelet context params
		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createJSFFaceletViewMappingsPresent(),
								getIndex(
										problemCatalogue,
										"missingFaceletContextParamJSFFaceletViewMappings")),
						weblogicFactory
								.getCondition("missingFaceletContextParamJSFFaceletViewMappings")));

		// The four Facelet context parameter checks are all conditional, each keyed by its own id.
		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createJSFFaceletsSkipCommentsPresent(),
								getIndex(
										problemCatalogue,
										"missingFaceletContextParamSkipComments")),
						weblogicFactory
								.getCondition("missingFaceletContextParamSkipComments")));

		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createADFFaceletTagDecoratorPresent(),
								getIndex(
										problemCatalogue,
										"missingFaceletContextParamADFFaceletTagDecorator")),
						weblogicFactory
								.getCondition("missingFaceletContextParamADFFaceletTagDecorator")));

		validators
				.add(new ConditionalValidate(
						new ValidateRequiredBlock(
								factory.createADFFaceletResourceResolverPresent(),
								getIndex(
										problemCatalogue,
										"missingFaceletContextParamADFFaceletResourceResolver")),
						weblogicFactory
								.getCondition("missingFaceletContextParamADFFaceletResourceResolver")));
		// The static initializer wraps this mutable list before sharing it.
		return validators;
	}

	private static ProblemCatalogueIndex getIndex(
			ProblemCatalogue problemCatalogue, String id) {
		// All web.xml problem ids live under the single source "adfWebXml".
		return problemCatalogue.getIndex("adfWebXml", id);
	}
	
	public WebXmlValidationDelegate2(){
		// The default wiring reads documents through a shared-read structured model provider.
		this(new CompositeValidate(VALIDATORS), new AbstractVirtualComponentQuery.DefaultVirtualComponentQuery(),  
				new StructuredModelXMLDocumentProvider(StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_READ));
	}
	public WebXmlValidationDelegate2(CompositeValidate validator, AbstractVirtualComponentQuery vcQuery, StructuredModelXMLDocumentProvider xmlDocumentProvider) {
		super(validator,vcQuery, xmlDocumentProvider);
	}

	
	public WebXmlValidationDelegate2(AbstractVirtualComponentQuery vcQuery, StructuredModelXMLDocumentProvider xmlDocumentProvider) {
		// Keeps the shared checks but lets the caller supply the component query and document
		// provider.
		this(new CompositeValidate(VALIDATORS), vcQuery, xmlDocumentProvider);
	}

	/**
	 * Enabled for 11.1.1 and the web.xml has a namespace reflecting a javaEE formated xml
	 */
	@Override
	public boolean isEnabled(ValidationContext context) {

		IResource resource = context.getResource();
		// The type test comes before the cast to IFile below; folder or project resources return
		// false.
		if (resource.getType() == IResource.FILE
				&& context.isMinimumTechExtensionVersion("adf.web", "11.1.1")) { //$NON-NLS-1$
			IFile file = (IFile) resource;
			// Location is checked before the file is opened, so only WEB-INF/web.xml under the web
			// root is parsed.
			if (!isWebXmlFile(file)) {
				return false;
			}

			String fileNSURI = getNamespaceURI(file);
			if (fileNSURI != null) {
				// Exact string match: any other root namespace, or none, disables the validator.
				return fileNSURI.equals(NAMESPACE_URI);
			}
			return false;
		}
		return false;

	}

	private boolean isWebXmlFile(IFile file) {
		return isInWebRoot(file, new Path("WEB-INF/web.xml"));
	}
	
	// namespace of the root element, or null if the file cannot be read
	private String getNamespaceURI(IFile file) {
		String namespaceURI = null;
		// An inaccessible file is never opened and yields null.
		if (file != null && file.isAccessible()) {
			// try-with-resources closes the stream even when parsing throws.
			try (InputStream in = file.getContents()) {
				XMLInputFactory factory = XMLInputFactory.newFactory();
				// DTD support and external entities are turned off, so reading the root tag does
				// not process a DOCTYPE or resolve external entities.
				factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				XMLStreamReader reader = factory.createXMLStreamReader(in);
				// Moves only to the first start tag, skipping whitespace, comments and processing
				// instructions; the rest of the document is never read.
				reader.nextTag();
				namespaceURI = reader.getNamespaceURI();
			} catch (Exception e) {
			}
		}
		// Null when the file is null or inaccessible, or when opening or parsing throws, since the
		// empty catch drops the exception.
		return namespaceURI;
	}
}

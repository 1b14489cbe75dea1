/*
 * Builds one shared, read-only list of web.xml checks when the class loads, and decides for each
 * file whether those checks run. The static initializer calls createValidates, which pairs each
 * presence expression from WebXmlExpressionBuilderFactory with a catalogue index looked up through
 * getIndex; some pairs are wrapped in a ConditionalValidate whose condition comes from
 * WebXMLConditionFactory under the same problem id. The constructors put that list into a
 * CompositeValidate and pass it to the superclass. isEnabled gates a resource on its type, the ADF
 * tech-extension version, its place in the web root, and the namespace of its root element, which
 * getNamespaceURI reads with StAX.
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
 * Delegate provider for validation delegate support of web.xml on ADF View.
 */
@SuppressWarnings( "deprecation" )
public class WebXmlValidationDelegate1 extends AbstractAdfValidationDelegate
{
    /**
     * Root namespace that the expression builders are created with, and the only non-empty
     * namespace for which isEnabled returns true.
     */
    protected static final String NAMESPACE_URI = "http://java.sun.com/xml/ns/javaee"; //$NON-NLS-1$

    /**
     * Shared by every instance made through the default or two-argument constructor; it is built
     * once in the static block and cannot be modified afterwards.
     */
    private static final List<Validate> VALIDATORS;
    
    static
    {
    	// Starts empty, so when no extension registry is available the delegate is still built,
    	// but with nothing to check.
    	List<Validate> validates = Collections.emptyList();
    	
    	// The catalogue instance and the condition factory are only touched when a running
    	// platform offers an extension registry; outside one, such as a plain JVM, this branch is
    	// skipped.
    	if (Platform.getExtensionRegistry() != null)
    	{
	        final ProblemCatalogue catalogue = ProblemCatalogueInstance.getInstance();
	        final WebXMLConditionFactory conditionFactory = new WebXMLConditionFactory();
	        
	        // Every catalogue lookup happens here, once, so problems added to the catalogue after
	        // this class loads are not seen.
	        validates = createValidates(catalogue, conditionFactory);
    	}
    	
    	// Wrapping the list makes it read-only for the constructors and the superclass, which all
    	// share this one instance.
    	VALIDATORS = Collections.unmodifiableList(validates);
    }

    /**
     * Creats the validates for this delegate.
     * 
     * @param catalogue
     *            the problem catalogue
     * @param conditionFactory
     *            the condition factory
     * @return the validates
     */
    protected static List<Validate> createValidates(final ProblemCatalogue catalogue, 
            final WebXMLConditionFactory conditionFactory)
    {
        // The factory is bound to the Java EE namespace, so every expression it creates below is
        // tied to NAMESPACE_URI.
        final WebXmlExpressionBuilderFactory factory = new WebXmlExpressionBuilderFactory(NAMESPACE_URI);

        // The order of the adds below is the order of the list given to CompositeValidate.
        final List<Validate> validates = new ArrayList<Validate>();
        
        // Each plain required check pairs an expression that tests for one element with the index
        // for the problem reported when it is absent; here that is the Faces servlet.
        validates.add(new ValidateRequiredBlock(factory.createFacesServletPresent(),
                getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_FACES_SERVLET)));

        validates.add(new ValidateRequiredBlock(factory.createResourceServletPresent(),
                getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_RESOURCE_SERVLET)));

        validates.add(new ValidateRequiredBlock(factory.createTrinidadFilterPresent(),
                getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_FILTER)));

        validates.add(new ValidateRequiredBlock(
                factory.createTrinidadCheckFileModContextParamPresent(), 
                getIndex(catalogue, ProblemFactory.VALIDATION_ID_TRINIDAD_CHECK_FILE_MOD_PARAM)));

        // ConditionalValidate adds a guard from the condition factory, looked up under the same id
        // as the wrapped check, so the filter check depends on that condition rather than always
        // applying.
        validates.add(new ConditionalValidate(
                new ValidateRequiredBlock(factory.createADFServletFilterPresent(),
                        getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_SERVLET_ADF_FILTER)),
                conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_SERVLET_ADF_FILTER)));

        validates.add(new ConditionalValidate(
                new ValidateRequiredBlock(factory.createADFBindingsFilterPresent(),
                        getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_ADFBINDING_FILTER)),
                conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_ADFBINDING_FILTER)));

        validates.add(new ValidateRequiredBlock(
                factory.createFacesStateSavingContextParamPresent(), 
                getIndex(catalogue, ProblemFactory.VALIDATION_ID_FACES_STATE_SAVING_PARAM)));

        validates.add(new ValidateRequiredBlock(
                factory.createAdfVersionStringHiddenContextParamPresent(), 
                getIndex(catalogue, ProblemFactory.VALIDATION_ID_ADF_VERSION_STRING_HIDDEN_PARAM)));
        
        validates.add(new ValidateRequiredBlock(factory.createBIGraphServletPresent(),
                    getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_BI_GRAPH_SERVLET)));
        
        validates.add(new ValidateRequiredBlock(factory.createMapProxyServletPresent(),
                    getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_MAP_PROXY_SERVLET)));
            
        validates.add(new ValidateRequiredBlock(factory.createBIGaugeServletPresent(),
                        getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_BI_GAUGE_SERVLET)));
        
        validates.add(new ValidateRequiredBlock(factory.createGatewayServletPresent(),
                        getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_GATEWAY_SERVLET)));
        
        validates.add(new ValidateRequiredBlock(factory.createJspJsffConfigPresent(),
                    getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_JSP_PROPERTY_JSFF)));

        validates.add(new ConditionalValidate(
               new ValidateRequiredBlock(factory.createAdfConfigLifecycleCallbackListenerPresent(),
               getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_ADFCONFIGLIFECYCLECALLBACK_LISTENER)),
               conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_ADFCONFIGLIFECYCLECALLBACK_LISTENER)));

        // Uses the same listener expression as the check above, but in the "don't have" form and
        // under the GlassFish condition, so the two checks look at the same listener element under
        // different conditions.
        validates.add(new ConditionalValidate(
               new ValidateDontHaveBlock(factory.createAdfConfigLifecycleCallbackListenerPresent(),
               getIndex(catalogue, ProblemFactory.VALIDATION_ID_SHOULD_NOT_USE_ADFCONFIGLIFECYCLECALLBACK_WITH_GLASSFISH)),
               conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_SHOULD_NOT_USE_ADFCONFIGLIFECYCLECALLBACK_WITH_GLASSFISH)));
     
        validates.add(new ConditionalValidate(
               new ValidateRequiredBlock(factory.createAdfGlassfishAppLifecycleCallbackListenerPresent(),
               getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_ADFGLASSFISHAPPCONFIGLIFECYCLECALLBACK_LISTENER)),
               conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_ADFGLASSFISHAPPCONFIGLIFECYCLECALLBACK_LISTENER)));
      
        // The dependent checks pair an expression on a servlet name with an expression on a
        // mapping, plus the child element "servlet-name". This one and the next two all start from
        // the resource servlet name and differ only in the path mapping they look for.
        validates.add(new ValidateDependentBlock(factory.createResourceServletNamePresent(), 
                factory.createAdfPathResourceMappingPresent(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_ADF)));
        
        validates.add(new ValidateDependentBlock(factory.createResourceServletNamePresent(), 
            factory.createAdrPathResourceMappingPresent(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_AFR)));
        
        validates.add(new ValidateDependentBlock(factory.createResourceServletNamePresent(), 
            factory.createBiPathResourceMappingPresent(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_BI)));
        
        // The same dependent pattern, this time from the Faces servlet name to its mapping; the
        // four after it repeat it for the graph, gauge, map proxy and gateway servlets.
        validates.add(new ValidateDependentBlock(factory.createFacesServletNamePresent(), 
                factory.createFacesServletMappingPresent2(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_FACES_SERVLET_MAPPING)));
        
        validates.add(new ValidateDependentBlock(factory.createBIGraphServletNamePresent(), 
                factory.createBIGraphServletMappingPresent2(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_BI_GRAPH_SERVLET_MAPPING)));
        
        validates.add(new ValidateDependentBlock(factory.createBIGaugeServletNamePresent(), 
                factory.createBIGaugeServletMappingPresent2(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_BI_GAUGE_SERVLET_MAPPING)));
        
        validates.add(new ValidateDependentBlock(factory.createMapProxyServletNamePresent(), 
                factory.createMapProxyServletMappingPresent2(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_MAP_PROXY_SERVLET_MAPPING)));
        
        validates.add(new ValidateDependentBlock(factory.createGatewayServletNamePresent(), 
                factory.createGatewayServletMappingPresent2(), 
            "servlet-name", //$NON-NLS-1$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_GATEWAY_SERVLET_MAPPING)));
            
        // The multi-name form takes two name expressions and two element names that line up by
        // position: Faces servlet name with "servlet-name", Trinidad filter name with
        // "filter-name". Both are checked against one two-argument filter-mapping expression.
        validates.add(new ValidateDependentBlock(
            Arrays.asList(new ExpressionBuilder[] {
                factory.createFacesServletNamePresent(), 
                factory.createTrinidadFilterNamePresent()}), 
            factory.createFilterMappingPresentTwoArg(),
            Arrays.asList("servlet-name", "filter-name"), //$NON-NLS-1$ //$NON-NLS-2$
            getIndex(catalogue,
                ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_FILTER_MAPPING)));

        // The same two-name filter-mapping check as above, with the ADF servlet filter as the
        // second name, guarded by the condition registered for its mapping problem id.
        validates.add(new ConditionalValidate(
            new ValidateDependentBlock(
                Arrays.asList(new ExpressionBuilder[] {
                    factory.createFacesServletNamePresent(), 
                    factory.createADFServletFilterPresent()}), 
                factory.createFilterMappingPresentTwoArg(),
                Arrays.asList("servlet-name", "filter-name"), //$NON-NLS-1$ //$NON-NLS-2$
                getIndex(catalogue,
                    ProblemFactory.VALIDATION_ID_MISSING_SERVLET_ADF_FILTER_MAPPING)),
            conditionFactory.getCondition(
                ProblemFactory.VALIDATION_ID_MISSING_SERVLET_ADF_FILTER_MAPPING)));

        validates.add(new ConditionalValidate(
            new ValidateDependentBlock(
                Arrays.asList(new ExpressionBuilder[] {
                    factory.createFacesServletNamePresent(), 
                    factory.createADFBindingsFilterPresent()}), 
                factory.createFilterMappingPresentTwoArg(),
                Arrays.asList("servlet-name", "filter-name"), //$NON-NLS-1$ //$NON-NLS-2$
                getIndex(catalogue,
                    ProblemFactory.VALIDATION_ID_MISSING_ADFBINDING_FILTER_MAPPING)),
            conditionFactory.getCondition(
                ProblemFactory.VALIDATION_ID_MISSING_ADFBINDING_FILTER_MAPPING)));
        
        validates.add(new ConditionalValidate(
                new ValidateRequiredBlock(factory.createJSFFaceletViewMappingsPresent(),
                    getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS)),
                conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS)));
          
        validates.add(new ConditionalValidate(
                new ValidateRequiredBlock(factory.createJSFFaceletsSkipCommentsPresent(),
                    getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_SKIP_COMMENTS)),
                conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_SKIP_COMMENTS)));
          
        validates.add(new ConditionalValidate(
                new ValidateRequiredBlock(factory.createADFFaceletTagDecoratorPresent(),
                    getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR)),
                conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR)));
          
        validates.add(new ConditionalValidate(
                new ValidateRequiredBlock(factory.createADFFaceletResourceResolverPresent(),
                    getIndex(catalogue, ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER)),
                conditionFactory.getCondition(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER)));
          
        // Returns a new mutable list; the static initializer is what makes it read-only.
        return validates;
    }
    
    /**
     * All lookups use the "adfWebXml" source id, the same one ProblemFactory uses when it builds
     * its index entries, so each id here must match a ProblemFactory id constant.
     */
    private static ProblemCatalogueIndex getIndex(final ProblemCatalogue catalogue,
    							final String id) 
    {
        // The index is looked up once and stored in the check, so whatever the catalogue returns
        // for this pair is what the check reports with.
        return catalogue.getIndex(ProblemFactory.VALIDATION_SRC_ID_ADF_WEB_XML,
                                 id);
    }

    /**
     * Default wiring: the shared validator list, the default virtual component query, and a
     * structured-model document provider that requests models in SHARED_READ mode.
     */
    public WebXmlValidationDelegate1()
    {
        this(new CompositeValidate(VALIDATORS),
             new AbstractVirtualComponentQuery.DefaultVirtualComponentQuery(),
             new StructuredModelXMLDocumentProvider(StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_READ));

    }

    /**
     * Lets a caller supply all three collaborators, including a different CompositeValidate, and
     * passes them straight to the superclass.
     */
    public WebXmlValidationDelegate1(final CompositeValidate validate,
                                    AbstractVirtualComponentQuery vcQuery,
                                    final StructuredModelXMLDocumentProvider provider)
    {
        super(validate, vcQuery, provider);
    }

    /**
     * Keeps the shared static validators but lets the caller swap the component query and document
     * provider.
     */
    public WebXmlValidationDelegate1(AbstractVirtualComponentQuery vcQuery, final StructuredModelXMLDocumentProvider provider)
    {
        this(new CompositeValidate(VALIDATORS), vcQuery, provider);
    }

    /**
     * The checks run in a fixed order from cheapest to most costly: resource type and tech version
     * first, then the web-root path check, and only then reading the file.
     */
    @Override
    public boolean isEnabled(ValidationContext context)
    {
        final IResource resource = context.getResource();
        // Folders and projects are rejected, as are contexts whose "adf.web" extension is older
        // than "11.1.1"; the cast to IFile below relies on this type test.
        if (resource.getType() != IResource.FILE ||
                !context.isMinimumTechExtensionVersion("adf.web", "11.1.1")) //$NON-NLS-1$ //$NON-NLS-2$
            return false;

        final IFile file = (IFile) resource;
        // The inherited web-root test must locate this file at WEB-INF/web.xml; a web.xml anywhere
        // else disables the delegate.
        if (!isWebXmlFile(file))
            return false;

        // A null here can mean three things: the root element has no namespace, the file is
        // inaccessible, or it could not be parsed. All three are treated alike.
        String fileNSURI = getNamespaceURI(file);
        if (fileNSURI == null || fileNSURI.isEmpty())
        {
            /**
             * Validate the file when the namespace is empty. This delegate will
             * make use the most validations if the namespace URI is either empty or equal to
             * NAMESPACE_URI otherwise it won't do any validation.
             */
            return true;
        }

        // Past the check above the URI is non-empty, so the answer is an exact, case-sensitive
        // match with NAMESPACE_URI; any other namespace string turns the delegate off.
        return (fileNSURI != null ?
            fileNSURI.equals(NAMESPACE_URI) :
                false);
    }

	@SuppressWarnings("restriction")
    private boolean isWebXmlFile(final IFile file)
    {
        // The path is relative and passed to the inherited isInWebRoot, which decides where the
        // web root is.
        return isInWebRoot(file, new Path("WEB-INF/web.xml")); //$NON-NLS-1$
    }
    
    @SuppressWarnings("restriction")
    private String getNamespaceURI(IFile file)
    {
        // Stays null on every failure path, and also when the root element has no namespace, since
        // StAX reports that as null.
        String namespaceURI = null;
        if (file != null && file.isAccessible())
        {
            // try-with-resources closes the content stream on both the success and the exception
            // paths.
            try (InputStream in = file.getContents())
            {
                // A new factory is made on each call, so these property changes affect only this
                // read.
                XMLInputFactory factory = XMLInputFactory.newFactory();
                // Only the root element is needed; keep DTDs and external entities out
                factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
                factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
                // The reader stays open only long enough to read the first element; the rest of
                // the document is never parsed.
                XMLStreamReader reader = factory.createXMLStreamReader(in);
                // nextTag skips whitespace, comments and processing instructions up to the first
                // start element, which is the root. For example, a root of web-app declared with
                // xmlns equal to NAMESPACE_URI yields that string.
                reader.nextTag(); // Advance to the Start tag element
                                  // to retrieve the namespace URI
                namespaceURI = reader.getNamespaceURI();
            }
            catch (Exception promote)
            {
                // Nothing to do.
            }
        }
        // Any exception during opening or parsing, such as malformed XML or non-whitespace text
        // before the root, is swallowed and gives null. isEnabled then treats the file as having
        // no namespace and enables validation.
        return namespaceURI;
    }
}

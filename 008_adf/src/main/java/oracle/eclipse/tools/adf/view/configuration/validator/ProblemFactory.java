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
 * ADF validation problem factory.
 */
public class ProblemFactory extends AbstractProblemFactory
{
    /**
     * Source Identifier for ADFWebXml
     */
    public static final String VALIDATION_SRC_ID_ADF_WEB_XML = "adfWebXml"; //$NON-NLS-1$

    /**
     * ID for the world of missing the resource servlet problem.
     */
    public final static String VALIDATION_ID_MISSING_RESOURCE_SERVLET = "missingResourceServlet"; //$NON-NLS-1$

    /**
     * ID for the world of missing the trindad filter problem.
     */
    public final static String VALIDATION_ID_MISSING_TRINIDAD_FILTER = "missingTrindadFilter"; //$NON-NLS-1$

    /**
     * ID for the world of missing the faces servlet problem.
     */
    public final static String VALIDATION_ID_MISSING_FACES_SERVLET = "missingFacesServlet"; //$NON-NLS-1$

    /**
     * ID for the world where trinidad CHECK_FILE_MODIFICATION paramter is not found.
     */
    public final static String VALIDATION_ID_TRINIDAD_CHECK_FILE_MOD_PARAM = "missingCheckFileModParam"; //$NON-NLS-1$

    /**
     * ID for the insufficient Faces State Saving param.
     */
    public final static String VALIDATION_ID_FACES_STATE_SAVING_PARAM = "missingFacesStateSavingParam"; //$NON-NLS-1$

    /**
     * ID for the insufficient ADF version hidden parameter.
     */
    public final static String VALIDATION_ID_ADF_VERSION_STRING_HIDDEN_PARAM = "missingAdfVersionStringHiddenParam"; //$NON-NLS-1$

    /**
     * ID for the world of missing the BI Graph Servlet problem.
     */
    public final static String VALIDATION_ID_MISSING_BI_GRAPH_SERVLET = "missingBIGraphServlet"; //$NON-NLS-1$

    /**
     * ID for the world of missing the BI Gauge Servlet problem.
     */
    public final static String VALIDATION_ID_MISSING_BI_GAUGE_SERVLET = "missingBIGaugeServlet"; //$NON-NLS-1$

    /**
     * ID for the world of missing the Map Proxy Servlet problem.
     */
    public final static String VALIDATION_ID_MISSING_MAP_PROXY_SERVLET = "missingMapProxyServlet"; //$NON-NLS-1$

    /**
     * ID for the world of missing the Gateway Servlet problem.
     */
    public final static String VALIDATION_ID_MISSING_GATEWAY_SERVLET = "missingGatewayServlet"; //$NON-NLS-1$

    /**
     * ID for the world of missing pattern for resource servlet mapping ADF problem.
     */
    public final static String VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_ADF = "missingResourceServletMappingAdf"; //$NON-NLS-1$

    /**
     * ID for the world of missing pattern for resource servlet mapping AFR problem.
     */
    public final static String VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_AFR = "missingResourceServletMappingAfr"; //$NON-NLS-1$

    /**
     * ID for the world of missing pattern for the resource servlet mapping BI problem.
     */
    public final static String VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_BI = "missingResourceServletMappingBi"; //$NON-NLS-1$

    /**
     * ID for the world of missing the faces servlet mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_FACES_SERVLET_MAPPING = "missingFacesServletMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the BI Graph Servlet mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_BI_GRAPH_SERVLET_MAPPING = "missingBiGraphServletMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the trindad filter mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_TRINIDAD_FILTER_MAPPING = "missingTrindadFilterMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the BI Gauge Servlet mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_BI_GAUGE_SERVLET_MAPPING = "missingBIGaugeServletMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the Map Proxy Servlet mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_MAP_PROXY_SERVLET_MAPPING = "missingMapProxyServletMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the Gateway Servlet mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_GATEWAY_SERVLET_MAPPING = "missingGatewayServletMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the adfbindings filter problem.
     */
    public final static String VALIDATION_ID_MISSING_ADFBINDING_FILTER = "missingADFBindingFilter"; //$NON-NLS-1$

    /**
     * ID for the world of missing the adfbindings filter mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_ADFBINDING_FILTER_MAPPING = "missingADFBindingFilterMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the ADF servlet filter problem.
     */
    public final static String VALIDATION_ID_MISSING_SERVLET_ADF_FILTER = "missingServletADFFilter"; //$NON-NLS-1$

    /**
     * ID for the world of missing the ADF servlet filter mapping problem.
     */
    public final static String VALIDATION_ID_MISSING_SERVLET_ADF_FILTER_MAPPING = "missingServletADFFilterMapping"; //$NON-NLS-1$

    /**
     * ID for the world of missing the JSP Property JSFF problem.
     */
    public final static String VALIDATION_ID_MISSING_JSP_PROPERTY_JSFF = "missingJSPPropertyJSFF"; //$NON-NLS-1$

    /**
     * ID for the world of missing the ADFConfigLifeCycle listener problem.
     */
    public final static String VALIDATION_ID_MISSING_ADFCONFIGLIFECYCLECALLBACK_LISTENER = "missingADFConfigLifecycleCallBack"; //$NON-NLS-1$

    /**
     * ID for the world of should not use ADFConfigLifeCycle listener with glassfish problem.
     */
    public final static String VALIDATION_ID_SHOULD_NOT_USE_ADFCONFIGLIFECYCLECALLBACK_WITH_GLASSFISH = "shouldNotUseADFConfigLifecycleCallBackWithGlassfish"; //$NON-NLS-1$

    /**
     * ID for the world of missing the ADFGlassfishAppConfigLifeCycle listener problem.
     */
    public final static String VALIDATION_ID_MISSING_ADFGLASSFISHAPPCONFIGLIFECYCLECALLBACK_LISTENER = "missingADFGlassfishAppConfigLifecycleCallBack"; //$NON-NLS-1$

    /**
     * ID for the world of missing the JSFFaceletViewMappings context param at web.xml problem.
     */
    public final static String VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS = "missingFaceletContextParamJSFFaceletViewMappings"; //$NON-NLS-1$

    /**
     * ID for the world of missing the Skip Comments context param at web.xml problem.
     */
    public final static String VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_SKIP_COMMENTS = "missingFaceletContextParamSkipComments"; //$NON-NLS-1$

    /**
     * ID for the world of missing the ADFFaceletTagDecorator context param at web.xml problem.
     */
    public final static String VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR = "missingFaceletContextParamADFFaceletTagDecorator"; //$NON-NLS-1$

    /**
     * ID for the world of missing the ADFFaceletResourceResolver context param at web.xml problem.
     */
    public final static String VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER = "missingFaceletContextParamADFFaceletResourceResolver"; //$NON-NLS-1$

    
    /**
     * Built once by the static initializer and shared by every instance; unmodifiable, so callers
     * cannot add or remove entries.
     */
    private static final List<ProblemCatalogueIndex> PROBLEMS;
    /**
     * Static flag shared by all instances: only the first createProblems call in the class's
     * lifetime, on any instance, returns the catalogue entries. Reads and writes are not
     * synchronized.
     */
    private static boolean problemsCreated = false;

    static
    {
        // Each entry pairs one id constant with one message. Every id the web.xml delegate looks
        // up must be added here, or its catalogue lookup finds no entry for it. All entries are
        // warnings reported under the same plug-in id.
        final List<ProblemCatalogueIndex> problems = new ArrayList<ProblemCatalogueIndex>();
        // The message constant, not the list position, decides which text goes with an id. Keep
        // each id next to its intended message when reordering.
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_RESOURCE_SERVLET, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_0)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_FILTER, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_1)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_FACES_SERVLET, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_2)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_BI_GRAPH_SERVLET, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_12)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_BI_GAUGE_SERVLET, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_11)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_MAP_PROXY_SERVLET, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_13)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_GATEWAY_SERVLET, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_14)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_TRINIDAD_CHECK_FILE_MOD_PARAM, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_3)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_FACES_STATE_SAVING_PARAM, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_4)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_ADF_VERSION_STRING_HIDDEN_PARAM, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_5)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_ADF, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_6)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_AFR, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_7)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_RESOURCE_SERVLET_MAPPING_BI, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_8)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_FACES_SERVLET_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_9)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_TRINIDAD_FILTER_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_10)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_BI_GRAPH_SERVLET_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_15)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_BI_GAUGE_SERVLET_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_16)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_MAP_PROXY_SERVLET_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_17)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_GATEWAY_SERVLET_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_18)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_ADFBINDING_FILTER, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_19)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_ADFBINDING_FILTER_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_20)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_SERVLET_ADF_FILTER, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_21)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_SERVLET_ADF_FILTER_MAPPING, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_22)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_JSP_PROPERTY_JSFF, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                        Messages.WebXmlValidationDelegate_23)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_ADFCONFIGLIFECYCLECALLBACK_LISTENER, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                    Messages.WebXmlValidationDelegate_24)));
        // This id is reported when the listener IS present, the reverse of the neighbouring
        // "missing" ids; it is still only a warning.
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_SHOULD_NOT_USE_ADFCONFIGLIFECYCLECALLBACK_WITH_GLASSFISH, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                    Messages.WebXmlValidationDelegate_25)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_ADFGLASSFISHAPPCONFIGLIFECYCLECALLBACK_LISTENER, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                    Messages.WebXmlValidationDelegate_26)));
        // The four facelet context-param problems are checked by the delegate only when their
        // conditions hold, but they are always registered here.
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                    Messages.WebXmlValidationDelegate_27)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_SKIP_COMMENTS, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                    Messages.WebXmlValidationDelegate_28)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                    Messages.WebXmlValidationDelegate_29)));
        problems.add(createWebXml(ProblemFactory.VALIDATION_ID_MISSING_FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR, 
                new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view", //$NON-NLS-1$
                    Messages.WebXmlValidationDelegate_30)));
            
        PROBLEMS = Collections.unmodifiableList(problems);
    }
    
    /**
     * Every problem here is keyed by the pair of VALIDATION_SRC_ID_ADF_WEB_XML and its id.
     * WebXmlValidationDelegate1 looks entries up by that same pair, so changing either string
     * breaks the lookup.
     */
    private static ProblemCatalogueIndex createWebXml(final String id,
                                               final IStatus status) {
        return new ProblemCatalogueIndex(VALIDATION_SRC_ID_ADF_WEB_XML,
                                        id,
                                        status);
    }
    
    @Override
    public Collection<? extends ProblemCatalogueIndex> createProblems() {
        // The first call hands back the full list and sets the flag. Every later call, even on a
        // new factory, returns an empty set, so the same entries are not registered twice.
        if(!problemsCreated)
        {
            problemsCreated = true;
            
            return PROBLEMS;
        }
        // Raw empty set from Collections. It is immutable, so callers that try to add to the
        // result get an exception.
        return Collections.EMPTY_SET;
    }
}

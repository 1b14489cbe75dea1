/*
 * Supplies a Velocity template with the values and flags it needs to write one web.xml fragment,
 * all read from a single VelocityTemplateContext held for the bean's life. The String getters each
 * look up one named template variable in that context and return its default value, so the
 * template gets text such as a prefix or an EJB name. The boolean predicates each compare the id
 * of one WebXMLConfigType constant with the id of the context's current context type, which lets
 * the template branch on which fragment is being produced. The context must be set through the
 * constructor before any getter or predicate runs, as every member reads it.
 */
package oracle.eclipse.tools.adf.view.configuration.template;

import oracle.eclipse.tools.adf.view.configuration.WebXMLConfiguration.WebXMLConfigType;
import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateBeanAdapter;

import org.eclipse.jface.text.templates.TemplateVariable;

/**
 * A Java bean type which is passed to the velocity engine for templating.
 * This bean centralizes the logic of data selection for the template, which
 * allows for a much more Java like language to be used for this task rather then
 * the templating language alone.
 * Note: The bean initialization is done at the time the bean is passed.
 */
@SuppressWarnings("nls")
public class WebXmlTemplateBean extends FileTemplateBeanAdapter {

	/**
	 * The only state the bean holds; every getter and predicate reads it anew on each call, so
	 * they all reflect the context's variables and context type at the moment the template asks.
	 */
	private VelocityTemplateContext context;

    /**
     * The context is stored as given, with no check; a null here only shows up later, as a failure
     * in the first getter or predicate the template calls.
     */
    public WebXmlTemplateBean(final VelocityTemplateContext context) {
        this.context = context;
    }

    /**
     * The result is the variable's default value, not any value a user may have edited. The lookup
     * result is used without a null check, so the context is expected to define a variable named
     * prefix.
     */
    public String getPrefix() {
        TemplateVariable variable = context.getTemplateVariable("prefix");
        return variable.getDefaultValue();
    }

    /**
     * Same lookup pattern as getPrefix, keyed by the fixed name filter-name; the key must match
     * the variable name the context registers exactly.
     */
    public String getFilterName() {
        TemplateVariable variable = context.getTemplateVariable("filter-name");
        return variable.getDefaultValue();
    }

    public String getServletName() {
        TemplateVariable variable = context.getTemplateVariable("servlet-name");
        return variable.getDefaultValue();
    }

    /**
     * Keyed by ejb-name; the three EJB getters are meant for the branch where isEJBLocalRef is
     * true, though nothing here enforces that pairing.
     */
    public String getEJBName() {
        TemplateVariable variable = context.getTemplateVariable("ejb-name");
        return variable.getDefaultValue();
    }

    /**
     * Returns the default value of the ejb-type variable, a plain string with no mapping or
     * validation applied.
     */
    public String getEJBType() {
        TemplateVariable variable = context.getTemplateVariable("ejb-type");
        return variable.getDefaultValue();
    }

    /**
     * Returns the default of the ejb-business-interface variable, read fresh from the context on
     * each call.
     */
    public String getEJBBusinessInterface() {
        TemplateVariable variable = context.getTemplateVariable("ejb-business-interface");
        return variable.getDefaultValue();
    }
    
    /**
     * The constant's id is the receiver of equals, so a null context type id gives false rather
     * than an exception. For example, if the context type id equals FACES_SERVLET's id this
     * returns true, while isFacesServletMapping returns false unless the two constants share an
     * id.
     */
    public boolean isFacesServlet() {
        return WebXMLConfigType.FACES_SERVLET.getId().equals(context.getContextType().getId());
    }
    
    /**
     * Each predicate differs only in the WebXMLConfigType constant it checks; adding a new
     * fragment kind means adding a constant and a matching predicate the template can call.
     */
    public boolean isFacesServletMapping() {
        return WebXMLConfigType.FACES_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }

    /**
     * Template code calls this through its bean-property form, so renaming the method also changes
     * the name the template must use.
     */
    public boolean isTrinidadFilter() {
        return WebXMLConfigType.TRINIDAD_FILTER.getId().equals(context.getContextType().getId());
    }

    public boolean isTrinidadFilterMapping() {
        return WebXMLConfigType.TRINIDAD_FILTER_MAPPING.getId().equals(context.getContextType().getId());
    }

    public boolean isServletADFFilter() {
        return WebXMLConfigType.ADF_SERVLET_FILTER.getId().equals(context.getContextType().getId());
    }   
    
    public boolean isServletADFFilterMapping() {
        return WebXMLConfigType.ADF_SERVLET_FILTER_MAPPING.getId().equals(context.getContextType().getId());
    }

    public boolean isResourcesServlet() {
        return WebXMLConfigType.RESOURCES_SERVLET.getId().equals(context.getContextType().getId());
    }
    
    public boolean isResourcesAdfServletMapping() {
        return WebXMLConfigType.RESOURCES_ADF_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }
    
    public boolean isResourcesAfrServletMapping() {
        return WebXMLConfigType.RESOURCES_AFR_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }
    
    public boolean isResourcesBiServletMapping() {
        return WebXMLConfigType.RESOURCES_BI_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }    
    
    public boolean isBiGraphServlet() {
        return WebXMLConfigType.BIGRAPH_SERVLET.getId().equals(context.getContextType().getId());
    }
    
    public boolean isBiGraphServletMapping() {
        return WebXMLConfigType.BIGRAPH_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }    
    
    public boolean isBiGaugeServlet() {
        return WebXMLConfigType.BIGAUGE_SERVLET.getId().equals(context.getContextType().getId());
    }
    
    public boolean isBiGaugeServletMapping() {
        return WebXMLConfigType.BIGAUGE_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }    

    /**
     * Only the context type id is compared; template variables play no part in any predicate.
     */
    public boolean isMapProxyServlet() {
        return WebXMLConfigType.MAP_PROXY_SERVLET.getId().equals(context.getContextType().getId());
    }
    
    public boolean isMapProxyServletMapping() {
        return WebXMLConfigType.MAP_PROXY_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }    

    public boolean isGatewayServlet() {
        return WebXMLConfigType.GATEWAY_SERVLET.getId().equals(context.getContextType().getId());
    }
    
    public boolean isGatewayServletMapping() {
        return WebXMLConfigType.GATEWAY_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }        
    
    /**
     * Covers a context parameter rather than a servlet or filter, yet it is selected the same way,
     * by context type id.
     */
    public boolean isTrinidadCheckFileModificationContext() {
        return WebXMLConfigType.TRINIDAD_CHECK_FILE_MOD_CONTEXT.getId().equals(context.getContextType().getId());
    }    
    
    public boolean isVersionStringHiddenContext() {
        return WebXMLConfigType.VERSION_STRING_HIDDEN_CONTEXT.getId().equals(context.getContextType().getId());
    }   
    
    public boolean isAdfLibraryFilter() {
        return WebXMLConfigType.ADF_LIBRARY_FILTER.getId().equals(context.getContextType().getId());
    }    
    
    public boolean isAdfLibraryFilterMapping() {
        return WebXMLConfigType.ADF_LIBRARY_FILTER_MAPPING.getId().equals(context.getContextType().getId());
    }   
    
    public boolean isOjspServlet() {
        return WebXMLConfigType.OJSP_SERVLET.getId().equals(context.getContextType().getId());
    }        
    
    /**
     * Two mapping predicates share the OJSP servlet, one per constant, so the template can write
     * each mapping on its own.
     */
    public boolean isOjspJsffServletMapping() {        
        return WebXMLConfigType.OJSP_JSFF_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }    
    
    public boolean isOjspJspxServletMapping() {        
        return WebXMLConfigType.OJSP_JSPX_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }       

    public boolean isAdflibResourcesServlet() {        
        return WebXMLConfigType.ADF_LIB_RESOURCES_SERVLET.getId().equals(context.getContextType().getId());
    } 
    
    public boolean isAdflibResourcesServletMapping() {        
        return WebXMLConfigType.ADF_LIB_RESOURCES_SERVLET_MAPPING.getId().equals(context.getContextType().getId());
    }       
    
    public boolean isAdfConfigLifeCycleCallBackListener() {        
        return WebXMLConfigType.ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER.getId().equals(context.getContextType().getId());
    }    
 
    public boolean isAdfGlassfishAppConfigLifeCycleCallBackListener() {        
        return WebXMLConfigType.ADF_GLASSFISH_APPCONFIG_LIFECYCLECALLBACK_LISTENER.getId().equals(context.getContextType().getId());
    }   
    
    public boolean isLifecycleServletContextListener() {        
        return WebXMLConfigType.LIFECYCLE_SERVLET_CONTEXT_LISTENER.getId().equals(context.getContextType().getId());
    }     
    
    /**
     * The lower-case w gives this predicate an unusual property name on the template side, which
     * the template must match as written.
     */
    public boolean iswCFrameworkContextListener() {        
        return WebXMLConfigType.WCFRAMEWORK_CONTEXT_LISTENER.getId().equals(context.getContextType().getId());
    }      
    
    public boolean isWebCenterExecutorContextListener() {        
        return WebXMLConfigType.WEB_CENTER_EXECUTOR_CONTEXT_LISTENER.getId().equals(context.getContextType().getId());
    }     
    
    public boolean isAdfConnectionLifeCycleCallBackListener() {        
        return WebXMLConfigType.ADF_CONNECTION_LIFECYCLE_CALLBACK_LISTENER.getId().equals(context.getContextType().getId());
    }        

    public boolean isJpsFilterMapping() {        
        return WebXMLConfigType.JPS_FILTER_MAPPING.getId().equals(context.getContextType().getId());
    }     

    public boolean isJpsFilter() {        
        return WebXMLConfigType.JPS_FILTER.getId().equals(context.getContextType().getId());
    } 

    public boolean isLocalizationContext() {        
        return WebXMLConfigType.LOCALIZATION_CONTEXT.getId().equals(context.getContextType().getId());
    }     

    public boolean isStateSavingMethodContext() {        
        return WebXMLConfigType.STATE_SAVING_METHOD_CONTEXT.getId().equals(context.getContextType().getId());
    }   
    
    public boolean isAdfBindingFilter() {        
        return WebXMLConfigType.ADF_BINDING_FILTER.getId().equals(context.getContextType().getId());
    }         

    public boolean isAdfBindingFilterMapping() {        
        return WebXMLConfigType.ADF_BINDING_FILTER_MAPPING.getId().equals(context.getContextType().getId());
    }   

    public boolean isJspJsffConfig() {        
        return WebXMLConfigType.JSP_JSFF_CONFIG.getId().equals(context.getContextType().getId());
    }   
    
    /**
     * When this is true the template is expected to read getEJBName, getEJBType and
     * getEJBBusinessInterface for the reference's fields.
     */
    public boolean isEJBLocalRef() {        
        return WebXMLConfigType.EJB_LOCAL_REF.getId().equals(context.getContextType().getId());
    }       

    public boolean isFaceletContextParamSkipComments() {        
        return WebXMLConfigType.FACELET_CONTEXT_PARAM_SKIP_COMMENTS.getId().equals(context.getContextType().getId());
    }     

    public boolean isFaceletContextParamADFFaceletTagDecorator() {        
        return WebXMLConfigType.FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR.getId().equals(context.getContextType().getId());
    }      

    public boolean isFaceletContextParamADFFaceletResourceResolver() {        
        return WebXMLConfigType.FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER.getId().equals(context.getContextType().getId());
    }  
    
    /**
     * The last of the facelet context-parameter predicates; like the others it reads the context
     * type on every call, so its result follows any change to the context.
     */
    public boolean isFaceletContextParamJSFFaceletViewMappings() {        
        return WebXMLConfigType.FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS.getId().equals(context.getContextType().getId());
    }       
}

/*
 * Builds XPath query objects over a web.xml deployment descriptor, each an ExpressionBuilder whose
 * "ns" prefix is bound to one namespace URI chosen when the factory is constructed. The queries
 * fall into two groups. Merge paths find the last existing element among an ordered run of web-app
 * child kinds. Presence checks look for a given servlet, filter, listener, context-param, mapping
 * or property group by its class, name or URL pattern. Most create methods build their builder
 * once and cache it in a per-instance field, while five mapping checks build a fresh builder on
 * every call, two of them with a variable resolver attached.
 */
package oracle.eclipse.tools.adf.view.configuration;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.application.common.services.document.XPathVariable;
import oracle.eclipse.tools.application.common.services.document.XPathVariableResolverImpl;

/**
 * Holds the XPath text as constants and one lazily filled builder field per cached query, so a
 * factory instance answers repeated requests for the same query with the same object. Two
 * factories with different namespace URIs keep separate caches.
 */
public class WebXmlExpressionBuilderFactory
{
  /**
   * Prefix that every query string uses for web.xml elements. create binds it to namespaceURI, so
   * it need not match any prefix written in the document, since XPath matches elements on the
   * namespace URI.
   */
  private static final String namespacePrefix = "ns";
  /**
   * Used when a constructor gets no URI, a null one or an empty one. A descriptor whose elements
   * sit in a different namespace matches none of these queries unless its URI is passed in.
   */
  private static final String default_namespaceUri = "http://java.sun.com/xml/ns/javaee";

  /**
   * Selects every web-app element at any depth. The merge paths below are all built on the order
   * of its children.
   */
  private static final String XPATH_MERGE_PATH =
    "//ns:web-app";
  /**
   * Merge paths: each is a union of element kinds, and a union is positioned in document order, so
   * [position()=last()] keeps only the last node among them. Each following constant adds the next
   * kind in sequence. Example: with display-name, two context-param and one filter present, this
   * one selects the second context-param, and if none of the four kinds exist it selects nothing.
   */
  private static final String XPATH_CONTEXT_PARAM_MERGE_PATH =
    "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param)[position()=last()]";
  /**
   * Adds filter to the previous union. With one filter after two context-param elements it returns
   * that filter rather than a context-param.
   */
  private static final String XPATH_FILTER_MERGE_PATH =
    "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param|//ns:filter)[position()=last()]";
  private static final String XPATH_FILTER_MAPPING_MERGE_PATH =
    "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param|//ns:filter|//ns:filter-mapping)[position()=last()]";
  private static final String XPATH_LISTENER_MERGE_PATH =
    "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param|//ns:filter|//ns:filter-mapping|//ns:listener)[position()=last()]";
  private static final String XPATH_SERVLET_MERGE_PATH =
    "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param|//ns:filter|//ns:filter-mapping|//ns:listener|//ns:servlet)[position()=last()]";
  private static final String XPATH_SERVLET_MAPPING_MERGE_PATH =
    "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param|//ns:filter|//ns:filter-mapping|//ns:listener|//ns:servlet|//ns:servlet-mapping)[position()=last()]";
  private static final String XPATH_JSP_CONFIG_MERGE_PATH =
    "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param|//ns:filter|//ns:filter-mapping|//ns:listener|//ns:servlet|//ns:servlet-mapping|//ns:jsp-config)[position()=last()]";
  /**
   * Longest union, ending in ejb-local-ref. Like all the merge paths it uses //, so a matching
   * element nested deeper than web-app's own children also counts.
   */
  private static final String XPATH_EJB_LOCAL_REF_MERGE_PATH =
      "(//ns:display-name|//ns:welcome-file-list|//ns:distributable|//ns:context-param|//ns:filter|//ns:filter-mapping|//ns:listener|//ns:servlet|//ns:servlet-mapping|//ns:jsp-config|//ns:ejb-local-ref)[position()=last()]";

  /**
   * Presence checks: normalize-space trims and collapses whitespace in the element text before
   * comparing, so a servlet-class padded with spaces or split across lines still matches. This one
   * selects the servlet element itself, while its _NAME_ twin below selects that servlet's
   * servlet-name child.
   */
  private static final String XPATH_IS_FACES_SERVLET_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"javax.faces.webapp.FacesServlet\"]";
  /**
   * $servlet-name here is an XPath variable whose value comes from the resolver that
   * createFacesServletMappingPresent attaches. A mapping matches only if both its servlet-name and
   * url-pattern equal the given values after whitespace normalization.
   */
  private static final String XPATH_IS_FACES_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/faces/*\"]";
  /**
   * Yields the servlet-name element of each servlet whose class is the faces servlet class.
   * createFacesServletMappingPresent hands the cached builder for this query to the variable it
   * binds.
   */
  private static final String XPATH_IS_FACES_SERVLET_NAME_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"javax.faces.webapp.FacesServlet\"]/ns:servlet-name";  
  private static final String XPATH_IS_TRINIDAD_FILTER_PRESENT =
    "//ns:web-app/ns:filter[normalize-space(ns:filter-class)=\"org.apache.myfaces.trinidad.webapp.TrinidadFilter\"]";
  private static final String XPATH_IS_TRINIDAD_FILTER_NAME_PRESENT =
    "//ns:web-app/ns:filter[normalize-space(ns:filter-class)=\"org.apache.myfaces.trinidad.webapp.TrinidadFilter\"]/ns:filter-name";
  private static final String XPATH_IS_RESOURCE_SERVLET_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"org.apache.myfaces.trinidad.webapp.ResourceServlet\"]";
  private static final String XPATH_IS_RESOURCE_SERVLET_NAME_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"org.apache.myfaces.trinidad.webapp.ResourceServlet\"]/ns:servlet-name";
    
  /**
   * Like the faces mapping check, but it selects the mapping's servlet-name child, and the method
   * returning it attaches no resolver for $servlet-name. The afr and bi variants differ only in
   * the url-pattern.
   */
  private static final String XPATH_IS_RESOURCE_ADF_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/adf/*\"]/ns:servlet-name";  
  private static final String XPATH_IS_RESOURCE_AFR_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/afr/*\"]/ns:servlet-name";
  private static final String XPATH_IS_RESOURCE_BI_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/bi/*\"]/ns:servlet-name";  
  /**
   * Matches any filter-mapping for the filter name bound to $filter-name, whatever it maps to.
   * createTrinidadFilterMappingPresent binds that variable, and createFilterMappingOneArg returns
   * the query unbound.
   */
  private static final String XPATH_IS_FILTER_MAPPING_ONE_ARG =
    "//ns:web-app/ns:filter-mapping[normalize-space(ns:filter-name)=$filter-name]/ns:filter-name";
  private static final String XPATH_IS_ADF_SERVLET_FILTER_PRESENT =
    "//ns:web-app/ns:filter[normalize-space(ns:filter-class)=\"oracle.adf.share.http.ServletADFFilter\"]/ns:filter-name"; 
  private static final String XPATH_IS_ADF_BINDINGS_FILTER_PRESENT =
    "//ns:web-app/ns:filter[normalize-space(ns:filter-class)=\"oracle.adf.model.servlet.ADFBindingFilter\"]/ns:filter-name";
  /**
   * Servlet counterpart of the filter-mapping check: any servlet-mapping whose servlet-name equals
   * $servlet-name, regardless of url-pattern.
   */
  private static final String XPATH_IS_SERVLET_MAPPING_ONE_ARG =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name]/ns:servlet-name";
  private static final String XPATH_IS_JPS_FILTER_PRESENT =
    "//ns:web-app/ns:filter[normalize-space(ns:filter-class)=\"oracle.security.jps.ee.http.JpsFilter\"]";
  private static final String XPATH_IS_JPS_FILTER_NAME_PRESENT =
    "//ns:web-app/ns:filter[normalize-space(ns:filter-class)=\"oracle.security.jps.ee.http.JpsFilter\"]/ns:filter-name";
  private static final String XPATH_IS_JSTL_LOCALIZATION_CONTEXT_PARAM_PRESENT =
    "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"javax.servlet.jsp.jstl.fmt.localizationContext\"]";
  private static final String XPATH_IS_FACES_STATE_SAVING_CONTEXT_PARAM_PRESENT =
    "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"javax.faces.STATE_SAVING_METHOD\"]";
    private static final String XPATH_IS_TRINIDAD_CHECK_FILE_MOD_CONTEXT_PARAM_PRESENT =
    "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"org.apache.myfaces.trinidad.CHECK_FILE_MODIFICATION\"]";
  private static final String XPATH_IS_ADF_VERSION_STRING_HIDDEN_CONTEXT_PARAM_PRESENT =
    "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"oracle.adf.view.rich.versionString.HIDDEN\"]";
  private static final String XPATH_IS_ADF_PATH_RESOURCE_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/adf/*\"]";
  private static final String XPATH_IS_ADR_PATH_RESOURCE_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/afr/*\"]";
  private static final String XPATH_IS_BI_PATH_RESOURCE_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/bi/*\"]";
  private static final String XPATH_IS_FACES_SERVLET_MAPPING_PRESENT2 =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/faces/*\"]";
  /**
   * Selects filter-mapping elements by servlet-name and filter-name together, the only query here
   * that tests two names at once.
   */
  private static final String XPATH_IS_FILTER_MAPPING_PRESENT_TWO_ARG =
    "//ns:web-app/ns:filter-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:filter-name)=\"$filter-name\"]";  
  /**
   * BI servlet group: the graph, gauge, map proxy and flash bridge servlets each have four
   * queries. These are the servlet element, its servlet-name, and two mapping forms on a fixed
   * url-pattern that both select the mapping's servlet-name child.
   */
  private static final String XPATH_IS_BI_GRAPH_SERVLET_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.graph.GraphServlet\"]";
  private static final String XPATH_IS_BI_GRAPH_SERVLET_NAME_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.graph.GraphServlet\"]/ns:servlet-name";
  private static final String XPATH_IS_BI_GRAPH_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/servlet/GraphServlet/*\"]/ns:servlet-name";
  private static final String XPATH_IS_BI_GRAPH_SERVLET_MAPPING_PRESENT2 =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/servlet/GraphServlet/*\"]/ns:servlet-name";
  private static final String XPATH_IS_BI_GAUGE_SERVLET_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.gauge.GaugeServlet\"]";  
  private static final String XPATH_IS_BI_GAUGE_SERVLET_NAME_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.gauge.GaugeServlet\"]/ns:servlet-name";
  private static final String XPATH_IS_BI_GAUGE_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/servlet/GaugeServlet/*\"]/ns:servlet-name";
  private static final String XPATH_IS_BI_GAUGE_SERVLET_MAPPING_PRESENT2 =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/servlet/GaugeServlet/*\"]/ns:servlet-name";
  private static final String XPATH_IS_MAP_PROXY_SERVLET_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.geoMap.servlet.MapProxyServlet\"]";
  private static final String XPATH_IS_MAP_PROXY_SERVLET_NAME_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.geoMap.servlet.MapProxyServlet\"]/ns:servlet-name";
  private static final String XPATH_IS_MAP_PROXY_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/mapproxy/*\"]/ns:servlet-name";
  private static final String XPATH_IS_MAP_PROXY_SERVLET_MAPPING_PRESENT2 =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/mapproxy/*\"]/ns:servlet-name";
  private static final String XPATH_IS_GATEWAY_SERVLET_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.graph.FlashBridgeServlet\"]";
  private static final String XPATH_IS_GATEWAY_SERVLET_NAME_PRESENT =
    "//ns:web-app/ns:servlet[normalize-space(ns:servlet-class)=\"oracle.adfinternal.view.faces.bi.renderkit.graph.FlashBridgeServlet\"]/ns:servlet-name";
  private static final String XPATH_IS_GATEWAY_SERVLET_MAPPING_PRESENT =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=$servlet-name and normalize-space(ns:url-pattern)=\"/flashbridge/*\"]/ns:servlet-name";
  private static final String XPATH_IS_GATEWAY_SERVLET_MAPPING_PRESENT2 =
    "//ns:web-app/ns:servlet-mapping[normalize-space(ns:servlet-name)=\"$servlet-name\" and normalize-space(ns:url-pattern)=\"/flashbridge/*\"]/ns:servlet-name";
  /**
   * Listener checks match the listener-class text. The glassfish variant below differs only in the
   * class named.
   */
  private static final String XPATH_IS_ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER_PRESENT =
    "//ns:web-app/ns:listener[normalize-space(ns:listener-class)=\"oracle.adf.mbean.share.config.ADFConfigLifeCycleCallBack\"]"; 
  private static final String XPATH_IS_ADF_GLASSFISH_APP_LIFECYCLE_CALLBACK_LISTENER_PRESENT =
    "//ns:web-app/ns:listener[normalize-space(ns:listener-class)=\"oracle.adf.share.glassfish.listener.ADFGlassFishAppLifeCycleListener\"]";
  /**
   * Looks one level down, inside jsp-config, for a jsp-property-group whose url-pattern is *.jsff.
   */
  private static final String XPATH_IS_JSP_JSFF_CONFIG_PRESENT =
    "//ns:web-app/ns:jsp-config/ns:jsp-property-group[normalize-space(ns:url-pattern)=\"*.jsff\"]";
  /**
   * Compares ejb-link with the variable $ejb-name. createEJBLocalRefPresent returns this query
   * without a resolver, so the caller supplies the name.
   */
  private static final String XPATH_IS_EJB_LOCAL_REF_PRESENT =
    "//ns:web-app/ns:ejb-local-ref[normalize-space(ns:ejb-link)=$ejb-name]/ns:ejb-link";
  /**
   * Context-param checks select the whole context-param element by its param-name. The value is
   * not tested, so a param that is present counts whatever value it has.
   */
  private static final String XPATH_IS_ADF_FACELET_CONTEXT_PARAM_RESOURCE_RESOLVER_PRESENT =
    "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"javax.faces.FACELETS_RESOURCE_RESOLVER\"]";
  private static final String XPATH_IS_ADF_FACELET_CONTEXT_PARAM_TAG_DECORATOR_PRESENT =
    "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"javax.faces.FACELETS_DECORATORS\"]";
  private static final String XPATH_IS_JSF_FACELET_VIEW_MAPPINGS_PRESENT =
      "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"javax.faces.FACELETS_VIEW_MAPPINGS\"]";
  private static final String XPATH_IS_JSF_FACELETS_SKIP_COMMENTS_PRESENT =
      "//ns:web-app/ns:context-param[normalize-space(ns:param-name)=\"javax.faces.FACELETS_SKIP_COMMENTS\"]";





  /**
   * Lazy cache fields, each filled by one create method. Each starts null and is set on the first
   * call, after which the same builder is returned. Because the instance is shared, anything a
   * caller changes on it is seen by later callers of that method.
   */
  private ExpressionBuilder WEBAPP_ROOT = null;
  private ExpressionBuilder CONTEXT_PARAM_ROOT = null;
  private ExpressionBuilder FILTER_ROOT = null;
  private ExpressionBuilder FILTER_MAPPING_ROOT = null;
  private ExpressionBuilder LISTENER_ROOT = null;
  private ExpressionBuilder SERVLET_ROOT = null;
  private ExpressionBuilder SERVLET_MAPPING_ROOT = null;
  private ExpressionBuilder JSP_CONFIG_ROOT = null;
  private ExpressionBuilder EJB_LOCAL_REF_ROOT = null;
  private ExpressionBuilder FACES_SERVLET_PRESENT = null;
  /**
   * Also read directly by createFacesServletMappingPresent, which sees null here until
   * createFacesServletNamePresent has run once.
   */
  private ExpressionBuilder FACES_SERVLET_NAME_PRESENT = null;
  private ExpressionBuilder TRINIDAD_FILTER_PRESENT = null;
  /**
   * Read the same way by createTrinidadFilterMappingPresent, which sees null until
   * createTrinidadFilterNamePresent has been called.
   */
  private ExpressionBuilder TRINIDAD_FILTER_NAME_PRESENT = null;
  private ExpressionBuilder RESOURCE_SERVLET_PRESENT = null;
  private ExpressionBuilder RESOURCE_SERVLET_NAME_PRESENT = null;
  private ExpressionBuilder FILTER_MAPPING_ONE_ARG = null;
  private ExpressionBuilder ADF_SERVLET_FILTER_PRESENT = null;
  private ExpressionBuilder ADF_BINDINGS_FILTER_PRESENT = null;
  private ExpressionBuilder SERVLET_MAPPING_ONE_ARG = null;
  private ExpressionBuilder JPS_FILTER_PRESENT = null;
  private ExpressionBuilder JPS_FILTER_NAME_PRESENT = null;
  private ExpressionBuilder JSTL_LOCALIZATION_CONTEXT_PARAM_PRESENT = null;
  private ExpressionBuilder FACES_STATE_SAVING_CONTEXT_PARAM_PRESENT = null;
  private ExpressionBuilder TRINIDAD_CHECK_FILE_MOD_CONTEXT_PARAM_PRESENT = null;
  private ExpressionBuilder ADF_VERSION_STRING_HIDDEN_CONTEXT_PARAM_PRESENT = null;
  private ExpressionBuilder ADF_PATH_RESOURCE_MAPPING_PRESENT = null;
  private ExpressionBuilder ADR_PATH_RESOURCE_MAPPING_PRESENT = null;
  private ExpressionBuilder BI_PATH_RESOURCE_MAPPING_PRESENT = null;
  private ExpressionBuilder FACES_SERVLET_MAPPING_PRESENT2 = null;
  private ExpressionBuilder FILTER_MAPPING_PRESENT_TWO_ARG = null;   
  private ExpressionBuilder BI_GRAPH_SERVLET_PRESENT = null;
  private ExpressionBuilder BI_GRAPH_SERVLET_NAME_PRESENT = null;
  private ExpressionBuilder BI_GRAPH_SERVLET_MAPPING_PRESENT = null;
  private ExpressionBuilder BI_GRAPH_SERVLET_MAPPING_PRESENT2 = null;
  private ExpressionBuilder BI_GAUGE_SERVLET_PRESENT = null;
  private ExpressionBuilder BI_GAUGE_SERVLET_NAME_PRESENT = null;
  private ExpressionBuilder BI_GAUGE_SERVLET_MAPPING_PRESENT = null;
  private ExpressionBuilder BI_GAUGE_SERVLET_MAPPING_PRESENT2 = null;
  private ExpressionBuilder MAP_PROXY_SERVLET_PRESENT = null;
  private ExpressionBuilder MAP_PROXY_SERVLET_NAME_PRESENT = null;
  private ExpressionBuilder MAP_PROXY_SERVLET_MAPPING_PRESENT = null;
  private ExpressionBuilder MAP_PROXY_SERVLET_MAPPING_PRESENT2 = null;
  private ExpressionBuilder GATEWAY_SERVLET_PRESENT = null;
  private ExpressionBuilder GATEWAY_SERVLET_NAME_PRESENT = null;
  private ExpressionBuilder GATEWAY_SERVLET_MAPPING_PRESENT = null;
  private ExpressionBuilder GATEWAY_SERVLET_MAPPING_PRESENT2 = null;
  private ExpressionBuilder ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER_PRESENT = null;
  private ExpressionBuilder ADF_GLASSFISH_APP_LIFECYCLE_CALLBACK_LISTENER_PRESENT = null;
  private ExpressionBuilder JSP_JSFF_CONFIG_PRESENT = null;
  private ExpressionBuilder EJB_LOCAL_REF_PRESENT = null;
  private ExpressionBuilder ADF_FACELET_CONTEXT_PARAM_RESOURCE_RESOLVER_PRESENT = null;
  private ExpressionBuilder ADF_FACELET_CONTEXT_PARAM_TAG_DECORATOR_PRESENT = null;
  private ExpressionBuilder JSF_FACELET_VIEW_MAPPINGS_PRESENT = null;
  private ExpressionBuilder JSF_FACELETS_SKIP_COMMENTS_PRESENT = null;


  /**
   * Uses the default namespace URI, the same outcome as passing null or an empty string to the
   * other constructor.
   */
  public WebXmlExpressionBuilderFactory()
  {
    this(default_namespaceUri);
  }

  /**
   * Falls back to the default URI for null or empty input. Any other string is kept as given,
   * including one made only of spaces. The URI is fixed for the life of the factory, so every
   * builder it creates and caches shares it.
   */
  public WebXmlExpressionBuilderFactory(String namespaceURI)
  {
    super();
    if (namespaceURI == null || namespaceURI.isEmpty())
      this.namespaceURI = default_namespaceUri;
    else
      this.namespaceURI = namespaceURI;
  }

  /**
   * Each builder gets its own MapNamespaceContext binding "ns" to this factory's URI. The XPath
   * text is passed as is, and nothing here sets a variable resolver.
   */
  private ExpressionBuilder create(String xPath)
  {
    return new ExpressionBuilder(xPath, new MapNamespaceContext(namespacePrefix, this.namespaceURI));
  }

  /**
   * Merge-path accessors: each returns the cached builder for its union and builds it on first
   * use. The builder from this one selects the web-app element itself.
   */
  public ExpressionBuilder createWebAppRoot()
  {
    if (null == WEBAPP_ROOT)
      WEBAPP_ROOT = create(XPATH_MERGE_PATH);
    return WEBAPP_ROOT;
  }

  /**
   * The result is the last of display-name, welcome-file-list, distributable and context-param, or
   * nothing if none of them exist.
   */
  public ExpressionBuilder createContextParamRoot()
  {
    if (null == CONTEXT_PARAM_ROOT)
      CONTEXT_PARAM_ROOT = create(XPATH_CONTEXT_PARAM_MERGE_PATH);
    return CONTEXT_PARAM_ROOT;
  }

  public ExpressionBuilder createFilterRoot()
  {
    if (null == FILTER_ROOT)
      FILTER_ROOT = create(XPATH_FILTER_MERGE_PATH);
    return FILTER_ROOT;
  }

  public ExpressionBuilder createFilterMappingRoot()
  {
    if (null == FILTER_MAPPING_ROOT)
      FILTER_MAPPING_ROOT = create(XPATH_FILTER_MAPPING_MERGE_PATH);
    return FILTER_MAPPING_ROOT;
  }

  public ExpressionBuilder createListenerRoot()
  {
    if (null == LISTENER_ROOT)
      LISTENER_ROOT = create(XPATH_LISTENER_MERGE_PATH);
    return LISTENER_ROOT;
  }

  public ExpressionBuilder createServletRoot()
  {
    if (null == SERVLET_ROOT)
      SERVLET_ROOT = create(XPATH_SERVLET_MERGE_PATH);
    return SERVLET_ROOT;
  }

  public ExpressionBuilder createServletMappingRoot()
  {
    if (null == SERVLET_MAPPING_ROOT)
      SERVLET_MAPPING_ROOT = create(XPATH_SERVLET_MAPPING_MERGE_PATH);
    return SERVLET_MAPPING_ROOT;
  }

  public ExpressionBuilder createJspConfigRoot()
  {
    if (null == JSP_CONFIG_ROOT)
      JSP_CONFIG_ROOT = create(XPATH_JSP_CONFIG_MERGE_PATH);
    return JSP_CONFIG_ROOT;
  }

  public ExpressionBuilder createEJBLocalRefRoot()
  {
    if (null == EJB_LOCAL_REF_ROOT)
      EJB_LOCAL_REF_ROOT = create(XPATH_EJB_LOCAL_REF_MERGE_PATH);
    return EJB_LOCAL_REF_ROOT;
  }
  
  /**
   * Selects servlet elements whose class is the faces servlet class. An empty result means none is
   * declared.
   */
  public ExpressionBuilder createFacesServletPresent()
  {
    if (null == FACES_SERVLET_PRESENT)
      FACES_SERVLET_PRESENT = create(XPATH_IS_FACES_SERVLET_PRESENT);
    return FACES_SERVLET_PRESENT;
  }

  public ExpressionBuilder createFacesServletNamePresent()
  {
    if (null == FACES_SERVLET_NAME_PRESENT)
      FACES_SERVLET_NAME_PRESENT = create(XPATH_IS_FACES_SERVLET_NAME_PRESENT);
    return FACES_SERVLET_NAME_PRESENT;
  }  
  
  /**
   * Builds a new builder on every call rather than caching one, because the resolver it attaches
   * is created here too. The variable is made from the current FACES_SERVLET_NAME_PRESENT field,
   * so whether createFacesServletNamePresent has run first decides if it gets a builder or null.
   */
  public ExpressionBuilder createFacesServletMappingPresent()
  {
     
    XPathVariable var;
    XPathVariableResolverImpl resolver;
    
    // Wraps that field with the STRING result type and passes the literal "Faces Servlet" as the
    // third argument.
    var = new XPathVariable(FACES_SERVLET_NAME_PRESENT,
                                        XPathVariable.XPATHConstant.STRING, "Faces Servlet");
    resolver = new XPathVariableResolverImpl();
    // Registers the variable under the local name servlet-name, so $servlet-name in the query
    // resolves to it.
    resolver.addVariable("", "servlet-name", var);

    // The resolver is set only on this fresh builder, and cached builders are left untouched.
    ExpressionBuilder tempBuilder = create(XPATH_IS_FACES_SERVLET_MAPPING_PRESENT);
    tempBuilder.setVariableResolver(resolver);
    return tempBuilder;   
  } 

  public ExpressionBuilder createTrinidadFilterPresent()
  {
    if (null == TRINIDAD_FILTER_PRESENT)
      TRINIDAD_FILTER_PRESENT = create(XPATH_IS_TRINIDAD_FILTER_PRESENT);
    return TRINIDAD_FILTER_PRESENT;
  }

  /**
   * Follows the same pattern as createFacesServletMappingPresent, but binds $filter-name in the
   * one-argument filter-mapping query and uses the literal "trinidad". Each call returns a new
   * builder with its own resolver.
   */
  public ExpressionBuilder createTrinidadFilterMappingPresent()
  {
    XPathVariable var = null;
    XPathVariableResolverImpl resolver = null;

    // Takes TRINIDAD_FILTER_NAME_PRESENT as it stands, which is null until
    // createTrinidadFilterNamePresent has been called.
    var = 
        new XPathVariable(TRINIDAD_FILTER_NAME_PRESENT,
                          XPathVariable.XPATHConstant.STRING, "trinidad");
    resolver = new XPathVariableResolverImpl();
    resolver.addVariable("", "filter-name", var);

    // Built with create rather than taken from createFilterMappingOneArg, so the resolver set here
    // does not reach the shared cached builder for the same query text.
    ExpressionBuilder tempBuilder = create(XPATH_IS_FILTER_MAPPING_ONE_ARG);
    tempBuilder.setVariableResolver(resolver);
    return tempBuilder;    
  }

  public ExpressionBuilder createTrinidadFilterNamePresent()
  {
    if (null == TRINIDAD_FILTER_NAME_PRESENT)
      TRINIDAD_FILTER_NAME_PRESENT = create(XPATH_IS_TRINIDAD_FILTER_NAME_PRESENT);
    return TRINIDAD_FILTER_NAME_PRESENT;
  }

  public ExpressionBuilder createResourceServletPresent()
  {
    if (null == RESOURCE_SERVLET_PRESENT)
      RESOURCE_SERVLET_PRESENT = create(XPATH_IS_RESOURCE_SERVLET_PRESENT);
    return RESOURCE_SERVLET_PRESENT;
  }  
 
  public ExpressionBuilder createResourceServletNamePresent()
  {
    if (null == RESOURCE_SERVLET_NAME_PRESENT)
      RESOURCE_SERVLET_NAME_PRESENT = create(XPATH_IS_RESOURCE_SERVLET_NAME_PRESENT);
    return RESOURCE_SERVLET_NAME_PRESENT;
  } 

  /**
   * Not cached: each call gives a new builder with no resolver, so a caller can bind $servlet-name
   * on it without affecting other callers. The afr and bi methods below work the same way.
   */
  public ExpressionBuilder createResourceAdfServletMappingPresent()
  {
    return create(XPATH_IS_RESOURCE_ADF_SERVLET_MAPPING_PRESENT);
  }
  
  public ExpressionBuilder createResourceAfrServletMappingPresent()
  {
    return create(XPATH_IS_RESOURCE_AFR_SERVLET_MAPPING_PRESENT);
  }
  
  public ExpressionBuilder createResourceBiServletMappingPresent()
  {
    return create(XPATH_IS_RESOURCE_BI_SERVLET_MAPPING_PRESENT);
  }  

  /**
   * Returns the shared builder for the same query text that createTrinidadFilterMappingPresent
   * uses, but without a resolver.
   */
  public ExpressionBuilder createFilterMappingOneArg()
  {
    if (null == FILTER_MAPPING_ONE_ARG)
      FILTER_MAPPING_ONE_ARG = create(XPATH_IS_FILTER_MAPPING_ONE_ARG);
    return FILTER_MAPPING_ONE_ARG;
  }

  public ExpressionBuilder createADFServletFilterPresent()
  {
    if (null == ADF_SERVLET_FILTER_PRESENT)
      ADF_SERVLET_FILTER_PRESENT = create(XPATH_IS_ADF_SERVLET_FILTER_PRESENT);
    return ADF_SERVLET_FILTER_PRESENT;
  }

  public ExpressionBuilder createADFBindingsFilterPresent()
  {
    if (null == ADF_BINDINGS_FILTER_PRESENT)
      ADF_BINDINGS_FILTER_PRESENT = create(XPATH_IS_ADF_BINDINGS_FILTER_PRESENT);
    return ADF_BINDINGS_FILTER_PRESENT;
  }  
  
  /**
   * Shared builder for any servlet-mapping of the name bound to $servlet-name. Binding that name
   * is left to the caller.
   */
  public ExpressionBuilder createServletMappingOneArg()
  {
    if (null == SERVLET_MAPPING_ONE_ARG)
      SERVLET_MAPPING_ONE_ARG = create(XPATH_IS_SERVLET_MAPPING_ONE_ARG);
    return SERVLET_MAPPING_ONE_ARG;
  }  

  public ExpressionBuilder createJpsFilterPresent()
  {
    if (null == JPS_FILTER_PRESENT)
      JPS_FILTER_PRESENT = create(XPATH_IS_JPS_FILTER_PRESENT);
    return JPS_FILTER_PRESENT;
  }
  
  public ExpressionBuilder createJpsFilterNamePresent()
  {
    if (null == JPS_FILTER_NAME_PRESENT)
      JPS_FILTER_NAME_PRESENT = create(XPATH_IS_JPS_FILTER_NAME_PRESENT);
    return JPS_FILTER_NAME_PRESENT;
  } 

  /**
   * This and the next three methods test only param-name, so an existing entry is found whatever
   * its param-value.
   */
  public ExpressionBuilder createJstlLocalizationContextParamPresent()
  {
    if (null == JSTL_LOCALIZATION_CONTEXT_PARAM_PRESENT)
      JSTL_LOCALIZATION_CONTEXT_PARAM_PRESENT = 
        create(XPATH_IS_JSTL_LOCALIZATION_CONTEXT_PARAM_PRESENT);
    return JSTL_LOCALIZATION_CONTEXT_PARAM_PRESENT;
  }
  
  public ExpressionBuilder createFacesStateSavingContextParamPresent()
  {
    if (null == FACES_STATE_SAVING_CONTEXT_PARAM_PRESENT)
      FACES_STATE_SAVING_CONTEXT_PARAM_PRESENT = 
        create(XPATH_IS_FACES_STATE_SAVING_CONTEXT_PARAM_PRESENT);
    return FACES_STATE_SAVING_CONTEXT_PARAM_PRESENT;
  }  
  
  public ExpressionBuilder createTrinidadCheckFileModContextParamPresent()
  {
    if(null == TRINIDAD_CHECK_FILE_MOD_CONTEXT_PARAM_PRESENT)
      TRINIDAD_CHECK_FILE_MOD_CONTEXT_PARAM_PRESENT = 
          create(XPATH_IS_TRINIDAD_CHECK_FILE_MOD_CONTEXT_PARAM_PRESENT);
    return TRINIDAD_CHECK_FILE_MOD_CONTEXT_PARAM_PRESENT;
  }
  
  public ExpressionBuilder createAdfVersionStringHiddenContextParamPresent()
  {
    if(null == ADF_VERSION_STRING_HIDDEN_CONTEXT_PARAM_PRESENT)
      ADF_VERSION_STRING_HIDDEN_CONTEXT_PARAM_PRESENT = 
          create(XPATH_IS_ADF_VERSION_STRING_HIDDEN_CONTEXT_PARAM_PRESENT);
    return ADF_VERSION_STRING_HIDDEN_CONTEXT_PARAM_PRESENT;
  }

  public ExpressionBuilder createAdfPathResourceMappingPresent()
  {
    if(null == ADF_PATH_RESOURCE_MAPPING_PRESENT)
      ADF_PATH_RESOURCE_MAPPING_PRESENT = 
          create(XPATH_IS_ADF_PATH_RESOURCE_MAPPING_PRESENT);
    return ADF_PATH_RESOURCE_MAPPING_PRESENT;
  }

  public ExpressionBuilder createAdrPathResourceMappingPresent()
  {
    if(null == ADR_PATH_RESOURCE_MAPPING_PRESENT)
      ADR_PATH_RESOURCE_MAPPING_PRESENT = 
          create(XPATH_IS_ADR_PATH_RESOURCE_MAPPING_PRESENT);
    return ADR_PATH_RESOURCE_MAPPING_PRESENT;
  }

  public ExpressionBuilder createBiPathResourceMappingPresent()
  {
    if(null == BI_PATH_RESOURCE_MAPPING_PRESENT)
      BI_PATH_RESOURCE_MAPPING_PRESENT = 
          create(XPATH_IS_BI_PATH_RESOURCE_MAPPING_PRESENT);
    return BI_PATH_RESOURCE_MAPPING_PRESENT;
  }

  public ExpressionBuilder createFacesServletMappingPresent2()
  {
    if(null == FACES_SERVLET_MAPPING_PRESENT2)
      FACES_SERVLET_MAPPING_PRESENT2 = 
          create(XPATH_IS_FACES_SERVLET_MAPPING_PRESENT2);
    return FACES_SERVLET_MAPPING_PRESENT2;
  }  
  
  /**
   * Cached like the single-name checks, although its query tests both servlet-name and
   * filter-name.
   */
  public ExpressionBuilder createFilterMappingPresentTwoArg()
  {
    if(null == FILTER_MAPPING_PRESENT_TWO_ARG)
      FILTER_MAPPING_PRESENT_TWO_ARG = 
          create(XPATH_IS_FILTER_MAPPING_PRESENT_TWO_ARG);
    return FILTER_MAPPING_PRESENT_TWO_ARG;
  }  

    /**
     * Graph servlet accessors cover presence, name and the two mapping queries, each cached
     * separately. The gauge, map proxy and gateway groups below follow the same layout.
     */
    public ExpressionBuilder createBIGraphServletPresent()
  {
    if (null == BI_GRAPH_SERVLET_PRESENT)
      BI_GRAPH_SERVLET_PRESENT = create(XPATH_IS_BI_GRAPH_SERVLET_PRESENT);
    return BI_GRAPH_SERVLET_PRESENT;
  }

  public ExpressionBuilder createBIGraphServletNamePresent()
  {
    if (null == BI_GRAPH_SERVLET_NAME_PRESENT)
      BI_GRAPH_SERVLET_NAME_PRESENT = create(XPATH_IS_BI_GRAPH_SERVLET_NAME_PRESENT);
    return BI_GRAPH_SERVLET_NAME_PRESENT;  }
  
  public ExpressionBuilder createBIGraphServletMappingPresent()
  {
    if (null == BI_GRAPH_SERVLET_MAPPING_PRESENT)
      BI_GRAPH_SERVLET_MAPPING_PRESENT = 
        create(XPATH_IS_BI_GRAPH_SERVLET_MAPPING_PRESENT);
    return BI_GRAPH_SERVLET_MAPPING_PRESENT;
  }
  
  public ExpressionBuilder createBIGraphServletMappingPresent2()
  {
    if (null == BI_GRAPH_SERVLET_MAPPING_PRESENT2)
      BI_GRAPH_SERVLET_MAPPING_PRESENT2 = 
          create(XPATH_IS_BI_GRAPH_SERVLET_MAPPING_PRESENT2);
    return BI_GRAPH_SERVLET_MAPPING_PRESENT2;
  } 
  
  public ExpressionBuilder createBIGaugeServletPresent()
  {
    if (null == BI_GAUGE_SERVLET_PRESENT)
      BI_GAUGE_SERVLET_PRESENT = create(XPATH_IS_BI_GAUGE_SERVLET_PRESENT);
    return BI_GAUGE_SERVLET_PRESENT;
  }  
  
  public ExpressionBuilder createBIGaugeServletNamePresent()
  {
    if (null == BI_GAUGE_SERVLET_NAME_PRESENT)
      BI_GAUGE_SERVLET_NAME_PRESENT = create(XPATH_IS_BI_GAUGE_SERVLET_NAME_PRESENT);
    return BI_GAUGE_SERVLET_NAME_PRESENT;  }
  
  public ExpressionBuilder createBIGaugeServletMappingPresent()
  {
    if (null == BI_GAUGE_SERVLET_MAPPING_PRESENT)
      BI_GAUGE_SERVLET_MAPPING_PRESENT = 
        create(XPATH_IS_BI_GAUGE_SERVLET_MAPPING_PRESENT);
    return BI_GAUGE_SERVLET_MAPPING_PRESENT;
  }       
  
  public ExpressionBuilder createBIGaugeServletMappingPresent2()
  {
    if (null == BI_GAUGE_SERVLET_MAPPING_PRESENT2)
      BI_GAUGE_SERVLET_MAPPING_PRESENT2 = 
          create(XPATH_IS_BI_GAUGE_SERVLET_MAPPING_PRESENT2);
    return BI_GAUGE_SERVLET_MAPPING_PRESENT2;
  }  
  
  public ExpressionBuilder createMapProxyServletPresent()
  {
    if (null == MAP_PROXY_SERVLET_PRESENT)
      MAP_PROXY_SERVLET_PRESENT = create(XPATH_IS_MAP_PROXY_SERVLET_PRESENT);
    return MAP_PROXY_SERVLET_PRESENT;
  }  
  
  public ExpressionBuilder createMapProxyServletNamePresent()
  {
    if (null == MAP_PROXY_SERVLET_NAME_PRESENT)
      MAP_PROXY_SERVLET_NAME_PRESENT = create(XPATH_IS_MAP_PROXY_SERVLET_NAME_PRESENT);
    return MAP_PROXY_SERVLET_NAME_PRESENT;  }
  
  public ExpressionBuilder createMapProxyServletMappingPresent()
  {
    if (null == MAP_PROXY_SERVLET_MAPPING_PRESENT)
      MAP_PROXY_SERVLET_MAPPING_PRESENT = 
        create(XPATH_IS_MAP_PROXY_SERVLET_MAPPING_PRESENT);
    return MAP_PROXY_SERVLET_MAPPING_PRESENT;
  }   

  public ExpressionBuilder createMapProxyServletMappingPresent2()
  {
    if (null == MAP_PROXY_SERVLET_MAPPING_PRESENT2)
      MAP_PROXY_SERVLET_MAPPING_PRESENT2 = 
          create(XPATH_IS_MAP_PROXY_SERVLET_MAPPING_PRESENT2);
    return MAP_PROXY_SERVLET_MAPPING_PRESENT2;
  }

  public ExpressionBuilder createGatewayServletPresent()
  {
    if (null == GATEWAY_SERVLET_PRESENT)
      GATEWAY_SERVLET_PRESENT = create(XPATH_IS_GATEWAY_SERVLET_PRESENT);
    return GATEWAY_SERVLET_PRESENT;
  }  
  
  public ExpressionBuilder createGatewayServletNamePresent()
  {
    if (null == GATEWAY_SERVLET_NAME_PRESENT)
      GATEWAY_SERVLET_NAME_PRESENT = create(XPATH_IS_GATEWAY_SERVLET_NAME_PRESENT);
    return GATEWAY_SERVLET_NAME_PRESENT;
  }     
   
  public ExpressionBuilder createGatewayServletMappingPresent()
  {
    if (null == GATEWAY_SERVLET_MAPPING_PRESENT)
      GATEWAY_SERVLET_MAPPING_PRESENT = 
        create(XPATH_IS_GATEWAY_SERVLET_MAPPING_PRESENT);
    return GATEWAY_SERVLET_MAPPING_PRESENT;
  }   

  public ExpressionBuilder createGatewayServletMappingPresent2()
  {
    if (null == GATEWAY_SERVLET_MAPPING_PRESENT2)
      GATEWAY_SERVLET_MAPPING_PRESENT2 = 
          create(XPATH_IS_GATEWAY_SERVLET_MAPPING_PRESENT2);
    return GATEWAY_SERVLET_MAPPING_PRESENT2;
  }

  /**
   * Finds a jsp-property-group for *.jsff inside any jsp-config directly under web-app.
   */
  public ExpressionBuilder createJspJsffConfigPresent()
  {
    if(null == JSP_JSFF_CONFIG_PRESENT)
      JSP_JSFF_CONFIG_PRESENT = 
          create(XPATH_IS_JSP_JSFF_CONFIG_PRESENT);
    return JSP_JSFF_CONFIG_PRESENT;    
  }
  
  /**
   * Cached builder whose $ejb-name the caller must bind. The result is the matching ejb-link
   * element.
   */
  public ExpressionBuilder createEJBLocalRefPresent()
  {
    if(null == EJB_LOCAL_REF_PRESENT)
      EJB_LOCAL_REF_PRESENT = 
          create(XPATH_IS_EJB_LOCAL_REF_PRESENT);
    return EJB_LOCAL_REF_PRESENT;    
  }  

  /**
   * Matches a listener element by its listener-class. The glassfish method below differs only in
   * the class it looks for.
   */
  public ExpressionBuilder createAdfConfigLifecycleCallbackListenerPresent()
  {
    if(null == ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER_PRESENT)
      ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER_PRESENT = 
          create(XPATH_IS_ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER_PRESENT);
    return ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER_PRESENT;      
  }  
  
  public ExpressionBuilder createAdfGlassfishAppLifecycleCallbackListenerPresent()
  {
    if(null == ADF_GLASSFISH_APP_LIFECYCLE_CALLBACK_LISTENER_PRESENT)
      ADF_GLASSFISH_APP_LIFECYCLE_CALLBACK_LISTENER_PRESENT = 
          create(XPATH_IS_ADF_GLASSFISH_APP_LIFECYCLE_CALLBACK_LISTENER_PRESENT);
    return ADF_GLASSFISH_APP_LIFECYCLE_CALLBACK_LISTENER_PRESENT;      
  }
  
  /**
   * Facelets context-param checks: this one and the three below each look for one javax.faces
   * param-name.
   */
  public ExpressionBuilder createADFFaceletResourceResolverPresent()
  {
    if(null == ADF_FACELET_CONTEXT_PARAM_RESOURCE_RESOLVER_PRESENT)
      ADF_FACELET_CONTEXT_PARAM_RESOURCE_RESOLVER_PRESENT = 
          create(XPATH_IS_ADF_FACELET_CONTEXT_PARAM_RESOURCE_RESOLVER_PRESENT);
    return ADF_FACELET_CONTEXT_PARAM_RESOURCE_RESOLVER_PRESENT;      
  }
  
  public ExpressionBuilder createADFFaceletTagDecoratorPresent()
  {
    if(null == ADF_FACELET_CONTEXT_PARAM_TAG_DECORATOR_PRESENT)
      ADF_FACELET_CONTEXT_PARAM_TAG_DECORATOR_PRESENT = 
          create(XPATH_IS_ADF_FACELET_CONTEXT_PARAM_TAG_DECORATOR_PRESENT);
    return ADF_FACELET_CONTEXT_PARAM_TAG_DECORATOR_PRESENT;      
  }
  
  public ExpressionBuilder createJSFFaceletViewMappingsPresent()
  {
    if(null == JSF_FACELET_VIEW_MAPPINGS_PRESENT)
      JSF_FACELET_VIEW_MAPPINGS_PRESENT = 
          create(XPATH_IS_JSF_FACELET_VIEW_MAPPINGS_PRESENT);
    return JSF_FACELET_VIEW_MAPPINGS_PRESENT;      
  }  

  public ExpressionBuilder createJSFFaceletsSkipCommentsPresent()
  {
    if(null == JSF_FACELETS_SKIP_COMMENTS_PRESENT)
      JSF_FACELETS_SKIP_COMMENTS_PRESENT = 
          create(XPATH_IS_JSF_FACELETS_SKIP_COMMENTS_PRESENT);
    return JSF_FACELETS_SKIP_COMMENTS_PRESENT;      
  }  

  /**
   * Declared last, yet its null initializer runs right after super() and before the rest of the
   * constructor body. The URI the constructor assigns is therefore never overwritten by this null.
   */
  private String namespaceURI = null;
}

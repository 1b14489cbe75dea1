/*
 * Applies one block of web.xml configuration to a target document by rendering a Velocity template
 * and merging the rendered text into that document. performUpdate rebuilds the shared exprFactory
 * field from the root element's namespace, registers XPath resolvers, and evaluates the template
 * with the variables from createTemplateVariables and a bean from createTemplateBean. It merges
 * only when the context reports itself valid, using the locator from createMergePositionLocator.
 * Both builder methods read exprFactory, so their expressions follow whichever factory the last
 * performUpdate installed. WebXMLConfigType names each block by an id and can carry
 * caller-supplied evaluation values, and determineDependentBlocks maps a servlet or filter block
 * to the mapping blocks that go with it.
 */
package oracle.eclipse.tools.adf.view.configuration;

import com.bea.wlw.template.ITemplateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.template.VelocityTemplateContext;
import oracle.eclipse.tools.adf.view.configuration.template.WebXmlTemplateBean;
import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MergePositionLocator;
import oracle.eclipse.tools.application.common.services.document.XMerge;
import oracle.eclipse.tools.application.common.services.document.XPathRegionResolver.RegionType;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfiguration;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariable;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariableResolver;
import oracle.eclipse.tools.application.common.services.document.variable.XPathPrefixVariableResolver;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateVariable;

@SuppressWarnings( "restriction" )
public class WebXMLConfiguration extends AbstractConfiguration<WebXMLConfiguration.WebXMLConfigType, XMerge> implements IConfigurationStrategy {
  /**
   * Template id passed to every evaluate call, whatever the block type.
   */
  public static final String TEMPLATE_ID = "oracle.eclipse.tools.adf.view.template.web";

  /**
   * Name given to the dependent variable that carries a filter name in the filter-mapping cases of
   * createTemplateVariables.
   */
  private static String       FILTER_NAME_VARIABLE = "filter-name";
  /**
   * Name given to the variable that carries a servlet name in the servlet-mapping cases, and to
   * the extra Faces Servlet variable in three filter-mapping cases.
   */
  private static String       SERVLET_NAME_VARIABLE = "servlet-name";
  /**
   * Used twice in performUpdate's flow: as the name the XPathPrefixVariableResolver is registered
   * for, and as the name of the first variable built in createTemplateVariables.
   */
  private static String       PREFIX_VARIABLE = "prefix";

  /**
   * Public so callers can key the map given to WebXMLConfigType.setEvaluationVariables; the
   * EJB_LOCAL_REF case reads its defaults back under these three keys.
   */
  public static final String  EJB_NAME_VARIABLE = "ejb-name";
  public static final String  EJB_TYPE_VARIABLE = "ejb-type";
  public static final String  EJB_BUSINESS_INTERFACE_VARIABLE =
    "ejb-business-interface";


  /**
   * Starts with the no-argument factory and is replaced on each performUpdate, so a builder method
   * called before any update uses expressions from this initial factory.
   */
  private WebXmlExpressionBuilderFactory    exprFactory =
    new WebXmlExpressionBuilderFactory();


  @Override
  @SuppressWarnings( "deprecation" )
  public void performUpdate(WebXMLConfigType configType, XMerge merge) {

    // Any exception, including one from a document with no root element, is logged and swallowed,
    // so the caller gets no signal beyond the log and the document is not merged by the failing
    // step.
    try {
      // recreate the ExpressionBuilder factory for the document's namespace
      exprFactory =
          new WebXmlExpressionBuilderFactory(merge.getTargetDocument()
              .getDocumentElement().getNamespaceURI());

      // The context type takes the block's id, so a FACES_SERVLET update uses a context type with
      // id "facesServlet".
      TemplateContextType contextType =
        new TemplateContextType(configType.getId());

      // Lets variables of type XPathExpressionVariable, such as those from
      // createTemplateVariables, be resolved against the document.
      contextType.addResolver(new XPathExpressionVariableResolver());
      // Resolver registered under the same name as the prefix variable created first in
      // createTemplateVariables.
      contextType.addResolver(new XPathPrefixVariableResolver(PREFIX_VARIABLE));

      // The context is tied to the merge's target document, the same document whose namespace
      // seeded exprFactory above.
      VelocityTemplateContext context =
          new VelocityTemplateContext(contextType, merge
              .getTargetDocument());

      // Java evaluates arguments left to right, so the variable list is built before the template
      // bean, and both before the template is rendered.
      String templateBuffer =
          context.evaluate(createTemplateVariables(configType),
              TEMPLATE_ID, createTemplateBean(context));

      // When the context reports invalid, the rendered buffer is dropped and this call leaves the
      // document unmerged.
      if (context.isValid()) {
        // The locator is built from the same freshly namespaced exprFactory, so insertion points
        // match the document's namespace.
        merge.merge(templateBuffer, createMergePositionLocator(configType));
      }
    } catch (Exception e) {
      LoggingService.logException(ADFPlugin.getDefault(), e);
    }
  }

  /**
   * Method determines if configuring this {@link WebXMLConfigType} will effect
   * any other dependent blocks.
   *
   * @param configType
   * @return
   */
  public static List<WebXMLConfigType> determineDependentBlocks(
    WebXMLConfigType configType) {
    // A new list on every call; block types without a case, such as all mapping and context-param
    // types, get an empty list.
    List<WebXMLConfigType> dependentTypes =
      new ArrayList<WebXMLConfigType>();

    // Switching on a null enum throws NullPointerException, so configType must not be null.
    switch (configType) {

      case ADF_SERVLET_FILTER:
        dependentTypes.add(WebXMLConfigType.ADF_SERVLET_FILTER_MAPPING);
        break;

      // Example: RESOURCES_SERVLET returns three entries in this order: ADF, AFR, then BI
      // resources mapping.
      case RESOURCES_SERVLET:
        dependentTypes.add(WebXMLConfigType.RESOURCES_ADF_SERVLET_MAPPING);
        dependentTypes.add(WebXMLConfigType.RESOURCES_AFR_SERVLET_MAPPING);
        dependentTypes.add(WebXMLConfigType.RESOURCES_BI_SERVLET_MAPPING);
        break;

      case FACES_SERVLET:
        dependentTypes.add(WebXMLConfigType.FACES_SERVLET_MAPPING);
        break;

      case TRINIDAD_FILTER:
        dependentTypes.add(WebXMLConfigType.TRINIDAD_FILTER_MAPPING);
        break;

      case BIGRAPH_SERVLET:
        dependentTypes.add(WebXMLConfigType.BIGRAPH_SERVLET_MAPPING);
        break;

      case BIGAUGE_SERVLET:
        dependentTypes.add(WebXMLConfigType.BIGAUGE_SERVLET_MAPPING);
        break;


      case MAP_PROXY_SERVLET:
        dependentTypes.add(WebXMLConfigType.MAP_PROXY_SERVLET_MAPPING);
        break;

      case GATEWAY_SERVLET:
        dependentTypes.add(WebXMLConfigType.GATEWAY_SERVLET_MAPPING);
        break;

      case JPS_FILTER:
        dependentTypes.add(WebXMLConfigType.JPS_FILTER_MAPPING);
        break;

      case ADF_BINDING_FILTER:
        dependentTypes.add(WebXMLConfigType.ADF_BINDING_FILTER_MAPPING);
        break;

    }
    return dependentTypes;
  }

  /**
   * Returns the variables for the template in insertion order: the prefix variable first, then a
   * validation variable for the block, then for mapping blocks a name variable linked to it as its
   * dependent. Types whose case is empty, and GLASSFISH_ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER,
   * which has no case, get only the prefix variable.
   */
  public List<TemplateVariable> createTemplateVariables(WebXMLConfigType type) {
    List<TemplateVariable> variables = new ArrayList<TemplateVariable>();
    // always place the webapp xpath variable
    XPathExpressionVariable xVariable = null;


    // Unlike the other constructor calls here, this one passes four arguments, with an empty
    // string as the third.
    xVariable = new XPathExpressionVariable(PREFIX_VARIABLE,
        PREFIX_VARIABLE, "", null);
    // Anchors the prefix variable to the web-app root expression of the current factory.
    xVariable.addQualifiedXPathExpression(exprFactory.createWebAppRoot());
    variables.add(xVariable);

    // Plain servlet, filter and context-param cases add just one validation variable; mapping
    // cases also link a name variable to it.
    switch (type) {
      case ADF_SERVLET_FILTER:
        xVariable = createDefaultValidationVariable(exprFactory.createADFServletFilterPresent());
        variables.add(xVariable);
        break;
      // Three variables follow the prefix: a validation variable on the one-argument
      // filter-mapping expression, a filter-name variable whose default is "ServletADFFilter",
      // linked as its dependent, and an unlinked servlet-name variable whose default is "Faces
      // Servlet".
      case ADF_SERVLET_FILTER_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createFilterMappingOneArg());
        variables.add(xVariable);

        // Declared inside this case but in scope for the later cases of the same switch; each
        // later case assigns it before use, so no value carries across cases.
        XPathExpressionVariable dependentVariable = null;

        dependentVariable =
            new XPathExpressionVariable(FILTER_NAME_VARIABLE,
                "ServletADFFilter", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createADFServletFilterPresent());
        variables.add(dependentVariable);
        // Must run before xVariable is reassigned on the next statement, otherwise the link would
        // attach to the servlet-name variable instead.
        xVariable.setDependentVariable(dependentVariable);

        // This servlet-name variable is added to the list but is not set as anyone's dependent.
        xVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "Faces Servlet", null);
        xVariable.addQualifiedXPathExpression(exprFactory.createFacesServletNamePresent());
        variables.add(xVariable);
        break;

      case RESOURCES_SERVLET:
        xVariable = createDefaultValidationVariable(exprFactory.createResourceServletPresent());
        variables.add(xVariable);
        break;
      // The three resources mapping cases share the same dependent servlet-name "resources" and
      // its presence check; they differ only in the validation expression.
      case RESOURCES_ADF_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createResourceAdfServletMappingPresent());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "resources", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createResourceServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;
      case RESOURCES_AFR_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createResourceAfrServletMappingPresent());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "resources", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createResourceServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;
      case RESOURCES_BI_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createResourceBiServletMappingPresent());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "resources", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createResourceServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;

      case FACES_SERVLET:
        xVariable = createDefaultValidationVariable(exprFactory.createFacesServletPresent());
        variables.add(xVariable);
        break;

      // The validation uses the generic one-argument servlet-mapping expression, and the dependent
      // supplies the servlet name "Faces Servlet" with its presence check.
      case FACES_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createServletMappingOneArg());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "Faces Servlet", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createFacesServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;
      case TRINIDAD_FILTER:
        xVariable =
            createDefaultValidationVariable(exprFactory.createTrinidadFilterPresent());
        variables.add(xVariable);
        break;
      // Same three-variable shape as ADF_SERVLET_FILTER_MAPPING, with "trinidad" as the dependent
      // filter name.
      case TRINIDAD_FILTER_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createFilterMappingOneArg());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(FILTER_NAME_VARIABLE,
                "trinidad", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createTrinidadFilterNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);

        xVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                  "Faces Servlet", null);
        xVariable.addQualifiedXPathExpression(exprFactory.createFacesServletNamePresent());
        variables.add(xVariable);
        break;
      case BIGRAPH_SERVLET:
        xVariable =
            createDefaultValidationVariable(exprFactory.createBIGraphServletPresent());
        variables.add(xVariable);
        break;
      // Each BI, map proxy and gateway mapping pairs its own mapping-present check with a
      // dependent servlet name checked by the matching name-present expression.
      case BIGRAPH_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createBIGraphServletMappingPresent());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "BIGRAPHSERVLET", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createBIGraphServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;
      case BIGAUGE_SERVLET:
        xVariable =
            createDefaultValidationVariable(exprFactory.createBIGaugeServletPresent());
        variables.add(xVariable);
        break;
      case BIGAUGE_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createBIGaugeServletMappingPresent());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "BIGAUGESERVLET", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createBIGaugeServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;
      case MAP_PROXY_SERVLET:
        xVariable =
            createDefaultValidationVariable(exprFactory.createMapProxyServletPresent());
        variables.add(xVariable);
        break;
      case MAP_PROXY_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createMapProxyServletMappingPresent());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "MapProxyServlet", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createMapProxyServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;

      case GATEWAY_SERVLET:
        xVariable =
            createDefaultValidationVariable(exprFactory.createGatewayServletPresent());
        variables.add(xVariable);
        break;
      case GATEWAY_SERVLET_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createGatewayServletMappingPresent());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "GatewayServlet", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createGatewayServletNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;

      case TRINIDAD_CHECK_FILE_MOD_CONTEXT:
        xVariable = createDefaultValidationVariable(exprFactory.createTrinidadCheckFileModContextParamPresent());
        variables.add(xVariable);
        break;

      case VERSION_STRING_HIDDEN_CONTEXT:
        xVariable = createDefaultValidationVariable(exprFactory.createAdfVersionStringHiddenContextParamPresent());
        variables.add(xVariable);
        break;
      // These empty cases add no validation variable, so the template sees only the prefix
      // variable.
      case ADF_LIBRARY_FILTER:
        break;
      case ADF_LIBRARY_FILTER_MAPPING:
        break;
      case OJSP_SERVLET:
        break;
      case OJSP_SERVLET_MAPPING:
        break;
      case ADF_LIB_RESOURCES_SERVLET:
        break;
      case ADF_LIB_RESOURCES_SERVLET_MAPPING:
        break;
      case ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER:
        xVariable =
            createDefaultValidationVariable(exprFactory.createAdfConfigLifecycleCallbackListenerPresent());
        variables.add(xVariable);
        break;
      case ADF_GLASSFISH_APPCONFIG_LIFECYCLECALLBACK_LISTENER:
        xVariable = createDefaultValidationVariable(exprFactory.createAdfGlassfishAppLifecycleCallbackListenerPresent());
        variables.add(xVariable);
        break;
      case LIFECYCLE_SERVLET_CONTEXT_LISTENER:
        break;
      case WCFRAMEWORK_CONTEXT_LISTENER:
        break;
      case WEB_CENTER_EXECUTOR_CONTEXT_LISTENER:
        break;
      case ADF_CONNECTION_LIFECYCLE_CALLBACK_LISTENER:
        break;
      // Uses the shared one-argument filter-mapping validation, like the ADF and Trinidad
      // mappings, with "JpsFilter" as the dependent filter name.
      case JPS_FILTER_MAPPING:
        xVariable = createDefaultValidationVariable(exprFactory.createFilterMappingOneArg());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(FILTER_NAME_VARIABLE,
                "JpsFilter", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createJpsFilterNamePresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);
        break;
      case JPS_FILTER:
        xVariable = createDefaultValidationVariable(exprFactory.createJpsFilterPresent());
        variables.add(xVariable);
        break;
      case LOCALIZATION_CONTEXT:
        xVariable = createDefaultValidationVariable(exprFactory.createJstlLocalizationContextParamPresent());
        variables.add(xVariable);
        break;
      case STATE_SAVING_METHOD_CONTEXT:
        xVariable = createDefaultValidationVariable(exprFactory.createFacesStateSavingContextParamPresent());
        variables.add(xVariable);
        break;
      case OJSP_JSFF_SERVLET_MAPPING:
        break;
      case OJSP_JSPX_SERVLET_MAPPING:
        break;

      case ADF_BINDING_FILTER:
        xVariable = createDefaultValidationVariable(exprFactory.createADFBindingsFilterPresent());
        variables.add(xVariable);
        break;

      // The dependent filter name "adfBindings" is checked with the same ADF bindings filter
      // presence expression that validates ADF_BINDING_FILTER itself.
      case ADF_BINDING_FILTER_MAPPING:
        xVariable =
            createDefaultValidationVariable(exprFactory.createFilterMappingOneArg());
        variables.add(xVariable);

        dependentVariable =
            new XPathExpressionVariable(FILTER_NAME_VARIABLE,
                "adfBindings", null);
        dependentVariable.addQualifiedXPathExpression(exprFactory.createADFBindingsFilterPresent());
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);

        xVariable =
            new XPathExpressionVariable(SERVLET_NAME_VARIABLE,
                "Faces Servlet", null);
        xVariable.addQualifiedXPathExpression(exprFactory.createFacesServletNamePresent());
        variables.add(xVariable);
        break;
      case JSP_JSFF_CONFIG:
        xVariable = createDefaultValidationVariable(exprFactory.createJspJsffConfigPresent());
        variables.add(xVariable);
        break;
      case EJB_LOCAL_REF:

        // Taken from the current factory, so it carries the document's namespace context into the
        // derived expression below.
        ExpressionBuilder exprBuilder = exprFactory.createWebAppRoot();

        // Appends a predicate to the root path: an expression E becomes E[not(node())], which
        // selects the web-app element only when it has no child nodes. All three EJB variables
        // below are attached to it.
        ExpressionBuilder emptyExpr =
          new ExpressionBuilder(exprBuilder.getExpression() +
              "[not(node())]",
              exprBuilder.getNamespaceContext());

        // The EJB local-ref presence check becomes the validation variable, with the ejb-name
        // variable linked below as its dependent.
        xVariable = createDefaultValidationVariable(exprFactory.createEJBLocalRefPresent());
        variables.add(xVariable);
        // add ejb name with default value.
        dependentVariable =
          new XPathExpressionVariable(WebXMLConfiguration.EJB_NAME_VARIABLE,
              WebXMLConfiguration.EJB_NAME_VARIABLE,
                type.getEvaluationVariableValue(
              WebXMLConfiguration.EJB_NAME_VARIABLE), null);
        dependentVariable.addQualifiedXPathExpression(emptyExpr);
        variables.add(dependentVariable);
        xVariable.setDependentVariable(dependentVariable);

        // add ejb type with default value.
        xVariable =
          new XPathExpressionVariable(WebXMLConfiguration.EJB_TYPE_VARIABLE,
              WebXMLConfiguration.EJB_TYPE_VARIABLE,
                type.getEvaluationVariableValue(
              WebXMLConfiguration.EJB_TYPE_VARIABLE), null);
        xVariable.addQualifiedXPathExpression(emptyExpr);
        variables.add(xVariable);

        // add ejb business interface with default value.
        xVariable =
          new XPathExpressionVariable(WebXMLConfiguration.EJB_BUSINESS_INTERFACE_VARIABLE,
              WebXMLConfiguration.EJB_BUSINESS_INTERFACE_VARIABLE,
                type.getEvaluationVariableValue(
              WebXMLConfiguration.EJB_BUSINESS_INTERFACE_VARIABLE), null);
        xVariable.addQualifiedXPathExpression(emptyExpr);
        variables.add(xVariable);
        break;

      // The four facelet context-param cases each add one validation variable and share the
      // context-param placement in createMergePositionLocator.
      case FACELET_CONTEXT_PARAM_SKIP_COMMENTS:
        xVariable = createDefaultValidationVariable(exprFactory.createJSFFaceletsSkipCommentsPresent());
        variables.add(xVariable);
        break;

      case FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR:
        xVariable = createDefaultValidationVariable(exprFactory.createADFFaceletTagDecoratorPresent());
        variables.add(xVariable);
        break;

      case FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER:
        xVariable = createDefaultValidationVariable(exprFactory.createADFFaceletResourceResolverPresent());
        variables.add(xVariable);
        break;

      case FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS:
        xVariable = createDefaultValidationVariable(exprFactory.createJSFFaceletViewMappingsPresent());
        variables.add(xVariable);
        break;
    }
    return variables;
  }

  /**
   * Each case places the block under the web-app root at its start region and orders it after the
   * end of the sibling group it belongs to, such as filters, servlet mappings or listeners.
   */
  public MergePositionLocator createMergePositionLocator(WebXMLConfigType type) {

    MergePositionLocator locator = new MergePositionLocator();


    // Every constant has a case here except GLASSFISH_ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER,
    // which alone takes the default branch.
    switch(type) {
      case ADF_SERVLET_FILTER:
      case ADF_BINDING_FILTER:
      case TRINIDAD_FILTER:
      case ADF_LIBRARY_FILTER:
      case JPS_FILTER:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createFilterRoot(), RegionType.END);
        break;

      // Filter mappings share one placement, after the end of the existing filter-mapping group.
      case ADF_SERVLET_FILTER_MAPPING:
      case TRINIDAD_FILTER_MAPPING:
      case ADF_LIBRARY_FILTER_MAPPING:
      case JPS_FILTER_MAPPING:
      case ADF_BINDING_FILTER_MAPPING:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createFilterMappingRoot(), RegionType.END);
        break;

      // Servlet blocks, including OJSP and library resources, are placed after the end of the
      // servlet group.
      case RESOURCES_SERVLET:
      case FACES_SERVLET:
      case BIGRAPH_SERVLET:
      case BIGAUGE_SERVLET:
      case MAP_PROXY_SERVLET:
      case GATEWAY_SERVLET:
      case OJSP_SERVLET:
      case ADF_LIB_RESOURCES_SERVLET:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createServletRoot(), RegionType.END);
        break;

      // Every servlet-mapping block, including OJSP variants that add no template variables,
      // shares the servlet-mapping group's end as its sibling anchor.
      case RESOURCES_ADF_SERVLET_MAPPING:
      case RESOURCES_AFR_SERVLET_MAPPING:
      case RESOURCES_BI_SERVLET_MAPPING:
      case FACES_SERVLET_MAPPING:
      case BIGRAPH_SERVLET_MAPPING:
      case BIGAUGE_SERVLET_MAPPING:
      case MAP_PROXY_SERVLET_MAPPING:
      case GATEWAY_SERVLET_MAPPING:
      case OJSP_SERVLET_MAPPING:
      case ADF_LIB_RESOURCES_SERVLET_MAPPING:
      case OJSP_JSFF_SERVLET_MAPPING:
      case OJSP_JSPX_SERVLET_MAPPING:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createServletMappingRoot(), RegionType.END);
        break;

      case TRINIDAD_CHECK_FILE_MOD_CONTEXT:
      case VERSION_STRING_HIDDEN_CONTEXT:
      case LOCALIZATION_CONTEXT:
      case STATE_SAVING_METHOD_CONTEXT:
      case FACELET_CONTEXT_PARAM_SKIP_COMMENTS:
      case FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR:
      case FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER:
      case FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createContextParamRoot(), RegionType.END);
        break;

      // Listener blocks are ordered after the end of the listener group.
      case ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER:
      case ADF_GLASSFISH_APPCONFIG_LIFECYCLECALLBACK_LISTENER:
      case LIFECYCLE_SERVLET_CONTEXT_LISTENER:
      case WCFRAMEWORK_CONTEXT_LISTENER:
      case WEB_CENTER_EXECUTOR_CONTEXT_LISTENER:
      case ADF_CONNECTION_LIFECYCLE_CALLBACK_LISTENER:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createListenerRoot(), RegionType.END);
        break;

      case JSP_JSFF_CONFIG:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createJspConfigRoot(), RegionType.END);
        break;
      case EJB_LOCAL_REF:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot(), RegionType.START);
        locator.setOrderSiblingExpression(exprFactory.createEJBLocalRefRoot(), RegionType.END);
        break;
      // Sets only the parent expression, with no region argument and no sibling ordering.
      default:
        locator.setDefaultParentExpression(exprFactory.createWebAppRoot());
    }

    return locator;

  }

  /**
   * Builds a new bean for each context; performUpdate calls it once per update and passes the bean
   * to evaluate.
   */
  @Override
  public ITemplateBean createTemplateBean(VelocityTemplateContext context) {
    return new WebXmlTemplateBean(context);
  }

  /**
   * Enum to define different types of configuration blocks to apply
   * to the web.xml
   */
  public enum WebXMLConfigType {
    /**
     * Each constant's id becomes the TemplateContextType id in performUpdate and is the key
     * getVariableType matches.
     */
    ADF_SERVLET_FILTER("adfServletFilter"),
    ADF_SERVLET_FILTER_MAPPING("adfServletFilterMapping"),
    RESOURCES_SERVLET ("resourcesServlet" ) ,
    RESOURCES_ADF_SERVLET_MAPPING("resourcesAdfServletMapping"),
    RESOURCES_AFR_SERVLET_MAPPING("resourcesAfrServletMapping"),
    RESOURCES_BI_SERVLET_MAPPING("resourcesBiServletMapping"),
    FACES_SERVLET ("facesServlet" ),
    FACES_SERVLET_MAPPING("facesServletMapping"),
    TRINIDAD_FILTER("trinidadFilter"),
    TRINIDAD_FILTER_MAPPING("trinidadFilterMapping"),
    BIGRAPH_SERVLET("bigraphServlet"),
    BIGRAPH_SERVLET_MAPPING("bigraphServletMapping"),
    BIGAUGE_SERVLET("bigaugeServlet"),
    BIGAUGE_SERVLET_MAPPING("bigaugeServletMapping"),
    MAP_PROXY_SERVLET("mapProxyServlet"),
    MAP_PROXY_SERVLET_MAPPING("mapProxyServletMapping"),
    GATEWAY_SERVLET("gatewayServlet"),
    GATEWAY_SERVLET_MAPPING("gatewayServletMapping"),
    TRINIDAD_CHECK_FILE_MOD_CONTEXT("trinidadCheckFileModContext"),
    VERSION_STRING_HIDDEN_CONTEXT("versionStringHiddenContext"),
    ADF_LIBRARY_FILTER("adfLibraryFilter"),
    ADF_LIBRARY_FILTER_MAPPING("adfLibraryFilterMapping"),
    OJSP_SERVLET("ojspServlet"),
    OJSP_SERVLET_MAPPING("ojspServletMapping"),
    ADF_LIB_RESOURCES_SERVLET("adfLibResourcesServlet"),
    ADF_LIB_RESOURCES_SERVLET_MAPPING("adfLibResourcesServletMapping"),
    ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER("adfConfigLifecycleCallbackListener"),
    ADF_GLASSFISH_APPCONFIG_LIFECYCLECALLBACK_LISTENER("adfGlassfishAppConfigLifeCycleCallBackListener"),
    GLASSFISH_ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER("glassfishAdfConfigLifecycleCallbackListener"),
    LIFECYCLE_SERVLET_CONTEXT_LISTENER("lifecyleServletContextListener"),
    WCFRAMEWORK_CONTEXT_LISTENER("wcframeworkContextListener"),
    WEB_CENTER_EXECUTOR_CONTEXT_LISTENER("webCenterExecutorContextListener"),
    ADF_CONNECTION_LIFECYCLE_CALLBACK_LISTENER("adfConnectionLifecycleCallbackListener"),
    JPS_FILTER_MAPPING("jpsFilterMapping"),
    JPS_FILTER("jpsFilter"),
    LOCALIZATION_CONTEXT("localizationContext"),
    STATE_SAVING_METHOD_CONTEXT("stateSavingMethodContext"),
    OJSP_JSFF_SERVLET_MAPPING("ojspJsffServletMapping"),
    OJSP_JSPX_SERVLET_MAPPING("ojspJspxServletMapping"),
    ADF_BINDING_FILTER("adfBindingFilter"),
    ADF_BINDING_FILTER_MAPPING("adfBindingFilterMapping"),
    JSP_JSFF_CONFIG("jspJsffConfig"),
    EJB_LOCAL_REF("ejbLocalRef"),

  FACELET_CONTEXT_PARAM_SKIP_COMMENTS("faceletSkipComments"),
  FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR("faceletAdfFaceletTagDecorator"),
  FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER("faceletAdfFaceletResourceResolver"),
  FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS("faceletJsfFaceletViewMappings");


  /**
   * Fixed at construction from the id string given to each constant.
   */
  private final String _id;
  /**
   * Mutable state on a singleton constant: a map set here is held by reference and seen by every
   * later caller until it is replaced.
   */
  private Map<String,String> evalVars;

    private WebXMLConfigType(String id) {
      _id = id;
    }

  /**
   * Linear scan with a case-sensitive exact match on id; an unknown or null id returns null.
   */
  public static WebXMLConfigType getVariableType(String id) {
      for (WebXMLConfigType type : WebXMLConfigType.values()) {
        if (type.getId().equals( id )) {
            return type;
        }
      }
      return null;
    }

    public String getId() {
      return _id;
    }

  /**
   * Stores the caller's map as is; passing null makes every lookup return null.
   */
  public void setEvaluationVariables(Map<String,String> evalVars) {
    this.evalVars = evalVars;
  }
  
  /**
   * Returns null both when no map has been set and when the key is absent, so callers cannot tell
   * the two apart.
   */
  public String getEvaluationVariableValue(String key) {
    String value = null;
    
    if (evalVars != null) {
      value = evalVars.get(key);
    }
    return value;
  }

    
  };
}

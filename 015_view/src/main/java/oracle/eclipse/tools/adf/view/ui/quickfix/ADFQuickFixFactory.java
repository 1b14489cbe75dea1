/*
 * Builds a fixed catalogue of quick fixes for ADF deployment descriptors. Each entry pairs a group
 * name and a key with a resolution that adds one missing configuration block. The list is created
 * once, when the class is initialised, and createQuickFixes hands back that same unmodifiable list
 * on every call. The create method does the work by calling one of four helpers per entry, and the
 * helper picks the group name and the resolution class for web.xml, faces-config.xml, weblogic.xml
 * or weblogic-application.xml. Only the web.xml entries take a virtual component query and an XML
 * document provider, and all of them share the one pair passed to create.
 */
package oracle.eclipse.tools.adf.view.ui.quickfix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.configuration.FacesConfiguration;
import oracle.eclipse.tools.adf.view.configuration.WebXMLConfiguration;
import oracle.eclipse.tools.adf.view.configuration.WeblogicApplicationConfiguration;
import oracle.eclipse.tools.adf.view.configuration.WeblogicConfiguration;
import oracle.eclipse.tools.common.services.ui.quickfix.AbstractQuickFixFactory;
import oracle.eclipse.tools.common.services.ui.quickfix.QuickFixCatalogueIndex;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;

public class ADFQuickFixFactory extends AbstractQuickFixFactory
{
  /**
   * Built during class initialisation from a default virtual component query and a provider that
   * requests shared-write structured models. Those two instances end up inside every web.xml
   * resolution in the list. The unmodifiable wrapper stops callers of createQuickFixes from adding
   * or removing entries, but the index and resolution objects themselves are shared by everyone
   * who receives the list.
   */
  private final static List<QuickFixCatalogueIndex> FIXES = Collections
    .unmodifiableList(create(new AbstractVirtualComponentQuery.DefaultVirtualComponentQuery(),
      new StructuredModelXMLDocumentProvider(StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_WRITE)));

  /**
   * Returns a new, mutable list of 39 indices in the order they are added here: 30 for web.xml,
   * then one each for faces-config.xml and weblogic.xml, then 7 for weblogic-application.xml. Each
   * call builds fresh resolution objects. Because it is protected and takes the query and provider
   * as arguments, it can be called with instances other than the defaults used for FIXES.
   */
  protected static List<QuickFixCatalogueIndex> create(final AbstractVirtualComponentQuery query,
                                                       final StructuredModelXMLDocumentProvider prov)
  {
    final List<QuickFixCatalogueIndex> indices = new ArrayList<QuickFixCatalogueIndex>();
    // Each web.xml entry pairs a key with a message, used as the resolution's label text, and with
    // the WebXMLConfigType the resolution stages when run. For example, the key
    // missingFacesServlet gets an AddMissingXmlBlockResolution that adds FACES_SERVLET. The
    // message constants are not used in numeric order, so each pairing is fixed only by its own
    // line.
    indices.add(createMissingWebXmlBlock("missingResourceServlet", Messages.ADFMarkerResolutionGenerator_0, WebXMLConfiguration.WebXMLConfigType.RESOURCES_SERVLET, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingTrindadFilter", Messages.ADFMarkerResolutionGenerator_1, WebXMLConfiguration.WebXMLConfigType.TRINIDAD_FILTER, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingFacesServlet", Messages.ADFMarkerResolutionGenerator_2, WebXMLConfiguration.WebXMLConfigType.FACES_SERVLET, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingAdfVersionStringHiddenParam", Messages.ADFMarkerResolutionGenerator_3, WebXMLConfiguration.WebXMLConfigType.VERSION_STRING_HIDDEN_CONTEXT, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingFacesStateSavingParam", Messages.ADFMarkerResolutionGenerator_4, WebXMLConfiguration.WebXMLConfigType.STATE_SAVING_METHOD_CONTEXT, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingCheckFileModParam", Messages.ADFMarkerResolutionGenerator_5, WebXMLConfiguration.WebXMLConfigType.TRINIDAD_CHECK_FILE_MOD_CONTEXT, query, prov)); //$NON-NLS-1$

    // The entries from here to the faces-config.xml block use the same helper as the six above,
    // and so the same group name, query and provider. Only the key, message and config type
    // differ.
    indices.add(createMissingWebXmlBlock("missingResourceServletMappingAdf", Messages.ADFMarkerResolutionGenerator_12, WebXMLConfiguration.WebXMLConfigType.RESOURCES_ADF_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingResourceServletMappingAfr", Messages.ADFMarkerResolutionGenerator_13, WebXMLConfiguration.WebXMLConfigType.RESOURCES_AFR_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingResourceServletMappingBi", Messages.ADFMarkerResolutionGenerator_14, WebXMLConfiguration.WebXMLConfigType.RESOURCES_BI_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingFacesServletMapping", Messages.ADFMarkerResolutionGenerator_15, WebXMLConfiguration.WebXMLConfigType.FACES_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingTrindadFilterMapping", Messages.ADFMarkerResolutionGenerator_19, WebXMLConfiguration.WebXMLConfigType.TRINIDAD_FILTER_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingBIGaugeServlet", Messages.ADFMarkerResolutionGenerator_20, WebXMLConfiguration.WebXMLConfigType.BIGAUGE_SERVLET, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingBIGraphServlet", Messages.ADFMarkerResolutionGenerator_21, WebXMLConfiguration.WebXMLConfigType.BIGRAPH_SERVLET, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingMapProxyServlet", Messages.ADFMarkerResolutionGenerator_22, WebXMLConfiguration.WebXMLConfigType.MAP_PROXY_SERVLET, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingGatewayServlet", Messages.ADFMarkerResolutionGenerator_23, WebXMLConfiguration.WebXMLConfigType.GATEWAY_SERVLET, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingBIGaugeServletMapping", Messages.ADFMarkerResolutionGenerator_24, WebXMLConfiguration.WebXMLConfigType.BIGAUGE_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingBiGraphServletMapping", Messages.ADFMarkerResolutionGenerator_25, WebXMLConfiguration.WebXMLConfigType.BIGRAPH_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingMapProxyServletMapping", Messages.ADFMarkerResolutionGenerator_26, WebXMLConfiguration.WebXMLConfigType.MAP_PROXY_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingGatewayServletMapping", Messages.ADFMarkerResolutionGenerator_27, WebXMLConfiguration.WebXMLConfigType.GATEWAY_SERVLET_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingADFBindingFilter", Messages.ADFMarkerResolutionGenerator_28, WebXMLConfiguration.WebXMLConfigType.ADF_BINDING_FILTER, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingADFBindingFilterMapping", Messages.ADFMarkerResolutionGenerator_29, WebXMLConfiguration.WebXMLConfigType.ADF_BINDING_FILTER_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingServletADFFilter", Messages.ADFMarkerResolutionGenerator_30, WebXMLConfiguration.WebXMLConfigType.ADF_SERVLET_FILTER, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingServletADFFilterMapping", Messages.ADFMarkerResolutionGenerator_31, WebXMLConfiguration.WebXMLConfigType.ADF_SERVLET_FILTER_MAPPING, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingJSPPropertyJSFF", Messages.ADFMarkerResolutionGenerator_32, WebXMLConfiguration.WebXMLConfigType.JSP_JSFF_CONFIG, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingADFConfigLifecycleCallBack", Messages.ADFMarkerResolutionGenerator_33, WebXMLConfiguration.WebXMLConfigType.ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingADFGlassfishAppConfigLifecycleCallBack", Messages.ADFMarkerResolutionGenerator_34, WebXMLConfiguration.WebXMLConfigType.ADF_GLASSFISH_APPCONFIG_LIFECYCLECALLBACK_LISTENER, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingFaceletContextParamADFFaceletResourceResolver", Messages.ADFMarkerResolutionGenerator_35, WebXMLConfiguration.WebXMLConfigType.FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingFaceletContextParamADFFaceletTagDecorator", Messages.ADFMarkerResolutionGenerator_36, WebXMLConfiguration.WebXMLConfigType.FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingFaceletContextParamJSFFaceletViewMappings", Messages.ADFMarkerResolutionGenerator_37, WebXMLConfiguration.WebXMLConfigType.FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS, query, prov)); //$NON-NLS-1$
    indices.add(createMissingWebXmlBlock("missingFaceletContextParamSkipComments", Messages.ADFMarkerResolutionGenerator_38, WebXMLConfiguration.WebXMLConfigType.FACELET_CONTEXT_PARAM_SKIP_COMMENTS, query, prov)); //$NON-NLS-1$

    // faces-config.xml
    indices.add(createMissingFacesConfigBlock("missingRichFacesDefaultRenderKit", Messages.ADFMarkerResolutionGenerator_6, FacesConfiguration.FacesConfigType.DEFAULT_RENDER_KIT)); //$NON-NLS-1$

    // weblogic.xml
    indices.add(createMissingWeblogicBlock("missingWebappDomainSharedLibrary", Messages.ADFMarkerResolutionGenerator_7, WeblogicConfiguration.WeblogicConfigType.ADF_DOMAIN_WEBAPP_LIB_REF)); //$NON-NLS-1$

    // weblogic-application.xml
    indices.add(createMissingWeblogicApplicationBlock("missingEarDomainSharedLibrary", Messages.ADFMarkerResolutionGenerator_16, WeblogicApplicationConfiguration.WeblogicApplicationConfigType.ADF_DOMAIN_LIBRARY_REF)); //$NON-NLS-1$
    // Like the weblogic.xml and faces-config.xml entries, these take no query or provider, because
    // their resolutions are built from the label text and config type alone.
    indices.add(createMissingWeblogicApplicationBlock("missingWlLifecycleListener", Messages.ADFMarkerResolutionGenerator_17, WeblogicApplicationConfiguration.WeblogicApplicationConfigType.WL_LIFECYCLE_LISTENER)); //$NON-NLS-1$
    indices.add(createMissingWeblogicApplicationBlock("missingAdfAppicationLifecycleListener", Messages.ADFMarkerResolutionGenerator_18, WeblogicApplicationConfiguration.WeblogicApplicationConfigType.ADF_APPLICATION_LIFECYCLE_LISTENER)); //$NON-NLS-1$
    indices.add(createMissingWeblogicApplicationBlock("missingXmlParserFactory", Messages.ADFMarkerResolutionGenerator_8, WeblogicApplicationConfiguration.WeblogicApplicationConfigType.XML_PARSER_FACTORY)); //$NON-NLS-1$
    indices.add(createMissingWeblogicApplicationBlock("missingSaxParserFactory", Messages.ADFMarkerResolutionGenerator_9, WeblogicApplicationConfiguration.WeblogicApplicationConfigType.XML_SAX_PARSER_FACTORY)); //$NON-NLS-1$
    indices.add(createMissingWeblogicApplicationBlock("missingDocumentBuilderFactory", Messages.ADFMarkerResolutionGenerator_10, WeblogicApplicationConfiguration.WeblogicApplicationConfigType.XML_DOCUMENT_BUILDER_FACTORY)); //$NON-NLS-1$
    indices.add(createMissingWeblogicApplicationBlock("missingTransformerParserFactory", Messages.ADFMarkerResolutionGenerator_11, WeblogicApplicationConfiguration.WeblogicApplicationConfigType.XML_TRANFORMER_FACTORY)); //$NON-NLS-1$
    // The list is returned unwrapped. FIXES wraps it, while other callers of create get it
    // mutable.
    return indices;
  }

  /**
   * Files a web.xml entry under the group adfWebXml. It is the only helper that takes the query
   * and provider, and it passes them straight to AddMissingXmlBlockResolution, which hands them to
   * the WebXmlConfigOperation it creates each time it runs.
   */
  private static QuickFixCatalogueIndex createMissingWebXmlBlock(String key,
                                                                 String text,
                                                                 WebXMLConfiguration.WebXMLConfigType configType,
                                                                 final AbstractVirtualComponentQuery query,
                                                                 final StructuredModelXMLDocumentProvider prov)
  {
    return new QuickFixCatalogueIndex("adfWebXml", key, new AddMissingXmlBlockResolution(text, //$NON-NLS-1$
      configType, query, prov));
  }

  /**
   * Files a weblogic-application.xml entry under the group adfWeblogicApplicationXml, with a
   * resolution built from the label text and config type only.
   */
  private static QuickFixCatalogueIndex createMissingWeblogicApplicationBlock(String key,
                                                                              String text,
                                                                              WeblogicApplicationConfiguration.WeblogicApplicationConfigType configType)
  {
    return new QuickFixCatalogueIndex("adfWeblogicApplicationXml", key, new AddWeblogicApplicationXmlBlockResolution(text, //$NON-NLS-1$
      configType));
  }

  /**
   * Same pattern for weblogic.xml, under the group adfWeblogicXml.
   */
  private static QuickFixCatalogueIndex createMissingWeblogicBlock(String key,
                                                                   String text,
                                                                   WeblogicConfiguration.WeblogicConfigType configType)
  {
    return new QuickFixCatalogueIndex("adfWeblogicXml", key, new AddWeblogicXmlBlockResolution(text, //$NON-NLS-1$
      configType));
  }

  /**
   * Same pattern for faces-config.xml, under the group adfFacesConfigXml.
   */
  private static QuickFixCatalogueIndex createMissingFacesConfigBlock(String key,
                                                                      String text,
                                                                      FacesConfiguration.FacesConfigType configType)
  {
    return new QuickFixCatalogueIndex("adfFacesConfigXml", key, new AddFacesConfigXmlBlockResolution(text, //$NON-NLS-1$
      configType));
  }

  @Override
  public Collection<? extends QuickFixCatalogueIndex> createQuickFixes()
  {
    // Returns the one list built at class load, with nothing rebuilt per call, so every caller
    // shares the same index and resolution objects.
    return FIXES;
  }
}

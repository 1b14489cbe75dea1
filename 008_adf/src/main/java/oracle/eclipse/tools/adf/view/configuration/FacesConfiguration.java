package oracle.eclipse.tools.adf.view.configuration;

import com.bea.wlw.template.ITemplateBean;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.template.FacesTemplateBean;
import oracle.eclipse.tools.adf.view.configuration.template.VelocityTemplateContext;
import oracle.eclipse.tools.application.common.services.document.MergePositionLocator;
import oracle.eclipse.tools.application.common.services.document.XMerge;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfiguration;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariable;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariableResolver;
import oracle.eclipse.tools.application.common.services.document.variable.XPathPrefixVariableResolver;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateVariable;

/**
 * FacesConfiguration is responsible for making modifications to faces-config.xml files. It will
 * merge changes to the <default-render-kit-id> node
 */
public class FacesConfiguration extends AbstractConfiguration<FacesConfiguration.FacesConfigType, XMerge>
                                implements IConfigurationStrategy
{

  public static final String                     TEMPLATE_ID            = "oracle.eclipse.tools.adf.view.template."+"faces.config";

  /* Xpath variables specific to groups of templates */

  private static String                          PREFIX_VARIABLE        = "prefix";

  /* Builds the XPath expressions used by the merge */
  private FacesConfigExpressionBuilderFactory         exprFactory            = new FacesConfigExpressionBuilderFactory();

  /**
   * Constructor
   */
  public FacesConfiguration()
  {
    super();
  }

  /**
   * Main entry for the strategy for merging the faces-config file.
   */
  @Override
  public void performUpdate(FacesConfigType configType, XMerge merge)
  {
    String templateBuffer;
    VelocityTemplateContext context;

    try
    {
      /*
       * Build the XPath expressions with the namespace of the target document's root element.
       */
      exprFactory = new FacesConfigExpressionBuilderFactory(merge.getTargetDocument().getDocumentElement().getNamespaceURI());

      TemplateContextType contextType = new TemplateContextType(configType.getId());
      contextType.addResolver(new XPathExpressionVariableResolver());
      contextType.addResolver(new XPathPrefixVariableResolver(PREFIX_VARIABLE));

      context = new VelocityTemplateContext(contextType, merge.getTargetDocument());
      // The variables are built after exprFactory is replaced above, so they use the same
      // namespace as the merge locator.
      templateBuffer = context.evaluate(createTemplateVariables(configType),
                                        TEMPLATE_ID,
                                        createTemplateBean(context));

      // If the template context is not valid, the target is left untouched and nothing is logged.
      if (context.isValid())
      {
        /* Now merge the document into the target, positioned under the <application> node */
        MergePositionLocator locator = new MergePositionLocator();
        locator.setDefaultParentExpression(exprFactory.createFacesConfigRoot());
        merge.merge(templateBuffer, locator);
      }
    }
    catch (Exception e)
    {
      // Every failure, including a target with no root element, is logged and swallowed, so
      // callers cannot tell that the merge did not happen.
      LoggingService.logException(ADFPlugin.getDefault(), e);
    }
  }

  /**
   * Creates the specific template variables for instances of {@link FacesConfigType}. It adds an
   * {@link XPathExpressionVariable} for exactly the one type of configuration it is merging.
   */
  public List<TemplateVariable> createTemplateVariables(FacesConfigType type)
  {
    XPathExpressionVariable xVariable;
    List<TemplateVariable>  variables = new ArrayList<TemplateVariable>();

    // Only DEFAULT_RENDER_KIT adds variables; any other type yields an empty list.
    switch (type)
    {
      case DEFAULT_RENDER_KIT:
      {
        /* Items needed to merge the default-render-kit-id node */

        xVariable = createDefaultValidationVariable(exprFactory.createDefaultRenderKitIdPresent());
        variables.add(xVariable);

        // The prefix variable is qualified against the application node so it resolves to the
        // prefix the target document actually uses.
        xVariable = new XPathExpressionVariable(PREFIX_VARIABLE, PREFIX_VARIABLE, "", null);
        xVariable.addQualifiedXPathExpression(exprFactory.createFacesConfigRoot());
        variables.add(xVariable);

        break;
      }
    }

    return variables;
  }

  /**
   * Creates a variable bean with the necessary contextual information to support file and project
   * name variable resolution.
   * 
   * @param context
   *        the template context being populated by this bean
   */
  public ITemplateBean createTemplateBean(VelocityTemplateContext context)
  {
    return new FacesTemplateBean(context);
  }

  /* Enumeration of the types of configurations which this strategy is responsible for merging. */
  public enum FacesConfigType
  {
    DEFAULT_RENDER_KIT("defaultRenderKit");

    private final String _id;

    FacesConfigType(String id)
    {
      _id = id;
    } // end of constructor

    public static FacesConfigType getVariableType(String id)
    {
      for (FacesConfigType type : FacesConfigType.values())
      {
        if (type.getId().equals(id))
        {
          return type;
        }
      }

      // Unknown or null ids return null rather than throwing; callers must check.
      return null;
    } // end of getVariableType

    public String getId()
    {
      return _id;
    } // end of getId
  } // end of enum

} // end of class

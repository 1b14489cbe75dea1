/*
 * Adds WebLogic web-app descriptor content to an XML document by generating text from a template
 * and merging it in. performUpdate drives the flow: it builds a template context type named after
 * the configuration type, registers the XPath and prefix resolvers, and binds a
 * VelocityTemplateContext to the merge's target document. It then takes the variables, bean and
 * merge locator for that type from createTemplateVariables, createTemplateBean and
 * createMergePositionLocator. The context resolves the variables against the document and
 * generates the text, and the merge runs only when the context reports itself valid. One
 * expression factory serves both the variable and locator builders, so both use the same
 * namespace-bound XPath expressions.
 */
package oracle.eclipse.tools.adf.view.configuration;

import com.bea.wlw.template.ITemplateBean;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.template.VelocityTemplateContext;
import oracle.eclipse.tools.adf.view.configuration.template.WeblogicTemplateBean;
import oracle.eclipse.tools.application.common.services.document.MergePositionLocator;
import oracle.eclipse.tools.application.common.services.document.XMerge;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfiguration;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariable;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariableResolver;
import oracle.eclipse.tools.application.common.services.document.variable.XPathPrefixVariableResolver;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateVariable;

public class WeblogicConfiguration extends
        AbstractConfiguration<WeblogicConfiguration.WeblogicConfigType, XMerge> implements
        IConfigurationStrategy
{

    public final static String TEMPLATE_ID = "oracle.eclipse.tools.adf.view.template.weblogic";

    private static String PREFIX_VARIABLE = "prefix";

    /**
     * Each constant carries the id that performUpdate uses as the template context type id.
     */
    public enum WeblogicConfigType
    {

        ADF_DOMAIN_WEBAPP_LIB_REF("adfDomainWebappLibraryRef");

        private final String _id;

        WeblogicConfigType(final String id)
        {
            this._id = id;
        }

        /**
         * Scans the constants in declaration order and returns the first whose id equals the
         * argument, so "adfDomainWebappLibraryRef" maps to ADF_DOMAIN_WEBAPP_LIB_REF; an unknown
         * or null id yields null.
         */
        public static WeblogicConfigType getVariableType(
                final String id)
        {
            for (final WeblogicConfigType type : WeblogicConfigType
                    .values())
            {
                if (type.getId().equals(id))
                {
                    return type;
                }
            }

            return null;
        }

        public String getId()
        {
            return this._id;
        }

    }

    private final WeblogicExpressionBuilderFactory exprFactory = new WeblogicExpressionBuilderFactory();

    public void performUpdate(final WeblogicConfigType configType,
            final XMerge merge)
    {
        try
        {
            TemplateContextType contextType = new TemplateContextType(
                    configType.getId());
            contextType
                    .addResolver(new XPathExpressionVariableResolver());
            contextType
                    .addResolver(new XPathPrefixVariableResolver(
                            PREFIX_VARIABLE));
            // The context reads the same document the merge writes into, so the XPath variables
            // are resolved against its current content.
            VelocityTemplateContext context = new VelocityTemplateContext(
                    contextType, merge.getTargetDocument());

            // evaluate resolves the variables first and returns null without generating anything
            // when validation fails; the isValid check below keeps that null from reaching the
            // merge.
            String templateBuffer = context.evaluate(
                    createTemplateVariables(configType), TEMPLATE_ID,
                    createTemplateBean(context));

            if (context.isValid())
            {
                merge.merge(templateBuffer,
                        createMergePositionLocator(configType));
            }
        }
        catch (Exception e)
        {
            // Any failure in resolving, generating or merging is logged and swallowed, so the
            // caller gets no exception or return value that signals it.
            LoggingService.logException(ADFPlugin.getDefault(), e);
        }

    }

    public List<TemplateVariable> createTemplateVariables(
            final WeblogicConfigType type)
    {
        List<TemplateVariable> variables = new ArrayList<TemplateVariable>();

        switch (type)
        {
        case ADF_DOMAIN_WEBAPP_LIB_REF:
        {
            // Built by the inherited helper around the check for an existing
            // adf.oracle.domain.webapp library-ref, so evaluation can recognise a document that
            // already holds that reference.
            XPathExpressionVariable xVariable = createDefaultValidationVariable(this.exprFactory
                    .createADFDomainWebAppLibRefPresent());
            variables.add(xVariable);

            // The prefix variable uses "prefix" as both its name and its type, has an empty
            // default, and is qualified with the weblogic-web-app root expression for the prefix
            // resolver registered in performUpdate.
            xVariable = new XPathExpressionVariable(PREFIX_VARIABLE,
                    PREFIX_VARIABLE, "", null);
            xVariable.addQualifiedXPathExpression(this.exprFactory
                    .createWeblogicRoot());
            variables.add(xVariable);

            break;
        }
        // A type without a case gets an empty list.
        default:
            break;
        }

        return variables;
    }

    public MergePositionLocator createMergePositionLocator(
            final WeblogicConfigType type)
    {

        MergePositionLocator locator = new MergePositionLocator();

        switch (type)
        {

        // New content goes under weblogic-web-app and is ordered against the last
        // weblogic-version, context-root or library-ref element found.
        case ADF_DOMAIN_WEBAPP_LIB_REF:
            locator.setDefaultParentExpression(this.exprFactory
                    .createWeblogicRoot());
            locator.setOrderSiblingExpression(this.exprFactory
                    .createLibraryRefMerge());
            break;
        // Other types get only the root as parent, with no sibling expression.
        default:
            locator.setDefaultParentExpression(this.exprFactory
                    .createWeblogicRoot());
        }

        return locator;
    }

    /**
     * Each call wraps the given context, so the bean reads the variables that context has already
     * resolved.
     */
    public ITemplateBean createTemplateBean(
            VelocityTemplateContext context)
    {

        return new WeblogicTemplateBean(context);
    }

}

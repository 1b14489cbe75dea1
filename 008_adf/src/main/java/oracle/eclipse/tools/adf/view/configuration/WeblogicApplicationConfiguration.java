/*
 * Turns each WeblogicApplicationConfigType into a template-generated snippet and merges it into
 * the weblogic-application.xml document. performUpdate builds a template context type named after
 * the type's id and registers an XPath expression resolver and a prefix resolver. It then
 * evaluates the TEMPLATE_ID template against the merge's target document, using the variables from
 * createTemplateVariables and the bean from createTemplateBean. If the context is still valid, the
 * result is inserted where createMergePositionLocator says. Every XPath comes from one shared
 * static WeblogicApplicationExpressionBuilderFactory, whose builders are shared instances.
 */
package oracle.eclipse.tools.adf.view.configuration;

import com.bea.wlw.template.ITemplateBean;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.template.VelocityTemplateContext;
import oracle.eclipse.tools.adf.view.configuration.template.WeblogicApplicationTemplateBean;
import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MergePositionLocator;
import oracle.eclipse.tools.application.common.services.document.XMerge;
import oracle.eclipse.tools.application.common.services.document.XPathRegionResolver;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfiguration;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariable;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariableResolver;
import oracle.eclipse.tools.application.common.services.document.variable.XPathPrefixVariableResolver;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateVariable;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class WeblogicApplicationConfiguration extends AbstractConfiguration<WeblogicApplicationConfiguration.WeblogicApplicationConfigType, XMerge> 
		implements IConfigurationStrategy {

	public static final String TEMPLATE_ID = "oracle.eclipse.tools.adf.view.template.weblogic.application";
	// The same name is given to the prefix resolver in performUpdate and to every variable from
	// createPrefixVariable, so the two must stay in step for the resolver to handle those
	// variables.
	private static String PREFIX_VARIABLE = "prefix";
	
	// Shared by all instances; its methods return prebuilt static builders, so repeated calls hand
	// back the same ExpressionBuilder objects.
	private static final WeblogicApplicationExpressionBuilderFactory exprFactory = new WeblogicApplicationExpressionBuilderFactory();
	
    @Override
	public void performUpdate(WeblogicApplicationConfigType configType, XMerge merge) {
		try {
			// The context type id is the enum's id, so for XML_PARSER_FACTORY it is
			// "xmlParserFactory".
			TemplateContextType contextType = new TemplateContextType(configType.getId());
			contextType.addResolver(new XPathExpressionVariableResolver());
			contextType.addResolver(new XPathPrefixVariableResolver(PREFIX_VARIABLE));
			// The context is tied to the document being merged into, so the template is evaluated
			// against that document's current content.
			VelocityTemplateContext context = new VelocityTemplateContext(contextType, merge.getTargetDocument());
			String templateBuffer = context.evaluate(createTemplateVariables(configType), TEMPLATE_ID, createTemplateBean(context));
			// The merge runs only when the context reports valid after evaluation. Otherwise the
			// document is left unchanged, and nothing is logged or returned to say so.
			if (context.isValid())
				merge.merge(templateBuffer, createMergePositionLocator(configType));
		} catch (Exception e) {
			LoggingService.logException(ADFPlugin.getDefault(), e);
		}
	}

	// Every current constant yields exactly two variables, in this order: a validation variable
	// built from that entry's "present" expression, then a "prefix" variable. A null type makes
	// the enum switch throw NullPointerException.
	public List<TemplateVariable> createTemplateVariables(WeblogicApplicationConfigType type) {
		final List<TemplateVariable> variables = new ArrayList<TemplateVariable>();
		switch (type) {
		case ADF_DOMAIN_LIBRARY_REF: {
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createADFDomainLibRefPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createWeblogicApplicationRoot());
			variables.add(prefixVariable);
			break;
		}
		case JSP_NEXT_LIBRARY_REF: {
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createJSPNextLibraryRefPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createWeblogicApplicationRoot());
			variables.add(prefixVariable);			
			break;
		}
		case XML_PARSER_FACTORY:{
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createXMLParserFactoryPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createWeblogicApplicationRoot());
			variables.add(prefixVariable);
			break;
		}
		case JX_SAXPARSER_FACTORY:{
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createJXSaxParserFactoryPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createWeblogicApplicationRoot());
			variables.add(prefixVariable);
			break;
		}
		case ADF_APPLICATION_LIFECYCLE_LISTENER:{
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createADFApplicationLifecycleListenerPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createWeblogicApplicationRoot());
			variables.add(prefixVariable);
			break;
		}
		case WL_LIFECYCLE_LISTENER:{
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createWLLifecycleListenerPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createWeblogicApplicationRoot());
			variables.add(prefixVariable);
			break;
		}
		// The three parser-factory child entries take their prefix from the existing
		// parser-factory element instead of the document root. This matches
		// createMergePositionLocator, which uses that element as their parent.
		case XML_SAX_PARSER_FACTORY: {
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createJXSaxParserFactoryPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createXMLParserFactoryPresent());
			variables.add(prefixVariable);	
			break;
		}
		case XML_DOCUMENT_BUILDER_FACTORY: {
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createJXDocumentBuilderFactoryPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createXMLParserFactoryPresent());
			variables.add(prefixVariable);	
			break;
		}
		case XML_TRANFORMER_FACTORY: {
			// validation
			XPathExpressionVariable exprVariable1 = createDefaultValidationVariable(exprFactory.createJXTransformerFactoryPresent());
			variables.add(exprVariable1);
			// needed elsewhere
			XPathExpressionVariable prefixVariable = createPrefixVariable(exprFactory.createXMLParserFactoryPresent());
			variables.add(prefixVariable);			
			break;
		}
		// All nine constants are handled above, so this is reached only by a constant added later;
		// it returns an empty list.
		default:
			break;
		}		
		return variables;
	}
	
	// The name and description are both "prefix" and the default value is empty. The given
	// expression is attached as a qualified XPath expression for the resolver to evaluate.
	private XPathExpressionVariable createPrefixVariable(ExpressionBuilder expressionBuilder) {
		XPathExpressionVariable xVariable = new XPathExpressionVariable(PREFIX_VARIABLE, PREFIX_VARIABLE, "", null);
		xVariable.addQualifiedXPathExpression(expressionBuilder);
		return xVariable;
	}
	
	// The parent expression picks the element that receives the snippet. The optional sibling
	// expression picks the existing element the snippet is ordered against. Some entries also pass
	// a START or END region type to the resolver.
	public MergePositionLocator createMergePositionLocator(WeblogicApplicationConfigType type) {
		final MergePositionLocator locator = new MergePositionLocator();

		switch (type) {
		// Both library references go under the root, ordered against the last element, in document
		// order, that matches any name in the library-ref merge union. For example, if a module
		// follows a listener, the module is the anchor.
		case ADF_DOMAIN_LIBRARY_REF:
		case JSP_NEXT_LIBRARY_REF:{
				// merge expr
				locator.setDefaultParentExpression(exprFactory.createWeblogicApplicationRoot());
				locator.setOrderSiblingExpression(exprFactory.createLibraryRefMerge());
				return locator;
			}
		// These entries use the root's START region as parent and the END region of the last ejb
		// or xml element as sibling.
		case XML_PARSER_FACTORY:
		case JX_SAXPARSER_FACTORY:{
				locator.setDefaultParentExpression(exprFactory.createWeblogicApplicationRoot(), XPathRegionResolver.RegionType.START);
				locator.setOrderSiblingExpression(exprFactory.createXmlMerge(), XPathRegionResolver.RegionType.END);
				return locator;
			}
		// Listeners are ordered against the last ejb, xml, jdbc-connection-pool, security,
		// application-param, classloader-structure or listener element, so a new one follows any
		// existing listener.
		case ADF_APPLICATION_LIFECYCLE_LISTENER:
		case WL_LIFECYCLE_LISTENER:{
				locator.setDefaultParentExpression(exprFactory.createWeblogicApplicationRoot());
				locator.setOrderSiblingExpression(exprFactory.createListenerMerge());
				return locator;
			}
		// Only a parent is set: the START region of the existing parser-factory element. No
		// sibling order is given.
		case XML_SAX_PARSER_FACTORY:{
			locator.setDefaultParentExpression(exprFactory.createXMLParserFactoryPresent(),  XPathRegionResolver.RegionType.START);
			return locator;
		}
		// Placed inside parser-factory and ordered against the END region of the last
		// saxparser-factory element.
		case XML_DOCUMENT_BUILDER_FACTORY:{
			locator.setDefaultParentExpression(exprFactory.createXMLParserFactoryPresent(), XPathRegionResolver.RegionType.START);
			locator.setOrderSiblingExpression(exprFactory.createDocumentBuilderFactoryMerge(), XPathRegionResolver.RegionType.END);
			return locator;
		}
		// Parent is the END region of the parser-factory element, with no sibling expression.
		case XML_TRANFORMER_FACTORY:{
			locator.setDefaultParentExpression(exprFactory.createXMLParserFactoryPresent(), XPathRegionResolver.RegionType.END);
			return locator;
		}
		// Unreachable with the current constants; the snippet would go under the root with no
		// sibling order.
		default:{
				locator.setDefaultParentExpression(exprFactory.createWeblogicApplicationRoot());
				return locator;
			}			
		}
	}

	@Override
	public ITemplateBean createTemplateBean(VelocityTemplateContext context) {
		// A new bean wrapping the given context is made on each call; performUpdate calls this
		// once per update.
		return new WeblogicApplicationTemplateBean(context);
	}

	// Each constant carries an id string. The id names the template context type in performUpdate
	// and is the key for getVariableType.
	public enum WeblogicApplicationConfigType {
		ADF_DOMAIN_LIBRARY_REF("aDFDomainLibraryRef"), //$NON-NLS-1$
		JSP_NEXT_LIBRARY_REF("jspNextLibraryRef"), //$NON-NLS-1$
		XML_PARSER_FACTORY("xmlParserFactory"), //$NON-NLS-1$
		JX_SAXPARSER_FACTORY("jXSAXParserFactory"), //$NON-NLS-1$
		ADF_APPLICATION_LIFECYCLE_LISTENER("aDFApplicationLifecycleListener"), //$NON-NLS-1$
		WL_LIFECYCLE_LISTENER("wLLifecycleListener"), //$NON-NLS-1$
		XML_SAX_PARSER_FACTORY("xmlSaxParserFactory"), //$NON-NLS-1$
		XML_DOCUMENT_BUILDER_FACTORY("documentBuilderFactory"), //$NON-NLS-1$
		XML_TRANFORMER_FACTORY("xmlTransformerFactory"); //$NON-NLS-1$

		private final String _id;

		private WeblogicApplicationConfigType(String id) {
			_id = id;
		}
		
		/**
		 * A linear, case-sensitive scan of the ids: "xmlParserFactory" returns XML_PARSER_FACTORY,
		 * while "xmlparserfactory", an unknown id or null returns null.
		 */
		public static WeblogicApplicationConfigType getVariableType(String id) {
			for (WeblogicApplicationConfigType type : WeblogicApplicationConfigType.values())
				if (type.getId().equals(id))
					return type;
			return null;
		}		

		public String getId() {
			return _id;
		}
	}
}

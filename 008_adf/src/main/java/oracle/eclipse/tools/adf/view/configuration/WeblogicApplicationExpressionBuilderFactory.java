/*
 * Holds the XPath expressions that find and place entries in weblogic-application.xml. Each XPath
 * string is compiled once, at class initialization, into a static ExpressionBuilder whose
 * namespace context binds the prefix "ns" to the weblogic-application namespace. The public
 * methods return those shared instances. The merge expressions pick anchor elements for insertion,
 * and the "present" expressions test whether a given entry already exists.
 */
package oracle.eclipse.tools.adf.view.configuration;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;

public class WeblogicApplicationExpressionBuilderFactory {

	/**
	 * Every XPath below writes its element steps as "ns:"; this prefix and the URI on the next
	 * line are what create binds. Elements outside that namespace match none of the expressions.
	 */
	private static final String namespacePrefix = "ns";
	private static final String namespace = "http://xmlns.oracle.com/weblogic/weblogic-application";

	private static final String XPATH_MERGE_PATH = "//ns:weblogic-application";
	/**
	 * The union comes back in document order and position()=last() keeps only its final node. With
	 * an ejb followed by an xml element, the xml element is chosen; with neither present, the
	 * result is empty.
	 */
	private static final String XPATH_XML_MERGE_PATH = "(//ns:ejb | //ns:xml)[position()=last()]";
	/**
	 * The new listener goes after the last of these elements; listener itself is in the set, so it
	 * also follows any existing listener.
	 */
	private static final String XPATH_LISTENER_MERGE_PATH = "(//ns:ejb|//ns:xml|//ns:jdbc-connection-pool|//ns:security|//ns:application-param|//ns:classloader-structure|//ns:listener)[position()=last()]";
	/**
	 * The widest union, ending with singleton-service, startup, shutdown and module, so a library
	 * reference follows all of them.
	 */
	private static final String XPATH_LIBRARY_REF_MERGE_PATH = "(//ns:ejb|//ns:xml|//ns:jdbc-connection-pool|//ns:security|//ns:application-param|//ns:classloader-structure|//ns:listener|//ns:singleton-service|//ns:startup|//ns:shutdown|//ns:module)[position()=last()]";
	private static final String XPATH_DOCUMENT_BUILDER_FACTORY_MERGE_PATH = "(//ns:saxparser-factory)[position()=last()]";

	/**
	 * normalize-space trims and collapses whitespace, so a library-name of " adf.oracle.domain "
	 * still matches.
	 */
	private static final String XPATH_IS_ADF_DOMAIN_LIBRARY_REF_PRESENT = "//ns:weblogic-application/ns:library-ref[normalize-space(ns:library-name)=\"adf.oracle.domain\"]";
	private static final String XPATH_IS_JSP_NEXT_LIBRARY_REF_PRESENT = "//ns:weblogic-application/ns:library-ref[normalize-space(ns:library-name)=\"oracle.jsp.next\"]";
	/**
	 * Matches any parser-factory under xml regardless of its children. It serves as the prefix and
	 * parent for the three factory entries.
	 */
	private static final String XPATH_IS_XML_PARSER_FACTORY_PRESENT = "//ns:weblogic-application/ns:xml/ns:parser-factory";
	/**
	 * These three match only when the named child's trimmed text equals the given class name, so a
	 * parser-factory holding a different class does not count as present.
	 */
	private static final String XPATH_IS_JX_SAXPARSER_FACTORY_PRESENT = "//ns:weblogic-application/ns:xml/ns:parser-factory[normalize-space(ns:saxparser-factory)=\"oracle.xml.jaxp.JXSAXParserFactory\"]";
	private static final String XPATH_IS_JX_DOCUMENTBUILDER_FACTORY_PRESENT = "//ns:weblogic-application/ns:xml/ns:parser-factory[normalize-space(ns:document-builder-factory)=\"oracle.xml.jaxp.JXDocumentBuilderFactory\"]";
	private static final String XPATH_IS_JX_TRANSFORMER_FACTORY_PRESENT  = "//ns:weblogic-application/ns:xml/ns:parser-factory[normalize-space(ns:transformer-factory)=\"oracle.xml.jaxp.JXSAXTransformerFactory\"]";


	/**
	 * Listeners are identified by the trimmed text of listener-class.
	 */
	private static final String XPATH_IS_ADF_APPLICATION_LIFECYCLE_LISTENER_PRESENT  = "//ns:weblogic-application/ns:listener[normalize-space(ns:listener-class)=\"oracle.adf.share.weblogic.listeners.ADFApplicationLifecycleListener\"]";
	private static final String XPATH_IS_WL_LIFECYCLE_LISTENER_PRESENT  = "//ns:weblogic-application/ns:listener[normalize-space(ns:listener-class)=\"oracle.mds.lcm.weblogic.WLLifecycleListener\"]";

	/**
	 * A new MapNamespaceContext is made for each builder. The calls run in the static initializers
	 * below, which can safely read these constants because the constants are compile-time string
	 * constants.
	 */
	private static ExpressionBuilder create(String xPath) {
		return new ExpressionBuilder(xPath, new MapNamespaceContext(namespacePrefix, namespace));
	}
	/**
	 * Static finals are initialized in textual order. If any XPath string stopped being a
	 * compile-time constant and moved below these lines, create would receive null.
	 */
	private static final ExpressionBuilder WEBLOGIC_APPLICATION_ROOT = create(XPATH_MERGE_PATH);
	private static final ExpressionBuilder XML_MERGE = create(XPATH_XML_MERGE_PATH);
	private static final ExpressionBuilder LISTENER_MERGE = create(XPATH_LISTENER_MERGE_PATH);
	private static final ExpressionBuilder LIBRARY_REF_MERGE = create(XPATH_LIBRARY_REF_MERGE_PATH);
	private static final ExpressionBuilder DOCUMENT_BUILDER_FACTORY_MERGE = create(XPATH_DOCUMENT_BUILDER_FACTORY_MERGE_PATH);
	
	private static final ExpressionBuilder ADF_DOMAIN_LIBRARY_REF_PRESENT = create(XPATH_IS_ADF_DOMAIN_LIBRARY_REF_PRESENT);
	private static final ExpressionBuilder JSP_NEXT_LIBRARY_REF_PRESENT = create(XPATH_IS_JSP_NEXT_LIBRARY_REF_PRESENT);
	private static final ExpressionBuilder XML_PARSER_FACTORY_PRESENT = create(XPATH_IS_XML_PARSER_FACTORY_PRESENT);
	private static final ExpressionBuilder JX_SAXPARSER_FACTORY_PRESENT = create(XPATH_IS_JX_SAXPARSER_FACTORY_PRESENT);
	private static final ExpressionBuilder JX_DOCUMENTBUILDER_FACTORY_PRESENT = create(XPATH_IS_JX_DOCUMENTBUILDER_FACTORY_PRESENT);
	private static final ExpressionBuilder JX_TRANSFORMER_FACTORY_PRESENT = create(XPATH_IS_JX_TRANSFORMER_FACTORY_PRESENT);
	private static final ExpressionBuilder ADF_APPLICATION_LIFECYCLE_LISTENER_PRESENT = create(XPATH_IS_ADF_APPLICATION_LIFECYCLE_LISTENER_PRESENT);
	private static final ExpressionBuilder WL_LIFECYCLE_LISTENER_PRESENT = create(XPATH_IS_WL_LIFECYCLE_LISTENER_PRESENT);
	
	/**
	 * Despite the "create" names, these methods build nothing: each returns the same static
	 * instance on every call.
	 */
	public ExpressionBuilder createWeblogicApplicationRoot() {
		return WEBLOGIC_APPLICATION_ROOT;
	}

	public ExpressionBuilder createXmlMerge() {
		return XML_MERGE;
	}

	public ExpressionBuilder createListenerMerge() {
		return LISTENER_MERGE;
	}

	public ExpressionBuilder createLibraryRefMerge() {
		return LIBRARY_REF_MERGE;
	}

	public ExpressionBuilder createDocumentBuilderFactoryMerge() {
		return DOCUMENT_BUILDER_FACTORY_MERGE;
	}

	public ExpressionBuilder createADFDomainLibRefPresent() {
		return ADF_DOMAIN_LIBRARY_REF_PRESENT;
	}


	public ExpressionBuilder createJSPNextLibraryRefPresent() {
		return JSP_NEXT_LIBRARY_REF_PRESENT;
	}

	public ExpressionBuilder createXMLParserFactoryPresent() {
		return XML_PARSER_FACTORY_PRESENT;
	}

	public ExpressionBuilder createJXSaxParserFactoryPresent() {
		return JX_SAXPARSER_FACTORY_PRESENT;
	}
	public ExpressionBuilder createJXDocumentBuilderFactoryPresent() {
		return JX_DOCUMENTBUILDER_FACTORY_PRESENT;
	}
	public ExpressionBuilder createJXTransformerFactoryPresent() {
		return JX_TRANSFORMER_FACTORY_PRESENT;
	}
	public ExpressionBuilder createADFApplicationLifecycleListenerPresent() {
		return ADF_APPLICATION_LIFECYCLE_LISTENER_PRESENT;
	}
	public ExpressionBuilder createWLLifecycleListenerPresent() {
		return WL_LIFECYCLE_LISTENER_PRESENT;
	}
	

	}

/*
 * Supplies the XPath expressions used to find and place elements in a WebLogic web-app descriptor.
 * Each expression is built once when the class loads, with the wls prefix bound to the
 * weblogic-web-app namespace. Each getter returns that same shared instance rather than building a
 * new one.
 */
package oracle.eclipse.tools.adf.view.configuration;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;

public class WeblogicExpressionBuilderFactory
{

    private static final String namespacePrefix = "wls";

    private static final String namespace = "http://xmlns.oracle.com/weblogic/weblogic-web-app";

    private static final String XPATH_MERGE_PATH = "//" + namespacePrefix
            + ":weblogic-web-app";

    /**
     * Collects the weblogic-version, context-root and library-ref elements from the whole document
     * and keeps only the last in document order; for a context-root followed by two library-refs,
     * it picks the second library-ref.
     */
    private static final String XPATH_LIBRARY_REF_MERGE_PATH = "(//"
            + namespacePrefix + ":weblogic-version | //" + namespacePrefix
            + ":context-root | //" + namespacePrefix
            + ":library-ref)[position()=last()]";

    /**
     * Matches a library-ref directly under weblogic-web-app whose library-name equals
     * adf.oracle.domain.webapp after normalize-space trims and collapses whitespace, so padded
     * text still matches.
     */
    private static final String XPATH_IS_ADF_DOMAIN_WEBAPP_LIB_REF_PRESENT = "//"
            + namespacePrefix
            + ":weblogic-web-app/"
            + namespacePrefix
            + ":library-ref[normalize-space("
            + namespacePrefix
            + ":library-name)=\"adf.oracle.domain.webapp\"]";

    private static final ExpressionBuilder WEBLOGIC_ROOT = create(XPATH_MERGE_PATH);

    private static final ExpressionBuilder LIBRARY_REF_MERGE = create(XPATH_LIBRARY_REF_MERGE_PATH);

    private static final ExpressionBuilder ADF_DOMAIN_WEBAPP_LIB_REF_PRESENT = create(XPATH_IS_ADF_DOMAIN_WEBAPP_LIB_REF_PRESENT);

    private static ExpressionBuilder create(String xPath)
    {
        return new ExpressionBuilder(xPath, new MapNamespaceContext(
                namespacePrefix, namespace));
    }

    public ExpressionBuilder createWeblogicRoot()
    {
        return WEBLOGIC_ROOT;
    }

    public ExpressionBuilder createLibraryRefMerge()
    {
        return LIBRARY_REF_MERGE;
    }

    public ExpressionBuilder createADFDomainWebAppLibRefPresent()
    {
        return ADF_DOMAIN_WEBAPP_LIB_REF_PRESENT;
    }

}

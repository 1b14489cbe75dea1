/*
 * Builds and caches XPath expression builders for a faces-config document. One expression finds
 * the application element. The other tests whether that element's default-render-kit-id already
 * holds the rich render kit value. Both expressions are written with the "ns" prefix, and create
 * binds that prefix to this instance's namespace, so the same XPath text matches whatever
 * namespace the target document uses. Each builder is made on first request and then reused by the
 * instance.
 */
package oracle.eclipse.tools.adf.view.configuration;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;

public class FacesConfigExpressionBuilderFactory
{

  private static final String namespacePrefix = "ns";

  private static final String default_namespaceURI = "http://java.sun.com/xml/ns/javaee";

  private static final String XPATH_MERGE_PATH = "//ns:faces-config/ns:application";

  /**
   * normalize-space trims leading and trailing whitespace, so a value wrapped across lines or
   * padded with spaces still matches.
   */
  private static final String XPATH_IS_DEFAULT_RENDER_KIT_ID_PRESENT = "//ns:faces-config/ns:application[normalize-space(ns:default-render-kit-id)=\"oracle.adf.rich\"]";

  private ExpressionBuilder   FACES_CONFIG_ROOT;

  private ExpressionBuilder   DEFAULT_RENDER_KIT_ID_PRESENT;

  private String              namespaceURI;

  public FacesConfigExpressionBuilderFactory()
  {
    this(default_namespaceURI);
  } // end of constructor

  public FacesConfigExpressionBuilderFactory(String namespaceURI)
  {
    // Allow user to override namespace use for building XPaths.
    if ((namespaceURI == null) || namespaceURI.isEmpty())
    {
      this.namespaceURI = default_namespaceURI;
    }
    else
    {
      this.namespaceURI = namespaceURI;
    }
  } // end of constructor

  private ExpressionBuilder create(String xPath)
  {
    return new ExpressionBuilder(xPath, new MapNamespaceContext(namespacePrefix,
                                                                namespaceURI));
  }

  /**
   * Finds the &lt;application&gt; tag node where the
   * &lt;default-render-kit-id&gt; node will be merged
   */
  public ExpressionBuilder createFacesConfigRoot()
  {
    // Built on the first call; later calls return the same builder, which already carries the
    // namespace chosen at construction.
    if (FACES_CONFIG_ROOT == null)
    {
      FACES_CONFIG_ROOT = create(XPATH_MERGE_PATH);
    }
    return FACES_CONFIG_ROOT;
  }

  /**
   * Finds the &lt;default-render-kit-id&gt; node
   */
  public ExpressionBuilder createDefaultRenderKitIdPresent()
  {
    if (DEFAULT_RENDER_KIT_ID_PRESENT == null)
    {
      DEFAULT_RENDER_KIT_ID_PRESENT = create(XPATH_IS_DEFAULT_RENDER_KIT_ID_PRESENT);
    }
    return DEFAULT_RENDER_KIT_ID_PRESENT;
  }


} // end of class

package oracle.eclipse.tools.adf.view;

/**
 * This class holds facet or render kit specific information (like facet id, min version, etc.)
 *
 */
public class ADFFacetUtil 
{

  /**
   * ADFv Web Facet
   */
  public static final String ADF_WEB_FACET_ID = "oracle.adf.web"; //$NON-NLS-1$

  /**
   * ADFv EAR Facet
   */
  public static final String ADF_EAR_FACET_ID = "oracle.adf.ear"; //$NON-NLS-1$

  /**
   * Default Render Kit ID
   */
  public static final String DEFAULT_RENDER_KIT_ID = "oracle.adf.rich";
  
  /**
   * Faces Config File Name
   */
  public static final String FACES_CONFIG_FILE_NAME = "WEB-INF/faces-config.xml";
}

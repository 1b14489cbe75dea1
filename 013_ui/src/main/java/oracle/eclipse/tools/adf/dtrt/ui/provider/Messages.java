/*
 * Exposes localized UI strings as public static fields of an NLS subclass: the static initializer
 * binds each field to the bundle key with the same name when the class first loads, so callers
 * just read the fields.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for oracle.eclipse.tools.adf.dtrt.ui.provider
 */
class Messages
  extends NLS
{
  /**
   * Descriptor.
   */
  private static final String BUNDLE_NAME =
    "oracle.eclipse.tools.adf.dtrt.ui.provider.Messages"; //$NON-NLS-1$

  /**
   * Generates message list from defined message texts.
   */
  static
    {
      // initialize resource bundle
      NLS.initializeMessages( BUNDLE_NAME, Messages.class );
    }

  /**
   * Field names must match the bundle keys exactly; renaming one breaks its lookup.
   */
  public static String dataControls;
  public static String features;
  public static String featuresTooltipText;
  public static String structures;

  /**
   * LayoutContentProvider
   */
  public static String uncategorized;
  /**
   * Labels for the layout menu entries, plus its tooltip.
   */
  public static String layoutJava;
  public static String layoutDeclaration;
  public static String selectLayout;
  /**
   * Label and tooltip for the folder that collects elements without a declaration file or Java
   * type.
   */
  public static String notInFileLabel;
  public static String notInFileToolTip;
  public static String notInTypeLabel;
  public static String notInTypeToolTip;

  public static String dataControlsInUse;
  public static String featureArchives;
  public static String featureArchivesTooltipText;
  public static String plugins;
  public static String pluginsTooltipText;
  public static String corePlugins;
  public static String corePluginsTooltipText;
}

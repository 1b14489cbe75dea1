/*
 * Holds the English labels for three-column page layout choices and offers static helpers that
 * read and format text. The helpers do not read this class's own table directly: getBundle loads
 * the bundle found under a fixed base name once, keeps it in a static field, and get, res and
 * format all look keys up through it. On the instance side the class works like any
 * ListResourceBundle, exposing its key and label table through getContents, and public constants
 * repeat each of its 23 keys for callers.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.layout.resources;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ThreeColumnBundle extends ListResourceBundle {

  /**
   * Cached bundle shared by all static helpers; it is null until the first getBundle call succeeds
   * and is never reset afterwards.
   */
  private static ResourceBundle instance   = null;
  
  /**
   * Loads the bundle with the default locale on first use, then returns the cached one; if loading
   * throws MissingResourceException, instance stays null and the next call tries again.
   */
  public static final ResourceBundle getBundle() {

	if (instance == null) {
		// The base name lies in a different package from this class, so which keys exist depends
		// on what that name resolves to at run time, not on the contents array here.
		instance  = ResourceBundle.getBundle("oracle.adfdtinternal.view.rich.quickstart.resource.ThreeColumnBundle");
	}
	
	return instance;
  }
  

  /**
   * Returns the text for key from the cached bundle; a key the bundle lacks makes getString throw
   * MissingResourceException rather than return null.
   */
  public static String get(String key) {
     return getBundle().getString(key);
  }

  /**
   * Alias for get, with the same lookup and the same exceptions.
   */
  public static String res(String key) {
     return get(key);
  }
  
  
  /**
   * Uses the looked-up text as a MessageFormat pattern filled by position, so "{0} of {1}" with 2
   * and 3 gives "2 of 3"; text without placeholders comes back unchanged, apart from single
   * quotes, which MessageFormat treats as quoting.
   */
  public static String format(String key, Object... arguments) {
    return MessageFormat.format(get(key), arguments);
  }
  


  /**
   * Gives the base class the static table below, returning the same array on each call; each row
   * pairs a key with its label.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  // Our resources.
  static final Object[][] contents = 
  {
    {"af_three_column_layouts",              "Three Column"},

    // ---- Regions
    {"af_cat_threecol_basic",              "Three Column"},
    {"af_cat_threecol_header",             "Three Column Header"},
    {"af_cat_threecol_header_footer",      "Three Column Header and Footer"},
    // ---- Layouts
    {"af_threecol_split_left",                      "Three Column Split Left (Stretched)"},
    {"af_threecol_split_right_stretched",           "Three Column Split Right (Stretched)"},
    {"af_threecol_stretched",                       "Three Column (Stretched)"},
    {"af_threecol_split_both_stretched",            "Three Column Split Both (Stretched)"},
    {"af_threecol_split_header_split_both_stretched","Three Column Split Header, Split Both (Stretched)"},
    {"af_threecol_split_header_stretched",           "Three Column Split Header (Stretched)"},
    {"af_threecol_header_stretched",                 "Three Column Header (Stretched)"},
    {"af_threecol_header_split_right_stretched",     "Three Column Header, Split Right (Stretched)"},
    {"af_threecol_split_header_and_split_footer_split_left_stretched",   "Three Column Split Header and Split Footer, Split Left (Stretched)"},
    {"af_threecol_split_header_and_footer_split_left_split_right_stretched", "Three Column Split Header and Footer, Split Left and Split Right (Stretched)"},
    {"af_threecol_split_header_and_split_footer_split_left_split_right_stretched", "Three Column Split Header and Split Footer, Split Left and Split Right (Stretched)"},
    {"af_threecol_split_header_and_footer_stretched",                    "Three Column Split Header and Footer (Stretched)"},
    {"af_threecol_split_header_and_split_footer_stretched",              "Three Column Split Header and Split Footer (Stretched)"},
    {"af_threecol_split_header_and_split_footer_split_right_stretched", "Three Column Split Header and Split Footer, Split Right (Stretched)"},
    {"af_threecol_header_and_footer_split_left_stretched", "Three Column Header and Footer, Split Left (Stretched)"},
    {"af_threecol_header_and_footer_split_left_split_right_stretched", "Three Column Header and Footer, Split Left and Split Right (Stretched)"},
    {"af_threecol_header_and_split_footer_split_left_split_right_stretched", "Three Column Header and Split Footer, Split Left and Split Right (Stretched)"},
    {"af_threecol_header_and_footer_stretched",                    "Three Column Header and Footer (Stretched)"},
    {"af_threecol_header_and_split_footer_stretched",              "Three Column Header and Split Footer (Stretched)"},

  };

  /**
   * The constants repeat the table's keys one for one and follow its grouping: the overall title,
   * then three region categories, then 19 layout variants.
   */
  public static final String AF_THREE_COLUMN_LAYOUTS      = "af_three_column_layouts";

  /**
   * This key and AF_THREE_COLUMN_LAYOUTS share the label "Three Column" in the table, so their
   * text alone does not tell them apart.
   */
  public static final String AF_CAT_THREECOL_BASIC        = "af_cat_threecol_basic";
  public static final String AF_CAT_THREECOL_HEADER       = "af_cat_threecol_header";
  public static final String AF_CAT_THREECOL_HEADER_FOOTER= "af_cat_threecol_header_footer";

  /**
   * This key has no _stretched suffix, yet its row's label still ends in "(Stretched)"; lookups
   * must use the key exactly as spelled.
   */
  public static final String AF_THREECOL_SPLIT_LEFT                    = "af_threecol_split_left";
  public static final String AF_THREECOL_SPLIT_RIGHT_STRETCHED         = "af_threecol_split_right_stretched";
  public static final String AF_THREECOL_STRETCHED                     = "af_threecol_stretched";
  public static final String AF_THREECOL_SPLIT_BOTH_STRETCHED          = "af_threecol_split_both_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_SPLIT_BOTH_STRETCHED = "af_threecol_split_header_split_both_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_STRETCHED        = "af_threecol_split_header_stretched";
  public static final String AF_THREECOL_HEADER_STRETCHED              = "af_threecol_header_stretched";
  public static final String AF_THREECOL_HEADER_SPLIT_RIGHT_STRETCHED  = "af_threecol_header_split_right_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_AND_SPLIT_FOOTER_SPLIT_LEFT_STRETCHED  = "af_threecol_split_header_and_split_footer_split_left_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_AND_FOOTER_SPLIT_LEFT_SPLIT_RIGHT_STRETCHED  = "af_threecol_split_header_and_footer_split_left_split_right_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_AND_SPLIT_FOOTER_SPLIT_LEFT_SPLIT_RIGHT_STRETCHED  = "af_threecol_split_header_and_split_footer_split_left_split_right_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_AND_FOOTER_STRETCHED   = "af_threecol_split_header_and_footer_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_AND_SPLIT_FOOTER_STRETCHED   = "af_threecol_split_header_and_split_footer_stretched";
  public static final String AF_THREECOL_SPLIT_HEADER_AND_SPLIT_FOOTER_SPLIT_RIGHT_STRETCHED    = "af_threecol_split_header_and_split_footer_split_right_stretched";
  public static final String AF_THREECOL_HEADER_AND_FOOTER_SPLIT_LEFT_STRETCHED   = "af_threecol_header_and_footer_split_left_stretched";
  public static final String AF_THREECOL_HEADER_AND_FOOTER_SPLIT_LEFT_SPLIT_RIGHT_STRETCHED    = "af_threecol_header_and_footer_split_left_split_right_stretched";
  public static final String AF_THREECOL_HEADER_AND_SPLIT_FOOTER_SPLIT_LEFT_SPLIT_RIGHT_STRETCHED    = "af_threecol_header_and_split_footer_split_left_split_right_stretched";
  public static final String AF_THREECOL_HEADER_AND_FOOTER_STRETCHED    = "af_threecol_header_and_footer_stretched";
  public static final String AF_THREECOL_HEADER_AND_SPLIT_FOOTER_STRETCHED   = "af_threecol_header_and_split_footer_stretched";

}

/*
 * Supplies the English display text for one-column page layout choices as a ListResourceBundle. A
 * static table pairs each key string with its label, and getContents hands that table to the
 * ResourceBundle machinery, which then answers key lookups from it. Public constants repeat every
 * key so callers can name entries without typing the literal. The 21 constants and the 21 table
 * rows match one for one, with the region group listed first and the layout variants after it.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.layout.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it can be loaded by ResourceBundle.getBundle under its fully
 * qualified name, and getString then finds values in the table below; a key that is not in the
 * table raises MissingResourceException.
 */
public class OneColumnBundle extends ListResourceBundle {

  /**
   * Returns the same static array on every call; the base class reads it when it first needs a
   * lookup and builds its key map from it, so each row must be a two-element pair of a String key
   * and its value.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  // Our resources.
  static final Object[][] contents = 
  {
    {"af_one_column_layouts",           "One Column (Scroll)"},

    // ---- Regions
    {"af_cat_1col_basic",            "One Column Basic"},
    {"af_cat_1col_header",           "One Column Header"},
    {"af_one_column_header_and_footer", "One Column Header and Footer"},
    {"af_1col_footer",               "One Column Footer"},
    // ---- Layouts
    {"af_one_column_stretched",                             "One Column (Stretched)"},
    {"af_one_column_scroll",                                "One Column (Scroll)"},
    {"af_one_column_header_stretched",                      "One Column Header (Stretched)"},
    {"af_one_column_header_stretched_with_splitter",        "One Column Header (Stretched with Splitter)"},
    {"af_one_column_header_scroll",                         "One Column Header (Scroll)"},
    {"af_one_column_header_scroll_with_splitter",           "One Column Header (Scroll with Splitter)"},
    {"af_one_column_header_and_footer_stretched_with_splitter", "One Column Header and Footer (Stretched with Splitter)"},
    {"af_one_column_header_and_footer_stretched_with_split_top", "One Column Header and Footer (Stretched with Split Top)"},
    {"af_one_column_header_and_footer_stretched_with_split_bottom", "One Column Header and Footer (Stretched with Split Bottom)"},
    {"af_one_column_header_and_footer_scroll",              "One Column Header and Footer (Scroll)"},
    {"af_one_column_header_and_footer_scroll_with_splitter", "One Column Header and Footer (Scroll with Splitter)"},
    {"af_one_column_footer_stretched",                      "One Column Footer (Stretched)"},
    {"af_one_column_footer_stretched_with_splitter",        "One Column Footer (Stretched with Splitter)"},
    {"af_one_column_footer_scroll",                         "One Column Footer (Scroll)"},
    {"af_one_column_footer_scroll_with_splitter",           "One Column Footer (Scroll with Splitter)"},
    {"af_one_column_header_footer_stretched",               "One Column Header and Footer (Stretched)"},

  };

  /**
   * Each constant below equals the key of one row in contents, so passing it to getString yields
   * that row's label; renaming a key means changing both the row and its constant, or lookups by
   * the constant fail.
   */
  public static final String AF_ONE_COLUMN_LAYOUTS                    = "af_one_column_layouts";
  public static final String AF_CAT_1COL_BASIC                        = "af_cat_1col_basic";
  public static final String AF_CAT_1COL_HEADER                       = "af_cat_1col_header";
  public static final String AF_ONE_COLUMN_HEADER_AND_FOOTER          = "af_one_column_header_and_footer";
  public static final String AF_1COL_FOOTER                           = "af_1col_footer";
  public static final String AF_ONE_COLUMN_STRETCHED                  = "af_one_column_stretched";
  /**
   * This key and AF_ONE_COLUMN_LAYOUTS both map to the label "One Column (Scroll)", so two
   * different lookups return the same text.
   */
  public static final String AF_ONE_COLUMN_SCROLL                     = "af_one_column_scroll";
  public static final String AF_ONE_COLUMN_HEADER_STRETCHED           = "af_one_column_header_stretched";
  public static final String AF_ONE_COLUMN_HEADER_STRETCHED_WITH_SPLITTER = "af_one_column_header_stretched_with_splitter";
  public static final String AF_ONE_COLUMN_HEADER_SCROLL              = "af_one_column_header_scroll";
  public static final String AF_ONE_COLUMN_HEADER_SCROLL_WITH_SPLITTER = "af_one_column_header_scroll_with_splitter";
  public static final String AF_ONE_COLUMN_HEADER_AND_FOOTER_STRETCHED_WITH_SPLITTER = "af_one_column_header_and_footer_stretched_with_splitter";
  public static final String AF_ONE_COLUMN_HEADER_AND_FOOTER_STRETCHED_WITH_SPLIT_TOP = "af_one_column_header_and_footer_stretched_with_split_top";
  public static final String AF_ONE_COLUMN_HEADER_AND_FOOTER_STRETCHED_WITH_SPLIT_BOTTOM = "af_one_column_header_and_footer_stretched_with_split_bottom";
  public static final String AF_ONE_COLUMN_HEADER_AND_FOOTER_SCROLL   = "af_one_column_header_and_footer_scroll";
  public static final String AF_ONE_COLUMN_HEADER_AND_FOOTER_SCROLL_WITH_SPLITTER = "af_one_column_header_and_footer_scroll_with_splitter";
  public static final String AF_ONE_COLUMN_FOOTER_STRETCHED           = "af_one_column_footer_stretched";
  public static final String AF_ONE_COLUMN_FOOTER_STRETCHED_WITH_SPLITTER = "af_one_column_footer_stretched_with_splitter";
  public static final String AF_ONE_COLUMN_FOOTER_SCROLL              = "af_one_column_footer_scroll";
  public static final String AF_ONE_COLUMN_FOOTER_SCROLL_WITH_SPLITTER = "af_one_column_footer_scroll_with_splitter";
  /**
   * This key drops the "and" that its label and the neighbouring header-and-footer keys carry, so
   * callers must use this exact spelling; AF_ONE_COLUMN_HEADER_AND_FOOTER is a separate key with
   * its own row.
   */
  public static final String AF_ONE_COLUMN_HEADER_FOOTER_STRETCHED    = "af_one_column_header_footer_stretched";


}

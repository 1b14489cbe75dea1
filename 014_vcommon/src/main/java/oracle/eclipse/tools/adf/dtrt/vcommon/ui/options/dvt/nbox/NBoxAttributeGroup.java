/*
 * Keeps an NBox attribute group's section label on top of AttributeGroup, and converts a list of
 * pattern options between two string forms. One form is a space-separated list of keys ("color",
 * "indicatorColor", "pattern", "shape"). The other is a comma-separated list of their localized
 * labels from Messages. Both static converters read the shared VALUES_MAP, which the static
 * initializer fills once.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroup;

public class NBoxAttributeGroup extends AttributeGroup implements INBoxAttributeGroup {
    private final static String SPACE = " ";
    private final static String SEPARATOR = ", ";
    /**
     * Maps each key to its display label. Insertion order decides which key is found first when
     * getPropertyValueForPatternOptions scans the values.
     */
    private static Map<String,String> VALUES_MAP = new LinkedHashMap<String,String>();

    private String _sectionLabel;
    
    public NBoxAttributeGroup() {        
        super();
        
    }

    @Override
    public String getSectionLabel() {
        return _sectionLabel;
    }

    @Override
    public void setSectionLabel(String sectionLabel) {
        _sectionLabel = sectionLabel;        
    }
    
    static{
        VALUES_MAP.put("color",Messages.AttributeGroupComposite_color); //$NON-NLS-1$
        VALUES_MAP.put("indicatorColor",Messages.AttributeGroupComposite_indicatorColor); //$NON-NLS-1$
        VALUES_MAP.put("pattern",Messages.AttributeGroupComposite_pattern); //$NON-NLS-1$
        VALUES_MAP.put("shape",Messages.AttributeGroupComposite_shape); //$NON-NLS-1$
    }
    
    /**
     * Splits the label list on exactly ", ", trims each piece, and scans the map values for an
     * equal label; the first matching key is appended. A space follows each matched piece unless
     * it is the last piece, and pieces that match no label add nothing. With labels Lc for "color"
     * and Ls for "shape", "Lc, Ls" gives "color shape". An empty string gives "" and null gives
     * null.
     */
    public static String getPropertyValueForPatternOptions(String area) {
        if (area != null) {
            StringBuilder builder = new StringBuilder();
            String[] splitted = area.split(SEPARATOR);
            if (splitted != null) {
                for (int i = 0; i < splitted.length; i++) {
                    String areaString = splitted[i];
                    String trimmedString = areaString.trim();
                    for (String key : VALUES_MAP.keySet()) {
                        String value = VALUES_MAP.get(key);
                        if (trimmedString.equals(value)) {
                            builder.append(key);
                            if (i != splitted.length - 1) {
                                builder.append(SPACE);
                            }
                            break;
                        }
                    }
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * The reverse mapping: it splits on a single space, looks each key up, and joins the labels
     * with ", ". So "color shape" gives "Lc, Ls". Null input returns null.
     */
    public static String getPropertyValueForModel(String typeValue) {

        if (typeValue != null) {
            StringBuilder builder = new StringBuilder();            
            String[] splitted = typeValue.split(SPACE);
            for (int i = 0; i < splitted.length; i++) {
                String key = splitted[i];
                String value = VALUES_MAP.get(key);
                builder.append(value);
                if (i != splitted.length - 1) {
                    builder.append(SEPARATOR);
                }
            }            
            return builder.toString();
        }       
        return null;
    }

}

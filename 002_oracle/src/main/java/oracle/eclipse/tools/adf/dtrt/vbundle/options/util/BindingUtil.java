/*
 * Classifies ADF binding metadata and lists the attributes of a structure. The attribute checks
 * match an attribute's Java type string against fixed lists of fully qualified numeric and date
 * class names, with no subclass lookup. The accessor check combines the definition type code with
 * ADFBindingUtils queries. The attribute listing drops hidden attributes and can sort the rest by
 * name. All methods are static and keep no state.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;

public class BindingUtil {

    /**
     * Orders attributes by name using String.compareTo and places attributes with a null name
     * after all named ones; two null names compare equal. For names "b", null, "a" the sorted
     * order is "a", "b", null.
     */
    private static class AlphabeticAttributeComparator implements Comparator<AttributeDefinition> {
        
        public int compare(AttributeDefinition attr1, AttributeDefinition attr2) {
            String name1 = attr1.getName();
            String name2 = attr2.getName();
            if (name1 != null && name2 != null) {
                return name1.compareTo(name2);
            } else if (name1 != null && name2 == null) {
                return -1;
            } else if (name1 == null && name2 != null) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * A null definition gives false. Otherwise the result is true for any isNumberType name, for a
     * primitive numeric type as judged by JavaUtil, or for java.lang.Byte or java.lang.Short,
     * which isNumberType does not accept. For example, "java.lang.Short" is true here but false
     * from isNumberType.
     */
    public static boolean isNumericAttribute(AttributeDefinition attrDef) {
        if (attrDef != null) {
            String javaType = attrDef.getJavaTypeString();
            if ((isNumberType(javaType)) || JavaUtil.isPrimitiveNumeric(javaType) ||
                ("java.lang.Byte".equals(javaType)) || "java.lang.Short".equals(javaType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact string match only, so a null or unlisted name gives false, including a primitive such
     * as "int".
     */
    public static boolean isNumberType(String javaType) {
        if ((("java.lang.Number".equals(javaType)) ||
             ("java.lang.Integer".equals(javaType)) ||
             ("java.lang.Long".equals(javaType)) ||
             ("java.lang.Float".equals(javaType)) ||
             ("java.lang.Double".equals(javaType)) ||
             ("java.math.BigInteger".equals(javaType)) ||
             ("java.math.BigDecimal".equals(javaType)) ||
             ("oracle.jbo.domain.Number".equals(javaType)) ||
             ("oracle.jbo.domain.DBSequence".equals(javaType)))) {
            return true;
        }
        return false;
    }

    public static boolean isDateAttribute(AttributeDefinition attrDef) {
        if (attrDef != null) {
            String javaType = attrDef.getJavaTypeString();
            if (isDateType(javaType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts exactly the listed java.util, java.sql and ADF domain date and timestamp names;
     * anything else, including null, is false.
     */
    public static boolean isDateType(String javaType) {
        if (("oracle.jbo.domain.Date".equals(javaType)) ||
            ("java.util.Date".equals(javaType)) ||
            ("oracle.jbo.domain.Timestamp".equals(javaType)) ||
            ("oracle.jbo.domain.TimestampTZ".equals(javaType)) ||
            ("oracle.jbo.domain.TimestampLTZ".equals(javaType)) ||
            ("java.sql.Timestamp".equals(javaType)) ||
            ("java.sql.Date".equals(javaType))) {
            return true;
        }
        return false;
    }

    /**
     * True only for a collection accessor that has attribute definitions and is not a child of a
     * constructor node. Type code 100 qualifies only when the object is an AccessorDefinition.
     * Type code 40 qualifies on the code alone, and the cast then assumes it is one. Any other
     * code gives false.
     */
    public static boolean isAccessorDefinition(NamedDefinition namedDef) {
        if (namedDef != null) {
            int defType = namedDef.getDefinitionType();
            if ((100 == defType &&
                namedDef instanceof AccessorDefinition) ||
                (40 == defType)) {
                AccessorDefinition accessorDef =
                    (AccessorDefinition)namedDef;
                if (ADFBindingUtils.hasAttributeDefinitions(accessorDef)) {
                    if (ADFBindingUtils.isAccessorChildOfConstructorNode(accessorDef)) {
                        return false;
                    }
                    if (accessorDef.isCollection()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the visible attributes in container order, or sorted by name when sort is true. The
     * result is null, not an empty list, when the structure or its container is null or the
     * container is empty. If every attribute is hidden, the result is an empty list.
     */
    public static List<AttributeDefinition> getAttributeDefinitions(StructureDefinition structureDef, boolean sort) {
        if (structureDef != null) {
            DefinitionContainer sdAttrs =
                structureDef.getAttributeDefinitions();
            if (sdAttrs != null) {
                if (!sdAttrs.isEmpty()) {
                    Iterator<?> iAttrs = sdAttrs.iterator();
                    ArrayList<AttributeDefinition> arAttrDefs =
                        new ArrayList<AttributeDefinition>();
                    while (iAttrs.hasNext()) {
                        AttributeDefinition attrDef =
                            (AttributeDefinition)iAttrs.next();
                        Object displayValue =
                            attrDef.getProperty("DISPLAYHINT");
                        // Only a DISPLAYHINT equal to "Hide" drops an attribute; a missing or
                        // different hint keeps it.
                        if ((displayValue != null) &&
                            ("Hide".equals(displayValue))) {
                            continue;
                        }
                        arAttrDefs.add(attrDef);
                    }
                    if (sort) {
                        Collections.sort(arAttrDefs,
                                         new AlphabeticAttributeComparator());
                    }
                    return arAttrDefs;
                }
            }
        }
        return null;
    }
}

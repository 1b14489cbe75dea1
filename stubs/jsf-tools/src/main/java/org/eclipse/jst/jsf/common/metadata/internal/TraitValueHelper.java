/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** Reads trait values: text of simple values, lists of entries. */
public final class TraitValueHelper {
    private TraitValueHelper() {
    }

    /**
     * @param trait a trait, may be null
     * @return its value as text, or null
     */
    public static String getValueAsString(Trait trait) {
        return trait == null ? null : text(trait.getValue());
    }

    /**
     * @param trait a trait, may be null
     * @return true if its text is "true"
     */
    public static boolean getValueAsBoolean(Trait trait) {
        return Boolean.parseBoolean(getValueAsString(trait));
    }

    /**
     * @param trait a trait, may be null
     * @return the texts of its entries (or its comma-separated text), never null
     */
    public static List<String> getValueAsListOfStrings(Trait trait) {
        List<String> result = new ArrayList<String>();
        EObject value = trait == null ? null : trait.getValue();
        if (value == null) {
            return result;
        }
        EStructuralFeature entries = value.eClass().getEStructuralFeature("entries"); //$NON-NLS-1$
        if (entries != null && value.eGet(entries) instanceof List) {
            for (Object o : (List<?>) value.eGet(entries)) {
                String s = o instanceof EObject ? text((EObject) o) : String.valueOf(o);
                if (s != null) {
                    result.add(s);
                }
            }
        } else if (value instanceof AnyType && text(value) == null) {
            for (EObject child : value.eContents()) {
                String s = text(child);
                if (s != null) {
                    result.add(s);
                }
            }
        } else if (text(value) != null) {
            for (String s : text(value).split(",")) { //$NON-NLS-1$
                result.add(s.trim());
            }
        }
        return result;
    }

    static String text(EObject value) {
        if (value instanceof SimpleAnyType) {
            return ((SimpleAnyType) value).getRawValue();
        }
        if (value instanceof AnyType) {
            StringBuilder sb = new StringBuilder();
            for (FeatureMap.Entry e : ((AnyType) value).getMixed()) {
                if (e.getValue() instanceof String) {
                    sb.append(e.getValue());
                }
            }
            String s = sb.toString().trim();
            return s.length() == 0 ? null : s;
        }
        return null;
    }
}

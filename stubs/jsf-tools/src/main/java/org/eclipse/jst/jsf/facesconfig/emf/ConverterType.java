/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;converter&gt;. */
public interface ConverterType extends EObject {
    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;display-name&gt; children */
    EList<DescriptionType> getDisplayName();

    /** @return the &lt;converter-id&gt; child, or null */
    ConverterIdType getConverterId();

    /** @param value the &lt;converter-id&gt; child, or null to remove it */
    void setConverterId(ConverterIdType value);

    /** @return the &lt;converter-for-class&gt; child, or null */
    ConverterForClassType getConverterForClass();

    /** @param value the &lt;converter-for-class&gt; child, or null to remove it */
    void setConverterForClass(ConverterForClassType value);

    /** @return the &lt;converter-class&gt; child, or null */
    ConverterClassType getConverterClass();

    /** @param value the &lt;converter-class&gt; child, or null to remove it */
    void setConverterClass(ConverterClassType value);
}

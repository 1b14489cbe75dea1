/*
 * Reads ADF binding metadata for page elements. One path collects the attribute names of an
 * accessor definition's structure, and getAttributeDefNames takes its list from
 * getAttributeDefinitions. The other path reads an element's "value" attribute through
 * getAttribute, extracts a binding id from that expression, and looks the id up among the page
 * definition's control bindings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.util.BindingUtil;

import org.w3c.dom.Element;

/**
 * Common helper methods
 *
 */
public class CommonBinderHelper {

    /**
     * Gets attribute names
     * @param namedDef
     * @return
     */
    public static List<String> getAttributeDefNames(NamedDefinition namedDef) {

        List<String> attrNames = new ArrayList<String>();

        // The names keep the order of this list; a definition that is not an accessor gives an
        // empty list and so no names.
        List<AttributeDefinition> attrDefs = getAttributeDefinitions(namedDef);

        for(AttributeDefinition attributeDefinition:attrDefs){
            attrNames.add(attributeDefinition.getName());
        }

        return attrNames;
    }

    public static List<AttributeDefinition> getAttributeDefinitions(NamedDefinition namedDef) {
        // Only an accessor definition leads to a structure here; any other named definition
        // returns Collections.emptyList(), which is immutable, so callers must not add to the
        // result.
        if(BindingUtil.isAccessorDefinition(namedDef)){
            AccessorDefinition accessorDef = (AccessorDefinition) namedDef;
            StructureDefinition structureDef = accessorDef.getStructure();

            return BindingUtil.getAttributeDefinitions(structureDef, false);
        }

        return Collections.emptyList();
    }

    public static CtrlValue getExistingBinding(Element elem, BinderParams<? extends PatternOptions> params) {
        String valueExpression = getAttribute(elem, "value");
        String bindingId = ExpressionUtils.getBindingIdFromExpression(valueExpression);

        // An expression with no binding id stops here with null, so no page definition lookup is
        // made.
        if (bindingId == null) {
            return null;
        }

        return (CtrlValue) params.getDtContext().findOrCreatePageDefinition().findControlBinding(bindingId);
    }

    public static String getAttribute(Element element, String attributeName) {
        String value = element.getAttribute(attributeName);
        // DOM returns "" for an attribute that is absent, so both an absent and an explicitly
        // empty attribute come back as null.
        if ("".equals(value)) {
            value = null;
        }
        return value;
    }
}

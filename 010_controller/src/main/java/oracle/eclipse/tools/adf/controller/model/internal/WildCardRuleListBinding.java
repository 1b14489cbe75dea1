/*
 * Lists the wildcard rules of a task flow: it reads the parent's control-flow-rule children and
 * keeps only those whose from-activity-id marks them as wildcards, mapping each kept element to
 * IWildCardRule. New rules are created by the superclass and then given a "*" id so they pass the
 * same filter.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.adf.controller.model.IWildCardRule;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlUtil;

/**
 * XML binding implementation for wild card rule.
 *
 */
public class WildCardRuleListBinding extends ControlFlowRuleListBinding {
    @Override
    protected void initBindingMetadata() {
        this.path = null;
        this.xmlElementNames =
            new QName[] {
                new QName("control-flow-rule")
            };
        this.modelElementTypes =
            new ElementType[] {
                IWildCardRule.TYPE
            };
    }

    @Override
    protected Object insertUnderlyingObject(ElementType type,
            int position) {
        // Without the "*" text the new element would fail the filter in readUnderlyingList and
        // vanish from the list on the next read.
        final XmlElement newElement = (XmlElement) 
                super.insertUnderlyingObject(type, position);
        final XmlElement fromActivityEle =
                newElement.addChildElement("from-activity-id");

        fromActivityEle.setText("*");

        return newElement;
    }

    @Override
    protected List<?> readUnderlyingList() {
        final XmlElement parent = getXmlElement(false);

        // Reading never creates the parent element; a missing parent gives an empty list.
        if (parent == null) {
            return Collections.emptyList();
        }

        final List<XmlElement> list = new ArrayList<XmlElement>();

        for (XmlElement element : parent.getChildElements()) {
            QName xmlElementName =
                    XmlUtil.createQualifiedName(element.getDomNode());

            if (XmlUtil.contains(xmlElementNames, xmlElementName,
                    xmlElementName.getNamespaceURI())) {
                final XmlElement fromActivityEle =
                    element.getChildElement(
                            "from-activity-id", false);
                
                // A rule is kept when its trimmed id ends with "*", e.g. " dept* ", or when its
                // wildcard-rule meta comment equals "true" ignoring case, as WildCardRuleBinding
                // writes it; rules with no from-activity-id element or no text are skipped.
                if (fromActivityEle != null &&
                        fromActivityEle.getText() != null &&
                        (fromActivityEle.getText().trim().endsWith("*") ||
                        (element.getMetaCommentText(
                                "wildcard-rule") !=
                                null &&
                        element.getMetaCommentText(
                                "wildcard-rule").
                                equalsIgnoreCase("true")))) {
                    list.add(element);
                }
            }
        }

        return list;
    }
}

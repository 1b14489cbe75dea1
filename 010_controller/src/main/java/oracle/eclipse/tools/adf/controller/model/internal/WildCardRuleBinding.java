/*
 * Binds a wildcard rule's value to the text of its from-activity-id child element, and on write
 * keeps a wildcard-rule meta comment in step with that text.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class WildCardRuleBinding extends XmlValueBindingImpl {

    @Override
    public String read() {
        final XmlElement el = xml(false);

        if (el != null) {
            final XmlElement fromIdEle = el.getChildElement(
                    "from-activity-id", false);

            if (fromIdEle != null) {
                return fromIdEle.getText();
            }
        }

        return null;
    }

    @Override
    public void write(final String value) {
        final XmlElement el = xml(true);
        final XmlElement fromIdEle =
                el.getChildElement("from-activity-id",
                true);

        fromIdEle.setText(value);
        
        // An id ending in "*" marks the rule by itself, so the meta comment is cleared; any other
        // value, including null, sets it to "true" so WildCardRuleListBinding still lists the
        // rule, e.g. "home" gets the marker while "dept*" does not.
        if (value != null && value.endsWith("*")) {
            if (value.endsWith("*")) {
                el.setMetaCommentText(
                        "wildcard-rule", null);
            }
        } else {
            el.setMetaCommentText("wildcard-rule",
                    "true");
        }
    }
}

package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A category defines a set of layouts for a particular technology (ADF type).
 * <p>
 * Implementation notes: XML errors reported as IllegalStateException, and errors due to coding or internal (logic) errors are
 * reported as NullPointerException.
 */
@SuppressWarnings("nls")
public class QuickStartCategory {

    /**
     * The id, display text and graphic are all checked to be non-empty in the constructor, so the
     * getters never return an empty value.
     */
    private final String _id;
    private final String _displayText;
    private final String _graphic;
    private final ArrayList<QuickStartLayout> _layouts;
    private final ClassLoader _classLoader;

    /**
     *   <category id="wcJsfComponents" displayText="%Local_wcJsfComponents" graphic="EN_JCA_ADF" >
     *     <layout></layout>
     *   </category>
     * @param classLoader the class loader passed on to the layouts
     * @param qsElem element representing this category
     * @param qslProvider provides the layouts
     */
    QuickStartCategory(ClassLoader classLoader, Element qsElem, QuickStartLayoutProvider qslProvider) {
        // Verify category id
        _classLoader = classLoader;
        // getAttributeNS returns an empty string for a missing attribute, so both the null check
        // and the empty check are needed.
        _id = qsElem.getAttributeNS(null, "id");
        if (_id == null || "".equals(_id)) {
            throw new IllegalStateException("Layout has missing or empty id");
        }

        // Verify category displayText
        String displayText = null;
        displayText = qsElem.getAttributeNS(null, "displayText");
        if (displayText == null || "".equals(displayText)) {
            // When there is no displayText attribute, the provider resource looked up by the
            // category id is used instead; the constructor fails only if both are empty.
            displayText = qslProvider.__getResource(_id);
        }
        if (displayText == null || "".equals(displayText)) {
            throw new IllegalStateException("Layout has missing or empty displayText");
        }
        _displayText = displayText;

        // Verify category graphic
        _graphic = qsElem.getAttributeNS(null, "graphic");
        if (_graphic == null || "".equals(_graphic)) {
            throw new IllegalStateException(String.format("Category '%s' has missing or empty graphic", _displayText));
        }

        // Initialize set of layouts
        _layouts = new ArrayList<QuickStartLayout>();
        // Only element children are parsed, so whitespace and comment nodes are skipped. Each
        // element child must pass the "layout" check, otherwise construction fails.
        for (Node child = qsElem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (Node.ELEMENT_NODE == child.getNodeType()) {
                Element qslElem = (Element)child;
                QuickStartLayoutProvider.__checkQuickstartElement("layout", qslElem);
                // The first invalid layout aborts the whole category, because its
                // IllegalStateException propagates out of this constructor.
                QuickStartLayout qsl = new QuickStartLayout(_classLoader, qslElem, qslProvider);
                _layouts.add(qsl);
            }
        }
    }

    public String getDisplayText() {
        return _displayText;
    }

    public String getGraphic() {
        return _graphic;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by callers affect this
     * category.
     */
    public List<QuickStartLayout> getLayouts() {
        return _layouts;
    }
}

package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import groovy.lang.Writable;
import groovy.text.SimpleTemplateEngine;
import groovy.text.Template;

import java.util.HashMap;

import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A QuickStart layout
 * <p>
 * Implementation notes: XML errors reported as IllegalStateException, and errors due to coding or internal (logic) errors are
 * reported as NullPointerException.
 */
@SuppressWarnings("nls")
public class QuickStartLayout implements IQuickPageLayoutContext.ILayout {

    private final String _id;
    private final String _displayText;
    private final String _graphic;
    private final String _pattern;
    /**
     * Read by create() and passed to the template as "applyThemes", note the plural key name.
     */
    private boolean applyTheme;

    public boolean isApplyTheme() {
        return applyTheme;
    }

    public void setApplyTheme(boolean applyTheme) {
        this.applyTheme = applyTheme;
    }

    /**
     * Constructor.
     *
     * @param qslElem valid XML element for qslLayout
     * @param qslProvider layout provider
     */
    QuickStartLayout(ClassLoader classLoader, Element qslElem, QuickStartLayoutProvider qslProvider) {

        // Verify layout id
        _id = qslElem.getAttributeNS(null, "id");
        if (_id == null || "".equals(_id)) {
            throw new IllegalStateException("Layout has missing or empty id");
        }

        // Verify layout displayText
        String displayText = null;
        displayText = qslElem.getAttributeNS(null, "displayText");
        if (displayText == null || "".equals(displayText)) {
            displayText = qslProvider.__getResource(_id);
        }
        if (displayText == null || "".equals(displayText)) {
            throw new IllegalStateException("Layout has missing or empty displayText");
        }
        _displayText = displayText;

        // Verify layout graphic
        _graphic = qslElem.getAttributeNS(null, "graphic");
        if (_graphic == null || "".equals(_graphic)) {
            throw new IllegalStateException(String.format("Layout '%s' has missing or empty graphic", _displayText));
        }

        // Iterate child elements and find description [nyi] and pattern.
        String pattern = null;
        for (Node child = qslElem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (Node.ELEMENT_NODE == child.getNodeType()) {
                // Only children in this namespace are looked at; any other elements are ignored.
                if ("http://xmlns.oracle.com/jdeveloper/webapp/quickstart/layouts".equals(child.getNamespaceURI())) {
                    String localName = child.getLocalName();
                    // Description elements are recognized but not used yet.
                    if ("description".equals(localName)) {

                    } else if ("pattern".equals(localName)) {
                        // If there are several pattern elements, the last one wins.
                        pattern = _getPatternData(child);
                    }
                }
            }
        }

        _pattern = pattern;
        // The layout must have a non-empty pattern, so create() always has a template to render.
        if (_pattern == null || "".equals(_pattern)) {
            throw new IllegalStateException(String.format("Layout '%s' has missing or empty pattern", _displayText));
        }
    }

    /**
     * Get the layout id.
     *
     * @return the layout id
     */
    public String getId() {
        return _id;
    }

    @Override
    public String getName() {
        return getDisplayText();
    }

    /**
     * Get the layout display text.
     *
     * @return the layout display text
     */
    public String getDisplayText() {
        return _displayText;
    }

    public String getDescription() {
        return getDisplayText();
    }

    /**
     * Get the layout graphic.
     *
     * @return the layout graphic.
     */
    public String getGraphic() {
        return _graphic;
    }

    /**
     * Renders the pattern as a Groovy SimpleTemplate bound to the options map and returns the
     * trimmed result. Each call compiles the template again.
     */
    public String create() {
        HashMap<String, Object> options = new HashMap<String, Object>();
        options.put("applyThemes", applyTheme);

        String template = null;
        try {
        SimpleTemplateEngine groovyTemplateEngine = new SimpleTemplateEngine();
        Template groovyTemplate = groovyTemplateEngine.createTemplate(_pattern);
            Writable groovyOut = groovyTemplate.make(options);
            String groovyText =  groovyOut.toString();
            groovyText = groovyText.trim();
            template = groovyText;
        } catch (Exception e) {
            // Template parse or render failures are rethrown unchecked, wrapping the original
            // exception.
            throw new java.lang.RuntimeException(e);
        }
        
        return template;    
    }

    /**
     * Get the pattern data (CDATA section of XML pattern element.
     *
     * @param patternNode the pattern node
     * @return the pattern data
     */
    private String _getPatternData(Node patternNode) {
        // Assume layout pattern will be first CDATA child element
        for (Node child = patternNode.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Only the first CDATA child is used; plain text children are skipped, so a pattern
            // written without CDATA gives null.
            if (Node.CDATA_SECTION_NODE == child.getNodeType()) {
                return child.getNodeValue().trim();
            }
        }
        return null;
    }
}

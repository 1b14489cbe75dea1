/*
 * Supports DVT component tags in two ways: it reads attribute names out of label EL expressions of
 * the form "#{var.attr}" and builds such expressions, and it finds or creates child elements in
 * one fixed namespace. getAttrNamesFromLabelEL splits the label on whitespace and passes each
 * token to getAttrNameFromEL, which strips the "#{" and the final character, then to
 * getAttrNameFromTrimmedEL, which strips "var."; tokens that don't match give "" and are dropped.
 * getOnlyChildFromParent and findOrCreateElement both search with getExistingElement and append a
 * new element only when none is found.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.util;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Helper class for ADF DVT component bindings.
 *
 */
public class CommonDVTBinderHelper {

    public static NamedDefinition getDefinition(ModelProvider modelProvider) {
        // Any provider that is not a DvtCoreProvider yields null, so callers must handle a missing
        // definition.
        if ((Object) modelProvider instanceof DvtCoreProvider) {
            return ((DvtCoreProvider) (Object) modelProvider).getDefinition();
        }
        return null;
    }

    public static List<String> getAttrNamesFromLabelEL(String el, String var) {
        List<String> result = new LinkedList<String>();
        String elPrefix = "#{";

        // Example: "#{row.name} #{row.city}" with var "row" splits into two tokens and gives
        // ["name", "city"]; a label not starting with "#{" gives an empty list.
        if (el.startsWith(elPrefix)) {

            // TODO maybe use el ids instead
            StringTokenizer tokenizer = new StringTokenizer(el);

            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                String attr = getAttrNameFromEL(token, var);

                if(attr.length() > 0)
                    result.add(attr);
            }

            return result;
        }

        return result;
    }

    public static String getAttrNameFromEL(String el, String var) {
        String prefix = "#{";

        el = el.trim();
        if (el.startsWith(prefix) && el.length() > prefix.length()) {
            // A bare "#{" is skipped here, since substring(2, 1) would throw.
            String trimmed = el.substring(prefix.length(), el.length() - 1);
            // The last character is dropped without checking that it is "}", so "#{row.name}"
            // reaches the next step as "row.name".
            return getAttrNameFromTrimmedEL(trimmed, var);
        }
        return "";
    }

    public static String getAttrNameFromTrimmedEL(String el, String var) {
        String prefix = var + ".";

        el = el.trim();
        if (el.startsWith(prefix)) {
            // Example: "row.name" with var "row" gives "name", and "row.a.b" gives "a.b";
            // "other.name" does not match the prefix and gives "".
            return el.substring(prefix.length(), el.length());
        }

        return "";
    }

    public static Element getOnlyChildFromParent(Element parent, String childLocalName) {

        Element elementToFind = getExistingElement(parent, childLocalName);

            // Insert an empty element tags in.
        if (elementToFind == null) {
            // Unlike findOrCreateElement, the new element gets no "dvt" prefix.
            elementToFind = parent.getOwnerDocument().createElementNS("http://xmlns.oracle.com/dss/adf/faces", childLocalName);
            parent.appendChild(elementToFind);
        }
        return elementToFind;
    }

    public static String getExpressionAttributeName(String attributeName, String var) {
        String strRetVal = "";

         if (attributeName != null)  {
              // Example: ("name", "row") gives "#{row.name}", the form getAttrNameFromEL parses
              // back; a null attribute name gives "".
              strRetVal = "#{" + var + "." + attributeName + "}";
        }
        return strRetVal;
    }


    public static Element findOrCreateElement(Element parent, String elementName) {

        Element elementToFind = getExistingElement(parent, elementName);

        // Insert an empty element tags in.
        if (elementToFind == null) {
            elementToFind = parent.getOwnerDocument().createElementNS("http://xmlns.oracle.com/dss/adf/faces", elementName);
            elementToFind.setPrefix("dvt");
            parent.appendChild(elementToFind);
        }

        return elementToFind;
    }


    public static Element getExistingElement(Element parent, String elementName) {
        Element elementToFind = null;
        // getElementsByTagNameNS searches all descendants in document order, so the element
        // returned may be nested deeper than a direct child.
        NodeList nodes = parent.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", elementName);

          if (nodes.getLength() > 0)  {
              elementToFind = (Element) nodes.item(0);
          }
         return elementToFind;
    }
}

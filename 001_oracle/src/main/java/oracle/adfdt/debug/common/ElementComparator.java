/*
 * Orders elements by short label, ignoring case.
 */
package oracle.adfdt.debug.common;

import java.util.Comparator;

import oracle.ide.model.Element;

public class ElementComparator
    implements Comparator<Element> {
    public int compare(Element lhsElement, Element rhsElement) {
        String lhsShortLabel = lhsElement.getShortLabel();
        String rhsShortLabel = rhsElement.getShortLabel();

        // Labels "abc" and "ABC" compare as equal; both labels must be non-null.
        return lhsShortLabel.compareToIgnoreCase(rhsShortLabel);
    }
 }

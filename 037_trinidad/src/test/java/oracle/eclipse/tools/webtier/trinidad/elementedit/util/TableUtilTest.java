/*
 * Test of TableUtil's column lookup on a namespace-aware parsed Trinidad table. The table has two
 * tr:column elements and one tr:outputText placed directly under the table. The test looks up the
 * column from a node inside the second column, from that column itself and from the tag outside
 * any column. It also checks the column's zero-based index.
 */
package oracle.eclipse.tools.webtier.trinidad.elementedit.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class TableUtilTest
{
    @Test
    void findsTheColumnOfATextAndItsIndexInTheTable() throws Exception
    {
        final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps the tr prefix bound to the Trinidad URI, as the page model
        // would have it.
        f.setNamespaceAware( true );
        final Document doc = f.newDocumentBuilder().parse( new ByteArrayInputStream(
            ( "<tr:table xmlns:tr=\"http://myfaces.apache.org/trinidad\"><tr:column><tr:outputText value=\"a\"/></tr:column>"
                + "<tr:column><tr:outputText value=\"b\"/></tr:column><tr:outputText value=\"c\"/></tr:table>" ).getBytes( StandardCharsets.UTF_8 ) ) );
        final Element table = doc.getDocumentElement();
        final TableUtil util = new TableUtil( table );
        // item(1) is the second column in document order, so its expected index is 1.
        final Element second = (Element) table.getElementsByTagName( "tr:column" ).item( 1 );
        // The markup has no whitespace between tags, so the first child is the outputText element
        // whose value is "b", not a text node.
        final Node text = second.getFirstChild();

        final Element column = util.findTRColumnParent( text );
        assertSame( second, column );
        assertEquals( 1, util.getColumnIndex( column ) );
        // A column element resolves to itself.
        assertSame( second, util.findTRColumnParent( second ) );
        // a tag straight under the table has no column
        assertNull( util.findTRColumnParent( table.getLastChild() ) );
    }
}

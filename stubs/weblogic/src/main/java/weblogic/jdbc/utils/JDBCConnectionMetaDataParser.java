/* Stand-in for the WebLogic server library (JDBCConnectionMetaDataParser): reads a driver list from an XML
 * file. Every element that has a DriverClassName attribute is one driver; its attributes are its description. */
package weblogic.jdbc.utils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class JDBCConnectionMetaDataParser {
	private final JDBCDriverInfoFactory factory = new JDBCDriverInfoFactory();

	public JDBCConnectionMetaDataParser(String file) throws Exception {
		NodeList all = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(new File(file)).getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			if (!e.hasAttribute("DriverClassName")) continue;
			Map<String, String> attrs = new LinkedHashMap<>();
			NamedNodeMap m = e.getAttributes();
			for (int j = 0; j < m.getLength(); j++)
				attrs.put(m.item(j).getNodeName(), m.item(j).getNodeValue());
			factory.add(new JDBCDriverInfo(attrs));
		}
	}

	public JDBCDriverInfoFactory getJDBCDriverInfoFactory() { return factory; }
}

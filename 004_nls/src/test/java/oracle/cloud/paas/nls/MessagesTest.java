/*
 * Loads the resource bundle named after Messages and formats message OC-PAAS-10002 with one
 * argument; the expected text keeps its double colon and quotes.
 */
package oracle.cloud.paas.nls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class MessagesTest {

	@Test
	void catalogueFormatsMessagesByTheirId() {
		ResourceBundle messages = ResourceBundle.getBundle(Messages.class.getName());
		assertEquals("Invalid service URL:: \"http://x\".",
				MessageFormat.format(messages.getString("OC-PAAS-10002"), "http://x"));
	}
}

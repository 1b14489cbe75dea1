package oracle.eclipse.tools.application.common.services.document;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PropertyFileMerge extends AbstractMerge {
	private final StringBuilder buffer;

	private LinkedHashMap<Object, Object> properties;
	private List<String> comments = new ArrayList<String>();

	public PropertyFileMerge(StringBuilder buffer) {
		this.buffer = buffer;
		properties = new LinkedHashMap<Object, Object>();
		try {
			Properties initialContent = new Properties();

			// Existing keys are read first; merge never overrides them, because copyToHashMap
			// skips keys already present.
			initialContent.load(new StringReader(buffer.toString()));
			copyToHashMap(initialContent, properties);
		} catch (IOException e) {
		}
	}

	@Override
    public void merge(String mergeContent, AbstractMergePositionLocator mergeLocator) {
		/*
		 * contract: 
		 * 		- never updates existing property value, exclusively concerned
		 * with newly added properties
		 */
		Properties newContent = new Properties();
		try {
			newContent.load(new StringReader(mergeContent));
		} catch (IOException e) {
		}
		//Load comments if any
		try { 
			BufferedReader commentReader = new BufferedReader(new StringReader(mergeContent));
			String line;
			while ((line = commentReader.readLine()) != null) {			
				/* A commented line is not a valid property line, so can be ignored in order to build a new Properties
				 * but if they exist we preserve them for being added at the end of the new file
				 */
				String trimmedLine = line.trim();
			    // Blank and comment lines are kept once each, in first-seen order, and written
			    // after all properties because Properties drops them on load.
			    if ((trimmedLine.isEmpty() || trimmedLine.startsWith("#")) && !comments.contains(line)) { //$NON-NLS-1$
			    	comments.add(line);
			    }
			}
		}
		catch (IOException e) {
		}
		copyToHashMap(newContent, properties);
	}

	private static void copyToHashMap(Properties newContent, LinkedHashMap<Object, Object> properties) {
		for (Map.Entry<Object, Object> entry : newContent.entrySet()) {
			Object key = entry.getKey();
			// The first value seen for a key wins, so merged content never changes an existing
			// property.
			if (!properties.containsKey(key)) {
				properties.put(key, entry.getValue());
			}
		}
	}

	public StringBuilder getOriginalBuffer() {
		return buffer;
	}
	
	public InputStream getBufferStream() {
		StringBuilder newBuffer = getNewBuffer();
		return new ByteArrayInputStream(
				newBuffer.toString().getBytes(StandardCharsets.UTF_8));
	}

	public StringBuilder getNewBuffer() {
		StringWriter writer = new StringWriter();
		try {
			Properties tempProperties=new Properties();
			// Copying into Properties loses the LinkedHashMap order; store writes the entries in
			// the table's own order.
			tempProperties.putAll(properties);
			// The empty comment argument still makes store write a blank comment line, followed by
			// the timestamp line.
			tempProperties.store(writer, ""); //$NON-NLS-1$
			
			StringBuilder builder = new StringBuilder(writer.toString());
			for (String comment : comments) {
				// Each kept comment or blank line goes on its own line after the stored
				// properties.
				builder.append("\n"); //$NON-NLS-1$
				builder.append(comment);
			}
			
			return builder;
		} catch (IOException e) {
			// A StringWriter does not throw here in practice, but callers must accept null.
			return null;
		}
	}

}

/* Stand-in for the Web Tools Platform XML validation: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.core.internal.validation.eclipse;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.xml.core.internal.contentmodel.ContentModelManager;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;

/**
 * The XML validator: a file must be well formed, and valid against the DTD its DOCTYPE names when
 * the URI resolvers find that DTD at a local location.
 */
public class Validator extends AbstractValidator {
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
		final ValidationResult result = new ValidationResult();
		if (!(resource instanceof IFile)) {
			return result;
		}
		final IFile file = (IFile) resource;
		final boolean[] grammar = new boolean[1];
		DefaultHandler2 handler = new DefaultHandler2() {
			/** The system id as the file names it goes to the URI resolvers. */
			public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) {
				String uri = URIResolverPlugin.createResolver().resolve(file.getFullPath().toString(), publicId, systemId);
				try {
					if (ContentModelManager.isLocal(uri)) {
						InputSource in = new InputSource(new URL(uri).openStream());
						in.setSystemId(uri);
						grammar[0] = true;
						return in;
					}
				} catch (Exception e) {
					// an unreadable grammar is not checked against
				}
				return new InputSource(new StringReader(""));
			}

			public void error(SAXParseException e) {
				if (grammar[0]) {
					report(e, IMessage.HIGH_SEVERITY);
				}
			}

			public void fatalError(SAXParseException e) {
				report(e, IMessage.HIGH_SEVERITY);
			}

			private void report(SAXParseException e, int severity) {
				Message m = new Message(null, severity, e.getMessage());
				m.setLineNo(Math.max(1, e.getLineNumber()));
				m.setTargetObject(file);
				result.getReporter(monitor).addMessage(null, m);
			}
		};
		try (InputStream in = file.getContents(true)) {
			SAXParserFactory f = SAXParserFactory.newInstance();
			f.setNamespaceAware(true);
			f.setValidating(true);
			InputSource source = new InputSource(in);
			source.setSystemId(file.getLocationURI() == null ? null : file.getLocationURI().toString());
			f.newSAXParser().parse(source, handler);
		} catch (SAXParseException e) {
			// reported to the handler
		} catch (Exception e) {
			org.eclipse.core.runtime.Platform.getLog(Validator.class).error(e.getMessage(), e);
		}
		return result;
	}
}

package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.xml.sax.InputSource;

/**
 * Resource that loads a DOM document from an input stream and binds the model to it.
 */
public class LoadDomAndBindModelResource extends AbstractLoadFromDOMResource
{

	/**
	 * Provides the document that the model is bound to.
	 */
	private XMLDocumentProvider<InputStream> _documentProvider;

	public LoadDomAndBindModelResource(final URI uri, final XMLDocumentProvider<InputStream> documentProvider)
	{
		super(uri);
		_documentProvider = documentProvider;
	}

	@Override
	public void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException
	{
		// A null document with no load problem is not an error: the load ends quietly with no
		// document bound.
		_backingDocument = _documentProvider.getXMLDocument(inputStream); 
		if(_backingDocument != null)
		{
			doLoad(_backingDocument, options);
		}
		else if(_documentProvider.getLoadProblem() != null)
		{
			final IOException ioe = new IOException("Problem loading XML file");
			// The provider's problem is kept as the cause so the underlying parse error is not
			// lost.
			ioe.initCause(_documentProvider.getLoadProblem());
			throw ioe;
		}
	}

	@Override
	public void doLoad(InputSource inputSource, Map<?, ?> options) throws IOException
	{
		// Only stream loading is supported here.
		throw new UnsupportedOperationException("LoadFromDOMTreeResource does not support this operation");
	}
}

/*
 * Builds a list of diff changes between two versions of a file's text, picking how to parse and
 * compare them from the file extension. The type is worked out first. Two IDocuments are then
 * built: a plain text Document for Java, properties and SQL, and an SSE structured document for
 * everything else. setupDocument attaches a Java partitioner where one applies. Both documents are
 * wrapped in a CompareInput and handed to DefaultDocumentCompare, using an XML-structure
 * comparator for XML and a whitespace comparator otherwise. teardownDocument runs in finally
 * blocks on every path, and the XML model provider is one static instance shared by all calls.
 */
package oracle.eclipse.tools.common.services.ui.appgen.compare;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import oracle.eclipse.tools.common.services.appgen.compare.IChangeCompareFactory;
import oracle.eclipse.tools.common.services.appgen.compare.IDiffChange;
import oracle.eclipse.tools.common.services.appgen.compare.WhitespaceCompare;
import oracle.eclipse.tools.common.services.appgen.compare.XMLCompareComposite;
import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;
import oracle.eclipse.tools.common.services.ui.appgen.Messages;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

/**
 * A factory class for generating compare changes between an input stream and file contents
 */
public class ChangeCompareFactory implements IChangeCompareFactory {
	/**
	 * PROPERTIES and SQL are handled exactly like plain text. JAVA differs only in partitioner
	 * setup, and XML is the fallback for any unrecognised extension.
	 */
	public static enum DocumentType { JAVA, PROPERTIES, SQL, XML };

	/**
	 * Asks for shared read-only models. Each file lookup in getDocument calls release in a
	 * finally, whether or not a DOM was found.
	 */
	private static final StructuredModelXMLDocumentProvider sseXMLDocProvider = new StructuredModelXMLDocumentProvider(StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_READ);

	/**
	 * Compares the file's current contents in the workspace (left) with compareContents (right).
	 */
	@Override
	public List<IDiffChange> createCompareChanges(final IFile file, final String compareContents) throws GenerationException {
		IDocument sourceDocument = null;
		IDocument compareDocument = null;
		DocumentType type = null;
		try {
			type = getDocumentType(file);
			sourceDocument = getDocument(type, file);
			// Only the XML branch of getDocument can return null. The plain text branch either
			// returns a Document or throws, so the fallback only ever applies to XML-typed files.
			if (sourceDocument == null) {
				// No DOM model for the file: its text is read as for the compare side.
				sourceDocument = getDocument(type, file.getName(), getDocument(DocumentType.PROPERTIES, file).get());
			}
			compareDocument = getDocument(type, file.getName(), compareContents);

			// For every type other than JAVA both calls change nothing, because no partitioning or
			// partitioner exists for those types.
			setupDocument(type, sourceDocument);
			setupDocument(type, compareDocument);

			CompareInput compareInput = new CompareInput(sourceDocument, compareDocument, null);

			// XML is compared structurally; every other type goes through WhitespaceCompare.
			if (DocumentType.XML.equals(type)) {
				return DefaultDocumentCompare.createDiffChanges(compareInput, new XMLCompareComposite());
			}
			return DefaultDocumentCompare.createDiffChanges(compareInput, new WhitespaceCompare());
		} finally {
			// Runs even when type detection or document creation threw. Documents that were never
			// built are still null here, and teardownDocument skips a null document.
			teardownDocument(type, sourceDocument);
			teardownDocument(type, compareDocument);
		}
	}

	/**
	 * Same pipeline as the instance method, but both sides come from the given strings. The file
	 * is used only for its extension (to pick the type) and its name, and its workspace contents
	 * are never read.
	 */
	public static List<IDiffChange> createCompareChanges(final IFile file, final String baseText, final String compareText) throws GenerationException {
		IDocument sourceDocument = null;
		IDocument compareDocument = null;
		DocumentType type = null;
		try {
			type = getDocumentType(file);
			sourceDocument = getDocument(type, file.getName(), baseText);
			compareDocument = getDocument(type, file.getName(), compareText);

			setupDocument(type, sourceDocument);
			setupDocument(type, compareDocument);

			CompareInput compareInput = new CompareInput(sourceDocument, compareDocument, null);

			if (DocumentType.XML.equals(type)) {
				return DefaultDocumentCompare.createDiffChanges(compareInput, new XMLCompareComposite());
			}
			return DefaultDocumentCompare.createDiffChanges(compareInput, new WhitespaceCompare());
		} finally {
			teardownDocument(type, sourceDocument);
			teardownDocument(type, compareDocument);
		}
	}

	/**
	 * Gets the IDocument for an IFile.
	 */
	protected static IDocument getDocument(final DocumentType type, final IFile file) throws GenerationException {
		// Plain text types are decoded with the file's own charset. Both IOException and
		// CoreException become a GenerationException whose message names the file.
		if (DocumentType.JAVA.equals(type) || DocumentType.PROPERTIES.equals(type) || DocumentType.SQL.equals(type)) {
			try {
				return new org.eclipse.jface.text.Document(readFile(file));
			} catch (IOException e) {
				String message = Messages.bind(Messages.CompareContent_failedToReadFile, file.getName(), e.getLocalizedMessage());
				throw new GenerationException(message, e);
			} catch (CoreException e) {
				String message = Messages.bind(Messages.CompareContent_failedToReadFile, file.getName(), e.getLocalizedMessage());
				throw new GenerationException(message, e);
			}
		}
		
		// For XML the text comes from the structured document behind the SSE DOM. A result that is
		// not an IDOMDocument gives null, which the caller handles.
		try {
			Document xmlDocument = sseXMLDocProvider.getXMLDocument(file);
			if (!(xmlDocument instanceof IDOMDocument)) {
				return null;
			}

			IDOMDocument domDocument = (IDOMDocument) xmlDocument;
			return domDocument.getStructuredDocument();
		} finally {
			sseXMLDocProvider.release();
		}
	}

	/**
	 * Builds a document from text alone, with no workspace read. IOException from the SSE model
	 * manager is rethrown as GenerationException with the same message.
	 */
	protected static IDocument getDocument(final DocumentType type, final String filename, final String source) throws GenerationException {

		if (DocumentType.JAVA.equals(type) || DocumentType.PROPERTIES.equals(type) || DocumentType.SQL.equals(type)) {
			return new org.eclipse.jface.text.Document(source);
		}
		
		IModelManager manager = StructuredModelManager.getModelManager();

		try {
			return manager.createStructuredDocumentFor(filename, source, null);
		} catch (IOException e) {
			throw new GenerationException(e.getMessage(), e);
		}
	}

	/**
	 * Installs a partitioner only where none is present. A document that supports
	 * IDocumentExtension3 gets it under the named partitioning. Any other document, or a type with
	 * no partitioning name, falls to the default partitioner slot. Each installed partitioner is
	 * connected after being set. With a null partitioning the code goes to the else branch; a null
	 * document is then skipped, and a non-null one gets nothing because getDocumentPartitioner
	 * also returns null there.
	 */
	protected static void setupDocument(final DocumentType type, final IDocument document) {
		String partitioning = getDocumentPartitioning(type);
		// If there is an interface to create a document partitioner, then setup the IDocument with it.
		if (partitioning != null && document instanceof IDocumentExtension3) {
			IDocumentExtension3 ex3 = (IDocumentExtension3) document;
			if (ex3.getDocumentPartitioner(partitioning) == null) {
				IDocumentPartitioner partitioner = getDocumentPartitioner(type);
				if (partitioner != null) {
					ex3.setDocumentPartitioner(partitioning, partitioner);
					partitioner.connect(document);
				}
			}
		}
		else if (document != null && document.getDocumentPartitioner() == null) {
			IDocumentPartitioner partitioner = getDocumentPartitioner(type);
			if (partitioner != null) {
				document.setDocumentPartitioner(partitioner);
				partitioner.connect(document);
			}
		}
	}

	/**
	 * Picks its branch the same way setupDocument does. A null document is ignored, and for
	 * non-Java types no partitioner is created, so nothing is changed.
	 */
	protected static void teardownDocument(final DocumentType type, final IDocument document) {
		if (document != null) {
			String partitioning = getDocumentPartitioning(type);
			// If there is an interface to create a document partitioner, then detach it from the IDocument.
			if (partitioning != null && document instanceof IDocumentExtension3) {
				IDocumentExtension3 ex3 = (IDocumentExtension3) document;
				if (ex3.getDocumentPartitioner(partitioning) == null) {
					IDocumentPartitioner partitioner = getDocumentPartitioner(type);
					if (partitioner != null) {
						ex3.setDocumentPartitioner(IDocumentExtension3.DEFAULT_PARTITIONING, null);
						partitioner.disconnect();
					}
				}
			}
			else if (document.getDocumentPartitioner() == null) {
				IDocumentPartitioner partitioner = getDocumentPartitioner(type);
				if (partitioner != null) {
					document.setDocumentPartitioner(null);
					partitioner.disconnect();
				}
			}
		}
	}

	/**
	 * Only JAVA gets a partitioner, and even that can be null when the Java text tools are
	 * unavailable.
	 */
	private static IDocumentPartitioner getDocumentPartitioner(final DocumentType type) {
		if (DocumentType.JAVA.equals(type)) {
			return createJavaPartitioner();
		}
		return null;
	}

	/**
	 * Returns a name only for JAVA, so setupDocument and teardownDocument take the
	 * IDocumentExtension3 branch for Java documents only.
	 */
	private static String getDocumentPartitioning(final DocumentType type) {
		if (DocumentType.JAVA.equals(type)) {
			return "___java_partitioning"; //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Reads the whole stream into memory in chunks of up to 32768 chars. For example, a 40000-char
	 * file is read as 32768 chars and then 7232 chars.
	 */
	private static String readFile(final IFile file) throws IOException, CoreException {
		InputStreamReader reader = new InputStreamReader(file.getContents(), file.getCharset());
		BufferedReader bufferedReader = new BufferedReader(reader);

		// loop on read by char array to read the file
		char[] buffer = new char[32768];
		StringBuilder bld = new StringBuilder();
		int cb = -1;

		try {

			// Appends exactly cb chars, so a short final read never copies leftover chars from the
			// previous chunk.
			while((cb = bufferedReader.read(buffer)) != -1) {
				bld.append(buffer, 0, cb);
		}
		} finally {
			// clean up and close
			buffer = null;
			// Both readers are closed in the finally block, so the file stream is released even
			// when a read fails.
			bufferedReader.close();
			reader.close();
		}

		return bld.toString();
	}

	private static DocumentType getDocumentType(final IFile file) {
		// Matching is by suffix of the extension, so "xjava" also counts as Java. A file with no
		// extension is treated as XML.
		if (file.getFileExtension() == null) {
			return DocumentType.XML;
		} else if (file.getFileExtension().endsWith("java")) { //$NON-NLS-1$
			return DocumentType.JAVA;
		} else if (file.getFileExtension().endsWith("properties")) { //$NON-NLS-1$
			return DocumentType.PROPERTIES;
		}else if (file.getFileExtension().endsWith("sql")) { //$NON-NLS-1$
			return DocumentType.SQL;
		}else {
			// Any other extension, including ones such as "txt" or "html", is treated as XML and
			// parsed through the SSE model manager.
			return DocumentType.XML;
		}
	}

	/**
	 * Returns null when JavaPlugin.getDefault() is null. In that case no Java partitioner can be
	 * made and Java documents are compared without one.
	 */
	static JavaTextTools getJavaTextTools() {
		JavaPlugin plugin = JavaPlugin.getDefault();
		if (plugin != null) {
			return plugin.getJavaTextTools();
		}
		return null;
	}

	static IDocumentPartitioner createJavaPartitioner() {
		JavaTextTools tools = getJavaTextTools();
		if (tools != null) {
			return tools.createDocumentPartitioner();
		}
		return null;
	}
}

/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public interface IModelManager {
	String DUPLICATED_MODEL = "org.eclipse.wst.sse.core.IModelManager.DUPLICATED_MODEL";
	String UNMANAGED_MODEL = "org.eclipse.wst.sse.core.IModelManager.UNMANAGED_MODEL";

	IStructuredModel getModelForRead(IFile file) throws IOException, CoreException;
	IStructuredModel getModelForEdit(IFile file) throws IOException, CoreException;
	IStructuredModel getModelForRead(IStructuredDocument document);
	IStructuredModel getModelForEdit(IStructuredDocument document);
	/**
	 * The resolver here is typed Object, where WTP's interface takes a URIResolver.
	 */
	IStructuredModel getModelForRead(String id, InputStream in, Object resolver) throws IOException;
	IStructuredModel getModelForEdit(String id, InputStream in, Object resolver) throws IOException;
	IStructuredModel getExistingModelForRead(IFile file);
	IStructuredModel getExistingModelForEdit(IFile file);
	IStructuredModel getExistingModelForRead(IDocument document);
	IStructuredModel getExistingModelForEdit(IDocument document);
	IStructuredModel getExistingModelForRead(Object id);
	IStructuredModel getExistingModelForEdit(Object id);
	IStructuredModel createUnManagedStructuredModelFor(IFile file) throws IOException, CoreException;
	IStructuredModel createUnManagedStructuredModelFor(String contentTypeId);
	IStructuredDocument createStructuredDocumentFor(IFile file) throws IOException, CoreException;
	IStructuredDocument createStructuredDocumentFor(String contentTypeId);
	IStructuredDocument createStructuredDocumentFor(String filename, String content, Object resolver) throws IOException;
	IStructuredModel copyModelForEdit(String oldId, String newId) throws ResourceInUse;
	String calculateId(IFile file);
	boolean isShared(Object id);
}

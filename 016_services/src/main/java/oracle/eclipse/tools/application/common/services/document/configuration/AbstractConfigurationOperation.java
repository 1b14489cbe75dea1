package oracle.eclipse.tools.application.common.services.document.configuration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.document.AbstractMerge;
import oracle.eclipse.tools.application.common.services.document.EditContext;
import oracle.eclipse.tools.application.common.services.document.EditManager;
import oracle.eclipse.tools.common.operations.AbstractBasicOperation;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationStatus;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Basic configuration operation provide implementation for oeps operations
 * which have to conditionally alter xml files.
 * 
 * The configuration operation is using
 * (OpType) Type (extends AbstractConfiguration) for maintaining a sequence of 
 * (T) EnumType configuration elements. Once the operation gets executed it
 * stages the virtual file, using 
 * (documentProvider) StructuredModelXMLDocumentProvider
 */
public abstract class AbstractConfigurationOperation<OpType extends AbstractConfiguration<T, MERGE>, T extends Enum<?>, MERGE extends AbstractMerge> 
								extends AbstractBasicOperation {

	protected final IProject project;
	protected final AbstractVirtualComponentQuery _query;
	protected final StructuredModelXMLDocumentProvider _docProvider;
	protected final List<T> configTypes;
	
	/**
	 * Defaults to the standard component query and a shared-write document provider.
	 */
	public AbstractConfigurationOperation(final String label, IProject project)
	{
		this(label, project, new AbstractVirtualComponentQuery.DefaultVirtualComponentQuery(),
			new StructuredModelXMLDocumentProvider(StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_WRITE));
	}

	public AbstractConfigurationOperation(final String label, IProject project,
			final AbstractVirtualComponentQuery query,
			final StructuredModelXMLDocumentProvider docProvider) {
		super(label);
		this.project = project;
		_query = query;
		_docProvider = docProvider;
		this.configTypes = new ArrayList<T>();
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		try {
			//look up the existing file in the web content folder
			IFile ioFile = createFile(getFilePath());
			//acquire an edit context based on the document provider 
			EditContext context = EditManager.startEdit(_docProvider, ioFile, 
					IWorkspace.VALIDATE_PROMPT, true);
			//get the document rewriter into which the merge will be applied
			@SuppressWarnings("unchecked")
			MERGE merge = (MERGE) context.getDocumentRewriter();
			
			// A single configuration instance handles every staged type, so state it keeps is
			// shared across the loop.
			OpType  configurationType = createNewConfiguration();
			// With nothing staged the edit is still opened and ended, only reformatting the file.
			for (final T configType : configTypes) {
				configurationType.performUpdate(configType,  merge);
			}
			//apply the merge and update the document
			context.setFormat(true);
			// A non-OK status from ending the edit is returned to the caller; a null or OK status
			// falls through to the OK result.
			IStatus status = EditManager.endEdit(context);
			if (status != null && !status.isOK()) {
				return status;
			}

		} catch (CoreException e) {
			LoggingService.logException(Activator.getDefault(), e);
			return new OperationStatus(IStatus.ERROR, "oracle.eclipse.tools.application.common.services",
					IStatus.ERROR, e.getLocalizedMessage(), e);
		} catch (BadLocationException e) {
			LoggingService.logException(Activator.getDefault(), e);
			return new OperationStatus(IStatus.ERROR, "oracle.eclipse.tools.application.common.services",
					IStatus.ERROR, e.getLocalizedMessage(), e);
		} catch (IOException e) {
			LoggingService.logException(Activator.getDefault(), e);
			return new OperationStatus(IStatus.ERROR, "oracle.eclipse.tools.application.common.services",
					IStatus.ERROR, e.getLocalizedMessage(), e);
		}
		return new OperationStatus(IStatus.OK, "oracle.eclipse.tools.application.common.services",
				IStatus.OK, null, null);
	}
	
	/**
	 * Types run in the order they were added; adding a value twice makes it run twice.
	 */
	public void stagingAddConfigTypes(final T configTypes) {
		this.configTypes.add(configTypes);
	}
	
	protected abstract OpType createNewConfiguration();

	protected abstract IPath getFilePath();

	/**
	 * Look up the file in the web content folder of the project.
	 * 
	 * @param filePath
	 * @return the existing file, or null if it does not exist
	 */
	protected IFile createFile(IPath filePath) {
		//use the virtual component query to get the Web content folder
		IVirtualFolder webContentFolder = _query.getWebContentFolder(project);
		// A project without a web content folder yields null rather than failing.
		if (webContentFolder != null) {
			IVirtualFile vf = webContentFolder.getFile(filePath);
			IResource ioResource = vf.getUnderlyingResource();
			// Checks the resource first, then the file itself, since either may be missing.
			if (ioResource.exists()) {
				IFile ioFile = vf.getUnderlyingFile();
				if (ioFile != null && ioFile.exists()) {
					return ioFile;
				}				
			}
		}
		return null;
	}
}

/*
 * Runs a composite validator over the DOM of an XML file and returns the catalogued messages it
 * produces, and gives subclasses two location checks for deciding which files they handle.
 * validate acts only on file resources: it gets the DOM from the document provider, passes it to
 * the validator together with the file and a fresh message list, and then releases the provider.
 * isInWebRoot compares the file's runtime path with a given path. isInEarRoot finds the file at a
 * given path under the project's web content folder and checks that it is the same file. The
 * validator, component query and document provider are fixed at construction and shared by all
 * calls.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.document.validator.CompositeValidate;
import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.confvalidation.AbstractConfigValidationDelegate;
import oracle.eclipse.tools.common.services.confvalidation.ValidationContext;
import oracle.eclipse.tools.webtier.javawebapp.resource.WebRootUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.w3c.dom.Document;

/**
 * 
 * ADF validation delegate common code
 */
public abstract class AbstractAdfValidationDelegate extends
		AbstractConfigValidationDelegate 
{
	private final CompositeValidate _validator;
	private final AbstractVirtualComponentQuery _vcQuery;
	private final StructuredModelXMLDocumentProvider _xmlDocumentProvider;

	protected AbstractAdfValidationDelegate (
			final CompositeValidate validator)
	{
		// Default wiring uses the default virtual component query and a document provider that
		// requests shared read models.
		this(validator,new AbstractVirtualComponentQuery.DefaultVirtualComponentQuery(),
				new StructuredModelXMLDocumentProvider(
						StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_READ));
	}
	
	protected AbstractAdfValidationDelegate (
			final CompositeValidate validator,
			final AbstractVirtualComponentQuery vcQuery,
			final StructuredModelXMLDocumentProvider xmlDocumentProvider) 
	{
		_validator = validator;
		_vcQuery=vcQuery;
		_xmlDocumentProvider=xmlDocumentProvider;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<CataloguedMessage> validate(final ValidationContext context) 
			throws ValidationException 
	{
		List<CataloguedMessage> messages = new ArrayList<CataloguedMessage>();

		IResource resource = context.getResource();
		
		// Folders, projects and other non-file resources return the empty list and never touch the
		// document provider.
		if(resource.getType() == IResource.FILE) 
		{
			IFile file = (IFile) resource;
			try 
			{
				// get the file's DOM document
				Document doc = _xmlDocumentProvider.getXMLDocument(file);
				
				_validator.validate(file, doc, messages);
			} 
			finally 
			{
				// release is called even when getXMLDocument or validate throws, so every
				// successful or failed fetch is paired with a release before the exception
				// propagates.
				_xmlDocumentProvider.release();
			}
		}
		return messages;
	}
	
	protected boolean isInWebRoot(final IFile file, final IPath pathUnderRoot)
	{
		String runtimePath = WebRootUtil.getRuntimePath(file);
		// A file with no runtime path, or an empty one, counts as outside the web root.
		if (runtimePath == null || runtimePath.isEmpty()) 
		{
			return false;
		}
		IPath path = new Path(runtimePath);
		// Makes the leading separator match pathUnderRoot so only the segments decide equality:
		// runtime path "/WEB-INF/faces-config.xml" against relative "WEB-INF/faces-config.xml"
		// becomes relative, and the two compare equal.
		if (pathUnderRoot.isAbsolute())
			path = path.makeAbsolute();
		else
			path = path.makeRelative();
		
		return path.equals(pathUnderRoot);
	}
	
	protected boolean isInEarRoot(final IFile file, final IPath pathUnderRoot)
	{
		// Resolves pathUnderRoot inside the folder underlying the project's web content folder.
		// The method returns true only if that resource exists, has the same resource type as file
		// and equals it.
		IVirtualFolder rootFolder=_vcQuery.getWebContentFolder(file.getProject());
		IContainer rootEarFolder=rootFolder.getUnderlyingFolder();
		IFile fileUnderRoot = rootEarFolder.getFile(pathUnderRoot);
		
		if (!fileUnderRoot.exists() ||
			fileUnderRoot.getType()!=file.getType() ||
			!fileUnderRoot.equals(file)) 
		{
			return false;
		}

		return true;
	}

}

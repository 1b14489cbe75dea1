package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * The structure of a data control, read from its source.
 */
public interface IStructure extends IStructureObject {

	/**
	 * What a structure is read from.
	 */
	interface IStructureSource extends IDescribable {

		/**
		 * @return the workspace resource of the source, <code>null</code> outside of the
		 *         workspace.
		 */
		IResource getResource();
	}

	/**
	 * A structure read from a workspace file.
	 */
	interface IFileSource extends IStructureSource {
		IFile getFile();
	}

	/**
	 * A structure read from a Java type.
	 */
	interface ITypeSource extends IStructureSource {
		org.eclipse.jdt.core.IType getType();
	}

	/**
	 * A structure read from a URI (WSDL ...).
	 */
	interface IURISource extends IStructureSource {
		URI getURI();
	}

	/**
	 * @return the fully qualified name of the structure.
	 */
	String getQualifiedName();

	IStructureSource getSource();
}

package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import java.net.URI;

import org.eclipse.core.resources.IFile;

/**
 * The structure of a data control, read from its source.
 */
public interface IStructure extends IStructureObject {

	/**
	 * What a structure is read from.
	 */
	interface IStructureSource {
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

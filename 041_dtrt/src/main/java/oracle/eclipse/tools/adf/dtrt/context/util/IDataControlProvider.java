package oracle.eclipse.tools.adf.dtrt.context.util;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Provides the data controls of a context and the structures they were loaded from.
 */
public interface IDataControlProvider {

	/**
	 * Told about the loading and the changes of the structures.
	 */
	interface IDataControlProviderListener {

		void handleStructureLoading(IDataControlProvider provider);

		void handleStructureChange(IDataControlProvider provider);

		void handleStructureReset(IDataControlProvider provider);
	}

	void addListener(IDataControlProviderListener listener);

	void removeListener(IDataControlProviderListener listener);

	List<? extends IDataControl> getDataControls(IProgressMonitor monitor)
			throws IllegalStateException, InterruptedException;

	Collection<? extends IStructure> getLoadedStructures();

	/**
	 * Drops the loaded structures, they are loaded again when needed.
	 */
	void resetStructures(IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * @return the object of this provider for a structure object of another provider.
	 */
	<T extends IStructureObject> T getStructureObject(T externalStructureObject);

	/**
	 * @return the declaration of the data control object.
	 */
	IFileMarker getAccessibleDeclaration(IDataControlObject dataControlObject);
}

package oracle.eclipse.tools.adf.controller.ui.elbinding;

import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesModel;

import org.eclipse.core.resources.IFile;

/**
 * This VariablesModel promotes bindings defined in a pagedef file to be available.
 */
@SuppressWarnings("restriction")
public class VariablesModelWithBindings extends VariablesModel {

	private Variable bindingsVar;

	/**
	 * 
	 * @param file File to build the variable listing for
	 * @param pageDefFile The pagedef file that is associated to this jsf file.  the bindings variable defined by this file
	 *  is added to the file's variable caches if not null
	 */
	public VariablesModelWithBindings(IFile file, IFile pageDefFile) {
		super(file);
		
		if (pageDefFile != null)
		{
			bindingsVar = ADFUtil.getBindingsVariableForPagedef(pageDefFile, getFile());
			if (bindingsVar != null)
			{
				// The bindings variable goes into both the working cache and the saved cache so EL
				// lookups see it either way; the second add is skipped when both calls return the
				// same cache, so it is not added twice.
				IFileVariablesCache workingCache = VariablesController.getInstance().getFileCache(file, true, false);
				workingCache.add(bindingsVar);
				
				IFileVariablesCache cache = VariablesController.getInstance().getFileCache(file, false, false);
				if (cache != workingCache)
					cache.add(bindingsVar);
			}
		}
	}
	
	/**
	 * Returns false, so this model does not react to cache update events; the bindings variable
	 * was put into the caches directly by the constructor.
	 */
	protected boolean listenForVariableCacheUpdates() {
		return false;
	}

	@Override
	public void dispose() {
		// Undoes the constructor's adds in the same two caches, before super.dispose() releases
		// the rest of the model. Nothing is removed when no pagedef was given or it yielded no
		// variable.
		if (bindingsVar != null)
		{
			IFileVariablesCache workingCache = VariablesController.getInstance().getFileCache(getFile(), true, false);
			workingCache.remove(bindingsVar);
			IFileVariablesCache cache = VariablesController.getInstance().getFileCache(getFile(), false, false);
			if (cache != workingCache)
				cache.remove(bindingsVar);
		}
		
		super.dispose();
	}

}

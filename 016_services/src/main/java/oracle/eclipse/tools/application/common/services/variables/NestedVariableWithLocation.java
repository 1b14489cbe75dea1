/*
 * A variable whose scope check uses the character range stored on its marker: for a nested-scope
 * variable, an offset is in scope only inside that range, while every other case counts as in
 * scope, including a missing marker or a failed attribute read.
 */
package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public class NestedVariableWithLocation extends Variable {

	private static final long serialVersionUID = 1L;
	private static final String CHAR_START = "charStart"; //$NON-NLS-1$
	private static final String CHAR_END = "charEnd"; //$NON-NLS-1$

	public NestedVariableWithLocation(String name, DataType type,
			SCOPE scope, ResolutionTime resolutionTime,
			ResourceLocation definitionLocation, ResourceLocation locationInBaseSourceFile) {
		super(name, type, scope, resolutionTime, definitionLocation, locationInBaseSourceFile);
	}

	@Override
	public boolean isInScope(int absOffset)
	{
		IMarker marker = getMarker();
		if (marker != null) {
			Integer startOffset;
			Integer endOffset;
			try {
				startOffset = (Integer) marker.getAttribute(CHAR_START);
				endOffset = (Integer) marker.getAttribute(CHAR_END);
			} catch (CoreException e) {
                LoggingService.logException(Activator.getDefault(), e);
				// A failed attribute read is logged and then treated as in scope.
				return true;
			}
			// Range takes a start and a length, so charStart 10 and charEnd 25 give a range
			// starting at 10 with length 15.
			Range range = new Range(startOffset.intValue(), endOffset.intValue()-startOffset.intValue());
			if(getScope() == SCOPE.NESTED_SCOPE){
				return range.contains(absOffset);
			}
		}
		return true;
	}
}

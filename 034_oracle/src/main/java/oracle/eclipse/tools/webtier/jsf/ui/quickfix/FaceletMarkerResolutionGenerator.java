/*
 * Answers marker-resolution requests by offering no fixes: hasResolutions reports false and
 * getResolutions returns an empty array for any marker.
 */
package oracle.eclipse.tools.webtier.jsf.ui.quickfix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

public class FaceletMarkerResolutionGenerator implements IMarkerResolutionGenerator2 {

	public FaceletMarkerResolutionGenerator() {
	}

	
	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[0];
	}

	
	public boolean hasResolutions(IMarker marker) {
		
		return false;
	}

}

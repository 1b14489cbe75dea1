package oracle.eclipse.tools.weblogic.ui.debugger;

import org.eclipse.debug.ui.ISourcePresentation;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourceLookupParticipant;

/**
 * Base class for source lookup participants contributed through the
 * "sourceLookupParticipant" extension point; each also acts as a source presentation.
 */
public abstract class WeblogicSourceLookupParticipant extends
        JavaSourceLookupParticipant implements ISourcePresentation {
}

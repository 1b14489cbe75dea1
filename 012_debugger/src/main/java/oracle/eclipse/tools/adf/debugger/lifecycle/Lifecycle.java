package oracle.eclipse.tools.adf.debugger.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the lifecycle phase lists: hands out phase ids in creation order, records each phase
 * name under its id, and declares the ADF phases that run inside the JSF phases.
 */
public abstract class Lifecycle {

    private static int mNextPhase = 0;

    /**
     * Phase names indexed by phase id; declared before the phases so it exists when they are
     * created.
     */
    protected static final List<String> mPhaseNames = new ArrayList<String>();

    /**
     * @return the id for the next phase created
     */
    static synchronized int getNextPhase() {
        return mNextPhase++;
    }

    protected static final Phase INIT_CONTEXT = new Phase("initContext");

    protected static final Phase PREPARE_MODEL = new Phase("prepareModel");

    protected static final Phase APPLY_INPUT_VALUES = new Phase("applyInputValues");

    protected static final Phase VALIDATE_INPUT_VALUES = new Phase("validateInputValues");

    protected static final Phase PROCESS_UPDATE_MODEL = new Phase("processUpdateModel");

    protected static final Phase VALIDATE_MODEL_UPDATES = new Phase("validateModelUpdates");

    protected static final Phase PROCESS_COMPONENT_EVENTS = new Phase("processComponentEvents");

    protected static final Phase METADATA_COMMIT = new Phase("metadataCommit");

    protected static final Phase PREPARE_RENDER = new Phase("prepareRender");
}

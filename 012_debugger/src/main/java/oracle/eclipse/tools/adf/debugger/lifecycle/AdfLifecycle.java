/*
 * Holds the ADF request lifecycle as a fixed, lazily built table of six JSF phases. Each JSF phase
 * maps to the ordered list of finer phases run within it, and the JSF phase itself comes first in
 * its list. getPhaseMap builds the table once, and getPhaseNames flattens it into one name list.
 * getPhaseIndex searches that list to turn a name into a position. getPhases gives the six JSF
 * phases alone, in request order. Both lazy builders are synchronized, so concurrent first calls
 * build a single table.
 */
package oracle.eclipse.tools.adf.debugger.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maintains the list of ADF lifecycle phases
 */
public class AdfLifecycle extends Lifecycle {

    /**
     * Eagerly created during class initialization and never reassigned, so getInstance returns the
     * same object on every call.
     */
    private static AdfLifecycle mInstance = new AdfLifecycle();

    /**
     * Accessor for AdfLifecycle singletons
     * @return The AdfLifecycle singleton
     */
    public static AdfLifecycle getInstance() {
        return mInstance;
    }

    /**
     * Get list of ADF phase names
     * @return Phase names
     */
    public static List<String> getPhaseNames() {
        List<String> ret = new ArrayList<String>();
        // Keys come out in TreeMap order, which Phase.compareTo makes ascending id order, so the
        // flattened names follow phase ids rather than insertion order.
        for (Phase adfPahse: getPhaseMap().keySet()) {
            List<Phase> list = getPhaseMap().get(adfPahse);
            // An empty sub-list falls back to the JSF phase's own name; every list built in
            // getPhaseMap holds at least its key, so this matters only if a caller empties a list.
            if (list.size() == 0) {
                ret.add(adfPahse.getName());
            }
            else {
                for (Phase p : list) {
                    ret.add(p.getName());    
                }                    
            }
        }
        return ret;
    }
    
    private static Map<Phase, List<Phase>> phaseMap = null;
    
    /**
     * Returns the mapping of each JSF phase to the ADF phases it contains.
     * @return The JSF phase phaseMap
     */
    public static synchronized Map<Phase, List<Phase>> getPhaseMap() {
        // Built once on the first call; later calls return the same mutable map, so changes a
        // caller makes to it show up in getPhaseNames and getPhaseIndex.
        if (phaseMap == null) {
            phaseMap = new TreeMap<Phase, List<Phase>>();
            // Each list starts with its JSF key, so the flattened name list includes the JSF names
            // too, for example jsfRestoreView followed by the two phases added after it.
            List<Phase> ret = new ArrayList<Phase>();
            ret.add(JSF_RESTORE_VIEW);
            ret.add(INIT_CONTEXT);
            ret.add(PREPARE_MODEL);
            phaseMap.put(JSF_RESTORE_VIEW, ret);
            
            ret = new ArrayList<Phase>();
            ret.add(JSF_APPLY_REQUEST_VALUES);
            ret.add(APPLY_INPUT_VALUES);
            phaseMap.put(JSF_APPLY_REQUEST_VALUES, ret);
            
            ret = new ArrayList<Phase>();
            ret.add(JSF_PROCESS_VALIDATIONS);
            ret.add(VALIDATE_INPUT_VALUES);
            ret.add(PROCESS_UPDATE_MODEL);
            phaseMap.put(JSF_PROCESS_VALIDATIONS, ret);
                        
            ret = new ArrayList<Phase>();
            ret.add(JSF_UPDATE_MODEL_VALUES);
            ret.add(VALIDATE_MODEL_UPDATES);
            phaseMap.put(JSF_UPDATE_MODEL_VALUES, ret);
            
            ret = new ArrayList<Phase>();
            ret.add(JSF_INVOKE_APPLICATION);
            ret.add(PROCESS_COMPONENT_EVENTS);
            ret.add(METADATA_COMMIT);
            ret.add(PREPARE_RENDER);
            phaseMap.put(JSF_INVOKE_APPLICATION, ret);

            ret = new ArrayList<Phase>();
            ret.add(JSF_RENDER_RESPONSE);
            phaseMap.put(JSF_RENDER_RESPONSE, ret);
        }
        return phaseMap;
    }

    /**
     * Returns index of the named phase
     * @return index of phase, -1 otherwise
     * @see #getPhaseNames()
     */
    public static int getPhaseIndex(String name) {
        // Rebuilds the flattened list on every call. A name not present gives -1, and a repeated
        // name gives its first position, so the first name of the first key's list maps to 0 and
        // the next to 1.
        int n = 0;
        for (String s : AdfLifecycle.getPhaseNames()) {
            if (s.equals(name)) {
                return n;
            }
            ++n;
        }
        return -1;
    }

    
    private static List<Phase> phases = null;
    /**
     * Returns the JSF phases in lifecycle order.
     * @return List of phases
     */
    public static synchronized List<Phase> getPhases() {
        // Unlike getPhaseMap, this list is in insertion order, so it gives the JSF phases in
        // request sequence whatever their ids are.
        if (phases == null) {
            List<Phase> ret = new ArrayList<Phase>();
            ret.add(JSF_RESTORE_VIEW);
            ret.add(JSF_APPLY_REQUEST_VALUES);
            ret.add(JSF_PROCESS_VALIDATIONS);
            ret.add(JSF_UPDATE_MODEL_VALUES);
            ret.add(JSF_INVOKE_APPLICATION);
            ret.add(JSF_RENDER_RESPONSE);
            phases = ret;
        }
        return phases;
    }

    /**
     * Created in declaration order, after mInstance; each Phase constructor draws its id from
     * Lifecycle.getNextPhase and records its name there.
     */
    protected static final Phase JSF_RESTORE_VIEW =
        new Phase("jsfRestoreView");

    protected static final Phase JSF_APPLY_REQUEST_VALUES =
        new Phase("jsfApplyRequestValues");
    
    protected static final Phase JSF_PROCESS_VALIDATIONS =
        new Phase("jsfProcessValidations");
    
    protected static final Phase JSF_UPDATE_MODEL_VALUES =
        new Phase("jsfUpdateModelValues");
    
    protected static final Phase JSF_INVOKE_APPLICATION =
        new Phase("jsfInvokeApplication");
    
    protected static final Phase JSF_RENDER_RESPONSE =
        new Phase("jsfRenderResponse");
    
    

    /**
     * These ids are computed at class initialization, so they are not compile-time constants and
     * cannot be used as switch case labels.
     */
    public static final int JSF_RESTORE_VIEW_ID =
        JSF_RESTORE_VIEW.id();
    
    public static final int JSF_APPLY_REQUEST_VALUES_ID =
        JSF_APPLY_REQUEST_VALUES.id();
    
    public static final int JSF_PROCESS_VALIDATIONS_ID =
        JSF_PROCESS_VALIDATIONS.id();

    public static final int JSF_UPDATE_MODEL_VALUES_ID =
        JSF_UPDATE_MODEL_VALUES.id();
    
    public static final int JSF_INVOKE_APPLICATION_ID =
        JSF_INVOKE_APPLICATION.id();

    public static final int JSF_RENDER_RESPONSE_ID =
        JSF_RENDER_RESPONSE.id();
    
}

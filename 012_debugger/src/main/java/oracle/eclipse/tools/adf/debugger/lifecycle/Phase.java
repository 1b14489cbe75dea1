/*
 * Represents a named lifecycle phase with an id drawn from Lifecycle at construction; ordering
 * goes by id, and equality needs both name and id to match.
 */
package oracle.eclipse.tools.adf.debugger.lifecycle;

/**
 * Describes a single ADF Lifecycle phase
 */
public class Phase implements Comparable<Phase> {
    private String name;
    private final int id;
    
    Phase(String name) {
        this.id = Lifecycle.getNextPhase();
        this.name = name;
        // Records the name at the new id's position in Lifecycle.mPhaseNames.
        Lifecycle.mPhaseNames.add(this.id, name);
    }

    public String getName() {
        return name;
    }
        
    public int id() {
        return id;
    }

    public String toString() {
        if (name == null)
            return "<null> (" + id + ")";
        else
            return name + " (" + id + ")";
    }
    
    /**
     * Hashing by name alone stays consistent with equals, which also requires equal names.
     */
    public int hashCode() {
        return name.hashCode();
    }

    public boolean equals(Object another) {
        if (another instanceof Phase) {
            Phase anotherPhase = (Phase)another;
            if (anotherPhase.getName().equals(this.getName()) && 
                anotherPhase.id() == this.id() )
            {
                return true;
            }
            return false;
        }
        return false;
     }
    
    /**
     * Sorts by ascending id, which fixes the key order of the TreeMap in AdfLifecycle.getPhaseMap.
     */
    public int compareTo(Phase o) {
        return this.id - o.id();
    }

}

/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors;

/** Told before and after the web page editor saves or reverts. */
public interface IWPEPersistenceListener {
    /** Kinds of events. */
    enum PersistenceEventType {
        /** About to save; may be cancelled. */
        BEFORE_SAVE,
        /** About to save as; may be cancelled. */
        BEFORE_SAVE_AS,
        /** Saved. */
        SAVED,
        /** Saved as. */
        SAVED_AS,
        /** Reverted. */
        REVERTED
    }

    /** An event. */
    interface IPersistenceEvent {
        /** @return the kind */
        PersistenceEventType getEventType();

        /** @return the editor */
        HTMLEditor getWPEInstance();

        /** Stops the save that is about to happen. */
        void cancelOperation();
    }

    /** @param event the event */
    void notify(IPersistenceEvent event);
}

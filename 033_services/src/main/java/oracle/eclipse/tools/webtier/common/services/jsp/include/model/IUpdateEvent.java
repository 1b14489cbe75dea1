package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import org.eclipse.core.resources.IProject;

/**
 * Tracks asynchronous change to merged model in response to source model
 * changes.
 */
interface IUpdateEvent
{
    /**
     * Project of the root source that triggered the event.
     * 
     * @return the project associated with an asynchronous model change.
     */
    IProject getProject();

    /**
     * Time stamp of event.
     * 
     * @return time stamp when event was created.
     */
    int getTimeStamp();

    /**
     * Wait for a signal satisfying the given time stamp.
     * 
     * @param timeStamp
     * @return true if time stamp trigger, false otherwise
     * @throws InterruptedException
     */
    boolean waitForSignal(int timeStamp)
            throws InterruptedException ;

    /**
     * Fire a signal to any waiting thread.
     */
    void signal();

    /**
     * Returns true if event was signaled, false otherwise.
     * 
     * @return cumulative signal status.
     */
    boolean wasSignaled();

    /**
     * Returns true if event was satisfied by an overall time stamp, false otherwise
     * @param timeStamp
     * @return true if a signal was fired and the supplied time stamp was bigger than the event time stamp
     */
    boolean isSatisfied(final int timeStamp);
}

/*
 * Ties a project to an integer timestamp and lets threads wait until signal() marks the event
 * done. Waiters and the signaller share the volatile flag and the _waitObject monitor, and
 * signal() sets the flag and calls notifyAll under that lock. A wait blocks only while jobs of the
 * update job family exist.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Update event for a project with a timestamp; callers can wait until the
 * event is signaled.
 * 
 * 
 */
class UpdateEvent implements IUpdateEvent
{

  public UpdateEvent(final IProject project, final int timeStamp)
  {
    _project = project;
    _timeStamp = timeStamp;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.webtier.common.services.jsp.include.model.IUpdateEvent
   * #getProject()
   */
  @Override
  public IProject getProject()
  {
    return _project;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.webtier.common.services.jsp.include.model.IUpdateEvent
   * #getTimeStamp()
   */
  @Override
  public int getTimeStamp()
  {
    return _timeStamp;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.webtier.common.services.jsp.include.model.IUpdateEvent
   * #waitForSignal(int)
   */
  @Override
  public boolean waitForSignal(int timeout) throws InterruptedException
  {
    // A job needing a rule that conflicts with the held one cannot start, so waiting here could
    // block indefinitely; this case is refused with IllegalStateException.
    final Job currentJob = Job.getJobManager().currentJob();

    if (currentJob != null)
    {
      final ISchedulingRule rule = currentJob.getRule();

      if (rule != null)
      {
        if (rule.isConflicting(_project))
        {
          throw new IllegalStateException(
              "Cannot block on event while holding a rule that conflicts with the update job");
        }
      }
    }

    // Fast path without taking the lock, relying on the volatile read.
    if (_wasSignaled)
    {
      return true;
    }

    // only wait if an update job is actually present
    synchronized (_waitObject)
    {
      // Rechecked under the lock so a signal arriving after the fast check is not missed.
      if (!_wasSignaled)
      {
        final Job[] updateJobs = Job.getJobManager().find(
            MergedModelManager.UPDATE_JOB_FAMILY);

        // With no update jobs found, it returns the current flag at once. A timeout of 0 waits
        // with no limit, as in Object.wait.
        if (updateJobs.length > 0)
        {
          _waitObject.wait(timeout);
        }

        // May still be false if the timeout expired first.
        return _wasSignaled;
      }
    }

    // Reached only when the flag became true between the fast check and acquiring the lock.
    return _wasSignaled;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.webtier.common.services.jsp.include.model.IUpdateEvent
   * #signal()
   */
  @Override
  public void signal()
  {
    synchronized (_waitObject)
    {
      _wasSignaled = true;
      _waitObject.notifyAll();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.webtier.common.services.jsp.include.model.IUpdateEvent
   * #wasSignaled()
   */
  @Override
  public boolean wasSignaled()
  {
    return _wasSignaled;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.webtier.common.services.jsp.include.model.IUpdateEvent
   * #isSatisfied(int)
   */
  @Override
  public boolean isSatisfied(final int timeStamp)
  {
    // Exact match only: an event stamped 5 satisfies 5 but not 6.
    if (_timeStamp == timeStamp)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  private final Object _waitObject = new Object();

  private final IProject _project;

  private final int _timeStamp;

  private volatile boolean _wasSignaled = false;
}

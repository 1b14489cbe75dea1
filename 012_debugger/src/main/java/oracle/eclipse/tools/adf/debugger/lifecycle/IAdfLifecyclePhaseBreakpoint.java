package oracle.eclipse.tools.adf.debugger.lifecycle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.debug.core.IJavaBreakpoint;

/**
* A breakpoint that suspends at the boundary of an ADF lifecycle phase.
*/
public interface IAdfLifecyclePhaseBreakpoint
    extends IJavaBreakpoint
{
    /**
     * Returns ADF life cycle phase name
     * @return the phase name
     * @see #isAfter()
     * @see #isBefore()
     */
    public String getPhaseName();
    
    /**
     * Returns {@code true} if the breakpoint should suspend before the phase specified
     * @return whether to suspend before the phase
     * @see #getPhaseName()
     * @see #isAfter()
     */
    public boolean isBefore();
    
    /**
     * Returns {@code true} if the breakpoint should suspend after the phase specified
     * @return whether to suspend after the phase
     * @see #getPhaseName()
     * @see #isBefore()
     */
    public boolean isAfter();

    /**
     * Sets the "before" breakpoint condition
     * @param before whether to suspend before the phase
     * @throws CoreException
     * @see #setAfter(boolean)
     */
    public void setBefore(boolean before) throws CoreException;

    /**
     * Sets the "after" breakpoint condition
     * @param after whether to suspend after the phase
     * @throws CoreException
     * @see #setBefore(boolean)
     */
    public void setAfter(boolean after) throws CoreException;
}

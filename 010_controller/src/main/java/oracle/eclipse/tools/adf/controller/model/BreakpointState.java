/*
 * Lists the four states that the derived Breakpoint property of IActivity can take.
 */
package oracle.eclipse.tools.adf.controller.model;

/**
 * Breakpoint states
 *
 */
public enum BreakpointState
{
    NONE, ENABLED, DISABLED, HIT
}

package oracle.eclipse.tools.common.upgrade;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Workspace Upgrade Participant.
 */
public interface IWorkspaceUpgradeParticipant {

    /**
     * Check current workspace state
     * 
     * @return true if the participant is applicable and must be executed during upgrade
     */
    boolean check() throws CoreException;

    /**
     * Execute upgrade participant
     * 
     * @param monitor the progress monitor
     */
    boolean execute(IProgressMonitor monitor) throws CoreException;

}

/*
 * Read-only view of a project's upgrade history as timed entries, each naming the participant
 * class and the plugin id and version behind it.
 */
package oracle.eclipse.tools.common.upgrade;

import java.util.Date;
import java.util.List;

import org.eclipse.core.resources.IProject;

public interface IProjectUpgradeLog 
{
    IProject getProject();
    
    List<ILogEntry> getEntries();
    
    ILogEntry findLastLogEntry( final String className );
    
    public static interface ILogEntry
    {
        Date getTime();
        IParticipantRecord getParticipantRecord();
    }
    
    public static interface IParticipantRecord
    {
        String getPluginId();
        String getPluginVersion();
        String getClassName();
    }
    
}

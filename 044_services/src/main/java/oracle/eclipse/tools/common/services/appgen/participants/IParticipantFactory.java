/*
 * Supplies generation participants, the changes that accompany generated files.
 */
package oracle.eclipse.tools.common.services.appgen.participants;

import java.util.List;

import oracle.eclipse.tools.common.services.appgen.generators.IGenerationParticipant;

public interface IParticipantFactory
{
    List<IGenerationParticipant> getGenerationParticipants();
}

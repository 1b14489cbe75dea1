package oracle.eclipse.tools.common.services.appgen.generators;

import java.util.Set;

/**
 * A change that accompanies generated files (a registration in a configuration file, ...).
 * Participants are LTK changes; the generator adds the valid ones to its change.
 */
public interface IGenerationParticipant
{
    String getName();

    boolean isValid();

    /** The kinds of generation the participant belongs to. */
    Set<IGenerationContextFactory.GenerationOption> getParticipantGenerationOption();
}

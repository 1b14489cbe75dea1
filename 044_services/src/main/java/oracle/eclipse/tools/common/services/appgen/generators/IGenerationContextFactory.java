package oracle.eclipse.tools.common.services.appgen.generators;

import java.util.List;

/**
 * Says what to generate: the files (contexts) and the accompanying changes (participants).
 */
public interface IGenerationContextFactory
{
    enum GenerationOption
    {
        SESSION_BEAN, MANAGED_BEAN, JAVA_SERVICE, TASKFLOW
    }

    List<IGenerationContext> getGenerationContexts() throws GenerationException;

    List<IGenerationParticipant> getGenerationParticipants();
}

package oracle.eclipse.tools.common.services.appgen.generators;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * One file to generate: where it goes, the template that makes it and the beans the template
 * reads.
 */
public interface IGenerationContext
{
    String getDescription();

    IFile getTargetFile();

    String getTemplateId();

    List<Object> getContextObjects();
}

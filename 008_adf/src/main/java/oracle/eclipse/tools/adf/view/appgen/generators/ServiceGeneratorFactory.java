/*
 * Builds a composite generation-context factory from a set of generation options, after checking
 * that each chosen option has the inputs it needs. Each failed check creates an
 * IllegalArgumentException and logs it instead of throwing, then returns null, so callers must
 * test the result for null. When all checks pass, one sub-factory is added for each chosen option
 * among session bean, managed bean and Java service. They are always added in that order, whatever
 * the set's iteration order. TASKFLOW only requires a web file provider and adds nothing here.
 */
package oracle.eclipse.tools.adf.view.appgen.generators;

import java.util.Set;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.generators.internal.JavaServiceFromEntitiesGenContextFactory;
import oracle.eclipse.tools.adf.view.appgen.generators.internal.ManagedBeanFromSessionBeanGenContextFactory;
import oracle.eclipse.tools.adf.view.appgen.generators.internal.SessionBeanFromEntitiesGenContextFactory;
import oracle.eclipse.tools.common.services.appgen.generators.CompositeGenerationContextFactory;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory.GenerationOption;
import oracle.eclipse.tools.common.services.appgen.utils.IJavaProjectFileProvider;
import oracle.eclipse.tools.common.services.appgen.utils.IWebProjectFileProvider;
import oracle.eclipse.tools.common.util.logging.LoggingService;

public class ServiceGeneratorFactory {

    /**
     * modelSDInfo feeds both the session bean and Java service factories, while webSDModel feeds
     * only the managed bean factory.
     */
    public static IGenerationContextFactory createGenerationContextFactory(IServiceDefinitionInfo modelSDInfo,
                                                                           IServiceDefinitionInfo webSDModel,
                                                                           IJavaProjectFileProvider javaProjectFileProvider,
                                                                           IWebProjectFileProvider webProjectFileProvider,
                                                                           Set<GenerationOption> generationOptions) {
        // We need generation options
        if ((generationOptions == null) || (generationOptions.isEmpty())) {
            // A null or empty option set is rejected before anything else, so the later contains
            // checks never see null.
            IllegalArgumentException iae =
                new IllegalArgumentException("Program Error: Missing generation options");
            LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
            return null;
        }

        // For session bean from entity we need the model project
        // For managed bean from session bean we need the web application project
        if ((generationOptions.contains(GenerationOption.SESSION_BEAN) && (modelSDInfo == null)) ||
            ((generationOptions.contains(GenerationOption.MANAGED_BEAN) && (webSDModel == null)))) {
            // One message covers both missing infos. For example, options {MANAGED_BEAN} with
            // webSDModel null log this and return null, while modelSDInfo may be null in that
            // case.
            IllegalArgumentException iae =
                new IllegalArgumentException("Program Error: AppSpecModel is null");
            LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
            return null;
        }
        // For session bean from entity we also need the model project file provider
        if (generationOptions.contains(GenerationOption.SESSION_BEAN) &&
            (javaProjectFileProvider == null)) {
            IllegalArgumentException iae =
                new IllegalArgumentException("Program Error: Project model file provider is null");
            LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
            return null;
        }

        // For managed bean and task flow generation we also need the web project file provider
        if ((generationOptions.contains(GenerationOption.MANAGED_BEAN) ||
             generationOptions.contains(GenerationOption.TASKFLOW)) &&
            (webProjectFileProvider == null)) {
            // Example: options {TASKFLOW} with a null web file provider fail here, but with one
            // present they pass every check and return a composite holding no sub-factory.
            IllegalArgumentException iae =
                new IllegalArgumentException("Program Error: Project web file provider is null");
            LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
            return null;
        }

        // The Java service option needs the same model file provider as the session bean option,
        // so it reuses that message.
        if (generationOptions.contains(GenerationOption.JAVA_SERVICE) &&
            (javaProjectFileProvider == null)) {
            IllegalArgumentException iae =
                new IllegalArgumentException("Program Error: Project model file provider is null");
            LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
            return null;
        }

        if (generationOptions.isEmpty()) {
            return null;
        }

        // Example: {SESSION_BEAN, TASKFLOW} with model info and both providers set yields a
        // composite holding only the session bean factory.
        CompositeGenerationContextFactory contextFactory =
            new CompositeGenerationContextFactory();
        if (generationOptions.contains(GenerationOption.SESSION_BEAN)) {
            contextFactory.add(new SessionBeanFromEntitiesGenContextFactory(modelSDInfo,
                                                                            javaProjectFileProvider));
        }

        if (generationOptions.contains(GenerationOption.MANAGED_BEAN)) {
            contextFactory.add(new ManagedBeanFromSessionBeanGenContextFactory(webSDModel,
                                                                               webProjectFileProvider));
        }

        if (generationOptions.contains(GenerationOption.JAVA_SERVICE)) {
            contextFactory.add(new JavaServiceFromEntitiesGenContextFactory(modelSDInfo,
                                                                            javaProjectFileProvider));
        }

        return contextFactory;
    }
}

/*
 * Builds the list of generation participants for one service definition, choosing them from the
 * enabled generation options. The constructor only stores the service definition info, web project
 * file provider and option set. getGenerationParticipants reads them on each call and returns a
 * new list that holds an adding FacesConfigManagedBean when MANAGED_BEAN is among the options, and
 * is empty otherwise.
 */
package oracle.eclipse.tools.adf.view.appgen.participants;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.participants.internal.FacesConfigManagedBean;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationParticipant;
import oracle.eclipse.tools.common.services.appgen.participants.IParticipantFactory;
import oracle.eclipse.tools.common.services.appgen.utils.IWebProjectFileProvider;

public class GenerationParticipantFactory implements IParticipantFactory {
	private IServiceDefinitionInfo sdInfo;
	private IWebProjectFileProvider webProjectFileProvider;
	private Set<IGenerationContextFactory.GenerationOption> generationOptions;

	public GenerationParticipantFactory(IServiceDefinitionInfo sdInfo, IWebProjectFileProvider webProjectFileProvider,
			Set<IGenerationContextFactory.GenerationOption> generationOptions) {
		this.sdInfo = sdInfo;
		this.webProjectFileProvider = webProjectFileProvider;
		this.generationOptions = generationOptions;
	}

	@Override
	public final List<IGenerationParticipant> getGenerationParticipants() {
		List<IGenerationParticipant> participants = new ArrayList<IGenerationParticipant>();

		// The option set must be non-null here, while an empty set yields an empty list. Each call
		// creates a new participant, so two calls return distinct objects.
		if (generationOptions.contains(IGenerationContextFactory.GenerationOption.MANAGED_BEAN)) {
			participants.add(new FacesConfigManagedBean(webProjectFileProvider, sdInfo, FacesConfigManagedBean.ChangeType.ADD));
		}

		return participants;
	}
}

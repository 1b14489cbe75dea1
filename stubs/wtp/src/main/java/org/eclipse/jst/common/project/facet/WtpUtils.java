/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.common.project.facet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;

public final class WtpUtils {
	private WtpUtils() {
	}

	public static final String VALIDATION_BUILDER = "org.eclipse.wst.validation.validationbuilder";

	/** Adds the Java and module core natures the project lacks, and the validation builder. */
	public static void addNatures(IProject project) throws CoreException {
		addNatures(project, JavaCore.NATURE_ID, ModuleCoreNature.MODULE_NATURE_ID);
	}

	/** An EAR gets the module core nature and the validation builder, no Java nature. */
	public static void addNaturestoEAR(IProject project) throws CoreException {
		addNatures(project, ModuleCoreNature.MODULE_NATURE_ID);
	}

	private static void addNatures(IProject project, String... natures) throws CoreException {
		IProjectDescription d = project.getDescription();
		List<String> n = new ArrayList<>(Arrays.asList(d.getNatureIds()));
		for (String id : natures) {
			if (!n.contains(id)) {
				n.add(id);
			}
		}
		d.setNatureIds(n.toArray(new String[0]));
		List<ICommand> b = new ArrayList<>(Arrays.asList(d.getBuildSpec()));
		if (b.stream().noneMatch(c -> VALIDATION_BUILDER.equals(c.getBuilderName()))) {
			ICommand c = d.newCommand();
			c.setBuilderName(VALIDATION_BUILDER);
			b.add(c);
			d.setBuildSpec(b.toArray(new ICommand[0]));
		}
		project.setDescription(d, null);
	}
}

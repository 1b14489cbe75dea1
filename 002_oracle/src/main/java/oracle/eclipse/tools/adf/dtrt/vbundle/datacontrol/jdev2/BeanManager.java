/*
 * Fetches a bean structure by path through a Project, always passing true as the second argument,
 * and returns whatever the project gives back.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import oracle.adfdt.model.objects.BeanStructure;

final class BeanManager {

	public static BeanStructure findOrCreateBean(
			final Project project, 
			final String beanPath
	) {
		BeanStructure struct	= project.getBeanStructure(beanPath, true);
		return struct;
	}
}

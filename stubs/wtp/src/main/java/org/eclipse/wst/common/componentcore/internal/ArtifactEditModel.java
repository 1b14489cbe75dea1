/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal;

public class ArtifactEditModel {
	public static final Class<ArtifactEditModel> ADAPTER_TYPE = ArtifactEditModel.class;
}

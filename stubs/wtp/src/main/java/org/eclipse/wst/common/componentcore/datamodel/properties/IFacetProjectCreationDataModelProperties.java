/* Stand-in for the Web Tools Platform component core data models: only what the callers use. */
package org.eclipse.wst.common.componentcore.datamodel.properties;

import java.util.LinkedHashMap;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties;

public interface IFacetProjectCreationDataModelProperties extends IDataModelProperties {
	String FACET_PROJECT_NAME = IFacetDataModelProperties.FACET_PROJECT_NAME;
	String FACETED_PROJECT_WORKING_COPY = "IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY";
	String FACET_DM_MAP = "IFacetProjectCreationDataModelProperties.FACET_DM_MAP";
	String FACET_ACTION_MAP = "IFacetProjectCreationDataModelProperties.FACET_ACTION_MAP";
	String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME";

	/** The install data models of a new project's facets, by facet id. */
	class FacetDataModelMap extends LinkedHashMap<String, IDataModel> {
		private static final long serialVersionUID = 1L;

		public void add(IDataModel facetDataModel) {
			put(facetDataModel.getStringProperty(IFacetDataModelProperties.FACET_ID), facetDataModel);
		}

		/** The model of the facet with this id, or whose id ends with ".name". */
		public IDataModel getFacetDataModel(String facetName) {
			IDataModel m = get(facetName);
			if (m == null) {
				for (java.util.Map.Entry<String, IDataModel> e : entrySet()) {
					if (e.getKey().endsWith("." + facetName)) {
						return e.getValue();
					}
				}
			}
			return m;
		}
	}
}

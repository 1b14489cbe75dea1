/*
 * Declares the settings of an iterator executable that is also a compatibility iterator binding.
 * They cover the data control, VO, view definition and RSI names, a model path, the range size,
 * row count threshold and change event rate, sortable, cache-results and object-type flags, a
 * change event policy, and a read-only named definition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;

public interface IteratorBinding extends Executable, IIteratorBinding {

	public String getDataControlName();

	public void setDataControlName(String dataControlName);

	public String getVOName();

	public void setVOName(String vOName);

	public String getViewDefName();

	public void setViewDefName(String viewDefName);

	public int getRangeSize();

	public void setRangeSize(int rangeSize);

	/**
	 * The row count threshold is a long, while the range size and change event rate are ints.
	 */
	public long getRowCountThreshold();

	public void setRowCountThreshold(long rowCountThreshold);

	public int getChangeEventRate();

	public void setChangeEventRate(int changeEventRate);

	public boolean isSortable();

	public void setSortable(boolean sortable);

	public boolean isCacheResults();

	public void setCacheResults(boolean cacheResults);

	public boolean isObjectType();

	public void setObjectType(boolean objectType);

	public String getModelPath();

	public void setModelPath(String modelPath);

	public String getRSIName();

	public void setRSIName(String rsiName);

	public String getChangeEventPolicy();

	public void setChangeEventPolicy(String changeEventPolicy);

	public INamedDefinition getNamedDefinition();
}

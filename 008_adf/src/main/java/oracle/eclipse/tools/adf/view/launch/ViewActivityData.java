package oracle.eclipse.tools.adf.view.launch;

import org.eclipse.core.resources.IFile;

/**
 * A view activity of an unbounded task flow: its id and the task flow file that defines it.
 * Two are equal when both id and file are.
 */
public class ViewActivityData
{
	private final String id;
	private final IFile file;

	public ViewActivityData(String id, IFile file)
	{
		this.id = id;
		this.file = file;
	}

	public String getId()
	{
		return id;
	}

	public IFile getFile()
	{
		return file;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ViewActivityData))
		{
			return false;
		}
		ViewActivityData other = (ViewActivityData) obj;
		return (id == null ? other.id == null : id.equals(other.id)) && (file == null ? other.file == null : file.equals(other.file));
	}

	@Override
	public int hashCode()
	{
		return (id == null ? 0 : id.hashCode()) * 31 + (file == null ? 0 : file.hashCode());
	}

	@Override
	public String toString()
	{
		return id;
	}
}

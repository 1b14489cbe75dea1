/*
 * Declares a class with a no-argument constructor and a static collectArtifacts method whose body
 * is empty.
 */
package oracle.eclipse.tools.application.common.services.collection;

public class ElemCollector
{
	public ElemCollector(  )
	{
		super(  );
	}
	
	public static void collectArtifacts( )
	{}
	
}

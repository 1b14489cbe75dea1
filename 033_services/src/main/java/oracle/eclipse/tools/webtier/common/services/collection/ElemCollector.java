/*
 * Declares a static collectArtifacts method whose body does no work.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

public class ElemCollector
{
    public static void collectArtifacts()
    {
    	
    }
}

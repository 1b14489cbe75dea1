package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.webtier.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.webtier.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;

/**
 * 
 * Interface for enabling the techologies to contribute genrators of content like
 * managed beans etc.
 * 
 */
public interface IDocumentContentProvider extends IDocumentService {

	/**
	 * @param valueRef
	 * @return collection of field generators
	 */
	List <FieldsGenerator> getFieldGenerators(ValueReference valueRef);
	
	/**
	 * @param valueRef
	 * @return collection of enum variable generators
	 */
	List<EnumVarGenerator> getEnumVarGenerators(ValueReference valueRef);
	
	/**
	 * @return the priority of this provider
	 */
	public int getPriority();

}

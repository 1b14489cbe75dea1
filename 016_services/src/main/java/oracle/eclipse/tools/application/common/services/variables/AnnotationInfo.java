/*
 * Copies a JDT annotation into plain objects: its element name plus one MemberValuePair per
 * member-value pair, with nested annotation values converted recursively into further
 * AnnotationInfo instances. After construction nothing here queries the Java model again, and the
 * getters hand back the stored fields.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.JavaModelException;

public class AnnotationInfo {

	private String _name;

	private List<MemberValuePair> _pairs;

	public AnnotationInfo(IAnnotation anno) {
		_name = anno.getElementName();
		_pairs = new ArrayList<MemberValuePair>();
		try {
			// A JavaModelException from any call ends the loop, but pairs already added stay, so
			// the list can be partial or empty.
			for (int i = 0; i < anno.getMemberValuePairs().length; i++) {
				_pairs.add(new MemberValuePair(anno.getMemberValuePairs()[i]));
			}
		} catch (JavaModelException je) {
			// pairs collected so far are kept
		}
	}

	public String getName() {
		return _name;
	}

	public List<MemberValuePair> getMemberPairs() {
		return _pairs;
	}

	public static class MemberValuePair implements IMemberValuePair {

		private int _kind;

		private String _memberName;

		private Object _value;

		private List<AnnotationInfo> _annos;

		public MemberValuePair(IMemberValuePair pair) {
			this._memberName = pair.getMemberName();
			this._value = pair.getValue();
			this._kind = pair.getValueKind();

			init(pair);
		}

		private void init(IMemberValuePair pair) {
			// Only annotation-kind values held as an Object[] are converted; for any other value
			// _annos stays null, so getAnnotationInfo can return null.
			if (pair.getValueKind() == IMemberValuePair.K_ANNOTATION) {
				if (pair.getValue() instanceof Object[]) {
					_annos = new ArrayList<AnnotationInfo>();
					Object[] annos = (Object[]) pair.getValue();
					for (int i = 0; i < annos.length; i++) {
						_annos.add((new AnnotationInfo((IAnnotation) annos[i])));
					}
				}
			}
		}

		@Override
		public int getValueKind() {
			return _kind;
		}

		@Override
		public String getMemberName() {
			return _memberName;
		}

		@Override
		public Object getValue() {
			return _value;
		}

		public List<AnnotationInfo> getAnnotationInfo() {
			return _annos;
		}

	}

}

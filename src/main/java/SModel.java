/**
 * SModel class is a small container of a QSModel object with a set of handle
 * methods.
 * 
 * @see QSModel
 */
public class SModel {

	/**
	 * Held QSModel object
	 */
	private QSModel model;

	/**
	 * SModel constructor creates an empty QSModel object
	 */
	public SModel() {
		this(new QSModel());
	}

	/**
	 * SModel constructor encapsulate a QSModel object
	 * 
	 * @param model
	 */
	public SModel(QSModel model) {
		set(model);
	}

	/**
	 * Set's QSModel object for this SModel
	 * 
	 * @param model
	 */
	public void set(QSModel model) {
		// Stores the reference, so changes made through the caller's reference affect this SModel.
		this.model = model;
	}

	/**
	 * Create a clone of hold QSModel object
	 */
	public QSModel copy() {
		// Deep copy: points, polygons and the sphere are duplicated, so the held model stays
		// untouched when the copy is moved.
		return new QSModel(model);
	}

	/**
	 * Copy just the bounding sphere
	 * 
	 * @see QSModel
	 * @see QSphere
	 */
	public QSphere copyBounds() {
		return new QSphere(model.bounds());
	}
}

package unnamed;

/**
 * Keeps the Subscribable given at construction in a final field.
 */
public abstract class BaseShareTask extends SingleSource {

	public final Subscribable context;

	public BaseShareTask(Subscribable context) {
		this.context = context;
	}

}
